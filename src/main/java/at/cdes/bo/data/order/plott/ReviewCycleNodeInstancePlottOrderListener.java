package at.cdes.bo.data.order.plott;

import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstance;
import at.cdes.bo.data.cycle.node.listener.ReviewCycleNodeInstanceListener;
import at.cdes.bo.data.cycle.node.listener.ReviewCycleNodeListener;

public class ReviewCycleNodeInstancePlottOrderListener extends ReviewCycleNodeInstanceListener {

    private Integer id;
    private PlottOrderTemplate reference;
    private ReviewCycleNodeInstance reviewCycleNodeInstance;
    private ReviewCycleNodeListener reviewCycleNodeListener;

    public ReviewCycleNodeInstancePlottOrderListener() {
    }

    public Integer getId() {
        return id;
    }

    public PlottOrderTemplate getReference() {
        return reference;
    }

    public ReviewCycleNodeInstance getReviewCycleNodeInstance() {
        return reviewCycleNodeInstance;
    }

    public void setReference(PlottOrderTemplate plottOrderTemplate) {
        this.reference = plottOrderTemplate;
    }

    public void setReviewCycleNodeInstance(ReviewCycleNodeInstance reviewCycleNodeInstance) {
        this.reviewCycleNodeInstance = reviewCycleNodeInstance;
    }

    public void setReviewCycleNodeListener(ReviewCycleNodeListener reviewCycleNodeListener) {
        this.reviewCycleNodeListener = reviewCycleNodeListener;
    }
}
