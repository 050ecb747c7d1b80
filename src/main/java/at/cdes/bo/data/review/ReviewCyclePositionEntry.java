package at.cdes.bo.data.review;

import java.io.Serializable;

/**
 * A row of the review status export: one review position of a document.
 */
public class ReviewCyclePositionEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
