package at.cdes.bo.data.document;

import java.io.Serializable;

public class DocumentVersionComparator implements Serializable {

    private static final long serialVersionUID = 1L;

    public DocumentVersionComparator() {
    }

    public int compare(DocumentVersion documentVersion0, DocumentVersion documentVersion1) {
        throw new UnsupportedOperationException("TODO compare");
    }
}
