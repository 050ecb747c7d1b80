package at.cdes.service;

public interface ConfigurationRegistry {

    Boolean getBooleanConfigValue(String s);

    Integer getIntConfigValue(String s);

    String getStringConfigValue(String s);
}
