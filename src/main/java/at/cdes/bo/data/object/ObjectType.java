package at.cdes.bo.data.object;

import java.io.Serializable;

public class ObjectType implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;

    public ObjectType() {
    }

    public Integer getId() {
        return id;
    }
}
