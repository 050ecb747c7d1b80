package at.cdes.bo.data.cycle.cell;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders cells by their position within the review cycle; cells without a position come last, cells with the
 * same position are ordered by id.
 */
public class ReviewCycleCellPositionComparator implements Comparator<ReviewCycleCell>, Serializable {

    private static final long serialVersionUID = 1L;

    private static final Comparator<Integer> NULLS_LAST = Comparator.nullsLast(Comparator.<Integer>naturalOrder());

    public ReviewCycleCellPositionComparator() {
    }

    public int compare(ReviewCycleCell cell1, ReviewCycleCell cell2) {
        int result = NULLS_LAST.compare(cell1.getPosition(), cell2.getPosition());
        if (result == 0) {
            result = NULLS_LAST.compare(cell1.getId(), cell2.getId());
        }
        return result;
    }
}
