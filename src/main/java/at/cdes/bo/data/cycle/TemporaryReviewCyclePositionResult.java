package at.cdes.bo.data.cycle;

import java.io.Serializable;
import java.util.List;

public class TemporaryReviewCyclePositionResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private List attachments;
    private String comment;
    private Integer overridingProjectParticipantId;
    private Integer referenceId;
    private Integer reviewCyclePositionId;
    private Integer reviewCyclePositionResultId;
    private Integer reviewCyleResultOptionId;
    private Integer signerId;
    private Object realmDescriptionString;
    private Integer realmId;
    private String realmPresentationString;
    private Integer reviewCyleCommentOptionId;

    public TemporaryReviewCyclePositionResult() {
    }

    public List getAttachments() {
        return attachments;
    }

    public String getComment() {
        return comment;
    }

    public Integer getOverridingProjectParticipantId() {
        return overridingProjectParticipantId;
    }

    public Integer getReferenceId() {
        return referenceId;
    }

    public Integer getReviewCyclePositionId() {
        return reviewCyclePositionId;
    }

    public Integer getReviewCyclePositionResultId() {
        return reviewCyclePositionResultId;
    }

    public Integer getReviewCyleResultOptionId() {
        return reviewCyleResultOptionId;
    }

    public Integer getSignerId() {
        return signerId;
    }

    public void setAttachments(List list) {
        this.attachments = list;
    }

    public void setComment(String s) {
        this.comment = s;
    }

    public void setOverridingProjectParticipantId(Integer id) {
        this.overridingProjectParticipantId = id;
    }

    public void setRealmDescriptionString(Object o) {
        this.realmDescriptionString = o;
    }

    public void setRealmId(Integer id) {
        this.realmId = id;
    }

    public void setRealmPresentationString(String s) {
        this.realmPresentationString = s;
    }

    public void setReferenceId(Integer id) {
        this.referenceId = id;
    }

    public void setReviewCyclePositionId(Integer id) {
        this.reviewCyclePositionId = id;
    }

    public void setReviewCyclePositionResultId(Integer id) {
        this.reviewCyclePositionResultId = id;
    }

    public void setReviewCyleCommentOptionId(Integer id) {
        this.reviewCyleCommentOptionId = id;
    }

    public void setReviewCyleResultOptionId(Integer id) {
        this.reviewCyleResultOptionId = id;
    }

    public void setSignerId(Integer id) {
        this.signerId = id;
    }
}
