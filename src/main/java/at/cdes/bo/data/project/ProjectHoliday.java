package at.cdes.bo.data.project;

import java.io.Serializable;

public class ProjectHoliday implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;

    public ProjectHoliday() {
    }

    public Integer getId() {
        return id;
    }
}
