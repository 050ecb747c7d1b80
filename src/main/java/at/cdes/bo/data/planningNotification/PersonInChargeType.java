package at.cdes.bo.data.planningNotification;

import java.io.Serializable;

public class PersonInChargeType implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;

    public PersonInChargeType() {
    }

    public Integer getId() {
        return id;
    }
}
