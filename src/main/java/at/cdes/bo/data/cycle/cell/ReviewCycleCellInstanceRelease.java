package at.cdes.bo.data.cycle.cell;

/**
 * The cell instance as released with the review sheet; its node instances are
 * {@link at.cdes.bo.data.cycle.node.ReviewCycleNodeInstanceRelease}s.
 */
public class ReviewCycleCellInstanceRelease extends ReviewCycleCellInstance {

    private static final long serialVersionUID = 1L;

    public ReviewCycleCellInstanceRelease() {
    }
}
