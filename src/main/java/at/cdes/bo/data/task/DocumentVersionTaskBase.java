package at.cdes.bo.data.task;

import at.cdes.bo.data.document.DocumentVersion;

/**
 * Base of the review cycle tasks about one document version.
 */
public class DocumentVersionTaskBase extends ReviewCycleTask {

    private static final long serialVersionUID = 1L;

    private DocumentVersion documentVersion;

    public DocumentVersion getDocumentVersion() {
        return documentVersion;
    }

    public void setDocumentVersion(DocumentVersion documentVersion) {
        this.documentVersion = documentVersion;
    }
}
