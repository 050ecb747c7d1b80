/*
 * Checks the typed lookups of ConfigurationRegistryImpl over a Properties object. Values are read
 * as Boolean, Integer or String, and absent keys give null. A value that does not parse as the
 * requested type raises IllegalArgumentException. The registry() helper builds the Properties from
 * alternating key and value arguments.
 */
package at.cdes.impl.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Properties;

import org.junit.Test;

public class ConfigurationRegistryImplTest {

    private static ConfigurationRegistryImpl registry(String... keysAndValues) {
        Properties properties = new Properties();
        // Arguments are read in pairs, so the helper needs an even count; an odd one would index
        // past the end of the array.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            properties.setProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new ConfigurationRegistryImpl(properties);
    }

    @Test
    public void valuesAreTyped() {
        // "TRUE" in uppercase, " false " with padding and " 10" with a leading space are all
        // accepted below, so boolean parsing ignores case and both typed lookups trim the value.
        ConfigurationRegistryImpl registry = registry("enableCustomerLogo", "TRUE", "showAsBuiltLinks", " false ",
                "certRootCAYears", " 10", "tempDir", "/tmp/cdes");

        assertEquals(Boolean.TRUE, registry.getBooleanConfigValue("enableCustomerLogo"));
        assertEquals(Boolean.FALSE, registry.getBooleanConfigValue("showAsBuiltLinks"));
        assertEquals(Integer.valueOf(10), registry.getIntConfigValue("certRootCAYears"));
        // Strings come back as stored.
        assertEquals("/tmp/cdes", registry.getStringConfigValue("tempDir"));
    }

    @Test
    public void absentKeysGiveNull() {
        ConfigurationRegistryImpl registry = registry();
        assertNull(registry.getBooleanConfigValue("enableCustomerLogo"));
        assertNull(registry.getIntConfigValue("maxArchiveDownloadSize"));
        assertNull(registry.getStringConfigValue("tempDir"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void badNumberFails() {
        // A size with a unit suffix such as "12MB" is not an integer and must fail instead of
        // giving null.
        registry("maxArchiveDownloadSize", "12MB").getIntConfigValue("maxArchiveDownloadSize");
    }

    @Test(expected = IllegalArgumentException.class)
    public void badBooleanFails() {
        // Only true and false are booleans here; "yes" is rejected instead of being read as false.
        registry("enableCustomerLogo", "yes").getBooleanConfigValue("enableCustomerLogo");
    }
}
