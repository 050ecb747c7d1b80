package at.cdes.bo.data.cycle.cell;

import at.cdes.bo.data.document.DocumentVersion;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import at.cdes.bo.data.cycle.node.ReviewCycleNodePositionComparator;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeResult;

/**
 * The pass of a document version through a cell, with the results of the nodes it reached.
 */
public class ReviewCycleCellResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private Map<Integer, ReviewCycleNodeResult> reviewCycleNodeResults = new HashMap<Integer, ReviewCycleNodeResult>();
    private at.cdes.bo.data.document.DocumentVersion documentVersion;
    private ReviewCycleCell reviewCycleCell;

    /** @return the version that passed the cell */
    public at.cdes.bo.data.document.DocumentVersion getDocumentVersion() {
        return documentVersion;
    }

    public void setDocumentVersion(at.cdes.bo.data.document.DocumentVersion documentVersion) {
        this.documentVersion = documentVersion;
    }

    public ReviewCycleCell getReviewCycleCell() {
        return reviewCycleCell;
    }

    public void setReviewCycleCell(ReviewCycleCell reviewCycleCell) {
        this.reviewCycleCell = reviewCycleCell;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return the node results keyed by their id
     */
    public Map<Integer, ReviewCycleNodeResult> getReviewCycleNodeResults() {
        return reviewCycleNodeResults;
    }

    public void setReviewCycleNodeResults(Map<Integer, ReviewCycleNodeResult> reviewCycleNodeResults) {
        this.reviewCycleNodeResults = reviewCycleNodeResults;
    }

    /**
     * @param withoutFreeNodes true to leave out the results of free review nodes
     * @return a new list of the node results ordered by the position of their node
     */
    public List<ReviewCycleNodeResult> getReviewCycleNodeResultsSortedByPosition(boolean withoutFreeNodes) {
        List<ReviewCycleNodeResult> sorted = new ArrayList<ReviewCycleNodeResult>();
        if (reviewCycleNodeResults != null) {
            for (ReviewCycleNodeResult nodeResult : reviewCycleNodeResults.values()) {
                if (!withoutFreeNodes || nodeResult.getReviewCycleNode() == null
                        || !nodeResult.getReviewCycleNode().isFree()) {
                    sorted.add(nodeResult);
                }
            }
        }
        Collections.sort(sorted, Comparator
                .comparing(ReviewCycleNodeResult::getReviewCycleNode,
                        Comparator.nullsLast(new ReviewCycleNodePositionComparator()))
                .thenComparing(ReviewCycleNodeResult::getId, Comparator.nullsLast(Comparator.<Integer>naturalOrder())));
        return sorted;
    }
}
