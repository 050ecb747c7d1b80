package at.cdes.bo.data.attachment;

import java.io.Serializable;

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
}
