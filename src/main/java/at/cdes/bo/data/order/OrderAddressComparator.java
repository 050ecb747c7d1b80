package at.cdes.bo.data.order;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Locale;

public class OrderAddressComparator implements Comparator, Serializable {

    private static final long serialVersionUID = 1L;

    public OrderAddressComparator(Locale locale, boolean flag) {
    }

    public int compare(Object o1, Object o2) {
        throw new UnsupportedOperationException("TODO compare");
    }
}
