package at.cdes.bo.data.object;

import java.io.Serializable;
import at.cdes.bo.data.role.RoleType;

public class ObjectPlannerPositionDefinition implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private RoleType roleType;

    public ObjectPlannerPositionDefinition() {
    }

    public Integer getId() {
        return id;
    }

    public RoleType getRoleType() {
        return roleType;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
