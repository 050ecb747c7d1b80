package at.cdes.bo.data.task;

import java.util.Calendar;

/**
 * A reviewable task with deadlines: the contractual deadline of the task, the optimal deadline that still
 * keeps the overall end date of the review cycle, and the urgency (0 = normal, 1 = delayed node,
 * 2 = delayed cycle, 3 = deadline cannot be kept).
 */
public class DocumentVersionTask extends ReviewableTask {

    private static final long serialVersionUID = 1L;

    private Calendar beginDate;
    private Calendar contractualDeadline;
    private Calendar optimalDeadline;
    private Calendar overallEndDate;
    private int urgency;

    public Calendar getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(Calendar beginDate) {
        this.beginDate = beginDate;
    }

    public Calendar getContractualDeadline() {
        return contractualDeadline;
    }

    public void setContractualDeadline(Calendar contractualDeadline) {
        this.contractualDeadline = contractualDeadline;
    }

    public Calendar getOptimalDeadline() {
        return optimalDeadline;
    }

    public void setOptimalDeadline(Calendar optimalDeadline) {
        this.optimalDeadline = optimalDeadline;
    }

    public Calendar getOverallEndDate() {
        return overallEndDate;
    }

    public void setOverallEndDate(Calendar overallEndDate) {
        this.overallEndDate = overallEndDate;
    }

    public int getUrgency() {
        return urgency;
    }

    public void setUrgency(int urgency) {
        this.urgency = urgency;
    }
}
