/*
 * Describes a network type: an id, a name, the default role for network administrators, and three
 * id-keyed maps of default master data. Those maps cover document number patterns, object types
 * and sub-project types. Everything is plain state behind accessors. The maps start empty, are
 * returned as the live instances and can be replaced outright, including with null.
 */
package at.cdes.bo.data.network;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import at.cdes.bo.data.number.DocumentNumberPartGroupDefault;
import at.cdes.bo.data.object.ObjectTypeDefault;
import at.cdes.bo.data.project.SubProjectTypeDefault;
import at.cdes.bo.data.role.RoleDefault;

/**
 * A kind of network with the default master data new networks of this kind start with.
 */
public class NetworkType implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;
    /**
     * Holds a RoleDefault rather than a Role, keeping it separate from the roles a concrete
     * NetworkPerson carries.
     */
    private RoleDefault networkAdministratorRole;
    /**
     * These three maps parallel the documentNumberPartGroups, objectTypes and subProjectTypes maps
     * of MasterDataSet. Each holds the Default variant of the corresponding type.
     */
    private Map<Integer, DocumentNumberPartGroupDefault> documentNumberPartGroupDefaults = new HashMap<Integer, DocumentNumberPartGroupDefault>();
    private Map<Integer, ObjectTypeDefault> objectTypeDefaults = new HashMap<Integer, ObjectTypeDefault>();
    private Map<Integer, SubProjectTypeDefault> subProjectTypeDefaults = new HashMap<Integer, SubProjectTypeDefault>();

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The default role the network administrators of such networks get.
     */
    public RoleDefault getNetworkAdministratorRole() {
        return networkAdministratorRole;
    }

    public void setNetworkAdministratorRole(RoleDefault networkAdministratorRole) {
        this.networkAdministratorRole = networkAdministratorRole;
    }

    /**
     * Keyed by default id.
     */
    public Map<Integer, DocumentNumberPartGroupDefault> getDocumentNumberPartGroupDefaults() {
        // Returns the stored map itself, so adding or removing entries changes this network type
        // directly, and a caller holding the map sees any later edits.
        return documentNumberPartGroupDefaults;
    }

    public void setDocumentNumberPartGroupDefaults(Map<Integer, DocumentNumberPartGroupDefault> documentNumberPartGroupDefaults) {
        this.documentNumberPartGroupDefaults = documentNumberPartGroupDefaults;
    }

    /**
     * Keyed by default id.
     */
    public Map<Integer, ObjectTypeDefault> getObjectTypeDefaults() {
        return objectTypeDefaults;
    }

    public void setObjectTypeDefaults(Map<Integer, ObjectTypeDefault> objectTypeDefaults) {
        this.objectTypeDefaults = objectTypeDefaults;
    }

    /**
     * Keyed by default id.
     */
    public Map<Integer, SubProjectTypeDefault> getSubProjectTypeDefaults() {
        return subProjectTypeDefaults;
    }

    public void setSubProjectTypeDefaults(Map<Integer, SubProjectTypeDefault> subProjectTypeDefaults) {
        this.subProjectTypeDefaults = subProjectTypeDefaults;
    }
}
