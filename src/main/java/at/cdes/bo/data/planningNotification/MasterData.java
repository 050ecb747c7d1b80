package at.cdes.bo.data.planningNotification;

import java.io.Serializable;

/**
 * A named master data entry of the planning notification (statutory duties, persons in charge, subject
 * areas), either of a network or, as a default, of a network type.
 */
public abstract class MasterData implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
