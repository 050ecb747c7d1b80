package at.cdes.bo.data.object;

import java.io.Serializable;

/**
 * A type of objects (Objektart) of a master data set; its code prefixes the codes of its objects.
 */
public class ObjectType implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String code;
    private String name;

    public ObjectType() {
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
}
