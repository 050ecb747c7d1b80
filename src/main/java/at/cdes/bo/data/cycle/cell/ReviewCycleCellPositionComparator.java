package at.cdes.bo.data.cycle.cell;

import java.io.Serializable;
import java.util.Comparator;

public class ReviewCycleCellPositionComparator implements Comparator, Serializable {

    private static final long serialVersionUID = 1L;

    public ReviewCycleCellPositionComparator() {
    }

    public int compare(Object o1, Object o2) {
        throw new UnsupportedOperationException("TODO compare");
    }
}
