package at.cdes.bo.data.object;

import java.io.Serializable;

public class ObjectTypeDefault implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;

    public ObjectTypeDefault() {
    }

    public Integer getId() {
        return id;
    }
}
