package at.cdes.bo.data.certificate;

import java.io.Serializable;
import java.util.Date;
import at.cdes.bo.data.project.ProjectParticipant;

public class Signature implements Serializable {

    private static final long serialVersionUID = 1L;

    private ProjectParticipant projectParticipant;
    private Date time;

    public ProjectParticipant getProjectParticipant() {
        return projectParticipant;
    }

    public Date getTime() {
        return time;
    }
}
