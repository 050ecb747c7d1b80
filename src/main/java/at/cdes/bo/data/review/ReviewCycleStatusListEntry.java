package at.cdes.bo.data.review;

import java.io.Serializable;
import at.cdes.bo.data.document.DocumentImpl;
import at.cdes.bo.data.document.DocumentVersion;

public class ReviewCycleStatusListEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    private DocumentImpl document;
    private DocumentVersion documentVersion;
    private Object effectiveEndDate;
    private Integer id;
    private String name;
    private boolean releasedVersionOfRevision;
    private String documentStatus;

    public ReviewCycleStatusListEntry() {
    }

    public DocumentImpl getDocument() {
        return document;
    }

    public DocumentVersion getDocumentVersion() {
        return documentVersion;
    }

    public Object getEffectiveEndDate() {
        return effectiveEndDate;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isReleasedVersionOfRevision() {
        return releasedVersionOfRevision;
    }

    public void setDocument(DocumentImpl documentImpl) {
        this.document = documentImpl;
    }

    public void setDocumentStatus(String s) {
        this.documentStatus = s;
    }

    public void setDocumentVersion(DocumentVersion documentVersion) {
        this.documentVersion = documentVersion;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setReleasedVersionOfRevision(boolean flag) {
        this.releasedVersionOfRevision = flag;
    }
}
