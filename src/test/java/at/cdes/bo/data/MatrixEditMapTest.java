/*
 * Checks how MatrixEditMap stores selected items under a pair of keys, how disabled items are
 * picked out of the selected ones, and how row lists passed to addY are joined.
 */
package at.cdes.bo.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import org.junit.Test;

import at.cdes.bo.data.project.ProjectParticipation;

public class MatrixEditMapTest {

    @Test
    public void findsSelectedItemsByRealmAndParticipation() {
        MatrixEditMap map = new MatrixEditMap();
        assertNull(map.getSelectedItem(1, 2));
        map.addSelected(7, 1, 2);
        // A null first key works as a key of its own, as the lookup with null below shows.
        map.addSelected(-1, null, 3);
        assertEquals(Integer.valueOf(7), map.getSelectedItem(1, 2).getId());
        assertEquals(Integer.valueOf(-1), map.getSelectedItem(null, 3).getId());
        // Swapping the two keys finds nothing, so the pair is ordered.
        assertNull(map.getSelectedItem(2, 1));
        assertNull(map.getSelectedItem(1, 3));
    }

    @Test
    public void disabledItemsAreSelectedItemsMarkedDisabled() {
        MatrixEditMap map = new MatrixEditMap();
        MatrixEditItem disabled = new MatrixEditItem(1, 2, 5, true, true);
        // Only the second item passes true as its last argument, and only it comes back as
        // disabled, while it can still be found as selected.
        map.setSelected(Arrays.asList(new MatrixEditItem(1, 1, 4, true, false), disabled));
        assertNull(map.getDisabledItem(1, 1));
        assertSame(disabled, map.getDisabledItem(1, 2));
        assertSame(disabled, map.getSelectedItem(1, 2));
    }

    @Test
    public void addYAppendsRows() {
        MatrixEditMap map = new MatrixEditMap();
        assertNull(map.getY());
        ProjectParticipation p1 = new ProjectParticipation();
        ProjectParticipation p2 = new ProjectParticipation();
        map.addY(Arrays.asList(p1));
        map.addY(Arrays.asList(p2));
        assertEquals(Arrays.asList(p1, p2), map.getY());
    }
}
