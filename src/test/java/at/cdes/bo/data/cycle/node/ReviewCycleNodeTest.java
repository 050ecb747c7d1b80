/*
 * Checks that a node returns its listeners ordered by position with unpositioned listeners last. A
 * node without listeners gives an empty list.
 */
package at.cdes.bo.data.cycle.node;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import at.cdes.bo.data.cycle.node.listener.ReviewCycleNodeListener;

public class ReviewCycleNodeTest {

    private static ReviewCycleNodeListener listener(Integer id, Integer position) {
        ReviewCycleNodeListener listener = new ReviewCycleNodeListener();
        listener.setId(id);
        listener.setPosition(position);
        return listener;
    }

    @Test
    public void listenersSortedByPositionWithoutPositionLast() {
        ReviewCycleNode node = new ReviewCycleNode();
        // Listeners never set still give an empty sorted list, not null.
        assertTrue(node.getListenersSortedByPosition().isEmpty());

        Map<Integer, ReviewCycleNodeListener> listeners = new HashMap<Integer, ReviewCycleNodeListener>();
        listeners.put(1, listener(1, null));
        listeners.put(2, listener(2, 2));
        listeners.put(3, listener(3, 1));
        node.setListeners(listeners);

        List<ReviewCycleNodeListener> sorted = node.getListenersSortedByPosition();
        // Positions are 1 for id 3, 2 for id 2 and null for id 1, so the null position sorts after
        // both numbered ones.
        assertEquals(Integer.valueOf(3), sorted.get(0).getId());
        assertEquals(Integer.valueOf(2), sorted.get(1).getId());
        assertEquals(Integer.valueOf(1), sorted.get(2).getId());
    }
}
