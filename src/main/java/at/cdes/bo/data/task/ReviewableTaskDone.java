package at.cdes.bo.data.task;

import java.util.HashMap;
import java.util.Map;

import at.cdes.bo.data.cycle.ReviewCyclePositionResult;

/**
 * A done reviewable task with the review results it produced, keyed by their id.
 */
public class ReviewableTaskDone extends Task {

    private static final long serialVersionUID = 1L;

    private Map<Integer, ReviewCyclePositionResult> reviewCyclePositionResults = new HashMap<Integer, ReviewCyclePositionResult>();

    public Map<Integer, ReviewCyclePositionResult> getReviewCyclePositionResults() {
        return reviewCyclePositionResults;
    }

    public void setReviewCyclePositionResults(Map<Integer, ReviewCyclePositionResult> reviewCyclePositionResults) {
        this.reviewCyclePositionResults = reviewCyclePositionResults;
    }
}
