/*
 * Links one project participation and one realm to a single node instance, under an id. The fields
 * start null and stay so until set, since the constructor-less base has no setup logic. Subclasses
 * choose editable or released handling, and the shown subclasses add no state.
 */
package at.cdes.bo.data.cycle;

import java.io.Serializable;

import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstance;
import at.cdes.bo.data.project.ProjectParticipation;

/**
 * A review position: the project participation that reviews a realm at a node instance.
 * {@link ReviewCyclePositionImpl} is the editable version, {@link ReviewCyclePositionRelease} the released one.
 */
public abstract class ReviewCyclePosition implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private ProjectParticipation projectParticipation;
    private Realm realm;
    /**
     * The back-reference is stored exactly as given. Nothing here updates the node instance in
     * return, so a caller attaching a position must keep both sides in step itself.
     */
    private ReviewCycleNodeInstance reviewCycleNodeInstance;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public ProjectParticipation getProjectParticipation() {
        return projectParticipation;
    }

    public void setProjectParticipation(ProjectParticipation projectParticipation) {
        this.projectParticipation = projectParticipation;
    }

    public Realm getRealm() {
        return realm;
    }

    public void setRealm(Realm realm) {
        this.realm = realm;
    }

    public ReviewCycleNodeInstance getReviewCycleNodeInstance() {
        return reviewCycleNodeInstance;
    }

    public void setReviewCycleNodeInstance(ReviewCycleNodeInstance reviewCycleNodeInstance) {
        this.reviewCycleNodeInstance = reviewCycleNodeInstance;
    }
}
