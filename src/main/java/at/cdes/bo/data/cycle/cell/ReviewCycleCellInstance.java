package at.cdes.bo.data.cycle.cell;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import at.cdes.bo.data.cycle.ReviewCycleInstance;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstance;
import at.cdes.bo.data.cycle.node.ReviewCycleNodePositionComparator;

/**
 * A cell of a review sheet, with an instance (reviewers, durations) of each of its review nodes and free review
 * nodes. {@link ReviewCycleCellInstanceImpl} is the editable version, {@link ReviewCycleCellInstanceRelease} the
 * released one.
 */
public abstract class ReviewCycleCellInstance implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private int changed;
    private ReviewCycleCell reviewCycleCell;
    private ReviewCycleInstance reviewCycleInstance;
    private Map<Integer, ReviewCycleNodeInstance> reviewCycleNodeInstances = new HashMap<Integer, ReviewCycleNodeInstance>();
    private Map freeReviewCycleNodeInstances = new HashMap<Object, Object>();

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return 0 if unchanged since the last release, otherwise the kind of change (1 or 2)
     */
    public int getChanged() {
        return changed;
    }

    public void setChanged(int changed) {
        this.changed = changed;
    }

    public ReviewCycleCell getReviewCycleCell() {
        return reviewCycleCell;
    }

    public void setReviewCycleCell(ReviewCycleCell reviewCycleCell) {
        this.reviewCycleCell = reviewCycleCell;
    }

    public ReviewCycleInstance getReviewCycleInstance() {
        return reviewCycleInstance;
    }

    public void setReviewCycleInstance(ReviewCycleInstance reviewCycleInstance) {
        this.reviewCycleInstance = reviewCycleInstance;
    }

    /**
     * @return the instances of the (not free) review nodes keyed by their id
     */
    public Map<Integer, ReviewCycleNodeInstance> getReviewCycleNodeInstances() {
        return reviewCycleNodeInstances;
    }

    public void setReviewCycleNodeInstances(Map<Integer, ReviewCycleNodeInstance> reviewCycleNodeInstances) {
        this.reviewCycleNodeInstances = reviewCycleNodeInstances;
    }

    /**
     * @return the instances of the free review nodes keyed by their id
     */
    public Map getFreeReviewCycleNodeInstances() {
        return freeReviewCycleNodeInstances;
    }

    public void setFreeReviewCycleNodeInstances(Map freeReviewCycleNodeInstances) {
        this.freeReviewCycleNodeInstances = freeReviewCycleNodeInstances;
    }

    /**
     * @return a new list of the (not free) node instances ordered by the position of their node
     */
    public List<ReviewCycleNodeInstance> getReviewCycleNodeInstancesSortedByPosition() {
        List<ReviewCycleNodeInstance> sorted = new ArrayList<ReviewCycleNodeInstance>();
        if (reviewCycleNodeInstances != null) {
            sorted.addAll(reviewCycleNodeInstances.values());
        }
        Collections.sort(sorted, Comparator
                .comparing(ReviewCycleNodeInstance::getReviewCycleNode,
                        Comparator.nullsLast(new ReviewCycleNodePositionComparator()))
                .thenComparing(ReviewCycleNodeInstance::getId, Comparator.nullsLast(Comparator.<Integer>naturalOrder())));
        return sorted;
    }
}
