package at.cdes.bo.data.document;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import at.cdes.bo.data.object.ObjectPlanner;

/**
 * An entry of a plan deliver catalogue (Planlieferkatalog): either the unreleased entry being edited
 * (DocumentImpl) or its copy in a released document list (ReleasedDocument). The uploaded versions of the
 * document are listed in upload order by getAllDocumentVersions(); deleted versions stay in that list.
 */
public abstract class Document implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;
    private Integer number;
    private DocumentType documentType;
    private DocumentList documentList;
    private ObjectPlanner objectPlanner;
    private Date startDate;
    private Date endDate;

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

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public DocumentType getDocumentType() {
        return documentType;
    }

    public void setDocumentType(DocumentType documentType) {
        this.documentType = documentType;
    }

    public DocumentList getDocumentList() {
        return documentList;
    }

    public void setDocumentList(DocumentList documentList) {
        this.documentList = documentList;
    }

    /**
     * The (unreleased) object planner the document belongs to.
     */
    public ObjectPlanner getObjectPlanner() {
        return objectPlanner;
    }

    public void setObjectPlanner(ObjectPlanner objectPlanner) {
        this.objectPlanner = objectPlanner;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    /**
     * All uploaded versions of the document in upload order, deleted ones included.
     */
    public abstract List<DocumentVersion> getAllDocumentVersions();

    /**
     * The versions that are not deleted, in upload order.
     */
    public List<DocumentVersion> getDocumentVersions() {
        List<DocumentVersion> versions = new ArrayList<DocumentVersion>();
        for (DocumentVersion version : getAllDocumentVersions()) {
            if (!version.isDeleted()) {
                versions.add(version);
            }
        }
        return versions;
    }

    /**
     * The versions that are not deleted, sorted by version number (see DocumentVersionComparator).
     */
    public List<DocumentVersion> getDocumentVersionsSortedByVersion() {
        List<DocumentVersion> versions = getDocumentVersions();
        Collections.sort(versions, new DocumentVersionComparator());
        return versions;
    }

    /**
     * The last uploaded version that is not deleted, or null.
     */
    public DocumentVersion getLastDocumentVersion() {
        List<DocumentVersion> versions = getDocumentVersions();
        return versions.isEmpty() ? null : versions.get(versions.size() - 1);
    }

    /**
     * True once a version of the document has been uploaded: from then on its number is fixed.
     */
    public boolean isVersionSet() {
        return !getAllDocumentVersions().isEmpty();
    }
}
