/*
 * A plain serializable bean holding a sub-project's id, code, name and invalidated flag, for rows
 * that need no other sub-project data.
 */
package at.cdes.bo.data.project;

import java.io.Serializable;

/**
 * A sub-project as the project and sub-project selection lists it.
 */
public class SubProjectDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    /**
     * Stored as a finished string; unlike SubProject, this class does not build it from a code and
     * number.
     */
    private String code;
    private String name;
    private boolean invalidated;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isInvalidated() {
        return invalidated;
    }

    public void setInvalidated(boolean invalidated) {
        this.invalidated = invalidated;
    }
}
