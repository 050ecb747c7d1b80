package at.cdes.bo.data.cycle.cell;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import at.cdes.bo.data.cycle.ReviewCycle;
import at.cdes.bo.data.cycle.node.ReviewCycleNode;
import at.cdes.bo.data.cycle.node.ReviewCycleNodePositionComparator;

/**
 * A cell of a review cycle: the review nodes a document version passes one after the other, the free review nodes
 * that can review it at any time, the entry condition and the connections to and from other cells.
 */
public class ReviewCycleCell implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String code;
    private String name;
    private Integer position;
    private String svgColor;
    private boolean asBuiltUnchangedDestination;
    private boolean documentVersionDeletable;
    private ReviewCycle reviewCycle;
    private ReviewCycleEntryCondition reviewCycleEntryCondition;
    private Map<Integer, ReviewCycleNode> reviewCycleNodes = new HashMap<Integer, ReviewCycleNode>();
    private Map<Integer, ReviewCycleNode> freeReviewCycleNodes = new HashMap<Integer, ReviewCycleNode>();
    private Map<Integer, ReviewCycleCellConnection> incommingConnections = new HashMap<Integer, ReviewCycleCellConnection>();
    private Map<Integer, ReviewCycleCellConnection> leavingConnections = new HashMap<Integer, ReviewCycleCellConnection>();
    private Map<Integer, ReviewCycleCellConnection> leavingRevisionUploadConnections = new HashMap<Integer, ReviewCycleCellConnection>();
    private Map<Integer, ReviewCycleCellConnection> leavingInvalidationUploadConnections = new HashMap<Integer, ReviewCycleCellConnection>();

    public ReviewCycleCell() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the position of the cell within its review cycle
     */
    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    /**
     * @return the colour of the cell in the SVG graphics, e.g. "#FFFF00"
     */
    public String getSvgColor() {
        return svgColor;
    }

    public void setSvgColor(String svgColor) {
        this.svgColor = svgColor;
    }

    public boolean isAsBuiltUnchangedDestination() {
        return asBuiltUnchangedDestination;
    }

    public void setAsBuiltUnchangedDestination(boolean asBuiltUnchangedDestination) {
        this.asBuiltUnchangedDestination = asBuiltUnchangedDestination;
    }

    public boolean isDocumentVersionDeletable() {
        return documentVersionDeletable;
    }

    public void setDocumentVersionDeletable(boolean documentVersionDeletable) {
        this.documentVersionDeletable = documentVersionDeletable;
    }

    public ReviewCycle getReviewCycle() {
        return reviewCycle;
    }

    public void setReviewCycle(ReviewCycle reviewCycle) {
        this.reviewCycle = reviewCycle;
    }

    public ReviewCycleEntryCondition getReviewCycleEntryCondition() {
        return reviewCycleEntryCondition;
    }

    public void setReviewCycleEntryCondition(ReviewCycleEntryCondition reviewCycleEntryCondition) {
        this.reviewCycleEntryCondition = reviewCycleEntryCondition;
    }

    /**
     * @return the (not free) review nodes keyed by their id
     */
    public Map<Integer, ReviewCycleNode> getReviewCycleNodes() {
        return reviewCycleNodes;
    }

    public void setReviewCycleNodes(Map<Integer, ReviewCycleNode> reviewCycleNodes) {
        this.reviewCycleNodes = reviewCycleNodes;
    }

    /**
     * @return the free review nodes keyed by their id
     */
    public Map<Integer, ReviewCycleNode> getFreeReviewCycleNodes() {
        return freeReviewCycleNodes;
    }

    public void setFreeReviewCycleNodes(Map<Integer, ReviewCycleNode> freeReviewCycleNodes) {
        this.freeReviewCycleNodes = freeReviewCycleNodes;
    }

    /**
     * @return the connections leading into this cell, keyed by their id
     */
    public Map<Integer, ReviewCycleCellConnection> getIncommingConnections() {
        return incommingConnections;
    }

    public void setIncommingConnections(Map<Integer, ReviewCycleCellConnection> incommingConnections) {
        this.incommingConnections = incommingConnections;
    }

    /**
     * @return the connections a document version leaves this cell by after its review, keyed by their id
     */
    public Map<Integer, ReviewCycleCellConnection> getLeavingConnections() {
        return leavingConnections;
    }

    public void setLeavingConnections(Map<Integer, ReviewCycleCellConnection> leavingConnections) {
        this.leavingConnections = leavingConnections;
    }

    /**
     * @return the connections a revision of a document version in this cell is uploaded by, keyed by their id
     */
    public Map<Integer, ReviewCycleCellConnection> getLeavingRevisionUploadConnections() {
        return leavingRevisionUploadConnections;
    }

    public void setLeavingRevisionUploadConnections(
            Map<Integer, ReviewCycleCellConnection> leavingRevisionUploadConnections) {
        this.leavingRevisionUploadConnections = leavingRevisionUploadConnections;
    }

    /**
     * @return the connections a document version that invalidates the one in this cell is uploaded by, keyed by
     *         their id
     */
    public Map<Integer, ReviewCycleCellConnection> getLeavingInvalidationUploadConnections() {
        return leavingInvalidationUploadConnections;
    }

    public void setLeavingInvalidationUploadConnections(
            Map<Integer, ReviewCycleCellConnection> leavingInvalidationUploadConnections) {
        this.leavingInvalidationUploadConnections = leavingInvalidationUploadConnections;
    }

    /**
     * @return a new list of the (not free) review nodes ordered by their position
     */
    public List<ReviewCycleNode> getReviewCycleNodesSortedByPosition() {
        return sortedByPosition(reviewCycleNodes);
    }

    /**
     * @return a new list of the free review nodes ordered by their position
     */
    public List<ReviewCycleNode> getFreeReviewCycleNodesSortedByPosition() {
        return sortedByPosition(freeReviewCycleNodes);
    }

    /**
     * @return the review node with the lowest position, the one a document version entering the cell starts at;
     *         null if the cell has no nodes
     */
    public ReviewCycleNode getFirstReviewCycleNode() {
        List<ReviewCycleNode> nodes = getReviewCycleNodesSortedByPosition();
        return nodes.isEmpty() ? null : nodes.get(0);
    }

    private static List<ReviewCycleNode> sortedByPosition(Map<Integer, ReviewCycleNode> nodes) {
        Collection<ReviewCycleNode> values = (nodes == null) ? Collections.<ReviewCycleNode>emptyList() : nodes.values();
        List<ReviewCycleNode> sorted = new ArrayList<ReviewCycleNode>(values);
        Collections.sort(sorted, new ReviewCycleNodePositionComparator());
        return sorted;
    }
}
