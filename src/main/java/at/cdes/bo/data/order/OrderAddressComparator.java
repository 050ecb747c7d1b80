package at.cdes.bo.data.order;

import java.io.Serializable;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import at.cdes.bo.data.order.plott.PlottOrderItem;

/**
 * Orders plot order items by their delivery address: organisation name, then surname and given name,
 * then street, postal code and locality, compared with the collator of the locale. Items with the
 * same address end up next to each other; items without a delivery address come first.
 */
public class OrderAddressComparator implements Comparator<PlottOrderItem>, Serializable {

    private static final long serialVersionUID = 1L;

    private final Locale locale;
    private final boolean ascending;
    private transient Collator collator;

    public OrderAddressComparator(Locale locale, boolean ascending) {
        this.locale = locale;
        this.ascending = ascending;
    }

    @Override
    public int compare(PlottOrderItem item1, PlottOrderItem item2) {
        int result = compareAddresses(item1.getDeliveryAddress(), item2.getDeliveryAddress());
        return ascending ? result : -result;
    }

    private int compareAddresses(OrderAddress a1, OrderAddress a2) {
        if (a1 == null || a2 == null) {
            return a1 == a2 ? 0 : (a1 == null ? -1 : 1);
        }
        int result = compareText(a1.getOrganisationName(), a2.getOrganisationName());
        if (result == 0) {
            result = compareText(a1.getSurName(), a2.getSurName());
        }
        if (result == 0) {
            result = compareText(a1.getGivenName(), a2.getGivenName());
        }
        if (result == 0) {
            result = compareText(a1.getPostalAddress(), a2.getPostalAddress());
        }
        if (result == 0) {
            result = compareText(a1.getPostalCode(), a2.getPostalCode());
        }
        if (result == 0) {
            result = compareText(a1.getLocalityName(), a2.getLocalityName());
        }
        return result;
    }

    private int compareText(String s1, String s2) {
        if (s1 == null || s2 == null) {
            return s1 == s2 ? 0 : (s1 == null ? -1 : 1);
        }
        int result = getCollator().compare(s1, s2);
        // the collator may treat different texts as equal; grouping needs equal texts only
        return result != 0 ? result : s1.compareTo(s2);
    }

    private Collator getCollator() {
        if (collator == null) {
            collator = locale != null ? Collator.getInstance(locale) : Collator.getInstance();
        }
        return collator;
    }
}
