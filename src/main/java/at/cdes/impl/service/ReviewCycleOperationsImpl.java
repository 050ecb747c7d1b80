package at.cdes.impl.service;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import at.cdes.bo.data.NodeInstanceLine;
import at.cdes.bo.data.cycle.Realm;
import at.cdes.bo.data.cycle.ReviewCycle;
import at.cdes.bo.data.cycle.ReviewCycleCommentType;
import at.cdes.bo.data.cycle.ReviewCycleInstance;
import at.cdes.bo.data.cycle.ReviewCycleInstanceImpl;
import at.cdes.bo.data.cycle.ReviewCycleInstanceRelease;
import at.cdes.bo.data.cycle.ReviewCyclePositionImpl;
import at.cdes.bo.data.cycle.ReviewCyclePositionType;
import at.cdes.bo.data.cycle.ReviewCycleResultOption;
import at.cdes.bo.data.cycle.cell.ReviewCycleCell;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellInstanceImpl;
import at.cdes.bo.data.cycle.node.ReviewCycleNode;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstance;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstanceRelease;
import at.cdes.bo.data.cycle.node.listener.ReviewCycleNodeInstanceListener;
import at.cdes.bo.data.cycle.node.listener.ReviewCycleNodeListener;
import at.cdes.bo.data.label.Label;
import at.cdes.bo.data.number.DocumentNumberVersionPart;
import at.cdes.bo.data.object.ObjectPlannerImpl;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.impl.store.DataStore;
import at.cdes.service.ReviewCycleOperations;

/**
 * The ReviewCycleOperations of the business layer, over the data store.
 */
public class ReviewCycleOperationsImpl implements ReviewCycleOperations {

    private final DataStore store;

    public ReviewCycleOperationsImpl(DataStore store) {
        this.store = store;
    }

    public List<ReviewCyclePositionImpl> checkInvolvedReviewCycleNodes(Integer id, ProjectParticipation projectParticipation) {
        throw new UnsupportedOperationException("checkInvolvedReviewCycleNodes");
    }

    public void checkReviewCycle(Integer id) {
        throw new UnsupportedOperationException("checkReviewCycle");
    }

    public void copyReviewCycleInstances(Integer id0, List<Integer> list, Integer id2) {
        throw new UnsupportedOperationException("copyReviewCycleInstances");
    }

    public List<ReviewCycleInstanceRelease> createReleasable(Integer id) {
        throw new UnsupportedOperationException("createReleasable");
    }

    public void deleteProjectRealm(Realm realm) {
        throw new UnsupportedOperationException("deleteProjectRealm");
    }

    public void deleteReviewCycle(ReviewCycle reviewCycle) {
        throw new UnsupportedOperationException("deleteReviewCycle");
    }

    public void deleteReviewCycleCommentType(Integer id) {
        throw new UnsupportedOperationException("deleteReviewCycleCommentType");
    }

    public void deleteReviewCycleInstance(ReviewCycleInstanceImpl reviewCycleInstanceImpl) {
        throw new UnsupportedOperationException("deleteReviewCycleInstance");
    }

    public void deleteReviewCycleNodeCrossCommentConnection(ReviewCycleNode reviewCycleNode, Integer id) {
        throw new UnsupportedOperationException("deleteReviewCycleNodeCrossCommentConnection");
    }

    public void deleteReviewCyclePosition(List<ReviewCyclePositionImpl> list) {
        throw new UnsupportedOperationException("deleteReviewCyclePosition");
    }

    public void deleteReviewCyclePositionType(Integer id) {
        throw new UnsupportedOperationException("deleteReviewCyclePositionType");
    }

    public void deleteReviewCyclePositionsByRealm(Realm realm) {
        throw new UnsupportedOperationException("deleteReviewCyclePositionsByRealm");
    }

    public void deleteReviewCycleResultOption(Integer id) {
        throw new UnsupportedOperationException("deleteReviewCycleResultOption");
    }

