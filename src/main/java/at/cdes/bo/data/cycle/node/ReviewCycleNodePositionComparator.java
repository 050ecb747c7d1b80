package at.cdes.bo.data.cycle.node;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders review nodes by their position within the cell; nodes without a position (e.g. free nodes) come last,
 * nodes with the same position are ordered by id.
 */
public class ReviewCycleNodePositionComparator implements Comparator<ReviewCycleNode>, Serializable {

    private static final long serialVersionUID = 1L;

    private static final Comparator<Integer> NULLS_LAST = Comparator.nullsLast(Comparator.<Integer>naturalOrder());

    public ReviewCycleNodePositionComparator() {
    }

    public int compare(ReviewCycleNode node1, ReviewCycleNode node2) {
        int result = NULLS_LAST.compare(node1.getPosition(), node2.getPosition());
        if (result == 0) {
            result = NULLS_LAST.compare(node1.getId(), node2.getId());
        }
        return result;
    }
}
