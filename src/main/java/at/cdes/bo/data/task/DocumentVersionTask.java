package at.cdes.bo.data.task;

import java.util.Calendar;
import java.util.Date;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.object.ObjectPlanner;

public class DocumentVersionTask extends ReviewableTask {

    private Calendar contractualDeadline;
    private DocumentVersion documentVersion;
    private ObjectPlanner objectPlanner;
    private Date optimalDeadline;
    private Calendar overallEndDate;
    private Integer projectParticipationId;
    private int urgency;
    private Object beginDate;

    public Calendar getContractualDeadline() {
        return contractualDeadline;
    }

    public DocumentVersion getDocumentVersion() {
        return documentVersion;
    }

    public ObjectPlanner getObjectPlanner() {
        return objectPlanner;
    }

    public Date getOptimalDeadline() {
        return optimalDeadline;
    }

    public Calendar getOverallEndDate() {
        return overallEndDate;
    }

    public Integer getProjectParticipationId() {
        return projectParticipationId;
    }

    public int getUrgency() {
        return urgency;
    }

    public void setBeginDate(Object o) {
        this.beginDate = o;
    }

    public void setOptimalDeadline(Date date) {
        this.optimalDeadline = date;
    }

    public void setUrgency(int i) {
        this.urgency = i;
    }
}
