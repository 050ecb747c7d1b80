package at.cdes.bo.data.cycle.node;

import java.util.Map;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellInstanceImpl;

public class ReviewCycleNodeInstanceImpl extends ReviewCycleNodeInstance {

    private Integer id;
    private ReviewCycleNode reviewCycleNode;
    private Map reviewCyclePositions;
    private boolean free;
    private ReviewCycleCellInstanceImpl reviewCycleCellInstance;

    public ReviewCycleNodeInstanceImpl() {
    }

    public Integer getId() {
        return id;
    }

    public ReviewCycleNode getReviewCycleNode() {
        return reviewCycleNode;
    }

    public Map getReviewCyclePositions() {
        return reviewCyclePositions;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean flag) {
        this.free = flag;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setReviewCycleCellInstance(ReviewCycleCellInstanceImpl reviewCycleCellInstanceImpl) {
        this.reviewCycleCellInstance = reviewCycleCellInstanceImpl;
    }

    public void setReviewCycleNode(ReviewCycleNode reviewCycleNode) {
        this.reviewCycleNode = reviewCycleNode;
    }
}
