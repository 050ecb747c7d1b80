package at.cdes.bo.data.cycle.cell;

import java.util.Map;

import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstance;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstanceImpl;

/**
 * The editable cell instance of the editable review sheet; its node instances are
 * {@link ReviewCycleNodeInstanceImpl}s.
 */
public class ReviewCycleCellInstanceImpl extends ReviewCycleCellInstance {

    private static final long serialVersionUID = 1L;

    private boolean projectsAllowedFinalReviewCycleCell;

    public ReviewCycleCellInstanceImpl() {
    }

    /**
     * @return true if the cell may still be assigned in the project, false for deleted cells
     */
    public boolean isProjectsAllowedFinalReviewCycleCell() {
        return projectsAllowedFinalReviewCycleCell;
    }

    public void setProjectsAllowedFinalReviewCycleCell(boolean projectsAllowedFinalReviewCycleCell) {
        this.projectsAllowedFinalReviewCycleCell = projectsAllowedFinalReviewCycleCell;
    }

    /**
     * @param nodeId id of a (not free) review node of the cell
     * @return the instance of that node, null if there is none yet
     */
    public ReviewCycleNodeInstanceImpl getNodeInstance(Integer nodeId) {
        return findByNode(getReviewCycleNodeInstances(), nodeId);
    }

    /**
     * @param nodeId id of a free review node of the cell
     * @return the instance of that node, null if there is none yet
     */
    public ReviewCycleNodeInstanceImpl getFreeNodeInstance(Integer nodeId) {
        return findByNode(getFreeReviewCycleNodeInstances(), nodeId);
    }

    private static ReviewCycleNodeInstanceImpl findByNode(Map<?, ?> nodeInstances, Integer nodeId) {
        if (nodeInstances == null || nodeId == null) {
            return null;
        }
        for (Object value : nodeInstances.values()) {
            ReviewCycleNodeInstance nodeInstance = (ReviewCycleNodeInstance) value;
            if (nodeInstance.getReviewCycleNode() != null && nodeId.equals(nodeInstance.getReviewCycleNode().getId())) {
                return (ReviewCycleNodeInstanceImpl) nodeInstance;
            }
        }
        return null;
    }
}
