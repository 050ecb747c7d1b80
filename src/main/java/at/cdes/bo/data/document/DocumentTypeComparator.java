package at.cdes.bo.data.document;

import java.io.Serializable;
import java.util.Comparator;

public class DocumentTypeComparator implements Comparator, Serializable {

    private static final long serialVersionUID = 1L;

    public DocumentTypeComparator() {
    }

    public int compare(Object o1, Object o2) {
        throw new UnsupportedOperationException("TODO compare");
    }
}
