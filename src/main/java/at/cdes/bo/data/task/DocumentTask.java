package at.cdes.bo.data.task;

import at.cdes.bo.data.document.Document;

/**
 * A review cycle task about a document that has no version yet (e.g. the first upload).
 */
public class DocumentTask extends ReviewCycleTask {

    private static final long serialVersionUID = 1L;

    private Document document;

    public Document getDocument() {
        return document;
    }

    public void setDocument(Document document) {
        this.document = document;
    }
}
