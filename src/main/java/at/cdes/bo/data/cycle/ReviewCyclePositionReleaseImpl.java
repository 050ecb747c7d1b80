package at.cdes.bo.data.cycle;

/**
 * A review position released with the review sheet.
 */
public class ReviewCyclePositionReleaseImpl extends ReviewCyclePositionRelease {

    private static final long serialVersionUID = 1L;

    public ReviewCyclePositionReleaseImpl() {
    }
}
