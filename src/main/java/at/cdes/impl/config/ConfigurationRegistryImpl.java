package at.cdes.impl.config;

import java.util.Properties;

import at.cdes.service.ConfigurationRegistry;

/**
 * Configuration values read from a set of properties. A key that is absent gives null; a value that does not
 * fit the requested type is a configuration error and raises an IllegalArgumentException that names the key.
 */
public class ConfigurationRegistryImpl implements ConfigurationRegistry {

    private final Properties properties;

    public ConfigurationRegistryImpl(Properties properties) {
        this.properties = properties;
    }

    @Override
    public Boolean getBooleanConfigValue(String key) {
        String value = getTrimmedValue(key);
        if (value == null) {
            return null;
        }
        if ("true".equalsIgnoreCase(value)) {
            return Boolean.TRUE;
        }
        if ("false".equalsIgnoreCase(value)) {
            return Boolean.FALSE;
        }
        throw new IllegalArgumentException("Configuration value [" + key + "] is not a boolean: [" + value + "]");
    }

    @Override
    public Integer getIntConfigValue(String key) {
        String value = getTrimmedValue(key);
        if (value == null) {
            return null;
        }
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Configuration value [" + key + "] is not an integer: [" + value + "]", e);
        }
    }

    @Override
    public String getStringConfigValue(String key) {
        return properties.getProperty(key);
    }

    private String getTrimmedValue(String key) {
        String value = properties.getProperty(key);
        return value != null ? value.trim() : null;
    }
}
