package at.cdes.bo.data.cycle.node;

import java.util.Map;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellInstanceRelease;

public class ReviewCycleNodeInstanceRelease extends ReviewCycleNodeInstance {

    private Integer id;
    private ReviewCycleCellInstanceRelease reviewCycleCellInstance;
    private ReviewCycleNode reviewCycleNode;
    private ReviewCycleNodeInstanceImpl reviewCycleNodeInstance;
    private Map reviewCyclePositions;

    public Integer getId() {
        return id;
    }

    public ReviewCycleCellInstanceRelease getReviewCycleCellInstance() {
        return reviewCycleCellInstance;
    }

    public ReviewCycleNode getReviewCycleNode() {
        return reviewCycleNode;
    }

    public ReviewCycleNodeInstanceImpl getReviewCycleNodeInstance() {
        return reviewCycleNodeInstance;
    }

    public Map getReviewCyclePositions() {
        return reviewCyclePositions;
    }
}
