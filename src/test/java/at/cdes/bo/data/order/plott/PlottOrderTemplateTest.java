/*
 * Checks that a plot order template reports valid items only when its item map holds at least one
 * item that is not invalidated. No map at all, and a map of only invalidated items, both give
 * false.
 */
package at.cdes.bo.data.order.plott;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class PlottOrderTemplateTest {

    private static PlottOrderItemTemplate item(boolean invalidated) {
        PlottOrderItemTemplate item = new PlottOrderItemTemplate();
        item.setInvalidated(invalidated);
        return item;
    }

    @Test
    public void hasValidItemsOnlyWithAnItemThatIsNotInvalidated() {
        PlottOrderTemplate template = new PlottOrderTemplate();
        assertFalse(template.hasValidItems());
        Map<Integer, PlottOrderItemTemplate> items = new HashMap<Integer, PlottOrderItemTemplate>();
        items.put(1, item(true));
        template.setOrderItems(items);
        assertFalse(template.hasValidItems());
        // The map is changed after setOrderItems and the result follows, so the template reads the
        // map it was given rather than a snapshot.
        items.put(2, item(false));
        assertTrue(template.hasValidItems());
    }
}
