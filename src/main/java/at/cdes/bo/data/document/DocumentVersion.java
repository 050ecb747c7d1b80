package at.cdes.bo.data.document;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import at.cdes.bo.data.cycle.node.ReviewCycleNode;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstance;
import at.cdes.bo.data.project.SubProject;

/**
 * One uploaded version of a document. The version number is made of the parts A and B (digit strings of a
 * fixed length); the status is one of the STATUS_ constants, the flags isReleased, isInvalidated, ... follow
 * from it. A revision is a version uploaded to revise a released version (revisedDocumentVersion) while the
 * released version stays valid.
 */
public class DocumentVersion implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final int STATUS_IN_REVIEW = 1;
    public static final int STATUS_RELEASED = 2;
    public static final int STATUS_RELEASE_REFUSED = 3;
    /** Invalid, status X: this version was invalidated (or replaced by a revision). */
    public static final int STATUS_INVALID_X = 4;
    /** Invalid, status U: the whole document was invalidated. */
    public static final int STATUS_INVALID_U = 5;
    public static final int STATUS_NOT_RELEASED = 6;
    public static final int STATUS_UPLOAD_REVOKED = 7;
    public static final int STATUS_WITHOUT_REVIEW = 8;
    public static final int STATUS_ACTIVE = 9;
    public static final int STATUS_AS_BUILT = 10;
    public static final int STATUS_NOT_UPLOADED = 11;
    public static final int STATUS_REPLACED_BY_AS_BUILT = 12;

    private Integer id;
    private Document document;
    private String name;
    private String versionPartA;
    private String versionPartB;
    private String fileName;
    private String fileType;
    private Date uploaded;
    private int status;
    private boolean deleted;
    private ReviewCycleNode actualReviewCycleNode;
    private ReviewCycleNodeInstance actualReviewCycleNodeInstance;
    private DocumentVersion asBuiltReference;
    private DocumentVersion revisedDocumentVersion;
    private DocumentVersion reactivatedDocumentVersion;
    private int previewRotation;
    private Integer labelContentId;
    private Double labelCorrelation;
    private Double labelOverlap;
    private Double labelSeparation;
    private Double labelXOffset;
    private Double labelYOffset;
    private Double llx;
    private Double lly;
    private Double urx;
    private Double ury;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Document getDocument() {
        return document;
    }

    public void setDocument(Document document) {
        this.document = document;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersionPartA() {
        return versionPartA;
    }

    public void setVersionPartA(String versionPartA) {
        this.versionPartA = versionPartA;
    }

    public String getVersionPartB() {
        return versionPartB;
    }

    public void setVersionPartB(String versionPartB) {
        this.versionPartB = versionPartB;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public Date getUploaded() {
        return uploaded;
    }

    public void setUploaded(Date uploaded) {
        this.uploaded = uploaded;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public ReviewCycleNode getActualReviewCycleNode() {
        return actualReviewCycleNode;
    }

    public void setActualReviewCycleNode(ReviewCycleNode actualReviewCycleNode) {
        this.actualReviewCycleNode = actualReviewCycleNode;
    }

    public ReviewCycleNodeInstance getActualReviewCycleNodeInstance() {
        return actualReviewCycleNodeInstance;
    }

    public void setActualReviewCycleNodeInstance(ReviewCycleNodeInstance actualReviewCycleNodeInstance) {
        this.actualReviewCycleNodeInstance = actualReviewCycleNodeInstance;
    }

    public DocumentVersion getAsBuiltReference() {
        return asBuiltReference;
    }

    public void setAsBuiltReference(DocumentVersion asBuiltReference) {
        this.asBuiltReference = asBuiltReference;
    }

    /**
     * The released version this version (a revision) revises, or null.
     */
    public DocumentVersion getRevisedDocumentVersion() {
        return revisedDocumentVersion;
    }

    public void setRevisedDocumentVersion(DocumentVersion revisedDocumentVersion) {
        this.revisedDocumentVersion = revisedDocumentVersion;
    }

    /**
     * The previous version that was reactivated when this version was invalidated, or null.
     */
    public DocumentVersion getReactivatedDocumentVersion() {
        return reactivatedDocumentVersion;
    }

    public void setReactivatedDocumentVersion(DocumentVersion reactivatedDocumentVersion) {
        this.reactivatedDocumentVersion = reactivatedDocumentVersion;
    }

    public int getPreviewRotation() {
        return previewRotation;
    }

    public void setPreviewRotation(int previewRotation) {
        this.previewRotation = previewRotation;
    }

    public Integer getLabelContentId() {
        return labelContentId;
    }

    public void setLabelContentId(Integer labelContentId) {
        this.labelContentId = labelContentId;
    }

    public Double getLabelCorrelation() {
        return labelCorrelation;
    }

    public void setLabelCorrelation(Double labelCorrelation) {
        this.labelCorrelation = labelCorrelation;
    }

    public Double getLabelOverlap() {
        return labelOverlap;
    }

    public void setLabelOverlap(Double labelOverlap) {
        this.labelOverlap = labelOverlap;
    }

    public Double getLabelSeparation() {
        return labelSeparation;
    }

    public void setLabelSeparation(Double labelSeparation) {
        this.labelSeparation = labelSeparation;
    }

    public Double getLabelXOffset() {
        return labelXOffset;
    }

    public void setLabelXOffset(Double labelXOffset) {
        this.labelXOffset = labelXOffset;
    }

    public Double getLabelYOffset() {
        return labelYOffset;
    }

    public void setLabelYOffset(Double labelYOffset) {
        this.labelYOffset = labelYOffset;
    }

    public Double getLlx() {
        return llx;
    }

    public void setLlx(Double llx) {
        this.llx = llx;
    }

    public Double getLly() {
        return lly;
    }

    public void setLly(Double lly) {
        this.lly = lly;
    }

    public Double getUrx() {
        return urx;
    }

    public void setUrx(Double urx) {
        this.urx = urx;
    }

    public Double getUry() {
        return ury;
    }

    public void setUry(Double ury) {
        this.ury = ury;
    }

    public boolean isReleased() {
        return status == STATUS_RELEASED;
    }

    public boolean isReleasedNegative() {
        return status == STATUS_RELEASE_REFUSED;
    }

    /**
     * True if this version is invalid, either by itself (status X) or with the whole document (status U).
     */
    public boolean isInvalidated() {
        return status == STATUS_INVALID_X || status == STATUS_INVALID_U;
    }

    /**
     * True if the whole document was invalidated (status U).
     */
    public boolean isInvalidatedAll() {
        return status == STATUS_INVALID_U;
    }

    public boolean isInvalidatedOrDeleted() {
        return isInvalidated() || isDeleted();
    }

    public boolean isAborted() {
        return status == STATUS_UPLOAD_REVOKED;
    }

    public boolean isReplaced() {
        return status == STATUS_REPLACED_BY_AS_BUILT;
    }

    /**
     * True if the sub-project of this version's document has been invalidated.
     */
    public boolean isInvalidSubProject() {
        if (document == null || document.getDocumentList() == null) {
            return false;
        }
        SubProject subProject = document.getDocumentList().getSubProject();
        return subProject != null && subProject.isInvalidated();
    }

    /**
     * True if this version is the last (not deleted) version of its document.
     */
    public boolean isLastDocumentVersion() {
        return document != null && isSameVersion(this, document.getLastDocumentVersion());
    }

    /**
     * The revisions of this version, in upload order: the versions of the same document whose revised
     * version is this one.
     */
    public List<DocumentVersion> getDocumentVersionRevisions() {
        List<DocumentVersion> revisions = new ArrayList<DocumentVersion>();
        if (document == null) {
            return revisions;
        }
        for (DocumentVersion version : document.getAllDocumentVersions()) {
            DocumentVersion revised = version.getRevisedDocumentVersion();
            if (revised != null && isSameVersion(this, revised)) {
                revisions.add(version);
            }
        }
        return revisions;
    }

    /**
     * The last uploaded revision of this version, or null if it has none.
     */
    public DocumentVersion getLastDocumentVersionRevision() {
        List<DocumentVersion> revisions = getDocumentVersionRevisions();
        return revisions.isEmpty() ? null : revisions.get(revisions.size() - 1);
    }

    static boolean isSameVersion(DocumentVersion version0, DocumentVersion version1) {
        if (version0 == version1) {
            return true;
        }
        if (version0 == null || version1 == null || version0.getId() == null) {
            return false;
        }
        return version0.getId().equals(version1.getId());
    }
}