    public Collection<Label> getAssignedLabelsForSubProject(Integer id) {
        throw new UnsupportedOperationException("getAssignedLabelsForSubProject");
    }

    public ReviewCycleNodeInstanceRelease getLatestReviewCycleNodeInstanceRelease(Integer id) {
        throw new UnsupportedOperationException("getLatestReviewCycleNodeInstanceRelease");
    }

    public List<ReviewCyclePositionType> getPositionTypes() {
        throw new UnsupportedOperationException("getPositionTypes");
    }

    public Map<Integer, ProjectParticipation> getProjectParticipations(Integer id0, Integer id1, Locale locale, Integer id3, boolean flag4, boolean flag5) {
        Map<Integer, ProjectParticipation> participations = new java.util.TreeMap<Integer, ProjectParticipation>();
        for (ProjectParticipation participation : getProjectParticipationsLegacy(id0, null, locale, id3, flag4)) {
            participations.put(participation.getId(), participation);
        }
        return participations;
    }

    public List<ProjectParticipation> getProjectParticipationsLegacy(Integer id0, Integer id1, Locale locale, Integer id3, boolean flag) {
        // the valid participations of the project that see the sub-project, of the role type if one is given
        List<ProjectParticipation> participations = new java.util.ArrayList<ProjectParticipation>();
        for (ProjectParticipation participation : store.findAll(ProjectParticipation.class)) {
            if (!participation.isInvalidated() && participation.getProject().getId().equals(id0)
                    && (id3 == null || !participation.getExcludedSubProjects().containsKey(id3))
                    && (id1 == null || (participation.getRole() != null && participation.getRole().getType() != null
                            && id1.equals(participation.getRole().getType().getId())))) {
                participations.add(participation);
            }
        }
        return participations;
    }

    public Realm getRealm(Integer id) {
        throw new UnsupportedOperationException("getRealm");
    }

    public List<Realm> getRealmTemplates(Integer id) {
        throw new UnsupportedOperationException("getRealmTemplates");
    }

    public Collection<Realm> getRealmsByType(Integer id0, Integer id1) {
        throw new UnsupportedOperationException("getRealmsByType");
    }

    public List<Realm> getRealmsForObjectList(Integer id0, Integer id1, Date date) {
        throw new UnsupportedOperationException("getRealmsForObjectList");
    }

    public ReviewCycle getReviewCycle(Integer id) {
        throw new UnsupportedOperationException("getReviewCycle");
    }

    public ReviewCycleCell getReviewCycleCell(Integer id) {
        throw new UnsupportedOperationException("getReviewCycleCell");
    }

    public ReviewCycleCellInstanceImpl getReviewCycleCellInstance(Integer id) {
        throw new UnsupportedOperationException("getReviewCycleCellInstance");
    }

    public List<ReviewCycleCellInstanceImpl> getReviewCycleCellInstances(Integer id) {
        throw new UnsupportedOperationException("getReviewCycleCellInstances");
    }

    public List<ReviewCycleCell> getReviewCycleCells(Integer id) {
        throw new UnsupportedOperationException("getReviewCycleCells");
    }

    public ReviewCycleCommentType getReviewCycleCommentType(Integer id) {
        throw new UnsupportedOperationException("getReviewCycleCommentType");
    }

    public List<ReviewCycleCommentType> getReviewCycleCommentTypes() {
        throw new UnsupportedOperationException("getReviewCycleCommentTypes");
    }

    public ReviewCycleInstanceImpl getReviewCycleInstance(Integer id, boolean flag) {
        throw new UnsupportedOperationException("getReviewCycleInstance");
    }

    public List getReviewCycleInstances(Integer id, Locale locale) {
        List<ReviewCycleInstance> instances = new java.util.ArrayList<ReviewCycleInstance>();
        for (ReviewCycleInstanceImpl instance : store.findAll(ReviewCycleInstanceImpl.class)) {
            if (instance.getSubProject() != null && instance.getSubProject().getId().equals(id)) {
                instances.add(instance);
            }
        }
        return instances;
    }

