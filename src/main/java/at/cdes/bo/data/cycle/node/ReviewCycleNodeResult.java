package at.cdes.bo.data.cycle.node;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;
import at.cdes.bo.data.cycle.ReviewCyclePositionResult;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellResult;

public class ReviewCycleNodeResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private Date documentArrivalDate;
    private Integer id;
    private ReviewCycleCellResult reviewCycleCellResult;
    private ReviewCycleNode reviewCycleNode;
    private Map<Integer, ReviewCyclePositionResult> reviewCycleNodePositionResults;
    private boolean finished;

    public Date getDocumentArrivalDate() {
        return documentArrivalDate;
    }

    public Integer getId() {
        return id;
    }

    public ReviewCycleCellResult getReviewCycleCellResult() {
        return reviewCycleCellResult;
    }

    public ReviewCycleNode getReviewCycleNode() {
        return reviewCycleNode;
    }

    public Map<Integer, ReviewCyclePositionResult> getReviewCycleNodePositionResults() {
        return reviewCycleNodePositionResults;
    }

    public boolean isFinished() {
        return finished;
    }
}
