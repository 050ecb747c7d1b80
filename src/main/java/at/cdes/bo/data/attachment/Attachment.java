package at.cdes.bo.data.attachment;

import at.cdes.bo.data.document.DocumentVersion;

import java.io.Serializable;
import java.util.Date;

/**
 * A file attached to a review result by a project participant; a redlining delta holds the markup a reviewer
 * drew onto the plan.
 */
public class Attachment implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String fileType;
    private Integer projectParticipantId;
    private boolean redliningDelta;
    private DocumentVersion documentVersion;
    private Integer resultId;
    private String fileName;
    private Date uploaded;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * The extension of the attached file, or null.
     */
    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    /**
     * The id of the project participant who attached the file.
     */
    public Integer getProjectParticipantId() {
        return projectParticipantId;
    }

    public void setProjectParticipantId(Integer projectParticipantId) {
        this.projectParticipantId = projectParticipantId;
    }

    public boolean isRedliningDelta() {
        return redliningDelta;
    }

    public void setRedliningDelta(boolean redliningDelta) {
        this.redliningDelta = redliningDelta;
    }

    /** The document version the file belongs to. */
    public DocumentVersion getDocumentVersion() {
        return documentVersion;
    }

    public void setDocumentVersion(DocumentVersion documentVersion) {
        this.documentVersion = documentVersion;
    }

    /** The id of the review result the file was attached to, or null. */
    public Integer getResultId() {
        return resultId;
    }

    public void setResultId(Integer resultId) {
        this.resultId = resultId;
    }

    /** The path of the file, relative to the data directory. */
    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Date getUploaded() {
        return uploaded;
    }

    public void setUploaded(Date uploaded) {
        this.uploaded = uploaded;
    }
}
