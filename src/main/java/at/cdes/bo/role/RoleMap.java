package at.cdes.bo.role;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The roles a person holds: network roles and, per project, the roles of the person's project
 * participations.
 */
public class RoleMap implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<RoleMapEntry> entries = new ArrayList<RoleMapEntry>();

    public List<RoleMapEntry> getEntries() {
        return entries;
    }

    public void setEntries(List<RoleMapEntry> entries) {
        this.entries = entries;
    }

    /**
     * The entries that hold a role in a project.
     */
    public List<RoleMapEntry> getAllProjectRoles() {
        List<RoleMapEntry> projectRoles = new ArrayList<RoleMapEntry>();
        if (entries != null) {
            for (RoleMapEntry entry : entries) {
                if (entry.getProjectId() != null) {
                    projectRoles.add(entry);
                }
            }
        }
        return projectRoles;
    }
}
