package at.cdes.bo.data.cycle;

import java.io.Serializable;
import at.cdes.bo.data.project.ProjectParticipation;

public class ReviewCyclePositionRelease implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private ProjectParticipation projectParticipation;
    private Realm realm;

    public Integer getId() {
        return id;
    }

    public ProjectParticipation getProjectParticipation() {
        return projectParticipation;
    }

    public Realm getRealm() {
        return realm;
    }
}
