package at.cdes.bo.data.task;

import java.util.Map;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.object.ObjectPlanner;

public class ReviewableTask extends Task {

    private DocumentVersion documentVersion;
    private Integer id;
    private ObjectPlanner objectPlanner;
    private Integer projectParticipationId;
    private Map reviewCyclePositionReleases;

    public DocumentVersion getDocumentVersion() {
        return documentVersion;
    }

    public Integer getId() {
        return id;
    }

    public ObjectPlanner getObjectPlanner() {
        return objectPlanner;
    }

    public Integer getProjectParticipationId() {
        return projectParticipationId;
    }

    public Map getReviewCyclePositionReleases() {
        return reviewCyclePositionReleases;
    }
}
