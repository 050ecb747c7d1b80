package at.cdes.bo.data.cycle;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A position type (Prüfoption): the result options a reviewer of a node can choose, plus the result option of a
 * sample control (value -7).
 */
public class ReviewCyclePositionType implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;
    private Map<Integer, ReviewCycleResultOption> reviewCycleResultOptions = new HashMap<Integer, ReviewCycleResultOption>();
    private ReviewCycleResultOption sampleControlReviewCyclePositionType;

    public ReviewCyclePositionType() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the result options keyed by their id
     */
    public Map<Integer, ReviewCycleResultOption> getReviewCycleResultOptions() {
        return reviewCycleResultOptions;
    }

    public void setReviewCycleResultOptions(Map<Integer, ReviewCycleResultOption> reviewCycleResultOptions) {
        this.reviewCycleResultOptions = reviewCycleResultOptions;
    }

    public ReviewCycleResultOption getSampleControlReviewCyclePositionType() {
        return sampleControlReviewCyclePositionType;
    }

    public void setSampleControlReviewCyclePositionType(ReviewCycleResultOption sampleControlReviewCyclePositionType) {
        this.sampleControlReviewCyclePositionType = sampleControlReviewCyclePositionType;
    }
}
