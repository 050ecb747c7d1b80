/*
 * Pairs one node result with the form rows that comment its position results. Both references are
 * final, set once by the constructor, and exposed through plain getters.
 */
package at.cdes.bo.data.cycle;

import java.io.Serializable;
import java.util.List;

import at.cdes.bo.data.cycle.node.ReviewCycleNodeResult;

/**
 * Form group of the comments on the position results of one commented node result.
 */
public class TemporaryReviewCyclePositionResultCommentGroup implements Serializable {

    private static final long serialVersionUID = 1L;

    private final ReviewCycleNodeResult nodeResult;
    private final List<TemporaryReviewCyclePositionResult> comments;

    public TemporaryReviewCyclePositionResultCommentGroup(ReviewCycleNodeResult nodeResult,
            List<TemporaryReviewCyclePositionResult> comments) {
        this.nodeResult = nodeResult;
        // The list is stored as given, not copied. Later changes the caller makes to it show
        // through getComments, and a null list stays null.
        this.comments = comments;
    }

    public ReviewCycleNodeResult getNodeResult() {
        return nodeResult;
    }

    public List<TemporaryReviewCyclePositionResult> getComments() {
        return comments;
    }
}
