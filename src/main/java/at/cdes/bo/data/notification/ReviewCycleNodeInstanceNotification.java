package at.cdes.bo.data.notification;

import java.util.Map;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstance;
import at.cdes.bo.data.cycle.node.listener.ReviewCycleNodeInstanceListener;
import at.cdes.bo.data.cycle.node.listener.ReviewCycleNodeListener;

public class ReviewCycleNodeInstanceNotification extends ReviewCycleNodeInstanceListener {

    private Integer id;
    private Map reference;
    private ReviewCycleNodeInstance reviewCycleNodeInstance;
    private ReviewCycleNodeListener reviewCycleNodeListener;

    public ReviewCycleNodeInstanceNotification() {
    }

    public Integer getId() {
        return id;
    }

    public Map getReference() {
        return reference;
    }

    public void setReference(Map map) {
        this.reference = map;
    }

    public void setReviewCycleNodeInstance(ReviewCycleNodeInstance reviewCycleNodeInstance) {
        this.reviewCycleNodeInstance = reviewCycleNodeInstance;
    }

    public void setReviewCycleNodeListener(ReviewCycleNodeListener reviewCycleNodeListener) {
        this.reviewCycleNodeListener = reviewCycleNodeListener;
    }
}
