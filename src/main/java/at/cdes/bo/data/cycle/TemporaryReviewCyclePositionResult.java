/*
 * Flat form data for one position result while it is entered or commented. It carries ids rather
 * than object references, so a form can post plain values that a caller later resolves to the
 * position, the existing result, the realm, the options and the participants. The two realm
 * strings are copied in for display only. Every field, the attachment list included, starts null,
 * and the class has no logic or defaults.
 */
package at.cdes.bo.data.cycle;

import java.io.Serializable;
import java.util.List;

import at.cdes.bo.data.attachment.Attachment;

/**
 * Form data of a position result while it is reviewed or commented: the ids of the referenced objects, the realm
 * texts to show and the entered values.
 */
public class TemporaryReviewCyclePositionResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Names the position being reviewed. The next field names an existing result, and nothing here
     * requires both to be set.
     */
    private Integer reviewCyclePositionId;
    private Integer reviewCyclePositionResultId;
    private Integer referenceId;
    private Integer signerId;
    private Integer overridingProjectParticipantId;
    private Integer realmId;
    /**
     * For display only. The realm is identified by realmId, so changing these strings does not
     * change which realm is meant.
     */
    private String realmPresentationString;
    private String realmDescriptionString;
    /**
     * The accessor names spell "Cyle" as the field does. Anything that binds by property name must
     * use reviewCyleResultOptionId and reviewCyleCommentOptionId exactly as written.
     */
    private Integer reviewCyleResultOptionId;
    private Integer reviewCyleCommentOptionId;
    private String comment;
    /**
     * Starts null rather than empty, so callers must check before iterating. It is a List, while
     * ReviewCyclePositionResult keeps an Integer-keyed map, so copying between them needs a key
     * for each attachment.
     */
    private List<Attachment> attachments;

    public TemporaryReviewCyclePositionResult() {
    }

    public Integer getReviewCyclePositionId() {
        return reviewCyclePositionId;
    }

    public void setReviewCyclePositionId(Integer reviewCyclePositionId) {
        this.reviewCyclePositionId = reviewCyclePositionId;
    }

    public Integer getReviewCyclePositionResultId() {
        return reviewCyclePositionResultId;
    }

    public void setReviewCyclePositionResultId(Integer reviewCyclePositionResultId) {
        this.reviewCyclePositionResultId = reviewCyclePositionResultId;
    }

    /**
     * @return the id of the position result this comment refers to
     */
    public Integer getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(Integer referenceId) {
        this.referenceId = referenceId;
    }

    /**
     * @return the id of the project participant who signs the result
     */
    public Integer getSignerId() {
        return signerId;
    }

    public void setSignerId(Integer signerId) {
        this.signerId = signerId;
    }

    public Integer getOverridingProjectParticipantId() {
        return overridingProjectParticipantId;
    }

    public void setOverridingProjectParticipantId(Integer overridingProjectParticipantId) {
        this.overridingProjectParticipantId = overridingProjectParticipantId;
    }

    public Integer getRealmId() {
        return realmId;
    }

    public void setRealmId(Integer realmId) {
        this.realmId = realmId;
    }

    public String getRealmPresentationString() {
        return realmPresentationString;
    }

    public void setRealmPresentationString(String realmPresentationString) {
        this.realmPresentationString = realmPresentationString;
    }

    public String getRealmDescriptionString() {
        return realmDescriptionString;
    }

    public void setRealmDescriptionString(String realmDescriptionString) {
        this.realmDescriptionString = realmDescriptionString;
    }

    public Integer getReviewCyleResultOptionId() {
        return reviewCyleResultOptionId;
    }

    public void setReviewCyleResultOptionId(Integer reviewCyleResultOptionId) {
        this.reviewCyleResultOptionId = reviewCyleResultOptionId;
    }

    public Integer getReviewCyleCommentOptionId() {
        return reviewCyleCommentOptionId;
    }

    public void setReviewCyleCommentOptionId(Integer reviewCyleCommentOptionId) {
        this.reviewCyleCommentOptionId = reviewCyleCommentOptionId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }
}
