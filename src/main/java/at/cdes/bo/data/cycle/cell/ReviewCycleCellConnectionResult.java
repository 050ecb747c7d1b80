package at.cdes.bo.data.cycle.cell;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import at.cdes.bo.data.cycle.ReviewCycleStatementResult;
import at.cdes.bo.data.document.DocumentVersion;

/**
 * The signed change of a document version into another cell by a cell connection; the source document version is
 * the one the new version was uploaded for.
 */
public class ReviewCycleCellConnectionResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private DocumentVersion sourceDocumentVersion;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public DocumentVersion getSourceDocumentVersion() {
        return sourceDocumentVersion;
    }

    public void setSourceDocumentVersion(DocumentVersion sourceDocumentVersion) {
        this.sourceDocumentVersion = sourceDocumentVersion;
    }

    /** The version uploaded through the connection. */
    private DocumentVersion documentVersion;

    public DocumentVersion getDocumentVersion() {
        return documentVersion;
    }

    public void setDocumentVersion(DocumentVersion documentVersion) {
        this.documentVersion = documentVersion;
    }

    /** The statements per realm given with the change, keyed by their id. */
    private Map<Integer, ReviewCycleStatementResult> statementResults = new HashMap<Integer, ReviewCycleStatementResult>();

    public Map<Integer, ReviewCycleStatementResult> getStatementResults() {
        return statementResults;
    }

    public void setStatementResults(Map<Integer, ReviewCycleStatementResult> statementResults) {
        this.statementResults = statementResults;
    }
}
