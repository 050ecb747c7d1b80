package at.cdes.util;

import java.util.Comparator;

public class StatusComparator implements Comparator {

    public StatusComparator() {
    }

    public int compare(Object o1, Object o2) {
        throw new UnsupportedOperationException("TODO compare");
    }
}
