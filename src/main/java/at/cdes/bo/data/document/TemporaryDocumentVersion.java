/*
 * Serializable bean carrying every value of one in-progress upload; it has no behaviour of its
 * own, and each accessor just reads or writes one field. The fields fall into groups: the version
 * name and parts, the stored file and its page geometry, the links for each kind of upload (first
 * upload, task, revision, invalidation), the label search result, and four corner coordinates.
 * Nothing here checks that only one link group is filled or that values agree, so code reading an
 * instance has to test the nullable ids itself.
 */
package at.cdes.bo.data.document;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import at.cdes.bo.plot.BoundingBox;

/**
 * A document version being uploaded: it is kept in the user's tab session from the upload of the file
 * until the version is signed (or the upload is cancelled), and holds the generated version number, the
 * references and the result of the label search.
 */
public class TemporaryDocumentVersion implements Serializable, BoundingBox {

    /**
     * Fixed at 1, so a session copy written before a class change still reads back: added fields
     * come back at their defaults, while changing a field's type makes deserialization fail.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed ids here and below are null until set, which is how an unused link reads; a primitive
     * int could not tell unset from 0.
     */
    private Integer documentId;
    private String name;
    private String alternativeName;
    private String versionPartA;
    private String versionPartB;
    /**
     * Both editability flags start false on a new instance, as do the other boolean fields.
     */
    private boolean versionAEditable;
    private boolean versionBEditable;
    private String comment;
    private String defaultComment;
    private String fileName;
    private String fileType;
    private boolean fileTypeSupported;
    private String usersName;
    private Date uploaded;
    /**
     * Zero until setNumberOfPages is called, so this value alone cannot tell an unset count from a
     * file with no pages.
     */
    private int numberOfPages;
    /**
     * Defaults to 0.0 until set; unlike the corner fields it cannot be null.
     */
    private double userUnit;
    /**
     * Both rotations start at 0 and are stored as given; no normalisation to a range happens here,
     * so a caller passing 450 gets 450 back.
     */
    private int nativeRotation;
    private int previewRotation;
    /**
     * Held by reference and null until set; the getter returns the same collection, so changes
     * through it reach this object and anything else holding it.
     */
    private Collection<DocumentRef> documentRefs;
    /**
     * Which of destinationCellId, connectionId with oldVersionId, the revision pair or the
     * invalidation pair is filled depends on the upload kind described on their getters; all start
     * null.
     */
    private Integer destinationCellId;
    private Integer connectionId;
    private Integer oldVersionId;
    /**
     * Unlike the other links this holds a whole DocumentVersion, not an id, so it is written along
     * with this object whenever the session copy is serialized.
     */
    private DocumentVersion revisedDocumentVersion;
    private Integer revisionCellConnectionId;
    private Integer invalidationUploadDocumentVersionId;
    private Integer invalidationCellConnectionId;
    /**
     * The three label flags start false; nothing here ties labelIgnored or
     * renderLabelOutsideOfPlan to labelExisting.
     */
    private boolean labelExisting;
    private boolean labelIgnored;
    private boolean renderLabelOutsideOfPlan;
    /**
     * Starts at 0, so an instance whose label search never ran reads the same as one that stored
     * status 0.
     */
    private int labelStatus;
    private Integer labelContentId;
    private Integer labelOutsideContentId;
    /**
     * The search results from here to labelYOffset are boxed and start null; unboxing one into a
     * double before it is set throws NullPointerException.
     */
    private Double labelCorrelation;
    private Double labelOverlap;
    private Double labelSeparation;
    private Double labelXOffset;
    private Double labelYOffset;
    /**
     * Same four corner names as TextField but boxed Doubles rather than ints, so fractional values
     * fit and each can be null; no check orders llx against urx or lly against ury.
     */
    private Double llx;
    private Double lly;
    private Double urx;
    private Double ury;

    /**
     * Leaves every field at its Java default: null for references and boxed numbers, false, 0 and
     * 0.0 for primitives.
     */
    public TemporaryDocumentVersion() {
    }

    /**
     * The document the upload belongs to.
     */
    public Integer getDocumentId() {
        return documentId;
    }

    public void setDocumentId(Integer documentId) {
        this.documentId = documentId;
    }

    /**
     * The name of the new version (document number and version parts).
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlternativeName() {
        return alternativeName;
    }

    public void setAlternativeName(String alternativeName) {
        this.alternativeName = alternativeName;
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

    public boolean isVersionAEditable() {
        return versionAEditable;
    }

    public void setVersionAEditable(boolean versionAEditable) {
        this.versionAEditable = versionAEditable;
    }

    public boolean isVersionBEditable() {
        return versionBEditable;
    }

    public void setVersionBEditable(boolean versionBEditable) {
        this.versionBEditable = versionBEditable;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDefaultComment() {
        return defaultComment;
    }

    public void setDefaultComment(String defaultComment) {
        this.defaultComment = defaultComment;
    }

    /**
     * The name of the temporarily stored file.
     */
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

    /**
     * True if a preview can be rendered for the file type.
     */
    public boolean isFileTypeSupported() {
        return fileTypeSupported;
    }

