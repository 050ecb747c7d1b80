package at.cdes.bo.data.project;

import java.io.Serializable;
import java.util.Date;

/**
 * One entry of a project participant's history: the date the participant was added to or removed from
 * its participation.
 */
public class ProjectParticipantDateHistoryPart implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private ProjectParticipant projectParticipant;
    private Date date;
    private boolean added;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public ProjectParticipant getProjectParticipant() {
        return projectParticipant;
    }

    public void setProjectParticipant(ProjectParticipant projectParticipant) {
        this.projectParticipant = projectParticipant;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * True if the participant was added on that date, false if it was removed.
     */
    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }
}
