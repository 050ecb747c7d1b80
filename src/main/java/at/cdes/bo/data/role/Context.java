package at.cdes.bo.data.role;

import java.io.Serializable;

public class Context implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;

    public String getCode() {
        return code;
    }
}
