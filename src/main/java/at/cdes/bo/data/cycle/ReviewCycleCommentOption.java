package at.cdes.bo.data.cycle;

import java.io.Serializable;

public class ReviewCycleCommentOption implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;

    public ReviewCycleCommentOption() {
    }

    public Integer getId() {
        return id;
    }
}
