package at.cdes.bo.data.task;

import java.io.Serializable;
import java.util.Calendar;

public class Task implements Serializable {

    private static final long serialVersionUID = 1L;

    private Object displayName;
    private Calendar doneDate;
    private Calendar endDate;
    private Integer id;
    private String name;

    public Object getDisplayName() {
        return displayName;
    }

    public Calendar getDoneDate() {
        return doneDate;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
