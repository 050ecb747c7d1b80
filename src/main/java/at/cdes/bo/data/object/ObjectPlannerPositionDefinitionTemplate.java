package at.cdes.bo.data.object;

import java.io.Serializable;

public class ObjectPlannerPositionDefinitionTemplate implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;

    public ObjectPlannerPositionDefinitionTemplate() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
