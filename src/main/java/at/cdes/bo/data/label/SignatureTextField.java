package at.cdes.bo.data.label;

import at.cdes.bo.data.cycle.node.ReviewCycleNode;

/**
 * A text field that shows the signature of the reviewer of a review cycle node; realmSequence picks one
 * reviewer when the node has several.
 */
public class SignatureTextField extends TextField {

    private static final long serialVersionUID = 1L;

    private ReviewCycleNode reviewCycleNode;
    private Integer realmSequence;
    private String comment;

    public SignatureTextField() {
    }

    public ReviewCycleNode getReviewCycleNode() {
        return reviewCycleNode;
    }

    public void setReviewCycleNode(ReviewCycleNode reviewCycleNode) {
        this.reviewCycleNode = reviewCycleNode;
    }

    public Integer getRealmSequence() {
        return realmSequence;
    }

    public void setRealmSequence(Integer realmSequence) {
        this.realmSequence = realmSequence;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
