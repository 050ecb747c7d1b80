/*
 * Checks the order that OrderAddressComparator gives plot order items by their delivery address:
 * organisation name first, then the person, then the street, reversed when ascending is false. The
 * item helper fixes given name, postal code and locality, so only organisation, surname and street
 * differ. sortedIds sorts a copy and reduces it to ids for comparison.
 */
package at.cdes.bo.data.order;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

import at.cdes.bo.data.order.plott.PlottOrderItem;

public class OrderAddressComparatorTest {

    private static PlottOrderItem item(int id, String organisation, String surName, String street) {
        OrderAddress address = new OrderAddress();
        address.setOrganisationName(organisation);
        address.setGivenName("Anna");
        address.setSurName(surName);
        address.setPostalAddress(street);
        address.setPostalCode("1010");
        address.setLocalityName("Wien");
        PlottOrderItem item = new PlottOrderItem();
        item.setId(id);
        item.setDeliveryAddress(address);
        return item;
    }

    private static List<Integer> sortedIds(boolean ascending, PlottOrderItem... items) {
        List<PlottOrderItem> list = new ArrayList<PlottOrderItem>(Arrays.asList(items));
        Collections.sort(list, new OrderAddressComparator(Locale.GERMAN, ascending));
        List<Integer> ids = new ArrayList<Integer>();
        for (PlottOrderItem item : list) {
            ids.add(item.getId());
        }
        return ids;
    }

    @Test
    public void sortsByOrganisationThenPersonThenStreet() {
        PlottOrderItem b = item(1, "Bau AG", "Huber", "Ring 1");
        PlottOrderItem a2 = item(2, "Architekt GmbH", "Maier", "Gasse 2");
        PlottOrderItem a1 = item(3, "Architekt GmbH", "Maier", "Gasse 1");
        PlottOrderItem a0 = item(4, "Architekt GmbH", "Berger", "Gasse 9");
        // Within Architekt GmbH, Berger (4) precedes both Maiers, and the two Maiers differ only
        // by street, Gasse 1 (3) before Gasse 2 (2); descending is the exact reverse.
        assertEquals(Arrays.asList(4, 3, 2, 1), sortedIds(true, b, a2, a1, a0));
        assertEquals(Arrays.asList(1, 2, 3, 4), sortedIds(false, b, a2, a1, a0));
    }

    @Test
    public void keepsEqualAddressesTogether() {
        // Collections.sort is stable, so the equal items 1 and 3 keep their input order and stay
        // together ahead of organisation B.
        assertEquals(Arrays.asList(1, 3, 2), sortedIds(true, item(1, "A", "X", "S"), item(2, "B", "X", "S"),
                item(3, "A", "X", "S")));
    }

    @Test
    public void usesTheCollatorOfTheLocale() {
        // With the German collator Ökobau sorts before Zimmerei, and zz after it regardless of
        // case; character-code order would put Ökobau last.
        assertEquals(Arrays.asList(2, 1, 3), sortedIds(true, item(1, "Zimmerei", "X", "S"),
                item(2, "\u00d6kobau", "X", "S"), item(3, "zz", "X", "S")));
    }

    @Test
    public void itemsWithoutAddressOrNamesComeFirst() {
        PlottOrderItem noAddress = new PlottOrderItem();
        noAddress.setId(1);
        // Both the item without any address and the one with a null organisation precede
        // organisation A, so missing values sort first in ascending order.
        assertEquals(Arrays.asList(1, 3, 2), sortedIds(true, noAddress, item(2, "A", "X", "S"),
                item(3, null, "X", "S")));
    }
}
