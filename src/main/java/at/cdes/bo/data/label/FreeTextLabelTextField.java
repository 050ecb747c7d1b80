package at.cdes.bo.data.label;

import at.cdes.bo.data.cycle.ReviewCycle;

public class FreeTextLabelTextField extends TextField {

    private LabelContent labelContent;
    private ReviewCycle reviewCycle;

    public FreeTextLabelTextField() {
    }

    public void setLabelContent(LabelContent labelContent) {
        this.labelContent = labelContent;
    }

    public void setReviewCycle(ReviewCycle reviewCycle) {
        this.reviewCycle = reviewCycle;
    }
}
