package at.cdes.bo.data.review;

import java.io.Serializable;
import java.util.Date;

import at.cdes.bo.data.document.DocumentImpl;
import at.cdes.bo.data.document.DocumentVersion;

/**
 * A row of the review status list: a document with the document version shown for it. The id is the document id,
 * negated for the row of the released version of a revision.
 */
public class ReviewCycleStatusListEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;
    private DocumentImpl document;
    private DocumentVersion documentVersion;
    private String documentStatus;
    private Date effectiveEndDate;
    private boolean releasedVersionOfRevision;

    public ReviewCycleStatusListEntry() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DocumentImpl getDocument() {
        return document;
    }

    public void setDocument(DocumentImpl document) {
        this.document = document;
    }

    public DocumentVersion getDocumentVersion() {
        return documentVersion;
    }

    public void setDocumentVersion(DocumentVersion documentVersion) {
        this.documentVersion = documentVersion;
    }

    /**
     * @return the translated status of the document (version) shown in the list
     */
    public String getDocumentStatus() {
        return documentStatus;
    }

    public void setDocumentStatus(String documentStatus) {
        this.documentStatus = documentStatus;
    }

    public Date getEffectiveEndDate() {
        return effectiveEndDate;
    }

    public void setEffectiveEndDate(Date effectiveEndDate) {
        this.effectiveEndDate = effectiveEndDate;
    }

    /**
     * @return true if the row shows the released version a revision was uploaded for
     */
    public boolean isReleasedVersionOfRevision() {
        return releasedVersionOfRevision;
    }

    public void setReleasedVersionOfRevision(boolean releasedVersionOfRevision) {
        this.releasedVersionOfRevision = releasedVersionOfRevision;
    }
}
