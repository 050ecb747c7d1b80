package at.cdes.bo.data.cycle;

import at.cdes.bo.data.certificate.Signature;
import java.io.Serializable;

import at.cdes.bo.data.document.DocumentVersion;

/**
 * The signed entry of a document version into the review cycle (its upload into a start cell).
 */
public class ReviewCycleEntryResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private DocumentVersion documentVersion;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public DocumentVersion getDocumentVersion() {
        return documentVersion;
    }

    public void setDocumentVersion(DocumentVersion documentVersion) {
        this.documentVersion = documentVersion;
    }

    /** The signature of the upload. */
    private Signature signature;

    public Signature getSignature() {
        return signature;
    }

    public void setSignature(Signature signature) {
        this.signature = signature;
    }
}
