package at.cdes.bo.data.cycle;

import java.io.Serializable;
import java.util.Map;

public class ReviewCycleCommentType implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;
    private Map reviewCycleCommentOptions;

    public ReviewCycleCommentType() {
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Map getReviewCycleCommentOptions() {
        return reviewCycleCommentOptions;
    }
}
