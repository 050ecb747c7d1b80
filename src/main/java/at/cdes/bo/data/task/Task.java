package at.cdes.bo.data.task;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A task of a project participation: something its participants have to do until the end date.
 * The subclasses are the kinds of tasks; a task that has been done keeps its done date.
 */
public class Task implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;
    private String displayName;
    private Calendar endDate;
    private Calendar doneDate;
    private Integer projectParticipationId;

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

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }

    public Calendar getDoneDate() {
        return doneDate;
    }

    public void setDoneDate(Calendar doneDate) {
        this.doneDate = doneDate;
    }

    public Integer getProjectParticipationId() {
        return projectParticipationId;
    }

    public void setProjectParticipationId(Integer projectParticipationId) {
        this.projectParticipationId = projectParticipationId;
    }
}
