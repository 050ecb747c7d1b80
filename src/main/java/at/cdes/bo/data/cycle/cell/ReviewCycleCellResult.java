package at.cdes.bo.data.cycle.cell;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeResult;

public class ReviewCycleCellResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private Map<Integer, ReviewCycleNodeResult> reviewCycleNodeResults;

    public Integer getId() {
        return id;
    }

    public Map<Integer, ReviewCycleNodeResult> getReviewCycleNodeResults() {
        return reviewCycleNodeResults;
    }

    public Collection<ReviewCycleNodeResult> getReviewCycleNodeResultsSortedByPosition(boolean flag) {
        throw new UnsupportedOperationException("TODO getReviewCycleNodeResultsSortedByPosition");
    }
}
