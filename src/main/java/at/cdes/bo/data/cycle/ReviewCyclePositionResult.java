/*
 * Records what one participant decided for one realm at one review node. It holds the chosen
 * result option, an optional comment option and text, attachments, a date, and a digest and
 * signature once signed. Through commentedResult one result can point at another, so a comment on
 * an earlier node's result is itself a result. It is a mutable bean with no validation, so callers
 * must keep the fields consistent, such as a digest that matches what was signed.
 * ReviewCyclePositionResultDateComparator orders these objects by resultDate and then by id.
 */
package at.cdes.bo.data.cycle;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import at.cdes.bo.data.attachment.Attachment;
import at.cdes.bo.data.certificate.Signature;
import at.cdes.bo.data.cycle.node.ReviewCycleNode;
import at.cdes.bo.data.project.ProjectParticipant;

/**
 * The result of a review position for a document version: the chosen result option, comment, comment option and
 * attachments; digest and signature are set when the result is signed.
 */
public class ReviewCyclePositionResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    /**
     * This is a ReviewCycleNode, the node of the cycle itself, whereas ReviewCyclePosition refers
     * to a node instance.
     */
    private ReviewCycleNode reviewCycleNode;
    private Realm realm;
    private ProjectParticipant projectParticipant;
    private ProjectParticipant overridingProjectParticipant;
    private ReviewCycleResultOption reviewCycleResultOption;
    private ReviewCycleCommentOption reviewCycleCommentOption;
    private String comment;
    /**
     * Starts empty, but the setter can replace it with null. The getter returns the live map, so
     * changes through it alter this result.
     */
    private Map<Integer, Attachment> attachments = new HashMap<Integer, Attachment>();
    /**
     * ReviewCyclePositionResultDateComparator sorts on this value, oldest first, with null last
     * and ties broken by id. For example, two results dated the same day with ids 12 and 7 come
     * out as 7 then 12. An undated result follows every dated one.
     */
    private Date resultDate;
    /**
     * Digest and signature are set separately and nothing here ties them to the other fields.
     * After a change to the option, comment or attachments, they are not cleared automatically.
     */
    private String digest;
    private Signature signature;
    /**
     * Stored on the result itself, separate from the authorized flag on the chosen
     * ReviewCycleResultOption. Setting one does not change the other.
     */
    private boolean authorized;
    /**
     * Java serialization follows this reference, so writing a result also writes the result it
     * comments and any result that one comments in turn.
     */
    private ReviewCyclePositionResult commentedResult;

    /** @return for a cross-comment: the (signed) result of another node it comments, else null */
    public ReviewCyclePositionResult getCommentedResult() {
        return commentedResult;
    }

    public void setCommentedResult(ReviewCyclePositionResult commentedResult) {
        this.commentedResult = commentedResult;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public ReviewCycleNode getReviewCycleNode() {
        return reviewCycleNode;
    }

    public void setReviewCycleNode(ReviewCycleNode reviewCycleNode) {
        this.reviewCycleNode = reviewCycleNode;
    }

    public Realm getRealm() {
        return realm;
    }

    public void setRealm(Realm realm) {
        this.realm = realm;
    }

    public ProjectParticipant getProjectParticipant() {
        return projectParticipant;
    }

    public void setProjectParticipant(ProjectParticipant projectParticipant) {
        this.projectParticipant = projectParticipant;
    }

    /**
     * @return the participant whose overdue review was taken over by an administrator, null for normal reviews
     */
    public ProjectParticipant getOverridingProjectParticipant() {
        return overridingProjectParticipant;
    }

    public void setOverridingProjectParticipant(ProjectParticipant overridingProjectParticipant) {
        this.overridingProjectParticipant = overridingProjectParticipant;
    }

    public ReviewCycleResultOption getReviewCycleResultOption() {
        return reviewCycleResultOption;
    }

    public void setReviewCycleResultOption(ReviewCycleResultOption reviewCycleResultOption) {
        this.reviewCycleResultOption = reviewCycleResultOption;
    }

    public ReviewCycleCommentOption getReviewCycleCommentOption() {
        return reviewCycleCommentOption;
    }

    public void setReviewCycleCommentOption(ReviewCycleCommentOption reviewCycleCommentOption) {
        this.reviewCycleCommentOption = reviewCycleCommentOption;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * @return the attachments keyed by their id
     */
    public Map<Integer, Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(Map<Integer, Attachment> attachments) {
        this.attachments = attachments;
    }

    public Date getResultDate() {
        return resultDate;
    }

    public void setResultDate(Date resultDate) {
        this.resultDate = resultDate;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public Signature getSignature() {
        return signature;
    }

    public void setSignature(Signature signature) {
        this.signature = signature;
    }

    /**
     * @return true if an invalidation was agreed with the client (AG)
     */
    public boolean isAuthorized() {
        return authorized;
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }
}
