package at.cdes.bo.data.task;

import java.util.HashMap;
import java.util.Map;

import at.cdes.bo.data.cycle.ReviewCyclePositionRelease;

/**
 * A task at the review cycle node a document version has reached, in which review results and comments
 * are recorded; it holds the released review cycle positions of that node, keyed by their id.
 */
public class ReviewableTask extends DocumentVersionTaskBase {

    private static final long serialVersionUID = 1L;

    private Map<Integer, ReviewCyclePositionRelease> reviewCyclePositionReleases = new HashMap<Integer, ReviewCyclePositionRelease>();

    public Map<Integer, ReviewCyclePositionRelease> getReviewCyclePositionReleases() {
        return reviewCyclePositionReleases;
    }

    public void setReviewCyclePositionReleases(Map<Integer, ReviewCyclePositionRelease> reviewCyclePositionReleases) {
        this.reviewCyclePositionReleases = reviewCyclePositionReleases;
    }
}
