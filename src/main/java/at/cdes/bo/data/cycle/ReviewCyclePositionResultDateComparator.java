package at.cdes.bo.data.cycle;

import java.io.Serializable;
import java.util.Comparator;

public class ReviewCyclePositionResultDateComparator implements Comparator, Serializable {

    private static final long serialVersionUID = 1L;

    public ReviewCyclePositionResultDateComparator() {
    }

    public int compare(Object o1, Object o2) {
        throw new UnsupportedOperationException("TODO compare");
    }
}
