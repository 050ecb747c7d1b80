package at.cdes.bo.data.network;

import java.io.Serializable;
import java.util.Map;
import at.cdes.bo.data.number.DocumentNumberPartGroupDefault;
import at.cdes.bo.data.role.RoleDefault;

public class NetworkType implements Serializable {

    private static final long serialVersionUID = 1L;

    private Map<Integer, DocumentNumberPartGroupDefault> documentNumberPartGroupDefaults;
    private Integer id;
    private RoleDefault networkAdministratorRole;
    private Map objectTypeDefaults;
    private Map subProjectTypeDefaults;

    public Map<Integer, DocumentNumberPartGroupDefault> getDocumentNumberPartGroupDefaults() {
        return documentNumberPartGroupDefaults;
    }

    public Integer getId() {
        return id;
    }

    public RoleDefault getNetworkAdministratorRole() {
        return networkAdministratorRole;
    }

    public Map getObjectTypeDefaults() {
        return objectTypeDefaults;
    }

    public Map getSubProjectTypeDefaults() {
        return subProjectTypeDefaults;
    }

    public void setNetworkAdministratorRole(RoleDefault roleDefault) {
        this.networkAdministratorRole = roleDefault;
    }
}
