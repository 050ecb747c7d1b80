package at.cdes.bo.data.cycle;

import java.io.Serializable;

import at.cdes.bo.data.cycle.node.ReviewCycleNode;

/**
 * Form row for editing the cross-comment connections of a node: an earlier node, whether it was connected and
 * whether it is selected now.
 */
public class TemporaryReviewCycleNodeCrossCommentConnection implements Serializable {

    private static final long serialVersionUID = 1L;

    private final ReviewCycleNode node;
    private final boolean wasSelected;
    private boolean selected;

    public TemporaryReviewCycleNodeCrossCommentConnection(ReviewCycleNode node, boolean connected) {
        this.node = node;
        this.wasSelected = connected;
        this.selected = connected;
    }

    public ReviewCycleNode getNode() {
        return node;
    }

    public boolean isWasSelected() {
        return wasSelected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
