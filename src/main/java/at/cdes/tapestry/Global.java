/*
 * Gives Tapestry-side code one object for reaching Blueprint beans and two configuration
 * registries. The container and registries sit in static fields that CdesMainServlet.init fills,
 * so every Global instance reads the same values, and each getter throws NullPointerException if
 * called before they are set. Only uploadDir belongs to the instance, and it starts as null.
 */
package at.cdes.tapestry;

import at.cdes.service.ConfigurationRegistry;

import java.io.Serializable;

import org.osgi.service.blueprint.container.BlueprintContainer;

public class Global implements Serializable {

    static final long serialVersionUID = 1L;

    public static BlueprintContainer blueprintContainer;
    private String uploadDir = null;
    
    public static ConfigurationRegistry tapestryConfigurationRegistry;
    public static ConfigurationRegistry implConfigurationRegistry;

    /**
     * Looks the bean up by its Blueprint component id on every call; nothing is cached here.
     */
    public Object getBean(String beanId) {
        return blueprintContainer.getComponentInstance(beanId);
    }

    public String getUploadDir() {
        return uploadDir;
    }

    public void setUploadDir(String uploadDir) {
        this.uploadDir = uploadDir;
    }

    /**
     * The Tapestry getters read tapestryConfigurationRegistry and the Impl getters read
     * implConfigurationRegistry, so the same name may resolve differently in each.
     */
    public Boolean getTapestryBooleanConfigValue(String name) {
        return tapestryConfigurationRegistry.getBooleanConfigValue(name);
    }

    public Integer getTapestryIntConfigValue(String name) {
        return tapestryConfigurationRegistry.getIntConfigValue(name);
    }

    public String getTapestryStringConfigValue(String name) {
        return tapestryConfigurationRegistry.getStringConfigValue(name);
    }
    
    public Boolean getImplBooleanConfigValue(String name) {
        return implConfigurationRegistry.getBooleanConfigValue(name);
    }

    public Integer getImplIntConfigValue(String name) {
        return implConfigurationRegistry.getIntConfigValue(name);
    }

    public String getImplStringConfigValue(String name) {
        return implConfigurationRegistry.getStringConfigValue(name);
    }
    
    
}
