/*
 * Declares the service contract for review cycle definitions and their instances per sub-project.
 * A ReviewCycle has cells, which receive node, free-node and connection changes. Instances, cell
 * instances and node instances carry the project-specific data, and realms, position types,
 * comment types and result options supply the master data. Besides lookups by id, it covers
 * copying instances between sub-projects, producing releasable instances, and checks on realms and
 * instances. Insert and update receive child changes as separate update and delete lists.
 */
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

    /**
     * Returns ReviewCyclePositionImpl entries for a role type and a participation, the same
     * element type that deleteReviewCyclePosition takes as its list.
     */
    List<ReviewCyclePositionImpl> checkInvolvedReviewCycleNodes(Integer roleTypeId, ProjectParticipation projectParticipation);

    void checkReviewCycle(Integer id);

    /**
     * Takes the target sub-project and a list of instance ids, and returns nothing, so the caller
     * gets no copies back.
     */
    void copyReviewCycleInstances(Integer subProjectId, List<Integer> reviewCycleInstanceIds, Integer loginPersonId);

    List<ReviewCycleInstanceRelease> createReleasable(Integer id);

    void deleteProjectRealm(Realm realm);

    void deleteReviewCycle(ReviewCycle reviewCycle);

    void deleteReviewCycleCommentType(Integer id);

    void deleteReviewCycleInstance(ReviewCycleInstanceImpl reviewCycleInstanceImpl);

    void deleteReviewCycleNodeCrossCommentConnection(ReviewCycleNode reviewCycleNode, Integer nodeId);

    void deleteReviewCyclePosition(List<ReviewCyclePositionImpl> positions);

    void deleteReviewCyclePositionType(Integer id);

    /**
     * Takes a Realm object, whereas the comment-type, position-type and result-option deletions
     * take only an id.
     */
    void deleteReviewCyclePositionsByRealm(Realm realm);

    void deleteReviewCycleResultOption(Integer id);

    Collection<Label> getAssignedLabelsForSubProject(Integer id);

    ReviewCycleNodeInstanceRelease getLatestReviewCycleNodeInstanceRelease(Integer id);

    List<ReviewCyclePositionType> getPositionTypes();

    /**
     * Returns a Map keyed by Integer. getProjectParticipationsLegacy takes the same first five
     * parameters and returns a List; this form adds a trailing boolean.
     */
    Map<Integer, ProjectParticipation> getProjectParticipations(Integer projectId, Integer roleTypeId, Locale locale, Integer subProjectId, boolean includeInvalidated, boolean flag5);

    List<ProjectParticipation> getProjectParticipationsLegacy(Integer projectId, Integer roleTypeId, Locale locale, Integer subProjectId, boolean includeInvalidated);

    Realm getRealm(Integer id);

    List<Realm> getRealmTemplates(Integer id);

    Collection<Realm> getRealmsByType(Integer positionTypeId, Integer projectId);

    /**
     * Takes a Date released on top of the position type and project that getRealmsByType takes,
     * and returns a List rather than a Collection.
     */
    List<Realm> getRealmsForObjectList(Integer positionTypeId, Integer projectId, Date released);

    ReviewCycle getReviewCycle(Integer id);

    ReviewCycleCell getReviewCycleCell(Integer id);

    ReviewCycleCellInstanceImpl getReviewCycleCellInstance(Integer id);

    List<ReviewCycleCellInstanceImpl> getReviewCycleCellInstances(Integer id);

    List<ReviewCycleCell> getReviewCycleCells(Integer id);

    ReviewCycleCommentType getReviewCycleCommentType(Integer id);

    List<ReviewCycleCommentType> getReviewCycleCommentTypes();

    ReviewCycleInstanceImpl getReviewCycleInstance(Integer id, boolean flag);

    /**
     * Returns a raw List, unlike the typed lookups around it, so callers must cast the elements.
     */
    List getReviewCycleInstances(Integer id, Locale locale);

    ReviewCycleNode getReviewCycleNode(Integer id);

    ReviewCycleNodeInstance getReviewCycleNodeInstance(Integer id);

    ReviewCycleNodeInstanceListener getReviewCycleNodeInstanceListener(Integer id);

    /**
     * Finds a listener by the pair of node listener id and node instance id, whereas
     * getReviewCycleNodeInstanceListener takes a single id.
     */
    ReviewCycleNodeInstanceListener getReviewCycleNodeInstanceListenerByInstance(Integer nodeListenerId, Integer nodeInstanceId);

    ReviewCycleNodeListener getReviewCycleNodeListener(Integer id);

    ReviewCyclePositionImpl getReviewCyclePosition(Integer id);

    ReviewCyclePositionType getReviewCyclePositionType(Integer id);

    ReviewCycleResultOption getReviewCycleResultOption(Integer id);

    List<ReviewCycleResultOption> getReviewCycleResultOptionsOfNetwork(Integer id);

    List<ReviewCycle> getReviewCycles();

    List<Realm> getValidProjectRealms(Integer projectId, Integer positionTypeId);

    List<ReviewCycleInstance> getValidReviewCycleInstancesForAsbuiltSubproject(Integer subProjectId, boolean restrictedToAsBuiltReviewCycles);

    boolean hasPositionSignaturesOnLabel(Integer id);

    /**
     * One method serves both insert and update, and returns the listener.
     */
    ReviewCycleNodeInstanceListener insertAndUpdateReviewCycleNodeInstanceListener(ReviewCycleNodeInstanceListener reviewCycleNodeInstanceListener);

    void insertDetachedCopyOfReviewCycleInstance(ObjectPlannerImpl objectPlannerImpl);

    /**
     * Takes the same parameters as updateReviewCycle: network ids to add and to remove as separate
     * lists, plus a DocumentNumberVersionPart.
     */
    ReviewCycle insertReviewCycle(ReviewCycle reviewCycle, List<Integer> addedNetworkIds, List<Integer> removedNetworkIds, DocumentNumberVersionPart documentNumberVersionPart);

    /**
     * Receives the owning cycle's id and the node, free-node and connection lists as raw Lists.
     * updateReviewCycleCell instead takes each of these as a pair of update and delete lists.
     */
    ReviewCycleCell insertReviewCycleCell(ReviewCycleCell reviewCycleCell, Integer reviewCycleId, List nodeUpdates, List freeNodeUpdates, List connectionUpdates);

    /**
     * Takes the same parameters as updateReviewCycleCellInstance: typed NodeInstanceLine entries,
     * but free-node lines as a raw List.
     */
    ReviewCycleCellInstanceImpl insertReviewCycleCellInstance(ReviewCycleCellInstanceImpl reviewCycleCellInstanceImpl, List<NodeInstanceLine> nodeLines, List freeNodeLines);

    ReviewCycleCommentType insertReviewCycleCommentType(ReviewCycleCommentType reviewCycleCommentType, List updates);

    ReviewCycleInstanceImpl insertReviewCycleInstance(ReviewCycleInstanceImpl reviewCycleInstanceImpl, Integer subProjectId);

    void insertReviewCycleNodeCrossCommentConnection(ReviewCycleNode reviewCycleNode, Integer nodeId);

    ReviewCyclePositionType insertReviewCyclePositionType(ReviewCyclePositionType reviewCyclePositionType, List updates);

    /**
     * Three boolean checks on a Realm object follow; the instance checks below take an id instead.
     */
    boolean isRealmDeleteable(Realm realm);

    boolean isRealmWithNodePositions(Realm realm);

    boolean isRealmWithReleasedNodePositions(Realm realm);

    boolean isReviewCycleInstanceAssigned(Integer id);

    boolean isReviewCycleInstanceWithUploads(Integer id);

    void updateInvalidateProjectRealm(Realm realm);

    /**
     * updates and deletedKeys are raw Lists here, while updateRealmTemplates takes the same kind
     * of change as List<Realm> and List<Integer>.
     */
    void updateProjectRealms(Integer positionTypeId, Integer projectId, List updates, List deletedKeys);

    void updateRealmTemplates(Integer positionTypeId, List<Realm> updates, List<Integer> deletedKeys);

    ReviewCycle updateReviewCycle(ReviewCycle reviewCycle, List<Integer> addedNetworkIds, List<Integer> removedNetworkIds, DocumentNumberVersionPart documentNumberVersionPart);

    ReviewCycleCell updateReviewCycleCell(ReviewCycleCell reviewCycleCell, List nodeUpdates, List nodeDeletes, List freeNodeUpdates, List freeNodeDeletes, List connectionUpdates, List connectionDeletes);

    ReviewCycleCellInstanceImpl updateReviewCycleCellInstance(ReviewCycleCellInstanceImpl reviewCycleCellInstanceImpl, List<NodeInstanceLine> nodeLines, List freeNodeLines);

    ReviewCycleCommentType updateReviewCycleCommentType(ReviewCycleCommentType reviewCycleCommentType, List updates, List deletedKeys);

    ReviewCycleInstanceImpl updateReviewCycleInstance(ReviewCycleInstanceImpl reviewCycleInstanceImpl, Integer subProjectId);

    void updateReviewCycleNode(ReviewCycleNode reviewCycleNode);

    /**
     * listenerUpdates and deletedKeys are raw Lists, so the compiler checks no element type.
     */
    void updateReviewCycleNodeListeners(ReviewCycleNode reviewCycleNode, List listenerUpdates, List deletedKeys);

    ReviewCyclePositionType updateReviewCyclePositionType(ReviewCyclePositionType reviewCyclePositionType, List updates, List deletedKeys);
}
