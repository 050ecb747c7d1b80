package at.cdes.bo.data.task;

import at.cdes.bo.data.document.DocumentVersion;

public class DocumentVersionTaskBase extends Task {

    private DocumentVersion documentVersion;
    private Integer projectParticipationId;

    public DocumentVersion getDocumentVersion() {
        return documentVersion;
    }

    public Integer getProjectParticipationId() {
        return projectParticipationId;
    }
}
