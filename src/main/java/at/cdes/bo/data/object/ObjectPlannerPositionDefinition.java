package at.cdes.bo.data.object;

import java.io.Serializable;

import at.cdes.bo.data.role.RoleType;

/**
 * A position of the object planner definition of a project: a named reviewer slot for a role type.
 */
public class ObjectPlannerPositionDefinition implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;
    private RoleType roleType;

    public ObjectPlannerPositionDefinition() {
    }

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

    public RoleType getRoleType() {
        return roleType;
    }

    public void setRoleType(RoleType roleType) {
        this.roleType = roleType;
    }
}
