package at.cdes.bo.data.notification;

import java.util.Map;

import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstance;
import at.cdes.bo.data.cycle.node.listener.ReviewCycleNodeInstanceListener;
import at.cdes.bo.data.cycle.node.listener.ReviewCycleNodeListener;
import at.cdes.bo.data.project.ProjectParticipation;

/**
 * The notification listener of a review cycle node instance: the project participations to notify.
 */
public class ReviewCycleNodeInstanceNotification extends ReviewCycleNodeInstanceListener {

    private static final long serialVersionUID = 1L;

    private Map<Integer, ProjectParticipation> reference;
    private ReviewCycleNodeInstance reviewCycleNodeInstance;
    private ReviewCycleNodeListener reviewCycleNodeListener;

    public ReviewCycleNodeInstanceNotification() {
    }

    /**
     * The project participations to notify, keyed by participation id.
     */
    public Map<Integer, ProjectParticipation> getReference() {
        return reference;
    }

    public void setReference(Map<Integer, ProjectParticipation> reference) {
        this.reference = reference;
    }

    public ReviewCycleNodeInstance getReviewCycleNodeInstance() {
        return reviewCycleNodeInstance;
    }

    public void setReviewCycleNodeInstance(ReviewCycleNodeInstance reviewCycleNodeInstance) {
        this.reviewCycleNodeInstance = reviewCycleNodeInstance;
    }

    public ReviewCycleNodeListener getReviewCycleNodeListener() {
        return reviewCycleNodeListener;
    }

    public void setReviewCycleNodeListener(ReviewCycleNodeListener reviewCycleNodeListener) {
        this.reviewCycleNodeListener = reviewCycleNodeListener;
    }
}
