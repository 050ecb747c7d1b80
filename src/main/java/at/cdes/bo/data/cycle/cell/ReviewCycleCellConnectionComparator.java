package at.cdes.bo.data.cycle.cell;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders cell connections by the position of their destination cell (see
 * {@link ReviewCycleCellPositionComparator}); connections without a destination come last, connections to the same
 * cell are ordered by id.
 */
public class ReviewCycleCellConnectionComparator implements Comparator<ReviewCycleCellConnection>, Serializable {

    private static final long serialVersionUID = 1L;

    private static final Comparator<Integer> NULLS_LAST = Comparator.nullsLast(Comparator.<Integer>naturalOrder());

    private static final Comparator<ReviewCycleCell> CELLS = Comparator.nullsLast(new ReviewCycleCellPositionComparator());

    public ReviewCycleCellConnectionComparator() {
    }

    public int compare(ReviewCycleCellConnection connection1, ReviewCycleCellConnection connection2) {
        int result = CELLS.compare(connection1.getDestinationCell(), connection2.getDestinationCell());
        if (result == 0) {
            result = NULLS_LAST.compare(connection1.getId(), connection2.getId());
        }
        return result;
    }
}
