package at.cdes.bo.data.cycle;

import java.io.Serializable;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeResult;

public class OEBBComment implements Serializable {

    private static final long serialVersionUID = 1L;

    private ReviewCycleNodeResult commentingResult;
    private String result;

    public ReviewCycleNodeResult getCommentingResult() {
        return commentingResult;
    }

    public String getResult() {
        return result;
    }
}
