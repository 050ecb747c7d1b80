package at.cdes.bo.role;

import java.io.Serializable;

/**
 * One role a person holds: the role id and, for a project role, the project id.
 */
public class RoleMapEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private Integer projectId;

    public RoleMapEntry() {
    }

    /**
     * The id of the role.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * The id of the project the role is held in; null for a network role.
     */
    public Integer getProjectId() {
        return projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }
}
