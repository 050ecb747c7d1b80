package at.cdes.bo.data.planningNotification;

import java.io.Serializable;

public class SubjectAreaType implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;

    public SubjectAreaType() {
    }

    public Integer getId() {
        return id;
    }
}
