package at.cdes.bo.data.cycle;

/**
 * A review position attached (beigestellt) to a released node instance for a single document version.
 */
public class AttachedReviewCyclePositionImpl extends ReviewCyclePositionRelease {

    private static final long serialVersionUID = 1L;

    public AttachedReviewCyclePositionImpl() {
    }
}
