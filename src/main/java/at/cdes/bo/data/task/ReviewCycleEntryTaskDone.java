package at.cdes.bo.data.task;

import at.cdes.bo.data.cycle.ReviewCycleEntryResult;

public class ReviewCycleEntryTaskDone extends Task {

    private ReviewCycleEntryResult reviewCycleEntryResult;

    public ReviewCycleEntryResult getReviewCycleEntryResult() {
        return reviewCycleEntryResult;
    }
}