    public ReviewCycleNode getReviewCycleNode(Integer id) {
        throw new UnsupportedOperationException("getReviewCycleNode");
    }

    public ReviewCycleNodeInstance getReviewCycleNodeInstance(Integer id) {
        throw new UnsupportedOperationException("getReviewCycleNodeInstance");
    }

    public ReviewCycleNodeInstanceListener getReviewCycleNodeInstanceListener(Integer id) {
        throw new UnsupportedOperationException("getReviewCycleNodeInstanceListener");
    }

    public ReviewCycleNodeInstanceListener getReviewCycleNodeInstanceListenerByInstance(Integer id0, Integer id1) {
        throw new UnsupportedOperationException("getReviewCycleNodeInstanceListenerByInstance");
    }

    public ReviewCycleNodeListener getReviewCycleNodeListener(Integer id) {
        throw new UnsupportedOperationException("getReviewCycleNodeListener");
    }

    public ReviewCyclePositionImpl getReviewCyclePosition(Integer id) {
        throw new UnsupportedOperationException("getReviewCyclePosition");
    }

    public ReviewCyclePositionType getReviewCyclePositionType(Integer id) {
        throw new UnsupportedOperationException("getReviewCyclePositionType");
    }

    public ReviewCycleResultOption getReviewCycleResultOption(Integer id) {
        throw new UnsupportedOperationException("getReviewCycleResultOption");
    }

    public List<ReviewCycleResultOption> getReviewCycleResultOptionsOfNetwork(Integer id) {
        throw new UnsupportedOperationException("getReviewCycleResultOptionsOfNetwork");
    }

    public List<ReviewCycle> getReviewCycles() {
        return store.findAll(ReviewCycle.class);
    }

    public List<Realm> getValidProjectRealms(Integer id0, Integer id1) {
        throw new UnsupportedOperationException("getValidProjectRealms");
    }

    public List<ReviewCycleInstance> getValidReviewCycleInstancesForAsbuiltSubproject(Integer id, boolean flag) {
        throw new UnsupportedOperationException("getValidReviewCycleInstancesForAsbuiltSubproject");
    }

    public boolean hasPositionSignaturesOnLabel(Integer id) {
        throw new UnsupportedOperationException("hasPositionSignaturesOnLabel");
    }

    public ReviewCycleNodeInstanceListener insertAndUpdateReviewCycleNodeInstanceListener(ReviewCycleNodeInstanceListener reviewCycleNodeInstanceListener) {
        throw new UnsupportedOperationException("insertAndUpdateReviewCycleNodeInstanceListener");
    }

    public void insertDetachedCopyOfReviewCycleInstance(ObjectPlannerImpl objectPlannerImpl) {
        throw new UnsupportedOperationException("insertDetachedCopyOfReviewCycleInstance");
    }

    public ReviewCycle insertReviewCycle(ReviewCycle reviewCycle, List<Integer> list1, List<Integer> list2, DocumentNumberVersionPart documentNumberVersionPart) {
        throw new UnsupportedOperationException("insertReviewCycle");
    }

    public ReviewCycleCell insertReviewCycleCell(ReviewCycleCell reviewCycleCell, Integer id, List list2, List list3, List list4) {
        throw new UnsupportedOperationException("insertReviewCycleCell");
    }

    public ReviewCycleCellInstanceImpl insertReviewCycleCellInstance(ReviewCycleCellInstanceImpl reviewCycleCellInstanceImpl, List<NodeInstanceLine> list1, List list2) {
        throw new UnsupportedOperationException("insertReviewCycleCellInstance");
    }

