package at.cdes.util;

import java.util.Comparator;
import java.util.Locale;

public class OgnlComparator implements Comparator {

    public OgnlComparator(String s, boolean flag, Locale locale) {
    }

    public int compare(Object o1, Object o2) {
        throw new UnsupportedOperationException("TODO compare");
    }
}
