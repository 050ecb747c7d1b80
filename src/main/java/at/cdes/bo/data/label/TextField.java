package at.cdes.bo.data.label;

import java.io.Serializable;
import at.cdes.bo.data.cycle.ReviewCycle;

public class TextField implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private Object llx;
    private Object lly;
    private ReviewCycle reviewCycle;
    private int urx;
    private int ury;

    public Integer getId() {
        return id;
    }

    public Object getLlx() {
        return llx;
    }

    public Object getLly() {
        return lly;
    }

    public ReviewCycle getReviewCycle() {
        return reviewCycle;
    }

    public int getUrx() {
        return urx;
    }

    public int getUry() {
        return ury;
    }
}
