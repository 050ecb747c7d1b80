package at.cdes.bo.data.order.plott;

import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstance;
import at.cdes.bo.data.cycle.node.listener.ReviewCycleNodeInstanceListener;
import at.cdes.bo.data.cycle.node.listener.ReviewCycleNodeListener;

/**
 * The listener of a review cycle node instance that generates a plot order from the referenced template
 * when a document version reaches the node.
 */
public class ReviewCycleNodeInstancePlottOrderListener extends ReviewCycleNodeInstanceListener {

    private static final long serialVersionUID = 1L;

    private PlottOrderTemplate reference;
    private ReviewCycleNodeInstance reviewCycleNodeInstance;
    private ReviewCycleNodeListener reviewCycleNodeListener;

    public ReviewCycleNodeInstancePlottOrderListener() {
    }

    public PlottOrderTemplate getReference() {
        return reference;
    }

    public void setReference(PlottOrderTemplate reference) {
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
