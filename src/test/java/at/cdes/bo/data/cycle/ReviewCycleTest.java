/*
 * Checks the two sorted views a review cycle gives of its cells. One is ordered by position. The
 * other is ordered by code and then by name, with missing values last in both. Also checks that
 * sorting leaves the stored cell list untouched.
 */
package at.cdes.bo.data.cycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import at.cdes.bo.data.cycle.cell.ReviewCycleCell;

public class ReviewCycleTest {

    private static ReviewCycleCell cell(Integer id, Integer position, String code, String name) {
        ReviewCycleCell cell = new ReviewCycleCell();
        cell.setId(id);
        cell.setPosition(position);
        cell.setCode(code);
        cell.setName(name);
        return cell;
    }

    private static List<Integer> ids(List<ReviewCycleCell> cells) {
        List<Integer> ids = new ArrayList<Integer>();
        for (ReviewCycleCell cell : cells) {
            ids.add(cell.getId());
        }
        return ids;
    }

    @Test
    public void cellsSortedByPositionWithoutPositionLastAndEqualPositionsById() {
        ReviewCycle cycle = new ReviewCycle();
        // A fresh cycle without cells yields an empty sorted list rather than null.
        assertTrue(cycle.getReviewCycleCellsSortedByPosition().isEmpty());

        cycle.setReviewCycleCells(Arrays.asList(cell(4, null, "A", "a"), cell(3, 2, "B", "b"), cell(2, 1, "C", "c"),
                cell(1, 2, "D", "d")));
        // Position 1 belongs to id 2. Ids 3 and 1 share position 2, and ascending id gives 1 then
        // 3. Id 4 has no position and is last.
        assertEquals(Arrays.asList(2, 1, 3, 4), ids(cycle.getReviewCycleCellsSortedByPosition()));
        // The sorted view is a separate list, because the stored list still starts with id 4 as it
        // was set.
        assertEquals(Integer.valueOf(4), cycle.getReviewCycleCells().get(0).getId());
    }

    @Test
    public void cellsSortedByCodeThenNameWithMissingValuesLast() {
        ReviewCycle cycle = new ReviewCycle();
        cycle.setReviewCycleCells(Arrays.asList(cell(1, 1, "B", "x"), cell(2, 2, null, "a"), cell(3, 3, "A", "z"),
                cell(4, 4, "A", "b"), cell(5, 5, "A", null)));
        // The code A cells are ids 3, 4 and 5, with names z, b and null. Name order gives 4, 3,
        // then 5 with its missing name. Code B (id 1) follows, and id 2 without a code is last.
        assertEquals(Arrays.asList(4, 3, 5, 1, 2), ids(cycle.getReviewCycleCellsSortedByCodeAndName()));
    }
}
