package at.cdes.bo.data.cycle.node;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import at.cdes.bo.data.cycle.ReviewCyclePosition;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellInstance;

/**
 * A review node of a review sheet: its review positions (who reviews which realm) and review durations.
 * {@link ReviewCycleNodeInstanceImpl} is the editable version, {@link ReviewCycleNodeInstanceRelease} the released
 * one.
 */
public abstract class ReviewCycleNodeInstance implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private int duration;
    private int durationMin;
    private ReviewCycleNode reviewCycleNode;
    private ReviewCycleCellInstance reviewCycleCellInstance;
    private Map<Integer, ReviewCyclePosition> reviewCyclePositions = new HashMap<Integer, ReviewCyclePosition>();

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return the planned review duration in working days
     */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * @return the shortest acceptable review duration in working days
     */
    public int getDurationMin() {
        return durationMin;
    }

    public void setDurationMin(int durationMin) {
        this.durationMin = durationMin;
    }

    public ReviewCycleNode getReviewCycleNode() {
        return reviewCycleNode;
    }

    public void setReviewCycleNode(ReviewCycleNode reviewCycleNode) {
        this.reviewCycleNode = reviewCycleNode;
    }

    public ReviewCycleCellInstance getReviewCycleCellInstance() {
        return reviewCycleCellInstance;
    }

    public void setReviewCycleCellInstance(ReviewCycleCellInstance reviewCycleCellInstance) {
        this.reviewCycleCellInstance = reviewCycleCellInstance;
    }

    /**
     * @return the review positions keyed by their id
     */
    public Map<Integer, ReviewCyclePosition> getReviewCyclePositions() {
        return reviewCyclePositions;
    }

    public void setReviewCyclePositions(Map<Integer, ReviewCyclePosition> reviewCyclePositions) {
        this.reviewCyclePositions = reviewCyclePositions;
    }
}
