package at.cdes.bo.data.cycle;

import java.io.Serializable;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstance;
import at.cdes.bo.data.project.ProjectParticipation;

public class ReviewCyclePosition implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private ProjectParticipation projectParticipation;
    private Realm realm;
    private ReviewCycleNodeInstance reviewCycleNodeInstance;

    public Integer getId() {
        return id;
    }

    public ProjectParticipation getProjectParticipation() {
        return projectParticipation;
    }

    public Realm getRealm() {
        return realm;
    }

    public ReviewCycleNodeInstance getReviewCycleNodeInstance() {
        return reviewCycleNodeInstance;
    }
}
