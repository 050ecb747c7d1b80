package at.cdes.bo.data.role;

import java.io.Serializable;

public class RoleType implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;
    private int type;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
