package at.cdes.bo.data.cycle;

import java.io.Serializable;

import at.cdes.bo.data.cycle.node.ReviewCycleNodeResult;

/**
 * A comment of the ÖBB on a node result, given by a later (commenting) node result; the result is "y" (agreed)
 * or "n" (not agreed).
 */
public class OEBBComment implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private ReviewCycleNodeResult commentingResult;
    private String result;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public ReviewCycleNodeResult getCommentingResult() {
        return commentingResult;
    }

    public void setCommentingResult(ReviewCycleNodeResult commentingResult) {
        this.commentingResult = commentingResult;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
