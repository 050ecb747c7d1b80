package at.cdes.bo.data.planningNotification;

import java.io.Serializable;

public class SubjectAreaTypeDefault implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;

    public SubjectAreaTypeDefault() {
    }

    public Integer getId() {
        return id;
    }
}
