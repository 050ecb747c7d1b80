package at.cdes.bo.data.label;

import at.cdes.bo.data.cycle.ReviewCycle;
import at.cdes.bo.data.cycle.node.ReviewCycleNode;

public class SignatureTextField extends TextField {

    private String comment;
    private LabelContent labelContent;
    private Object realmSequence;
    private ReviewCycleNode reviewCycleNode;
    private ReviewCycle reviewCycle;

    public SignatureTextField() {
    }

    public String getComment() {
        return comment;
    }

    public LabelContent getLabelContent() {
        return labelContent;
    }

    public Object getRealmSequence() {
        return realmSequence;
    }

    public ReviewCycleNode getReviewCycleNode() {
        return reviewCycleNode;
    }

    public void setLabelContent(LabelContent labelContent) {
        this.labelContent = labelContent;
    }

    public void setReviewCycle(ReviewCycle reviewCycle) {
        this.reviewCycle = reviewCycle;
    }

    public void setReviewCycleNode(ReviewCycleNode reviewCycleNode) {
        this.reviewCycleNode = reviewCycleNode;
    }
}
