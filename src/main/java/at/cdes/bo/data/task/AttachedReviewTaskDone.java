package at.cdes.bo.data.task;

import java.util.Map;
import at.cdes.bo.data.cycle.ReviewCyclePositionResult;

public class AttachedReviewTaskDone extends Task {

    private Map<Integer, ReviewCyclePositionResult> reviewCyclePositionResults;

    public Map<Integer, ReviewCyclePositionResult> getReviewCyclePositionResults() {
        return reviewCyclePositionResults;
    }
}
