package at.cdes.bo.data.cycle;

/**
 * A review position of a released node instance: either released with the review sheet
 * ({@link ReviewCyclePositionReleaseImpl}) or attached to it later ({@link AttachedReviewCyclePositionImpl}).
 */
public abstract class ReviewCyclePositionRelease extends ReviewCyclePosition {

    private static final long serialVersionUID = 1L;
}
