package at.cdes.bo.data.project;

import java.io.Serializable;

public class SubProjectDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private Integer id;
    private String name;
    private boolean invalidated;

    public String getCode() {
        return code;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isInvalidated() {
        return invalidated;
    }
}
