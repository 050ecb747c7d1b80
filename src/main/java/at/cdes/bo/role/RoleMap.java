package at.cdes.bo.role;

import java.io.Serializable;
import java.util.List;

public class RoleMap implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<RoleMapEntry> allProjectRoles;

    public List<RoleMapEntry> getAllProjectRoles() {
        return allProjectRoles;
    }
}
