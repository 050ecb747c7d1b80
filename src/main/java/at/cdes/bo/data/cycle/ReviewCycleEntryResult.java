package at.cdes.bo.data.cycle;

import at.cdes.bo.data.certificate.Signature;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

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

    /** The statements per realm given with the upload, keyed by their id. */
    private Map<Integer, ReviewCycleStatementResult> statementResults = new HashMap<Integer, ReviewCycleStatementResult>();

    public Map<Integer, ReviewCycleStatementResult> getStatementResults() {
        return statementResults;
    }

    public void setStatementResults(Map<Integer, ReviewCycleStatementResult> statementResults) {
        this.statementResults = statementResults;
    }
}
