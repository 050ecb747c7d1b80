package at.cdes.util;

import java.util.Comparator;

public class DocumentStatusComparator implements Comparator {

    public DocumentStatusComparator() {
    }

    public int compare(Object o1, Object o2) {
        throw new UnsupportedOperationException("TODO compare");
    }
}
