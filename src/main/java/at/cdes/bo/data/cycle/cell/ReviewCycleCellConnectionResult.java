package at.cdes.bo.data.cycle.cell;

import java.io.Serializable;
import at.cdes.bo.data.document.DocumentVersion;

public class ReviewCycleCellConnectionResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private DocumentVersion sourceDocumentVersion;

    public DocumentVersion getSourceDocumentVersion() {
        return sourceDocumentVersion;
    }
}
