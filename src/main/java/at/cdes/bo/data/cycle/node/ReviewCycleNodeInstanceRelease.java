package at.cdes.bo.data.cycle.node;

/**
 * The node instance as released with the review sheet; its positions are
 * {@link at.cdes.bo.data.cycle.ReviewCyclePositionRelease}s.
 */
public class ReviewCycleNodeInstanceRelease extends ReviewCycleNodeInstance {

    private static final long serialVersionUID = 1L;

    private ReviewCycleNodeInstanceImpl reviewCycleNodeInstance;

    public ReviewCycleNodeInstanceRelease() {
    }

    /**
     * @return the editable node instance this release was made from
     */
    public ReviewCycleNodeInstanceImpl getReviewCycleNodeInstance() {
        return reviewCycleNodeInstance;
    }

    public void setReviewCycleNodeInstance(ReviewCycleNodeInstanceImpl reviewCycleNodeInstance) {
        this.reviewCycleNodeInstance = reviewCycleNodeInstance;
    }
}
