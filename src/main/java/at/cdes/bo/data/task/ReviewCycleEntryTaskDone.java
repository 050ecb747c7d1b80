package at.cdes.bo.data.task;

import at.cdes.bo.data.cycle.ReviewCycleEntryResult;

/**
 * A done {@link ReviewCycleEntryTask} with the result of the entry into the review cycle.
 */
public class ReviewCycleEntryTaskDone extends Task {

    private static final long serialVersionUID = 1L;

    private ReviewCycleEntryResult reviewCycleEntryResult;

    public ReviewCycleEntryResult getReviewCycleEntryResult() {
        return reviewCycleEntryResult;
    }

    public void setReviewCycleEntryResult(ReviewCycleEntryResult reviewCycleEntryResult) {
        this.reviewCycleEntryResult = reviewCycleEntryResult;
    }
}
