package at.cdes.bo.data.cycle;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;
import at.cdes.bo.data.cycle.node.ReviewCycleNode;
import at.cdes.bo.data.project.ProjectParticipant;

public class ReviewCyclePositionResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private Map attachments;
    private String comment;
    private Object digest;
    private Integer id;
    private Object overridingProjectParticipant;
    private ProjectParticipant projectParticipant;
    private Realm realm;
    private Date resultDate;
    private ReviewCycleCommentOption reviewCycleCommentOption;
    private ReviewCycleNode reviewCycleNode;
    private ReviewCycleResultOption reviewCycleResultOption;
    private Object signature;
    private boolean authorized;

    public Map getAttachments() {
        return attachments;
    }

    public String getComment() {
        return comment;
    }

    public Object getDigest() {
        return digest;
    }

    public Integer getId() {
        return id;
    }

    public Object getOverridingProjectParticipant() {
        return overridingProjectParticipant;
    }

    public ProjectParticipant getProjectParticipant() {
        return projectParticipant;
    }

    public Realm getRealm() {
        return realm;
    }

    public Date getResultDate() {
        return resultDate;
    }

    public ReviewCycleCommentOption getReviewCycleCommentOption() {
        return reviewCycleCommentOption;
    }

    public ReviewCycleNode getReviewCycleNode() {
        return reviewCycleNode;
    }

    public ReviewCycleResultOption getReviewCycleResultOption() {
        return reviewCycleResultOption;
    }

    public Object getSignature() {
        return signature;
    }

    public boolean isAuthorized() {
        return authorized;
    }
}
