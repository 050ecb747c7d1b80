/*
 * Checks that a cell result lists its node results ordered by the position of their node. Passing
 * true leaves out results whose node is free, and passing false keeps them. An unpositioned node
 * sorts last.
 */
package at.cdes.bo.data.cycle.cell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import at.cdes.bo.data.cycle.node.ReviewCycleNode;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeResult;

public class ReviewCycleCellResultTest {

    /**
     * The node gets id times ten and carries the free flag. That flag is what the boolean argument
     * of the sorted getter filters on.
     */
    private static ReviewCycleNodeResult nodeResult(Integer id, Integer nodePosition, boolean free) {
        ReviewCycleNode node = new ReviewCycleNode();
        node.setId(id * 10);
        node.setPosition(nodePosition);
        node.setFree(free);
        ReviewCycleNodeResult result = new ReviewCycleNodeResult();
        result.setId(id);
        result.setReviewCycleNode(node);
        return result;
    }

    private static List<Integer> ids(List<ReviewCycleNodeResult> results) {
        List<Integer> ids = new ArrayList<Integer>();
        for (ReviewCycleNodeResult result : results) {
            ids.add(result.getId());
        }
        return ids;
    }

    @Test
    public void nodeResultsSortedByNodePositionWithOrWithoutFreeNodes() {
        ReviewCycleCellResult cellResult = new ReviewCycleCellResult();
        // Without node results the sorted list is empty rather than null.
        assertTrue(cellResult.getReviewCycleNodeResultsSortedByPosition(true).isEmpty());

        Map<Integer, ReviewCycleNodeResult> results = new HashMap<Integer, ReviewCycleNodeResult>();
        results.put(1, nodeResult(1, 3, false));
        results.put(2, nodeResult(2, null, true));
        results.put(3, nodeResult(3, 1, false));
        results.put(4, nodeResult(4, 2, true));
        cellResult.setReviewCycleNodeResults(results);

        // With true, the free results 2 and 4 are dropped, leaving positions 1 (id 3) and 3 (id
        // 1).
        assertEquals(Arrays.asList(3, 1), ids(cellResult.getReviewCycleNodeResultsSortedByPosition(true)));
        // With false, all four appear. The order is position 1 (id 3), 2 (id 4), 3 (id 1), then id
        // 2 with no position.
        assertEquals(Arrays.asList(3, 4, 1, 2), ids(cellResult.getReviewCycleNodeResultsSortedByPosition(false)));
    }
}
