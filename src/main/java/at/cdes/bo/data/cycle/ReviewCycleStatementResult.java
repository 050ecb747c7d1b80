package at.cdes.bo.data.cycle;

import java.io.Serializable;

public class ReviewCycleStatementResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String comment;
    private ReviewCycleResultOption reviewCycleResultOption;

    public String getComment() {
        return comment;
    }

    public void setReviewCycleResultOption(ReviewCycleResultOption reviewCycleResultOption) {
        this.reviewCycleResultOption = reviewCycleResultOption;
    }
}
