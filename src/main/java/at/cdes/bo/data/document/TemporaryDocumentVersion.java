package at.cdes.bo.data.document;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

public class TemporaryDocumentVersion implements Serializable {

    private static final long serialVersionUID = 1L;

    private String alternativeName;
    private String comment;
    private Integer connectionId;
    private String defaultComment;
    private Integer destinationCellId;
    private Integer documentId;
    private Collection<DocumentRef> documentRefs;
    private String fileName;
    private String fileType;
    private Integer invalidationCellConnectionId;
    private Integer invalidationUploadDocumentVersionId;
    private Integer labelContentId;
    private Integer labelOutsideContentId;
    private int labelStatus;
    private String name;
    private int numberOfPages;
    private Integer oldVersionId;
    private int previewRotation;
    private DocumentVersion revisedDocumentVersion;
    private Integer revisionCellConnectionId;
    private String versionPartA;
    private String versionPartB;
    private boolean labelExisting;
    private boolean labelIgnored;
    private boolean renderLabelOutsideOfPlan;
    private boolean versionAEditable;
    private boolean versionBEditable;
    private boolean fileTypeSupported;
    private Object labelCorrelation;
    private Object labelOverlap;
    private Object labelSeparation;
    private Object labelXOffset;
    private Object labelYOffset;
    private Object llx;
    private Object lly;
    private int nativeRotation;
    private Date uploaded;
    private Object urx;
    private Object ury;
    private double userUnit;
    private String usersName;

    public TemporaryDocumentVersion() {
    }

    public String getAlternativeName() {
        return alternativeName;
    }

    public String getComment() {
        return comment;
    }

    public Integer getConnectionId() {
        return connectionId;
    }

    public String getDefaultComment() {
        return defaultComment;
    }

    public Integer getDestinationCellId() {
        return destinationCellId;
    }

    public Integer getDocumentId() {
        return documentId;
    }

    public Collection<DocumentRef> getDocumentRefs() {
        return documentRefs;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public Integer getInvalidationCellConnectionId() {
        return invalidationCellConnectionId;
    }

    public Integer getInvalidationUploadDocumentVersionId() {
        return invalidationUploadDocumentVersionId;
    }

    public Integer getLabelContentId() {
        return labelContentId;
    }

    public Integer getLabelOutsideContentId() {
        return labelOutsideContentId;
    }

    public int getLabelStatus() {
        return labelStatus;
    }

    public String getName() {
        return name;
    }

    public int getNumberOfPages() {
        return numberOfPages;
    }

    public Integer getOldVersionId() {
        return oldVersionId;
    }

    public int getPreviewRotation() {
        return previewRotation;
    }

    public DocumentVersion getRevisedDocumentVersion() {
        return revisedDocumentVersion;
    }

    public Integer getRevisionCellConnectionId() {
        return revisionCellConnectionId;
    }

    public String getVersionPartA() {
        return versionPartA;
    }

    public String getVersionPartB() {
        return versionPartB;
    }

    public boolean isLabelExisting() {
        return labelExisting;
    }

    public boolean isLabelIgnored() {
        return labelIgnored;
    }

    public boolean isRenderLabelOutsideOfPlan() {
        return renderLabelOutsideOfPlan;
    }

    public boolean isVersionAEditable() {
        return versionAEditable;
    }

    public boolean isVersionBEditable() {
        return versionBEditable;
    }

    public void setComment(String s) {
        this.comment = s;
    }

    public void setConnectionId(Integer id) {
        this.connectionId = id;
    }

    public void setDefaultComment(String s) {
        this.defaultComment = s;
    }

    public void setDestinationCellId(Integer id) {
        this.destinationCellId = id;
    }

    public void setDocumentId(Integer id) {
        this.documentId = id;
    }

    public void setDocumentRefs(Collection<DocumentRef> collection) {
        this.documentRefs = collection;
    }

    public void setFileName(String s) {
        this.fileName = s;
    }

    public void setFileType(String s) {
        this.fileType = s;
    }

    public void setFileTypeSupported(boolean flag) {
        this.fileTypeSupported = flag;
    }

    public void setInvalidationCellConnectionId(Integer id) {
        this.invalidationCellConnectionId = id;
    }

    public void setInvalidationUploadDocumentVersionId(Integer id) {
        this.invalidationUploadDocumentVersionId = id;
    }

    public void setLabelContentId(Integer id) {
        this.labelContentId = id;
    }

    public void setLabelCorrelation(Object o) {
        this.labelCorrelation = o;
    }

    public void setLabelExisting(boolean flag) {
        this.labelExisting = flag;
    }

    public void setLabelIgnored(boolean flag) {
        this.labelIgnored = flag;
    }

    public void setLabelOutsideContentId(Integer id) {
        this.labelOutsideContentId = id;
    }

    public void setLabelOverlap(Object o) {
        this.labelOverlap = o;
    }

    public void setLabelSeparation(Object o) {
        this.labelSeparation = o;
    }

    public void setLabelXOffset(Object o) {
        this.labelXOffset = o;
    }

    public void setLabelYOffset(Object o) {
        this.labelYOffset = o;
    }

    public void setLlx(Object o) {
        this.llx = o;
    }

    public void setLly(Object o) {
        this.lly = o;
    }

    public void setNativeRotation(int i) {
        this.nativeRotation = i;
    }

    public void setNumberOfPages(int i) {
        this.numberOfPages = i;
    }

    public void setOldVersionId(Integer id) {
        this.oldVersionId = id;
    }

    public void setPreviewRotation(int i) {
        this.previewRotation = i;
    }

    public void setRenderLabelOutsideOfPlan(boolean flag) {
        this.renderLabelOutsideOfPlan = flag;
    }

    public void setRevisedDocumentVersion(DocumentVersion documentVersion) {
        this.revisedDocumentVersion = documentVersion;
    }

    public void setRevisionCellConnectionId(Integer id) {
        this.revisionCellConnectionId = id;
    }

    public void setUploaded(Date date) {
        this.uploaded = date;
    }

    public void setUrx(Object o) {
        this.urx = o;
    }

    public void setUry(Object o) {
        this.ury = o;
    }

    public void setUserUnit(double d) {
        this.userUnit = d;
    }

    public void setUsersName(String s) {
        this.usersName = s;
    }

    public void setVersionAEditable(boolean flag) {
        this.versionAEditable = flag;
    }

    public void setVersionBEditable(boolean flag) {
        this.versionBEditable = flag;
    }
}
