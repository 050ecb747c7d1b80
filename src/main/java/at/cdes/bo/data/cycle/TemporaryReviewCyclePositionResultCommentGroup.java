package at.cdes.bo.data.cycle;

import java.io.Serializable;
import java.util.List;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeResult;

public class TemporaryReviewCyclePositionResultCommentGroup implements Serializable {

    private static final long serialVersionUID = 1L;

    private List comments;
    private ReviewCycleNodeResult nodeResult;

    public TemporaryReviewCyclePositionResultCommentGroup(ReviewCycleNodeResult reviewCycleNodeResult, List list) {
    }

    public List getComments() {
        return comments;
    }

    public ReviewCycleNodeResult getNodeResult() {
        return nodeResult;
    }
}
