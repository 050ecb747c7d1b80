/*
 * Checks that the result date comparator sorts position results oldest first and puts undated
 * results last. Results with the same date are ordered by ascending id.
 */
package at.cdes.bo.data.cycle;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class ReviewCyclePositionResultDateComparatorTest {

    /**
     * A null time leaves the result date null, which models an undated result.
     */
    private static ReviewCyclePositionResult result(Integer id, Long time) {
        ReviewCyclePositionResult result = new ReviewCyclePositionResult();
        result.setId(id);
        result.setResultDate(time == null ? null : new Date(time));
        return result;
    }

    @Test
    public void oldestFirstUndatedLastSameDateById() {
        List<ReviewCyclePositionResult> results = new ArrayList<ReviewCyclePositionResult>(Arrays.asList(
                result(1, null), result(2, 2000L), result(4, 1000L), result(3, 1000L)));
        Collections.sort(results, new ReviewCyclePositionResultDateComparator());

        List<Integer> ids = new ArrayList<Integer>();
        for (ReviewCyclePositionResult result : results) {
            ids.add(result.getId());
        }
        // Ids 4 and 3 share 1000; ascending id puts 3 before 4. The 2000 result follows, and the
        // undated id 1 comes last.
        assertEquals(Arrays.asList(3, 4, 2, 1), ids);
    }
}
