package at.cdes.bo.data.document;

import java.util.ArrayList;
import java.util.List;

/**
 * The copy of a plan deliver catalogue entry in a released document list (its dates as released). The
 * uploaded versions belong to the unreleased entry it was released from.
 */
public class ReleasedDocument extends Document {

    private static final long serialVersionUID = 1L;

    private DocumentImpl document;

    /**
     * The unreleased entry this copy was released from.
     */
    public DocumentImpl getDocument() {
        return document;
    }

    public void setDocument(DocumentImpl document) {
        this.document = document;
    }

    @Override
    public List<DocumentVersion> getAllDocumentVersions() {
        return document != null ? document.getAllDocumentVersions() : new ArrayList<DocumentVersion>();
    }
}
