package at.cdes.bo.data.cycle.cell;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ReviewCycleCellInstance implements Serializable {

    private static final long serialVersionUID = 1L;

    private Map freeReviewCycleNodeInstances;
    private Integer id;
    private ReviewCycleCell reviewCycleCell;
    private List reviewCycleNodeInstancesSortedByPosition;

    public Map getFreeReviewCycleNodeInstances() {
        return freeReviewCycleNodeInstances;
    }

    public Integer getId() {
        return id;
    }

    public ReviewCycleCell getReviewCycleCell() {
        return reviewCycleCell;
    }

    public List getReviewCycleNodeInstancesSortedByPosition() {
        return reviewCycleNodeInstancesSortedByPosition;
    }
}
