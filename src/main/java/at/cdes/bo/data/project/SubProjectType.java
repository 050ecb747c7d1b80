package at.cdes.bo.data.project;

import java.io.Serializable;

/**
 * A kind of sub-project ("Projektstatus", e.g. design or as-built) of a master data set; its code starts
 * the code of the sub-projects made of it.
 */
public class SubProjectType implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String code;
    private String name;
    private boolean asBuilt;

    public SubProjectType() {
    }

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

    /**
     * True for the type of sub-projects that document the as-built state.
     */
    public boolean isAsBuilt() {
        return asBuilt;
    }

    public void setAsBuilt(boolean asBuilt) {
        this.asBuilt = asBuilt;
    }
}
