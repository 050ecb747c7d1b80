package at.cdes.bo.data.planningNotification;

import java.io.Serializable;

public class StatutoryDutyTypeDefault implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;

    public StatutoryDutyTypeDefault() {
    }

    public Integer getId() {
        return id;
    }
}
