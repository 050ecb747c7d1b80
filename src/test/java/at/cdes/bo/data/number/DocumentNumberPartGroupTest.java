/*
 * Checks that a number part group and its default counterpart both list their parts ordered by
 * position, whatever the map order or keys.
 */
package at.cdes.bo.data.number;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class DocumentNumberPartGroupTest {

    private static DocumentNumberPart part(int id, int position) {
        DocumentNumberPart part = new DocumentNumberPart();
        part.setId(id);
        part.setPosition(position);
        return part;
    }

    @Test
    public void partsSortedByPosition() {
        DocumentNumberPartGroup group = new DocumentNumberPartGroup();
        DocumentNumberPart third = part(1, 3);
        DocumentNumberPart first = part(2, 1);
        DocumentNumberPart second = part(3, 2);
        // Parts are added out of position order and keyed by id, so the result cannot come from
        // insertion order.
        group.getParts().put(third.getId(), third);
        group.getParts().put(first.getId(), first);
        group.getParts().put(second.getId(), second);
        assertEquals(Arrays.asList(first, second, third), group.getPartsSortedByPosition());
    }

    @Test
    public void defaultPartsSortedByPosition() {
        DocumentNumberPartGroupDefault group = new DocumentNumberPartGroupDefault();
        DocumentNumberPartDefault second = new DocumentNumberPartDefault();
        second.setPosition(2);
        DocumentNumberPartDefault first = new DocumentNumberPartDefault();
        first.setPosition(1);
        // Key 1 holds the position 2 part, so only the position field can produce first, then
        // second.
        group.getParts().put(1, second);
        group.getParts().put(2, first);
        assertEquals(Arrays.asList(first, second), group.getPartsSortedByPosition());
    }
}
