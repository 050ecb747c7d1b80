package at.cdes.bo.data.document;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import at.cdes.bo.data.object.ObjectPlannerImpl;

public class DocumentImpl extends Document {

    private Collection<? extends DocumentVersion> allDocumentVersions;
    private DocumentVersion asBuiltReference;
    private String content;
    private DocumentList documentList;
    private Map<Integer, DocumentRef> documentRefs;
    private DocumentVersion firstDocumentVersion;
    private Integer id;
    private DocumentVersion lastDocumentVersion;
    private Document lastReleasedOrImplDocument;
    private Integer number;
    private ObjectPlannerImpl objectPlanner;
    private boolean invalidated;
    private boolean versionSet;
    private String comment;
    private DocumentType documentType;
    private Date endDate;
    private String scale;
    private Date startDate;

    public DocumentImpl() {
    }

    public Collection<? extends DocumentVersion> getAllDocumentVersions() {
        return allDocumentVersions;
    }

    public DocumentVersion getAsBuiltReference() {
        return asBuiltReference;
    }

    public String getContent() {
        return content;
    }

    public List getDateHistorySortedByDate(boolean flag) {
        throw new UnsupportedOperationException("TODO getDateHistorySortedByDate");
    }

    public DocumentList getDocumentList() {
        return documentList;
    }

    public Map<Integer, DocumentRef> getDocumentRefs() {
        return documentRefs;
    }

    public DocumentVersion getFirstDocumentVersion() {
        return firstDocumentVersion;
    }

    public Integer getId() {
        return id;
    }

    public DocumentVersion getLastDocumentVersion() {
        return lastDocumentVersion;
    }

    public Document getLastReleasedOrImplDocument() {
        return lastReleasedOrImplDocument;
    }

    public Integer getNumber() {
        return number;
    }

    public ObjectPlannerImpl getObjectPlanner() {
        return objectPlanner;
    }

    public boolean isInvalidated() {
        return invalidated;
    }

    public boolean isVersionSet() {
        return versionSet;
    }

    public void setComment(String s) {
        this.comment = s;
    }

    public void setContent(String s) {
        this.content = s;
    }

    public void setDocumentList(DocumentList documentList) {
        this.documentList = documentList;
    }

    public void setDocumentType(DocumentType documentType) {
        this.documentType = documentType;
    }

    public void setEndDate(Date date) {
        this.endDate = date;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setNumber(Integer id) {
        this.number = id;
    }

    public void setObjectPlanner(ObjectPlannerImpl objectPlannerImpl) {
        this.objectPlanner = objectPlannerImpl;
    }

    public void setScale(String s) {
        this.scale = s;
    }

    public void setStartDate(Date date) {
        this.startDate = date;
    }
}
