/*
 * Carries one task list row as a flat serializable bean with no logic: an id instead of the linked
 * document version, and Date instead of Calendar. Whoever fills it decides every value.
 */
package at.cdes.bo.data.task;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * One row of the task list: a task flattened with the data the task overview and the signature folder show.
 * The OOo review results are rows of {realm label, result name, Boolean whether the result ends the cell}.
 */
public class TaskTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;
    /**
     * The kind of task as a number code; nothing here gives the codes a meaning, so the code that
     * sets them and the code that reads them must agree.
     */
    private int type;
    private Integer documentVersionId;
    private Integer projectParticipationId;
    private Date uploaded;
    private Date reviewed;
    private Date doneDate;
    private String reviewResult;
    /**
     * No initializer, so this is null until the setter runs and callers must check before
     * iterating. Each Object[] is read by position, so the order realm label, result name, Boolean
     * must be kept.
     */
    private List<Object[]> reviewResultsOOo;
    /**
     * A primitive, so it reads false when never set, and a row cannot tell an unset value from a
     * real false.
     */
    private boolean ownSignatureFolderTask;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Integer getDocumentVersionId() {
        return documentVersionId;
    }

    public void setDocumentVersionId(Integer documentVersionId) {
        this.documentVersionId = documentVersionId;
    }

    public Integer getProjectParticipationId() {
        return projectParticipationId;
    }

    public void setProjectParticipationId(Integer projectParticipationId) {
        this.projectParticipationId = projectParticipationId;
    }

    public Date getUploaded() {
        return uploaded;
    }

    public void setUploaded(Date uploaded) {
        this.uploaded = uploaded;
    }

    public Date getReviewed() {
        return reviewed;
    }

    public void setReviewed(Date reviewed) {
        this.reviewed = reviewed;
    }

    public Date getDoneDate() {
        return doneDate;
    }

    public void setDoneDate(Date doneDate) {
        this.doneDate = doneDate;
    }

    public String getReviewResult() {
        return reviewResult;
    }

    public void setReviewResult(String reviewResult) {
        this.reviewResult = reviewResult;
    }

    /**
     * Hands out the stored list itself, so edits to it change this row.
     */
    public List<Object[]> getReviewResultsOOo() {
        return reviewResultsOOo;
    }

    public void setReviewResultsOOo(List<Object[]> reviewResultsOOo) {
        this.reviewResultsOOo = reviewResultsOOo;
    }

    public boolean isOwnSignatureFolderTask() {
        return ownSignatureFolderTask;
    }

    public void setOwnSignatureFolderTask(boolean ownSignatureFolderTask) {
        this.ownSignatureFolderTask = ownSignatureFolderTask;
    }
}
