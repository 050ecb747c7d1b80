package at.cdes.bo.data.planningNotification;

import java.io.Serializable;

public class PersonInChargeTypeDefault implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;

    public PersonInChargeTypeDefault() {
    }

    public Integer getId() {
        return id;
    }
}
