/*
 * Holds a named set of predefined comment options as a serializable bean. The options sit in a map
 * keyed by Integer. It has only plain accessors and no logic.
 */
package at.cdes.bo.data.cycle;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A named set of comment options, assigned to the nodes whose reviewers comment earlier reviews.
 */
public class ReviewCycleCommentType implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;
    /**
     * The map starts empty, so a new instance never returns null here. The setter stores whatever
     * it is given, null included, and the getter hands out the live map, so callers that add or
     * remove entries change this object. Nothing checks that a key matches the option's own id.
     */
    private Map<Integer, ReviewCycleCommentOption> reviewCycleCommentOptions = new HashMap<Integer, ReviewCycleCommentOption>();

    public ReviewCycleCommentType() {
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

    public Map<Integer, ReviewCycleCommentOption> getReviewCycleCommentOptions() {
        return reviewCycleCommentOptions;
    }

    public void setReviewCycleCommentOptions(Map<Integer, ReviewCycleCommentOption> reviewCycleCommentOptions) {
        this.reviewCycleCommentOptions = reviewCycleCommentOptions;
    }
}
