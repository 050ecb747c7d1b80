package at.cdes.bo.data.role;

import java.io.Serializable;

/**
 * The kind of a role (e.g. planner, reviewer, plot studio); review cycles refer to roles by their type.
 */
public class RoleType implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;
    private int type;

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
     * The category of the role type; 2 for project surveillants.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
