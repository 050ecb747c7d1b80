/*
 * Records a done reviewable task as a serializable bean that adds the reviewed version and its
 * results to the common task fields.
 */
package at.cdes.bo.data.task;

import java.util.HashMap;
import java.util.Map;

import at.cdes.bo.data.cycle.ReviewCyclePositionResult;
import at.cdes.bo.data.document.DocumentVersion;

/**
 * A done reviewable task with the version it was about and the review results it produced, keyed by their id.
 */
public class ReviewableTaskDone extends Task {

    private static final long serialVersionUID = 1L;

    private DocumentVersion documentVersion;
    /**
     * Starts as an empty map, not null, so results can be put in through the getter without
     * calling the setter first.
     */
    private Map<Integer, ReviewCyclePositionResult> reviewCyclePositionResults = new HashMap<Integer, ReviewCyclePositionResult>();

    public DocumentVersion getDocumentVersion() {
        return documentVersion;
    }

    public void setDocumentVersion(DocumentVersion documentVersion) {
        this.documentVersion = documentVersion;
    }

    /**
     * Returns the field itself, not a copy, so changes to the map change this task.
     */
    public Map<Integer, ReviewCyclePositionResult> getReviewCyclePositionResults() {
        return reviewCyclePositionResults;
    }

    public void setReviewCyclePositionResults(Map<Integer, ReviewCyclePositionResult> reviewCyclePositionResults) {
        this.reviewCyclePositionResults = reviewCyclePositionResults;
    }
}
