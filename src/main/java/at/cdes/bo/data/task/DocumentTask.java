package at.cdes.bo.data.task;

import java.util.Calendar;
import at.cdes.bo.data.document.Document;
import at.cdes.bo.data.object.ObjectPlanner;

public class DocumentTask extends Task {

    private Document document;
    private Calendar endDate;
    private ObjectPlanner objectPlanner;
    private Integer projectParticipationId;

    public Document getDocument() {
        return document;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public ObjectPlanner getObjectPlanner() {
        return objectPlanner;
    }

    public Integer getProjectParticipationId() {
        return projectParticipationId;
    }
}
