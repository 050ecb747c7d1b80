/*
 * Checks that a review cycle instance returns its cell instances ordered by the position of the
 * cell each one wraps, with an unpositioned cell last. Also checks that an instance without cell
 * instances gives an empty list.
 */
package at.cdes.bo.data.cycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import at.cdes.bo.data.cycle.cell.ReviewCycleCell;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellInstance;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellInstanceImpl;

public class ReviewCycleInstanceTest {

    /**
     * The cell gets id times ten, so the cell id never equals the instance id. This way the
     * assertions on instance ids cannot pass by reading the cell's id by accident.
     */
    private static ReviewCycleCellInstanceImpl cellInstance(Integer id, Integer cellPosition) {
        ReviewCycleCell cell = new ReviewCycleCell();
        cell.setId(id * 10);
        cell.setPosition(cellPosition);
        ReviewCycleCellInstanceImpl instance = new ReviewCycleCellInstanceImpl();
        instance.setId(id);
        instance.setReviewCycleCell(cell);
        return instance;
    }

    @Test
    public void cellInstancesSortedByPositionOfTheirCell() {
        ReviewCycleInstanceImpl instance = new ReviewCycleInstanceImpl();
        // An instance whose cell instances were never set must still return an empty list, not
        // null, and must not throw.
        assertTrue(instance.getReviewCycleCellInstancesSortedByPosition().isEmpty());

        Map<Integer, ReviewCycleCellInstance> cellInstances = new HashMap<Integer, ReviewCycleCellInstance>();
        cellInstances.put(1, cellInstance(1, 3));
        cellInstances.put(2, cellInstance(2, null));
        cellInstances.put(3, cellInstance(3, 1));
        instance.setReviewCycleCellInstances(cellInstances);

        List<ReviewCycleCellInstanceImpl> sorted = instance.getReviewCycleCellInstancesSortedByPosition();
        assertEquals(3, sorted.size());
        // Cell positions are 1 for id 3, 3 for id 1 and null for id 2, so the expected order is 3,
        // 1, 2. The null position sorts after every number.
        assertEquals(Integer.valueOf(3), sorted.get(0).getId());
        assertEquals(Integer.valueOf(1), sorted.get(1).getId());
        assertEquals(Integer.valueOf(2), sorted.get(2).getId());
    }
}
