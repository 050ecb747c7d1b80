package at.cdes.bo.data.object;

import java.io.Serializable;
import java.util.Comparator;

public class ObjectPlannerPositionDefinitionNameComparator implements Comparator, Serializable {

    private static final long serialVersionUID = 1L;

    public ObjectPlannerPositionDefinitionNameComparator() {
    }

    public int compare(Object o1, Object o2) {
        throw new UnsupportedOperationException("TODO compare");
    }
}
