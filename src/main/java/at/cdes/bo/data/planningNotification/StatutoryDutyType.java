package at.cdes.bo.data.planningNotification;

import java.io.Serializable;

public class StatutoryDutyType implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;

    public StatutoryDutyType() {
    }

    public Integer getId() {
        return id;
    }
}
