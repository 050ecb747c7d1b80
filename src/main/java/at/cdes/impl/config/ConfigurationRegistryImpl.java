package at.cdes.impl.config;

public class ConfigurationRegistryImpl {
}
