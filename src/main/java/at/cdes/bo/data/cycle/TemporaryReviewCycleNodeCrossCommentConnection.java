package at.cdes.bo.data.cycle;

import java.io.Serializable;
import at.cdes.bo.data.cycle.node.ReviewCycleNode;

public class TemporaryReviewCycleNodeCrossCommentConnection implements Serializable {

    private static final long serialVersionUID = 1L;

    private ReviewCycleNode node;
    private boolean selected;
    private boolean wasSelected;

    public TemporaryReviewCycleNodeCrossCommentConnection(ReviewCycleNode reviewCycleNode, boolean flag) {
    }

    public ReviewCycleNode getNode() {
        return node;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isWasSelected() {
        return wasSelected;
    }
}