    public void setFileTypeSupported(boolean fileTypeSupported) {
        this.fileTypeSupported = fileTypeSupported;
    }

    /**
     * The name of the uploaded file on the user's side, without its extension.
     */
    public String getUsersName() {
        return usersName;
    }

    public void setUsersName(String usersName) {
        this.usersName = usersName;
    }

    public Date getUploaded() {
        return uploaded;
    }

    /**
     * Stores the Date reference, not a copy, so mutating the passed Date later changes what
     * getUploaded returns.
     */
    public void setUploaded(Date uploaded) {
        this.uploaded = uploaded;
    }

    public int getNumberOfPages() {
        return numberOfPages;
    }

    public void setNumberOfPages(int numberOfPages) {
        this.numberOfPages = numberOfPages;
    }

    public double getUserUnit() {
        return userUnit;
    }

    public void setUserUnit(double userUnit) {
        this.userUnit = userUnit;
    }

    public int getNativeRotation() {
        return nativeRotation;
    }

    public void setNativeRotation(int nativeRotation) {
        this.nativeRotation = nativeRotation;
    }

    public int getPreviewRotation() {
        return previewRotation;
    }

    public void setPreviewRotation(int previewRotation) {
        this.previewRotation = previewRotation;
    }

    public Collection<DocumentRef> getDocumentRefs() {
        return documentRefs;
    }

    public void setDocumentRefs(Collection<DocumentRef> documentRefs) {
        this.documentRefs = documentRefs;
    }

    /**
     * The review cycle cell of a first upload.
     */
    public Integer getDestinationCellId() {
        return destinationCellId;
    }

    public void setDestinationCellId(Integer destinationCellId) {
        this.destinationCellId = destinationCellId;
    }

    /**
     * The cell connection of an upload for a task.
     */
    public Integer getConnectionId() {
        return connectionId;
    }

    public void setConnectionId(Integer connectionId) {
        this.connectionId = connectionId;
    }

    /**
     * The version a task upload follows on.
     */
    public Integer getOldVersionId() {
        return oldVersionId;
    }

    public void setOldVersionId(Integer oldVersionId) {
        this.oldVersionId = oldVersionId;
    }

    /**
     * The released version a revision upload revises.
     */
    public DocumentVersion getRevisedDocumentVersion() {
        return revisedDocumentVersion;
    }

    /**
     * Stores the reference as given; later changes to that DocumentVersion object show through
     * getRevisedDocumentVersion.
     */
    public void setRevisedDocumentVersion(DocumentVersion revisedDocumentVersion) {
        this.revisedDocumentVersion = revisedDocumentVersion;
    }

    public Integer getRevisionCellConnectionId() {
        return revisionCellConnectionId;
    }

    public void setRevisionCellConnectionId(Integer revisionCellConnectionId) {
        this.revisionCellConnectionId = revisionCellConnectionId;
    }

    /**
     * The version invalidated by an invalidation upload.
     */
    public Integer getInvalidationUploadDocumentVersionId() {
        return invalidationUploadDocumentVersionId;
    }

    public void setInvalidationUploadDocumentVersionId(Integer invalidationUploadDocumentVersionId) {
        this.invalidationUploadDocumentVersionId = invalidationUploadDocumentVersionId;
    }

    public Integer getInvalidationCellConnectionId() {
        return invalidationCellConnectionId;
    }

    public void setInvalidationCellConnectionId(Integer invalidationCellConnectionId) {
        this.invalidationCellConnectionId = invalidationCellConnectionId;
    }

    /**
     * True if the review cycle instance of the document has a label.
     */
    public boolean isLabelExisting() {
        return labelExisting;
    }

    public void setLabelExisting(boolean labelExisting) {
        this.labelExisting = labelExisting;
    }

    public boolean isLabelIgnored() {
        return labelIgnored;
    }

    public void setLabelIgnored(boolean labelIgnored) {
        this.labelIgnored = labelIgnored;
    }

    public boolean isRenderLabelOutsideOfPlan() {
        return renderLabelOutsideOfPlan;
    }

    public void setRenderLabelOutsideOfPlan(boolean renderLabelOutsideOfPlan) {
        this.renderLabelOutsideOfPlan = renderLabelOutsideOfPlan;
    }

    /**
     * The result of the label search (see TapestryDocumentTranslator.getLabelStatusText).
     */
    public int getLabelStatus() {
        return labelStatus;
    }

    public void setLabelStatus(int labelStatus) {
        this.labelStatus = labelStatus;
    }

    public Integer getLabelContentId() {
        return labelContentId;
    }

    public void setLabelContentId(Integer labelContentId) {
        this.labelContentId = labelContentId;
    }

    public Integer getLabelOutsideContentId() {
        return labelOutsideContentId;
    }

    public void setLabelOutsideContentId(Integer labelOutsideContentId) {
        this.labelOutsideContentId = labelOutsideContentId;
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

    /**
     * The X and Y offsets have separate setters with no shared validation, so one may be set while
     * the other stays null.
     */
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

    /**
     * Returns the stored Double as is, null included; the three other corner getters behave the
     * same.
     */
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
}
