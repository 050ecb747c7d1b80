package at.cdes.bo.data.cycle.node;

import java.io.Serializable;
import java.util.Map;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellInstance;

public class ReviewCycleNodeInstance implements Serializable {

    private static final long serialVersionUID = 1L;

    private int duration;
    private int durationMin;
    private Integer id;
    private ReviewCycleCellInstance reviewCycleCellInstance;
    private ReviewCycleNode reviewCycleNode;
    private Map reviewCyclePositions;

    public int getDuration() {
        return duration;
    }

    public int getDurationMin() {
        return durationMin;
    }

    public Integer getId() {
        return id;
    }

    public ReviewCycleCellInstance getReviewCycleCellInstance() {
        return reviewCycleCellInstance;
    }

    public ReviewCycleNode getReviewCycleNode() {
        return reviewCycleNode;
    }

    public Map getReviewCyclePositions() {
        return reviewCyclePositions;
    }
}
