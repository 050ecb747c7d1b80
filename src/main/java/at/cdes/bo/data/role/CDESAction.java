package at.cdes.bo.data.role;

import java.io.Serializable;

public class CDESAction implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private Integer readOnly;
    private String name;

    public CDESAction() {
    }

    public Integer getId() {
        return id;
    }

    public Integer getReadOnly() {
        return readOnly;
    }

    public void setReadOnly(Integer id) {
        this.readOnly = id;
    }

    public String getName() {
        return name;
    }
}
