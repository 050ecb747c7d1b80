package at.cdes.bo.data.cycle.node;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import at.cdes.bo.data.cycle.ReviewCycleCommentType;
import at.cdes.bo.data.cycle.ReviewCyclePositionType;
import at.cdes.bo.data.cycle.cell.ReviewCycleCell;
import at.cdes.bo.data.role.Context;
import at.cdes.bo.data.role.RoleType;

public class ReviewCycleNode implements Serializable {

    private static final long serialVersionUID = 1L;

    private Map<Integer, RoleType> additionalRoleTypes;
    private RoleType attachedReviewerRoleType;
    private Context defaultPositionRoleContext;
    private Integer id;
    private Map listeners;
    private List listenersSortedByPosition;
    private String name;
    private Map nodeCrossCommentConnections;
    private Integer position;
    private ReviewCycleCell reviewCycleCell;
    private ReviewCycleCommentType reviewCycleCommentType;
    private ReviewCyclePositionType reviewCyclePositionType;
    private int reviewType;
    private RoleType roleType;
    private List skippingRule;
    private boolean endNode;
    private boolean free;

    public ReviewCycleNode() {
    }

    public Map<Integer, RoleType> getAdditionalRoleTypes() {
        return additionalRoleTypes;
    }

    public RoleType getAttachedReviewerRoleType() {
        return attachedReviewerRoleType;
    }

    public Context getDefaultPositionRoleContext() {
        return defaultPositionRoleContext;
    }

    public Integer getId() {
        return id;
    }

    public Map getListeners() {
        return listeners;
    }

    public List getListenersSortedByPosition() {
        return listenersSortedByPosition;
    }

    public String getName() {
        return name;
    }

    public Map getNodeCrossCommentConnections() {
        return nodeCrossCommentConnections;
    }

    public Integer getPosition() {
        return position;
    }

    public ReviewCycleCell getReviewCycleCell() {
        return reviewCycleCell;
    }

    public ReviewCycleCommentType getReviewCycleCommentType() {
        return reviewCycleCommentType;
    }

    public ReviewCyclePositionType getReviewCyclePositionType() {
        return reviewCyclePositionType;
    }

    public int getReviewType() {
        return reviewType;
    }

    public RoleType getRoleType() {
        return roleType;
    }

    public List getSkippingRule() {
        return skippingRule;
    }

    public boolean isEndNode() {
        return endNode;
    }

    public boolean isFree() {
        return free;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String s) {
        this.name = s;
    }
}
