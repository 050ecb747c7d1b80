package at.cdes.bo.data.cycle.cell;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders cell instances by the position of their cell (see {@link ReviewCycleCellPositionComparator}); instances
 * without a cell come last, instances of the same cell are ordered by id.
 */
public class ReviewCycleCellInstancePositionComparator implements Comparator<ReviewCycleCellInstance>, Serializable {

    private static final long serialVersionUID = 1L;

    private static final Comparator<Integer> NULLS_LAST = Comparator.nullsLast(Comparator.<Integer>naturalOrder());

    private static final Comparator<ReviewCycleCell> CELLS = Comparator.nullsLast(new ReviewCycleCellPositionComparator());

    public ReviewCycleCellInstancePositionComparator() {
    }

    public int compare(ReviewCycleCellInstance instance1, ReviewCycleCellInstance instance2) {
        int result = CELLS.compare(instance1.getReviewCycleCell(), instance2.getReviewCycleCell());
        if (result == 0) {
            result = NULLS_LAST.compare(instance1.getId(), instance2.getId());
        }
        return result;
    }
}
