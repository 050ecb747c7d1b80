package at.cdes.bo.data.project;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Locale;

public class ProjectCodeComparator implements Comparator, Serializable {

    private static final long serialVersionUID = 1L;

    public ProjectCodeComparator(Locale locale, boolean flag) {
    }

    public int compare(Object o1, Object o2) {
        throw new UnsupportedOperationException("TODO compare");
    }
}
