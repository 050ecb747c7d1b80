package at.cdes.bo.data.task;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TaskTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer documentVersionId;
    private Calendar doneDate;
    private Integer id;
    private String name;
    private Integer projectParticipationId;
    private Object reviewResult;
    private List<Object[]> reviewResultsOOo;
    private Date reviewed;
    private int type;
    private Date uploaded;
    private boolean ownSignatureFolderTask;

    public Integer getDocumentVersionId() {
        return documentVersionId;
    }

    public Calendar getDoneDate() {
        return doneDate;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getProjectParticipationId() {
        return projectParticipationId;
    }

    public Object getReviewResult() {
        return reviewResult;
    }

    public List<Object[]> getReviewResultsOOo() {
        return reviewResultsOOo;
    }

    public Date getReviewed() {
        return reviewed;
    }

    public int getType() {
        return type;
    }

    public Date getUploaded() {
        return uploaded;
    }

    public boolean isOwnSignatureFolderTask() {
        return ownSignatureFolderTask;
    }
}
