package at.cdes.bo.data.document;

import java.io.Serializable;
import java.util.Date;

import at.cdes.bo.data.project.ProjectParticipant;

/**
 * One change of the start and end date of a plan deliver catalogue entry: the dates set by the change, when
 * and by whom it was made.
 */
public class DocumentDateHistoryPart implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private Date modified;
    private ProjectParticipant modifiedBy;
    private Date startDate;
    private Date endDate;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Date getModified() {
        return modified;
    }

    public void setModified(Date modified) {
        this.modified = modified;
    }

    public ProjectParticipant getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(ProjectParticipant modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
