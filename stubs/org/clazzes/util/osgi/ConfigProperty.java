/*
 * Stand-in for org.clazzes.util.osgi.ConfigProperty (clazzes.org utilities, not served by any
 * registry): one configuration value published as a bean.
 */
package org.clazzes.util.osgi;

public class ConfigProperty {

    private final String propValue;

    public ConfigProperty(String propValue) {
        this.propValue = propValue;
    }

    public String getPropValue() {
        return propValue;
    }
}
