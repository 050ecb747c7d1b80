/*
 * Checks how a cell instance finds its node instances. Regular and free node instances sit in
 * separate maps keyed by instance id. Lookups match the id of the wrapped node, not the map key.
 * Also checks the position-sorted list of regular node instances.
 */
package at.cdes.bo.data.cycle.cell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import at.cdes.bo.data.cycle.node.ReviewCycleNode;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstance;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstanceImpl;

public class ReviewCycleCellInstanceImplTest {

    /**
     * Instance id and node id are given separately, so a test can tell which one a lookup matches.
     */
    private static ReviewCycleNodeInstanceImpl nodeInstance(Integer id, Integer nodeId, Integer nodePosition) {
        ReviewCycleNode node = new ReviewCycleNode();
        node.setId(nodeId);
        node.setPosition(nodePosition);
        ReviewCycleNodeInstanceImpl instance = new ReviewCycleNodeInstanceImpl();
        instance.setId(id);
        instance.setReviewCycleNode(node);
        return instance;
    }

    /**
     * The map is keyed by instance id. Because of that, finding an instance by node id cannot be a
     * plain key lookup.
     */
    private static Map<Integer, ReviewCycleNodeInstance> map(ReviewCycleNodeInstance... instances) {
        Map<Integer, ReviewCycleNodeInstance> map = new HashMap<Integer, ReviewCycleNodeInstance>();
        for (ReviewCycleNodeInstance instance : instances) {
            map.put(instance.getId(), instance);
        }
        return map;
    }

    @Test
    public void nodeInstancesAreFoundByTheIdOfTheirNode() {
        ReviewCycleCellInstanceImpl cellInstance = new ReviewCycleCellInstanceImpl();
        // With no node instances set, a lookup returns null rather than throwing.
        assertNull(cellInstance.getNodeInstance(7));

        ReviewCycleNodeInstanceImpl regular = nodeInstance(100, 7, 1);
        ReviewCycleNodeInstanceImpl free = nodeInstance(200, 8, null);
        cellInstance.setReviewCycleNodeInstances(map(regular));
        cellInstance.setFreeReviewCycleNodeInstances(map(free));

        assertSame(regular, cellInstance.getNodeInstance(7));
        // Node 8 exists only among the free instances, so the regular lookup does not find it.
        assertNull(cellInstance.getNodeInstance(8));
        // 100 is the instance id and the map key, yet the lookup misses. This shows it matches on
        // the node id only.
        assertNull(cellInstance.getNodeInstance(100));
        assertSame(free, cellInstance.getFreeNodeInstance(8));
        // The free lookup searches only the free map, so node 7, which is regular, is not found
        // there.
        assertNull(cellInstance.getFreeNodeInstance(7));
    }

    @Test
    public void nodeInstancesSortedByPositionOfTheirNode() {
        ReviewCycleCellInstanceImpl cellInstance = new ReviewCycleCellInstanceImpl();
        cellInstance.setReviewCycleNodeInstances(map(nodeInstance(1, 11, 2), nodeInstance(2, 12, 1),
                nodeInstance(3, 13, null)));

        List<ReviewCycleNodeInstance> sorted = cellInstance.getReviewCycleNodeInstancesSortedByPosition();
        // Node positions are 1 for instance 2, 2 for instance 1 and null for instance 3, so the
        // null position sorts last.
        assertEquals(Integer.valueOf(2), sorted.get(0).getId());
        assertEquals(Integer.valueOf(1), sorted.get(1).getId());
        assertEquals(Integer.valueOf(3), sorted.get(2).getId());
    }
}
