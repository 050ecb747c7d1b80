package at.cdes.bo.data.role;

import java.io.Serializable;
import java.util.Comparator;

public class RoleTypeNameComparator implements Comparator, Serializable {

    private static final long serialVersionUID = 1L;

    public RoleTypeNameComparator() {
    }

    public int compare(Object o1, Object o2) {
        throw new UnsupportedOperationException("TODO compare");
    }
}
