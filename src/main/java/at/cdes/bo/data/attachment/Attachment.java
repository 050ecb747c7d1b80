package at.cdes.bo.data.attachment;

import java.io.Serializable;

public class Attachment implements Serializable {

    private static final long serialVersionUID = 1L;

    private Object fileType;
    private Integer id;
    private Integer projectParticipantId;
    private boolean redliningDelta;

    public Object getFileType() {
        return fileType;
    }

    public Integer getId() {
        return id;
    }

    public Integer getProjectParticipantId() {
        return projectParticipantId;
    }

    public boolean isRedliningDelta() {
        return redliningDelta;
    }
}
