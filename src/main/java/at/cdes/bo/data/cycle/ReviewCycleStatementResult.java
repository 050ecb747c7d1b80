package at.cdes.bo.data.cycle;

import java.io.Serializable;

/**
 * A statement per realm (result option and comment) given when a document version enters the review cycle or
 * changes the cell.
 */
public abstract class ReviewCycleStatementResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private Realm realm;
    private ReviewCycleResultOption reviewCycleResultOption;
    private String comment;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Realm getRealm() {
        return realm;
    }

    public void setRealm(Realm realm) {
        this.realm = realm;
    }

    public ReviewCycleResultOption getReviewCycleResultOption() {
        return reviewCycleResultOption;
    }

    public void setReviewCycleResultOption(ReviewCycleResultOption reviewCycleResultOption) {
        this.reviewCycleResultOption = reviewCycleResultOption;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
