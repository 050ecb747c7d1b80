package at.cdes.bo.data.document;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The unreleased, editable entry of a plan deliver catalogue; it owns the uploaded versions of the document.
 */
public class DocumentImpl extends Document {

    private static final long serialVersionUID = 1L;

    private List<DocumentVersion> allDocumentVersions = new ArrayList<DocumentVersion>();
    private Map<Integer, DocumentRef> documentRefs = new HashMap<Integer, DocumentRef>();
    private List<DocumentDateHistoryPart> dateHistory = new ArrayList<DocumentDateHistoryPart>();
    private Document asBuiltReference;
    private ReleasedDocument lastReleasedDocument;
    private String content;
    private String comment;
    private String scale;
    private boolean invalidated;

    public DocumentImpl() {
    }

    @Override
    public List<DocumentVersion> getAllDocumentVersions() {
        return allDocumentVersions;
    }

    public void setAllDocumentVersions(List<DocumentVersion> allDocumentVersions) {
        this.allDocumentVersions = allDocumentVersions;
    }

    /**
     * The references (other documents, attachments) of the document, keyed by their id.
     */
    public Map<Integer, DocumentRef> getDocumentRefs() {
        return documentRefs;
    }

    public void setDocumentRefs(Map<Integer, DocumentRef> documentRefs) {
        this.documentRefs = documentRefs;
    }

    public List<DocumentDateHistoryPart> getDateHistory() {
        return dateHistory;
    }

    public void setDateHistory(List<DocumentDateHistoryPart> dateHistory) {
        this.dateHistory = dateHistory;
    }

    /**
     * The changes of the start and end date of the entry, sorted by the time of the change.
     */
    public List<DocumentDateHistoryPart> getDateHistorySortedByDate(boolean ascending) {
        List<DocumentDateHistoryPart> parts = new ArrayList<DocumentDateHistoryPart>(dateHistory);
        Comparator<DocumentDateHistoryPart> comparator = new Comparator<DocumentDateHistoryPart>() {
            public int compare(DocumentDateHistoryPart part0, DocumentDateHistoryPart part1) {
                if (part0.getModified() == null) {
                    return part1.getModified() == null ? 0 : -1;
                }
                if (part1.getModified() == null) {
                    return 1;
                }
                return part0.getModified().compareTo(part1.getModified());
            }
        };
        Collections.sort(parts, ascending ? comparator : Collections.reverseOrder(comparator));
        return parts;
    }

    /**
     * The document of the source sub-project this entry was taken over from (as-built planning), or null.
     */
    public Document getAsBuiltReference() {
        return asBuiltReference;
    }

    public void setAsBuiltReference(Document asBuiltReference) {
        this.asBuiltReference = asBuiltReference;
    }

    /**
     * The copy of this entry in the last released document list, or null if it was never released.
     */
    public ReleasedDocument getLastReleasedDocument() {
        return lastReleasedDocument;
    }

    public void setLastReleasedDocument(ReleasedDocument lastReleasedDocument) {
        this.lastReleasedDocument = lastReleasedDocument;
    }

    /**
     * The last released copy of this entry, or this entry itself if it was never released.
     */
    public Document getLastReleasedOrImplDocument() {
        return lastReleasedDocument != null ? lastReleasedDocument : this;
    }

    /**
     * The first uploaded version, or null.
     */
    public DocumentVersion getFirstDocumentVersion() {
        return allDocumentVersions.isEmpty() ? null : allDocumentVersions.get(0);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public boolean isInvalidated() {
        return invalidated;
    }

    public void setInvalidated(boolean invalidated) {
        this.invalidated = invalidated;
    }
}
