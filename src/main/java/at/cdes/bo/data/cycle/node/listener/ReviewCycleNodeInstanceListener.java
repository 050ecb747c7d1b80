package at.cdes.bo.data.cycle.node.listener;

import java.io.Serializable;

import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstance;

/**
 * The configuration of a node listener for one node instance of a review sheet; the subclasses hold what the
 * listener acts on (notified participations, plot order template).
 */
public abstract class ReviewCycleNodeInstanceListener implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private ReviewCycleNodeInstance reviewCycleNodeInstance;
    private ReviewCycleNodeListener reviewCycleNodeListener;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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
