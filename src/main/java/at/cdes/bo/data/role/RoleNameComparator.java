package at.cdes.bo.data.role;

import java.io.Serializable;
import java.util.Comparator;

public class RoleNameComparator implements Comparator, Serializable {

    private static final long serialVersionUID = 1L;

    public RoleNameComparator() {
    }

    public int compare(Object o1, Object o2) {
        throw new UnsupportedOperationException("TODO compare");
    }
}
