package at.cdes.bo.data.cycle.cell;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import at.cdes.bo.data.cycle.ReviewCycle;
import at.cdes.bo.data.cycle.node.ReviewCycleNode;

public class ReviewCycleCell implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private ReviewCycleNode firstReviewCycleNode;
    private Map freeReviewCycleNodes;
    private Collection<ReviewCycleNode> freeReviewCycleNodesSortedByPosition;
    private Integer id;
    private Map incommingConnections;
    private Map<Integer, ReviewCycleCellConnection> leavingConnections;
    private Map leavingInvalidationUploadConnections;
    private Map<Integer, ReviewCycleCellConnection> leavingRevisionUploadConnections;
    private String name;
    private ReviewCycle reviewCycle;
    private ReviewCycleEntryCondition reviewCycleEntryCondition;
    private Map reviewCycleNodes;
    private Collection reviewCycleNodesSortedByPosition;
    private String svgColor;
    private boolean asBuiltUnchangedDestination;
    private boolean documentVersionDeletable;

    public ReviewCycleCell() {
    }

    public String getCode() {
        return code;
    }

    public ReviewCycleNode getFirstReviewCycleNode() {
        return firstReviewCycleNode;
    }

    public Map getFreeReviewCycleNodes() {
        return freeReviewCycleNodes;
    }

    public Collection<ReviewCycleNode> getFreeReviewCycleNodesSortedByPosition() {
        return freeReviewCycleNodesSortedByPosition;
    }

    public Integer getId() {
        return id;
    }

    public Map getIncommingConnections() {
        return incommingConnections;
    }

    public Map<Integer, ReviewCycleCellConnection> getLeavingConnections() {
        return leavingConnections;
    }

    public Map getLeavingInvalidationUploadConnections() {
        return leavingInvalidationUploadConnections;
    }

    public Map<Integer, ReviewCycleCellConnection> getLeavingRevisionUploadConnections() {
        return leavingRevisionUploadConnections;
    }

    public String getName() {
        return name;
    }

    public ReviewCycle getReviewCycle() {
        return reviewCycle;
    }

    public ReviewCycleEntryCondition getReviewCycleEntryCondition() {
        return reviewCycleEntryCondition;
    }

    public Map getReviewCycleNodes() {
        return reviewCycleNodes;
    }

    public Collection getReviewCycleNodesSortedByPosition() {
        return reviewCycleNodesSortedByPosition;
    }

    public String getSvgColor() {
        return svgColor;
    }

    public boolean isAsBuiltUnchangedDestination() {
        return asBuiltUnchangedDestination;
    }

    public boolean isDocumentVersionDeletable() {
        return documentVersionDeletable;
    }

    public void setReviewCycleEntryCondition(ReviewCycleEntryCondition reviewCycleEntryCondition) {
        this.reviewCycleEntryCondition = reviewCycleEntryCondition;
    }

    public void setSvgColor(String s) {
        this.svgColor = s;
    }
}
