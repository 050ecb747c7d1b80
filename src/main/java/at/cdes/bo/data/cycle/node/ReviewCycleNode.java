package at.cdes.bo.data.cycle.node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import at.cdes.bo.data.cycle.ReviewCycleCommentType;
import at.cdes.bo.data.cycle.ReviewCyclePositionType;
import at.cdes.bo.data.cycle.cell.ReviewCycleCell;
import at.cdes.bo.data.cycle.node.listener.ReviewCycleNodeListener;
import at.cdes.bo.data.role.Context;
import at.cdes.bo.data.role.RoleType;

/**
 * A review node (review step) of a cell: who reviews (role type, additional role types, review type), which result
 * options are offered (position type), which earlier nodes are commented (cross-comment connections) and which
 * listeners run when a document version reaches it.
 */
public class ReviewCycleNode implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;
    private Integer position;
    private boolean free;
    private boolean endNode;
    private int reviewType;
    private ReviewCycleCell reviewCycleCell;
    private RoleType roleType;
    private Map<Integer, RoleType> additionalRoleTypes = new HashMap<Integer, RoleType>();
    private RoleType attachedReviewerRoleType;
    private Context defaultPositionRoleContext;
    private ReviewCyclePositionType reviewCyclePositionType;
    private ReviewCycleCommentType reviewCycleCommentType;
    private Map<Integer, ReviewCycleNode> nodeCrossCommentConnections = new HashMap<Integer, ReviewCycleNode>();
    private Map<Integer, ReviewCycleNodeListener> listeners = new HashMap<Integer, ReviewCycleNodeListener>();
    private List<String> skippingRule = new ArrayList<String>();

    public ReviewCycleNode() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the position of the node within its cell, null for free nodes
     */
    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    /**
     * @return true for a free review node, which reviews outside the regular order of the nodes
     */
    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public boolean isEndNode() {
        return endNode;
    }

    public void setEndNode(boolean endNode) {
        this.endNode = endNode;
    }

    /**
     * @return how reviewers are assigned: 1 and 2 a single reviewer, 0, 4 and 5 a matrix of reviewers and realms
     *         (5: a different reviewer for each realm)
     */
    public int getReviewType() {
        return reviewType;
    }

    public void setReviewType(int reviewType) {
        this.reviewType = reviewType;
    }

    public ReviewCycleCell getReviewCycleCell() {
        return reviewCycleCell;
    }

    public void setReviewCycleCell(ReviewCycleCell reviewCycleCell) {
        this.reviewCycleCell = reviewCycleCell;
    }

    public RoleType getRoleType() {
        return roleType;
    }

    public void setRoleType(RoleType roleType) {
        this.roleType = roleType;
    }

    /**
     * @return further role types whose participations may review at this node, keyed by their id
     */
    public Map<Integer, RoleType> getAdditionalRoleTypes() {
        return additionalRoleTypes;
    }

    public void setAdditionalRoleTypes(Map<Integer, RoleType> additionalRoleTypes) {
        this.additionalRoleTypes = additionalRoleTypes;
    }

    /**
     * @return the role type of reviewers that may be attached to this node, null if none may be attached
     */
    public RoleType getAttachedReviewerRoleType() {
        return attachedReviewerRoleType;
    }

    public void setAttachedReviewerRoleType(RoleType attachedReviewerRoleType) {
        this.attachedReviewerRoleType = attachedReviewerRoleType;
    }

    /**
     * @return the context whose participations are preselected as reviewers of a new free node instance
     */
    public Context getDefaultPositionRoleContext() {
        return defaultPositionRoleContext;
    }

    public void setDefaultPositionRoleContext(Context defaultPositionRoleContext) {
        this.defaultPositionRoleContext = defaultPositionRoleContext;
    }

    public ReviewCyclePositionType getReviewCyclePositionType() {
        return reviewCyclePositionType;
    }

    public void setReviewCyclePositionType(ReviewCyclePositionType reviewCyclePositionType) {
        this.reviewCyclePositionType = reviewCyclePositionType;
    }

    public ReviewCycleCommentType getReviewCycleCommentType() {
        return reviewCycleCommentType;
    }

    public void setReviewCycleCommentType(ReviewCycleCommentType reviewCycleCommentType) {
        this.reviewCycleCommentType = reviewCycleCommentType;
    }

    /**
     * @return the earlier nodes of the cell whose reviews the reviewers of this node comment, keyed by their id
     */
    public Map<Integer, ReviewCycleNode> getNodeCrossCommentConnections() {
        return nodeCrossCommentConnections;
    }

    public void setNodeCrossCommentConnections(Map<Integer, ReviewCycleNode> nodeCrossCommentConnections) {
        this.nodeCrossCommentConnections = nodeCrossCommentConnections;
    }

    /**
     * @return the listeners keyed by their id
     */
    public Map<Integer, ReviewCycleNodeListener> getListeners() {
        return listeners;
    }

    public void setListeners(Map<Integer, ReviewCycleNodeListener> listeners) {
        this.listeners = listeners;
    }

    /**
     * @return a new list of the listeners ordered by their position (listeners without a position last, then by id)
     */
    public List<ReviewCycleNodeListener> getListenersSortedByPosition() {
        List<ReviewCycleNodeListener> sorted = new ArrayList<ReviewCycleNodeListener>();
        if (listeners != null) {
            sorted.addAll(listeners.values());
        }
        Comparator<Integer> nullsLast = Comparator.nullsLast(Comparator.<Integer>naturalOrder());
        Collections.sort(sorted, Comparator.comparing(ReviewCycleNodeListener::getPosition, nullsLast)
                .thenComparing(ReviewCycleNodeListener::getId, nullsLast));
        return sorted;
    }

    /**
     * @return the rule expressions under which the node is skipped when it has no review positions
     */
    public List<String> getSkippingRule() {
        return skippingRule;
    }

    public void setSkippingRule(List<String> skippingRule) {
        this.skippingRule = skippingRule;
    }
}
