package at.cdes.bo.data.role;

import java.io.Serializable;

/**
 * A context level roles and actions apply to (e.g. network, project).
 */
public class Context implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String code;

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
}
