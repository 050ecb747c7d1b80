package at.cdes.bo.data.cycle;

import java.io.Serializable;
import at.cdes.bo.data.document.DocumentVersion;

public class ReviewCycleEntryResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private DocumentVersion documentVersion;

    public DocumentVersion getDocumentVersion() {
        return documentVersion;
    }
}
