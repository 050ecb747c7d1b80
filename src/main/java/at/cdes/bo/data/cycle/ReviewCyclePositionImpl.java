package at.cdes.bo.data.cycle;

/**
 * An editable review position of a node instance of the editable review sheet.
 */
public class ReviewCyclePositionImpl extends ReviewCyclePosition {

    private static final long serialVersionUID = 1L;

    public ReviewCyclePositionImpl() {
    }
}
