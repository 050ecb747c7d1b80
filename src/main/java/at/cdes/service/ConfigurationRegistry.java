/*
 * Reads configuration values by key as Boolean, Integer or String; the boxed types allow a null
 * result.
 */
package at.cdes.service;

public interface ConfigurationRegistry {

    Boolean getBooleanConfigValue(String key);

    Integer getIntConfigValue(String key);

    String getStringConfigValue(String key);
}
