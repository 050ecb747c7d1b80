package at.cdes.bo.data.cycle;

import at.cdes.bo.data.label.Label;

public class ReviewCycleInstanceRelease extends ReviewCycleInstance {

    private Integer id;
    private Label label;
    private int preDuration;
    private ReviewCycle reviewCycle;

    public Integer getId() {
        return id;
    }

    public Label getLabel() {
        return label;
    }

    public int getPreDuration() {
        return preDuration;
    }

    public ReviewCycle getReviewCycle() {
        return reviewCycle;
    }
}
