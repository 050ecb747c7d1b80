package at.cdes.bo.data.cycle;

import java.io.Serializable;
import java.util.Map;

public class ReviewCyclePositionType implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;
    private Map<Integer, ReviewCycleResultOption> reviewCycleResultOptions;
    private ReviewCycleResultOption sampleControlReviewCyclePositionType;
    private int value;

    public ReviewCyclePositionType() {
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Map<Integer, ReviewCycleResultOption> getReviewCycleResultOptions() {
        return reviewCycleResultOptions;
    }

    public ReviewCycleResultOption getSampleControlReviewCyclePositionType() {
        return sampleControlReviewCyclePositionType;
    }

    public void setSampleControlReviewCyclePositionType(ReviewCycleResultOption reviewCycleResultOption) {
        this.sampleControlReviewCyclePositionType = reviewCycleResultOption;
    }

    public void setValue(int i) {
        this.value = i;
    }
}
