package at.cdes.bo.data.cycle;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Date;

/**
 * Orders position results by their result date, oldest first; results without a date come last, results with the
 * same date are ordered by id.
 */
public class ReviewCyclePositionResultDateComparator implements Comparator<ReviewCyclePositionResult>, Serializable {

    private static final long serialVersionUID = 1L;

    private static final Comparator<Date> DATES = Comparator.nullsLast(Comparator.<Date>naturalOrder());

    private static final Comparator<Integer> IDS = Comparator.nullsLast(Comparator.<Integer>naturalOrder());

    public ReviewCyclePositionResultDateComparator() {
    }

    public int compare(ReviewCyclePositionResult result1, ReviewCyclePositionResult result2) {
        int result = DATES.compare(result1.getResultDate(), result2.getResultDate());
        if (result == 0) {
            result = IDS.compare(result1.getId(), result2.getId());
        }
        return result;
    }
}
