package at.cdes.bo.data.document;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import at.cdes.bo.data.cycle.node.ReviewCycleNode;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstance;

public class DocumentVersion implements Serializable {

    private static final long serialVersionUID = 1L;

    private ReviewCycleNode actualReviewCycleNode;
    private ReviewCycleNodeInstance actualReviewCycleNodeInstance;
    private DocumentVersion asBuiltReference;
    private Document document;
    private List documentVersionRevisions;
    private String fileName;
    private String fileType;
    private Integer id;
    private Integer labelContentId;
    private Integer labelCorrelation;
    private Integer labelSeparation;
    private Integer labelXOffset;
    private DocumentVersion lastDocumentVersionRevision;
    private Integer llx;
    private String name;
    private int previewRotation;
    private Object reactivatedDocumentVersion;
    private DocumentVersion revisedDocumentVersion;
    private int status;
    private Date uploaded;
    private Integer urx;
    private boolean aborted;
    private boolean deleted;
    private boolean invalidSubProject;
    private boolean invalidated;
    private boolean invalidatedAll;
    private boolean invalidatedOrDeleted;
    private boolean lastDocumentVersion;
    private boolean released;
    private boolean releasedNegative;
    private boolean replaced;

    public ReviewCycleNode getActualReviewCycleNode() {
        return actualReviewCycleNode;
    }

    public ReviewCycleNodeInstance getActualReviewCycleNodeInstance() {
        return actualReviewCycleNodeInstance;
    }

    public DocumentVersion getAsBuiltReference() {
        return asBuiltReference;
    }

    public Document getDocument() {
        return document;
    }

    public List getDocumentVersionRevisions() {
        return documentVersionRevisions;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public Integer getId() {
        return id;
    }

    public Integer getLabelContentId() {
        return labelContentId;
    }

    public Integer getLabelCorrelation() {
        return labelCorrelation;
    }

    public Integer getLabelSeparation() {
        return labelSeparation;
    }

    public Integer getLabelXOffset() {
        return labelXOffset;
    }

    public DocumentVersion getLastDocumentVersionRevision() {
        return lastDocumentVersionRevision;
    }

    public Integer getLlx() {
        return llx;
    }

    public String getName() {
        return name;
    }

    public int getPreviewRotation() {
        return previewRotation;
    }

    public Object getReactivatedDocumentVersion() {
        return reactivatedDocumentVersion;
    }

    public DocumentVersion getRevisedDocumentVersion() {
        return revisedDocumentVersion;
    }

    public int getStatus() {
        return status;
    }

    public Date getUploaded() {
        return uploaded;
    }

    public Integer getUrx() {
        return urx;
    }

    public boolean isAborted() {
        return aborted;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isInvalidSubProject() {
        return invalidSubProject;
    }

    public boolean isInvalidated() {
        return invalidated;
    }

    public boolean isInvalidatedAll() {
        return invalidatedAll;
    }

    public boolean isInvalidatedOrDeleted() {
        return invalidatedOrDeleted;
    }

    public boolean isLastDocumentVersion() {
        return lastDocumentVersion;
    }

    public boolean isReleased() {
        return released;
    }

    public boolean isReleasedNegative() {
        return releasedNegative;
    }

    public boolean isReplaced() {
        return replaced;
    }

    public void setLabelXOffset(Integer id) {
        this.labelXOffset = id;
    }
}
