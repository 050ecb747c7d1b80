/*
 * A plain serializable bean for one node's review of a document version. Every field has one
 * getter and one setter with no checks. Callers set the node, the cell result and the arrival
 * date, and fill the position-result map themselves.
 */
package at.cdes.bo.data.cycle.node;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import at.cdes.bo.data.cycle.ReviewCyclePositionResult;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellResult;

/**
 * The review of a document version at a node: the results of its positions, from the arrival of the document
 * version at the node until the node is finished.
 */
public class ReviewCycleNodeResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Stays null until setId is called; nothing in this class assigns it.
     */
    private Integer id;
    private ReviewCycleNode reviewCycleNode;
    private ReviewCycleCellResult reviewCycleCellResult;
    /**
     * Date is mutable, and the getter returns the stored instance itself, so changing it changes
     * this result.
     */
    private Date documentArrivalDate;
    /**
     * Defaults to false, so a new result counts as open until setFinished(true) is called.
     */
    private boolean finished;
    /**
     * Starts as an empty HashMap, so a fresh result never returns null here. The setter stores any
     * map it is given, null included, and the getter returns that live map.
     */
    private Map<Integer, ReviewCyclePositionResult> reviewCycleNodePositionResults = new HashMap<Integer, ReviewCyclePositionResult>();

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public ReviewCycleNode getReviewCycleNode() {
        return reviewCycleNode;
    }

    public void setReviewCycleNode(ReviewCycleNode reviewCycleNode) {
        this.reviewCycleNode = reviewCycleNode;
    }

    public ReviewCycleCellResult getReviewCycleCellResult() {
        return reviewCycleCellResult;
    }

    public void setReviewCycleCellResult(ReviewCycleCellResult reviewCycleCellResult) {
        this.reviewCycleCellResult = reviewCycleCellResult;
    }

    public Date getDocumentArrivalDate() {
        return documentArrivalDate;
    }

    public void setDocumentArrivalDate(Date documentArrivalDate) {
        this.documentArrivalDate = documentArrivalDate;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * @return the position results keyed by their id
     */
    public Map<Integer, ReviewCyclePositionResult> getReviewCycleNodePositionResults() {
        return reviewCycleNodePositionResults;
    }

    public void setReviewCycleNodePositionResults(Map<Integer, ReviewCyclePositionResult> reviewCycleNodePositionResults) {
        this.reviewCycleNodePositionResults = reviewCycleNodePositionResults;
    }
}
