package at.cdes.tapestry.util.selection;

import at.cdes.bo.data.cycle.node.ReviewCycleNode;

public class ReviewCycleNodeSelectionOption {

    public ReviewCycleNodeSelectionOption(ReviewCycleNode reviewCycleNode, boolean flag) {
    }
}
