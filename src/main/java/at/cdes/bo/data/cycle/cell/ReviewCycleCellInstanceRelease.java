package at.cdes.bo.data.cycle.cell;

import java.util.List;
import java.util.Map;

public class ReviewCycleCellInstanceRelease extends ReviewCycleCellInstance {

    private int changed;
    private Map freeReviewCycleNodeInstances;
    private Integer id;
    private List reviewCycleNodeInstancesSortedByPosition;

    public int getChanged() {
        return changed;
    }

    public Map getFreeReviewCycleNodeInstances() {
        return freeReviewCycleNodeInstances;
    }

    public Integer getId() {
        return id;
    }

    public List getReviewCycleNodeInstancesSortedByPosition() {
        return reviewCycleNodeInstancesSortedByPosition;
    }
}
