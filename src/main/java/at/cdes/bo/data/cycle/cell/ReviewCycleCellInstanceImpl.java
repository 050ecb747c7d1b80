package at.cdes.bo.data.cycle.cell;

import java.io.Serializable;
import java.util.HashMap;
import at.cdes.bo.data.cycle.ReviewCycleInstanceImpl;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstanceImpl;

public class ReviewCycleCellInstanceImpl implements Serializable {

    private static final long serialVersionUID = 1L;

    private int changed;
    private HashMap freeReviewCycleNodeInstances;
    private Integer id;
    private ReviewCycleCell reviewCycleCell;
    private HashMap reviewCycleNodeInstances;
    private boolean projectsAllowedFinalReviewCycleCell;
    private ReviewCycleInstanceImpl reviewCycleInstance;

    public ReviewCycleCellInstanceImpl() {
    }

    public int getChanged() {
        return changed;
    }

    public ReviewCycleNodeInstanceImpl getFreeNodeInstance(Integer id) {
        throw new UnsupportedOperationException("TODO getFreeNodeInstance");
    }

    public HashMap getFreeReviewCycleNodeInstances() {
        return freeReviewCycleNodeInstances;
    }

    public Integer getId() {
        return id;
    }

    public ReviewCycleNodeInstanceImpl getNodeInstance(Integer id) {
        throw new UnsupportedOperationException("TODO getNodeInstance");
    }

    public ReviewCycleCell getReviewCycleCell() {
        return reviewCycleCell;
    }

    public HashMap getReviewCycleNodeInstances() {
        return reviewCycleNodeInstances;
    }

    public boolean isProjectsAllowedFinalReviewCycleCell() {
        return projectsAllowedFinalReviewCycleCell;
    }

    public void setFreeReviewCycleNodeInstances(HashMap hashMap) {
        this.freeReviewCycleNodeInstances = hashMap;
    }

    public void setReviewCycleCell(ReviewCycleCell reviewCycleCell) {
        this.reviewCycleCell = reviewCycleCell;
    }

    public void setReviewCycleInstance(ReviewCycleInstanceImpl reviewCycleInstanceImpl) {
        this.reviewCycleInstance = reviewCycleInstanceImpl;
    }

    public void setReviewCycleNodeInstances(HashMap hashMap) {
        this.reviewCycleNodeInstances = hashMap;
    }
}
