package at.cdes.bo.data.document;

import java.io.Serializable;
import java.util.Comparator;

public class DocumentNumberComparator implements Comparator, Serializable {

    private static final long serialVersionUID = 1L;

    public DocumentNumberComparator() {
    }

    public int compare(Object o1, Object o2) {
        throw new UnsupportedOperationException("TODO compare");
    }
}
