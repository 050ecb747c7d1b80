package at.cdes.bo.data.document;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import at.cdes.bo.data.object.ObjectPlannerImpl;

public class Document implements Serializable {

    private static final long serialVersionUID = 1L;

    private Collection<? extends DocumentVersion> allDocumentVersions;
    private DocumentList documentList;
    private DocumentType documentType;
    private List documentVersions;
    private List<DocumentVersion> documentVersionsSortedByVersion;
    private Date endDate;
    private Integer id;
    private DocumentVersion lastDocumentVersion;
    private String name;
    private Integer number;
    private ObjectPlannerImpl objectPlanner;
    private boolean versionSet;

    public Collection<? extends DocumentVersion> getAllDocumentVersions() {
        return allDocumentVersions;
    }

    public DocumentList getDocumentList() {
        return documentList;
    }

    public DocumentType getDocumentType() {
        return documentType;
    }

    public List getDocumentVersions() {
        return documentVersions;
    }

    public List<DocumentVersion> getDocumentVersionsSortedByVersion() {
        return documentVersionsSortedByVersion;
    }

    public Date getEndDate() {
        return endDate;
    }

    public Integer getId() {
        return id;
    }

    public DocumentVersion getLastDocumentVersion() {
        return lastDocumentVersion;
    }

    public String getName() {
        return name;
    }

    public Integer getNumber() {
        return number;
    }

    public ObjectPlannerImpl getObjectPlanner() {
        return objectPlanner;
    }

    public boolean isVersionSet() {
        return versionSet;
    }

    public void setDocumentType(DocumentType documentType) {
        this.documentType = documentType;
    }

    public void setNumber(Integer id) {
        this.number = id;
    }
}
