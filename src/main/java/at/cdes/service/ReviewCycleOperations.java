package at.cdes.service;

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

public interface ReviewCycleOperations {

    List<ReviewCyclePositionImpl> checkInvolvedReviewCycleNodes(Integer id, ProjectParticipation projectParticipation);

    void checkReviewCycle(Integer id);

    void copyReviewCycleInstances(Integer id0, List<Integer> list, Integer id2);

    List<ReviewCycleInstanceRelease> createReleasable(Integer id);

    void deleteProjectRealm(Realm realm);

    void deleteReviewCycle(ReviewCycle reviewCycle);

    void deleteReviewCycleCommentType(Integer id);

    void deleteReviewCycleInstance(ReviewCycleInstanceImpl reviewCycleInstanceImpl);

    void deleteReviewCycleNodeCrossCommentConnection(ReviewCycleNode reviewCycleNode, Integer id);

    void deleteReviewCyclePosition(List<ReviewCyclePositionImpl> list);

    void deleteReviewCyclePositionType(Integer id);

    void deleteReviewCyclePositionsByRealm(Realm realm);

    void deleteReviewCycleResultOption(Integer id);

    Collection<Label> getAssignedLabelsForSubProject(Integer id);

    ReviewCycleNodeInstanceRelease getLatestReviewCycleNodeInstanceRelease(Integer id);

    List<ReviewCyclePositionType> getPositionTypes();

    Map<Integer, ProjectParticipation> getProjectParticipations(Integer id0, Integer id1, Locale locale, Integer id3, boolean flag4, boolean flag5);

    List<ProjectParticipation> getProjectParticipationsLegacy(Integer id0, Integer id1, Locale locale, Integer id3, boolean flag);

    Realm getRealm(Integer id);

    List<Realm> getRealmTemplates(Integer id);

    Collection<Realm> getRealmsByType(Integer id0, Integer id1);

    List<Realm> getRealmsForObjectList(Integer id0, Integer id1, Date date);

    ReviewCycle getReviewCycle(Integer id);

    ReviewCycleCell getReviewCycleCell(Integer id);

    ReviewCycleCellInstanceImpl getReviewCycleCellInstance(Integer id);

    List<ReviewCycleCellInstanceImpl> getReviewCycleCellInstances(Integer id);

    List<ReviewCycleCell> getReviewCycleCells(Integer id);

    ReviewCycleCommentType getReviewCycleCommentType(Integer id);

    List<ReviewCycleCommentType> getReviewCycleCommentTypes();

    ReviewCycleInstanceImpl getReviewCycleInstance(Integer id, boolean flag);

    List getReviewCycleInstances(Integer id, Locale locale);

    ReviewCycleNode getReviewCycleNode(Integer id);

    ReviewCycleNodeInstance getReviewCycleNodeInstance(Integer id);

    ReviewCycleNodeInstanceListener getReviewCycleNodeInstanceListener(Integer id);

    ReviewCycleNodeInstanceListener getReviewCycleNodeInstanceListenerByInstance(Integer id0, Integer id1);

    ReviewCycleNodeListener getReviewCycleNodeListener(Integer id);

    ReviewCyclePositionImpl getReviewCyclePosition(Integer id);

    ReviewCyclePositionType getReviewCyclePositionType(Integer id);

    ReviewCycleResultOption getReviewCycleResultOption(Integer id);

    List<ReviewCycleResultOption> getReviewCycleResultOptionsOfNetwork(Integer id);

    List<ReviewCycle> getReviewCycles();

    List<Realm> getValidProjectRealms(Integer id0, Integer id1);

    List<ReviewCycleInstance> getValidReviewCycleInstancesForAsbuiltSubproject(Integer id, boolean flag);

    boolean hasPositionSignaturesOnLabel(Integer id);

    ReviewCycleNodeInstanceListener insertAndUpdateReviewCycleNodeInstanceListener(ReviewCycleNodeInstanceListener reviewCycleNodeInstanceListener);

    void insertDetachedCopyOfReviewCycleInstance(ObjectPlannerImpl objectPlannerImpl);

    ReviewCycle insertReviewCycle(ReviewCycle reviewCycle, List<Integer> list1, List<Integer> list2, DocumentNumberVersionPart documentNumberVersionPart);

    ReviewCycleCell insertReviewCycleCell(ReviewCycleCell reviewCycleCell, Integer id, List list2, List list3, List list4);

    ReviewCycleCellInstanceImpl insertReviewCycleCellInstance(ReviewCycleCellInstanceImpl reviewCycleCellInstanceImpl, List<NodeInstanceLine> list1, List list2);

    ReviewCycleCommentType insertReviewCycleCommentType(ReviewCycleCommentType reviewCycleCommentType, List list);

    ReviewCycleInstanceImpl insertReviewCycleInstance(ReviewCycleInstanceImpl reviewCycleInstanceImpl, Integer id);

    void insertReviewCycleNodeCrossCommentConnection(ReviewCycleNode reviewCycleNode, Integer id);

    ReviewCyclePositionType insertReviewCyclePositionType(ReviewCyclePositionType reviewCyclePositionType, List list);

    boolean isRealmDeleteable(Realm realm);

    boolean isRealmWithNodePositions(Realm realm);

    boolean isRealmWithReleasedNodePositions(Realm realm);

    boolean isReviewCycleInstanceAssigned(Integer id);

    boolean isReviewCycleInstanceWithUploads(Integer id);

    void updateInvalidateProjectRealm(Realm realm);

    void updateProjectRealms(Integer id0, Integer id1, List list2, List list3);

    void updateRealmTemplates(Integer id, List<Realm> list1, List<Integer> list2);

    ReviewCycle updateReviewCycle(ReviewCycle reviewCycle, List<Integer> list1, List<Integer> list2, DocumentNumberVersionPart documentNumberVersionPart);

    ReviewCycleCell updateReviewCycleCell(ReviewCycleCell reviewCycleCell, List list1, List list2, List list3, List list4, List list5, List list6);

    ReviewCycleCellInstanceImpl updateReviewCycleCellInstance(ReviewCycleCellInstanceImpl reviewCycleCellInstanceImpl, List<NodeInstanceLine> list1, List list2);

    ReviewCycleCommentType updateReviewCycleCommentType(ReviewCycleCommentType reviewCycleCommentType, List list1, List list2);

    ReviewCycleInstanceImpl updateReviewCycleInstance(ReviewCycleInstanceImpl reviewCycleInstanceImpl, Integer id);

    void updateReviewCycleNode(ReviewCycleNode reviewCycleNode);

    void updateReviewCycleNodeListeners(ReviewCycleNode reviewCycleNode, List list1, List list2);

    ReviewCyclePositionType updateReviewCyclePositionType(ReviewCyclePositionType reviewCyclePositionType, List list1, List list2);
}
