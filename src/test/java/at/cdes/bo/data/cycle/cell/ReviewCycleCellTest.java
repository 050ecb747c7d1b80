/*
 * Checks that a cell sorts its regular nodes and its free nodes by position, each in its own list.
 * It also checks that the cell's first node is the lowest-positioned regular node, or null when
 * the cell has none.
 */
package at.cdes.bo.data.cycle.cell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import at.cdes.bo.data.cycle.node.ReviewCycleNode;

public class ReviewCycleCellTest {

    private static ReviewCycleNode node(Integer id, Integer position) {
        ReviewCycleNode node = new ReviewCycleNode();
        node.setId(id);
        node.setPosition(position);
        return node;
    }

    /**
     * The map is keyed by node id, and its iteration order is unrelated to position. The sorted
     * getters therefore must do the ordering themselves.
     */
    private static Map<Integer, ReviewCycleNode> map(ReviewCycleNode... nodes) {
        Map<Integer, ReviewCycleNode> map = new HashMap<Integer, ReviewCycleNode>();
        for (ReviewCycleNode node : nodes) {
            map.put(node.getId(), node);
        }
        return map;
    }

    @Test
    public void nodesSortedByPositionAndFirstNodeIsTheLowestPosition() {
        ReviewCycleCell cell = new ReviewCycleCell();
        assertTrue(cell.getReviewCycleNodesSortedByPosition().isEmpty());
        // A cell without nodes has no first node and returns null.
        assertNull(cell.getFirstReviewCycleNode());

        ReviewCycleNode second = node(1, 20);
        ReviewCycleNode first = node(2, 10);
        ReviewCycleNode unpositioned = node(3, null);
        cell.setReviewCycleNodes(map(second, unpositioned, first));

        List<ReviewCycleNode> sorted = cell.getReviewCycleNodesSortedByPosition();
        assertSame(first, sorted.get(0));
        assertSame(second, sorted.get(1));
        assertSame(unpositioned, sorted.get(2));
        // The first node agrees with the head of the sorted list: position 10 beats 20 and the
        // unpositioned node.
        assertSame(first, cell.getFirstReviewCycleNode());
    }

    @Test
    public void freeNodesAreSortedSeparately() {
        ReviewCycleCell cell = new ReviewCycleCell();
        cell.setReviewCycleNodes(map(node(1, 1)));
        // Both free nodes sit at position 2, so the tie is broken by ascending id, giving 4 before
        // 5.
        cell.setFreeReviewCycleNodes(map(node(5, 2), node(4, 2)));

        List<ReviewCycleNode> free = cell.getFreeReviewCycleNodesSortedByPosition();
        assertEquals(2, free.size());
        assertEquals(Integer.valueOf(4), free.get(0).getId());
        assertEquals(Integer.valueOf(5), free.get(1).getId());
        // The first node comes from the regular node 1 at position 1, and the free nodes do not
        // displace it.
        assertEquals(Integer.valueOf(1), cell.getFirstReviewCycleNode().getId());
    }
}
