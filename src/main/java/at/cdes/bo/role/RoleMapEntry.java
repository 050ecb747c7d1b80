package at.cdes.bo.role;

import java.io.Serializable;

public class RoleMapEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private Integer projectId;

    public Integer getId() {
        return id;
    }

    public Integer getProjectId() {
        return projectId;
    }
}