    public ReviewCycleCommentType insertReviewCycleCommentType(ReviewCycleCommentType reviewCycleCommentType, List list) {
        throw new UnsupportedOperationException("insertReviewCycleCommentType");
    }

    public ReviewCycleInstanceImpl insertReviewCycleInstance(ReviewCycleInstanceImpl reviewCycleInstanceImpl, Integer id) {
        throw new UnsupportedOperationException("insertReviewCycleInstance");
    }

    public void insertReviewCycleNodeCrossCommentConnection(ReviewCycleNode reviewCycleNode, Integer id) {
        throw new UnsupportedOperationException("insertReviewCycleNodeCrossCommentConnection");
    }

    public ReviewCyclePositionType insertReviewCyclePositionType(ReviewCyclePositionType reviewCyclePositionType, List list) {
        throw new UnsupportedOperationException("insertReviewCyclePositionType");
    }

    public boolean isRealmDeleteable(Realm realm) {
        throw new UnsupportedOperationException("isRealmDeleteable");
    }

    public boolean isRealmWithNodePositions(Realm realm) {
        throw new UnsupportedOperationException("isRealmWithNodePositions");
    }

    public boolean isRealmWithReleasedNodePositions(Realm realm) {
        throw new UnsupportedOperationException("isRealmWithReleasedNodePositions");
    }

    public boolean isReviewCycleInstanceAssigned(Integer id) {
        throw new UnsupportedOperationException("isReviewCycleInstanceAssigned");
    }

    public boolean isReviewCycleInstanceWithUploads(Integer id) {
        throw new UnsupportedOperationException("isReviewCycleInstanceWithUploads");
    }

    public void updateInvalidateProjectRealm(Realm realm) {
        throw new UnsupportedOperationException("updateInvalidateProjectRealm");
    }

    public void updateProjectRealms(Integer id0, Integer id1, List list2, List list3) {
        throw new UnsupportedOperationException("updateProjectRealms");
    }

    public void updateRealmTemplates(Integer id, List<Realm> list1, List<Integer> list2) {
        throw new UnsupportedOperationException("updateRealmTemplates");
    }

    public ReviewCycle updateReviewCycle(ReviewCycle reviewCycle, List<Integer> list1, List<Integer> list2, DocumentNumberVersionPart documentNumberVersionPart) {
        throw new UnsupportedOperationException("updateReviewCycle");
    }

    public ReviewCycleCell updateReviewCycleCell(ReviewCycleCell reviewCycleCell, List list1, List list2, List list3, List list4, List list5, List list6) {
        throw new UnsupportedOperationException("updateReviewCycleCell");
    }

    public ReviewCycleCellInstanceImpl updateReviewCycleCellInstance(ReviewCycleCellInstanceImpl reviewCycleCellInstanceImpl, List<NodeInstanceLine> list1, List list2) {
        throw new UnsupportedOperationException("updateReviewCycleCellInstance");
    }

    public ReviewCycleCommentType updateReviewCycleCommentType(ReviewCycleCommentType reviewCycleCommentType, List list1, List list2) {
        throw new UnsupportedOperationException("updateReviewCycleCommentType");
    }

    public ReviewCycleInstanceImpl updateReviewCycleInstance(ReviewCycleInstanceImpl reviewCycleInstanceImpl, Integer id) {
        throw new UnsupportedOperationException("updateReviewCycleInstance");
    }

    public void updateReviewCycleNode(ReviewCycleNode reviewCycleNode) {
        throw new UnsupportedOperationException("updateReviewCycleNode");
    }

    public void updateReviewCycleNodeListeners(ReviewCycleNode reviewCycleNode, List list1, List list2) {
        throw new UnsupportedOperationException("updateReviewCycleNodeListeners");
    }

    public ReviewCyclePositionType updateReviewCyclePositionType(ReviewCyclePositionType reviewCyclePositionType, List list1, List list2) {
        throw new UnsupportedOperationException("updateReviewCyclePositionType");
    }
}
