/*
 * Records a signature as a serializable bean: the signing project participant and the time, each
 * with a plain getter and setter and nothing checked.
 */
package at.cdes.bo.data.certificate;

import java.io.Serializable;
import java.util.Date;

import at.cdes.bo.data.project.ProjectParticipant;

/**
 * Who signed something (e.g. a release) in a project, and when.
 */
public class Signature implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private ProjectParticipant projectParticipant;
    /**
     * A mutable java.util.Date; the getter hands out the stored instance itself, so changing it
     * changes this signature.
     */
    private Date time;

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

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }
}
