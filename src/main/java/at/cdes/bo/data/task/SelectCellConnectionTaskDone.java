package at.cdes.bo.data.task;

import at.cdes.bo.data.document.DocumentVersion;

/**
 * A done {@link SelectCellConnectionTask} with the version it was about.
 */
public class SelectCellConnectionTaskDone extends Task {

    private static final long serialVersionUID = 1L;

    private DocumentVersion documentVersion;

    public DocumentVersion getDocumentVersion() {
        return documentVersion;
    }

    public void setDocumentVersion(DocumentVersion documentVersion) {
        this.documentVersion = documentVersion;
    }
}
