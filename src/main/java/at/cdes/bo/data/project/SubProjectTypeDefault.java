package at.cdes.bo.data.project;

import java.io.Serializable;

public class SubProjectTypeDefault implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;

    public SubProjectTypeDefault() {
    }

    public Integer getId() {
        return id;
    }
}
