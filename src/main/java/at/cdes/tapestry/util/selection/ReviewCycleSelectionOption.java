package at.cdes.tapestry.util.selection;

import at.cdes.bo.data.cycle.ReviewCycle;

public class ReviewCycleSelectionOption {

    public ReviewCycleSelectionOption(ReviewCycle reviewCycle, boolean flag) {
    }
}
