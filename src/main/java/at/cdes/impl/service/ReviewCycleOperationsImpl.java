/*
 * Manages review cycle templates (cycles, cells, nodes, connections, position and comment types,
 * realms), the review sheets built from them for sub-projects (cell instances, node instances,
 * reviewer positions) and the released copies of those sheets, all through one DataStore. Most
 * lookups load every object of a type with findAll and filter in memory, comparing references with
 * == or ids with equals, and name-ordered lists are sorted with a locale collator. Writes save a
 * child before putting it into its parent's map under the id it has after saving, and deletions
 * remove children such as positions, listeners, options and connections before their parent.
 * Released sheets from createReleasable stay unsaved under negative temporary keys until
 * saveReleasedCells saves them and rekeys every map by store id.
 */
package at.cdes.impl.service;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import at.cdes.bo.data.MatrixEditItem;
import at.cdes.bo.data.NodeInstanceLine;
import at.cdes.bo.data.cycle.Realm;
import at.cdes.bo.data.cycle.ReviewCycle;
import at.cdes.bo.data.cycle.ReviewCycleCommentOption;
import at.cdes.bo.data.cycle.ReviewCycleCommentType;
import at.cdes.bo.data.cycle.ReviewCycleInstance;
import at.cdes.bo.data.cycle.ReviewCycleInstanceImpl;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellInstance;
import at.cdes.bo.data.cycle.ReviewCycleInstanceRelease;
import at.cdes.bo.data.cycle.ReviewCyclePosition;
import at.cdes.bo.data.cycle.ReviewCyclePositionImpl;
import at.cdes.bo.data.cycle.ReviewCyclePositionRelease;
import at.cdes.bo.data.cycle.ReviewCyclePositionType;
import at.cdes.bo.data.cycle.ReviewCycleResultOption;
import at.cdes.bo.data.cycle.cell.ReviewCycleCell;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellConnection;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellInstanceImpl;
import at.cdes.bo.data.cycle.node.ReviewCycleNode;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstance;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstanceImpl;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstanceRelease;
import at.cdes.bo.data.cycle.node.listener.ReviewCycleNodeInstanceListener;
import at.cdes.bo.data.cycle.node.listener.ReviewCycleNodeListener;
import at.cdes.bo.data.label.Label;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.number.DocumentNumberVersionPart;
import at.cdes.bo.data.object.ObjectPlannerImpl;
import at.cdes.bo.data.object.ReleasedObjectPlanner;
import at.cdes.bo.data.order.plott.PlottOrderTemplate;
import at.cdes.bo.data.order.plott.ReviewCycleNodeInstancePlottOrderListener;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.project.SubProject;
import at.cdes.impl.store.DataStore;
import at.cdes.service.ReviewCycleOperations;
import at.cdes.util.ImplContextHelper;

/**
 * The ReviewCycleOperations of the business layer, over the data store.
 */
public class ReviewCycleOperationsImpl implements ReviewCycleOperations {

    /**
     * Every read, write and delete in this class goes through this one store, and each query scans
     * the objects it returns.
     */
    private final DataStore store;

    /**
     * The store must be ready for use, since no method checks it for null before calling it.
     */
    public ReviewCycleOperationsImpl(DataStore store) {
        this.store = store;
    }

    /**
     * Collects the positions whose participation is the very same object as the given one
     * (reference equality), scanning every ReviewCyclePositionImpl in the store; an empty list
     * means none matched.
     */
    public List<ReviewCyclePositionImpl> checkInvolvedReviewCycleNodes(Integer roleTypeId, ProjectParticipation projectParticipation) {
        List<ReviewCyclePositionImpl> positions = new java.util.ArrayList<ReviewCyclePositionImpl>();
        for (ReviewCyclePositionImpl position : store.findAll(ReviewCyclePositionImpl.class)) {
            if (position.getProjectParticipation() == projectParticipation) {
                positions.add(position);
            }
        }
        return positions;
    }

    /**
     * Only checks for existence: an unknown id throws IllegalArgumentException, and a known one
     * returns without any further effect.
     */
    public void checkReviewCycle(Integer id) {
        if (store.get(ReviewCycle.class, id) == null) {
            throw new IllegalArgumentException("No review cycle " + id);
        }
    }

    /**
     * Duplicates each listed sheet into the sub-project, with new cell instances, node instances
     * and positions that point at the same template cells, nodes, realms and participations as the
     * source.
     */
    public void copyReviewCycleInstances(Integer subProjectId, List<Integer> reviewCycleInstanceIds, Integer loginPersonId) {
        SubProject destination = store.get(SubProject.class, subProjectId);
        // Existing names of the target sub-project are loaded once, and each copy is added to this
        // list so that later copies in the same call also avoid its name.
        List<ReviewCycleInstanceImpl> existing = getReviewCycleInstances(subProjectId, null);
        for (Integer id : reviewCycleInstanceIds) {
            ReviewCycleInstanceImpl source = store.get(ReviewCycleInstanceImpl.class, id);
            ReviewCycleInstanceImpl copy = new ReviewCycleInstanceImpl();
            String name = source.getName();
            // Tries the source name first, then "name (1)", "name (2)" and so on: with "A" and "A
            // (1)" taken, a copy of "A" becomes "A (2)"; copying "A" twice into a sub-project
            // holding only "A" gives "A (1)" and then "A (2)". A null name never counts as taken.
            for (int i = 1; containsName(existing, name); i++) {
                name = source.getName() + " (" + i + ")";
            }
            copy.setName(name);
            copy.setDuration(source.getDuration());
            copy.setLabel(source.getLabel());
            copy.setReviewCycle(source.getReviewCycle());
            copy.setRenderLabelOutside(source.isRenderLabelOutside());
            // The sheet is saved before its cells so each cell copy can refer to a sheet that
            // already has an id.
            insertReviewCycleInstance(copy, subProjectId);
            existing.add(copy);
            for (ReviewCycleCellInstanceImpl cell : source.getReviewCycleCellInstancesSortedByPosition()) {
                ReviewCycleCellInstanceImpl cellCopy = new ReviewCycleCellInstanceImpl();
                cellCopy.setReviewCycleCell(cell.getReviewCycleCell());
                cellCopy.setReviewCycleInstance(copy);
                cellCopy.setProjectsAllowedFinalReviewCycleCell(cell.isProjectsAllowedFinalReviewCycleCell());
                store.save(cellCopy);
                // The copied cell goes into the sheet's map under the id it got when saved, which
                // is why the save comes first.
                copy.getReviewCycleCellInstances().put(cellCopy.getId(), cellCopy);
                // Normal and free node instances are copied into the matching map of the new cell,
                // each with copies of its positions.
                copyNodeInstances(cell.getReviewCycleNodeInstances(), cellCopy, cellCopy.getReviewCycleNodeInstances());
                copyNodeInstances(cell.getFreeReviewCycleNodeInstances(), cellCopy, cellCopy.getFreeReviewCycleNodeInstances());
            }
        }
    }

    public List<ReviewCycleInstanceRelease> createReleasable(Integer id) {
        // released copies of the review sheets of the sub-project, saved with the object list's release
        List<ReviewCycleInstanceRelease> releases = new java.util.ArrayList<ReviewCycleInstanceRelease>();
        // Sheets come in the name order of getReviewCycleInstances, and the list it returns is
        // raw, so each element is cast here.
        for (Object value : getReviewCycleInstances(id, null)) {
            ReviewCycleInstance instance = (ReviewCycleInstance) value;
            ReviewCycleInstanceRelease release = new ReviewCycleInstanceRelease();
            release.setName(instance.getName());
            release.setDuration(instance.getDuration());
            release.setLabel(instance.getLabel());
            release.setReviewCycle(instance.getReviewCycle());
            release.setSubProject(instance.getSubProject());
            // Nothing is saved here; the release and all its children stay in memory until
            // saveReleasedCells stores them.
            release.setReviewCycleCellInstances(releasedCells(release, instance));
            releases.add(release);
        }
        return releases;
    }

    /**
     * Released copies of the cells, nodes and positions of the sheet, keyed by negative numbers until
     * {@link #saveReleasedCells} saves them with the released sheet.
     */
    private Map<Object, Object> releasedCells(ReviewCycleInstanceRelease release, ReviewCycleInstance instance) {
        // Keys are temporary: each map starts at -1 and counts down (-1, -2, -3 ...) as entries
        // are added, so keys stay distinct within one map while no store ids exist yet.
        Map<Object, Object> cells = new java.util.HashMap<Object, Object>();
        for (Object cellValue : instance.getReviewCycleCellInstances().values()) {
            ReviewCycleCellInstanceImpl cell = (ReviewCycleCellInstanceImpl) cellValue;
            at.cdes.bo.data.cycle.cell.ReviewCycleCellInstanceRelease cellRelease = new at.cdes.bo.data.cycle.cell.ReviewCycleCellInstanceRelease();
            cellRelease.setReviewCycleCell(cell.getReviewCycleCell());
            cellRelease.setReviewCycleInstance(release);
            // Normal and free node instances are handled in one pass; the node template's free
            // flag below puts each release back into the right map.
            List<ReviewCycleNodeInstance> nodeInstances = new ArrayList<ReviewCycleNodeInstance>(cell.getReviewCycleNodeInstances().values());
            nodeInstances.addAll(cell.getFreeReviewCycleNodeInstances().values()); // the free review nodes too
            for (ReviewCycleNodeInstance node : nodeInstances) {
                ReviewCycleNodeInstanceRelease nodeRelease = new ReviewCycleNodeInstanceRelease();
                nodeRelease.setReviewCycleNode(node.getReviewCycleNode());
                // Each node instance of a live sheet must be a ReviewCycleNodeInstanceImpl,
                // otherwise this cast throws ClassCastException.
                nodeRelease.setReviewCycleNodeInstance((at.cdes.bo.data.cycle.node.ReviewCycleNodeInstanceImpl) node);
                nodeRelease.setReviewCycleCellInstance(cellRelease);
                nodeRelease.setDuration(node.getDuration());
                nodeRelease.setDurationMin(node.getDurationMin());
                for (at.cdes.bo.data.cycle.ReviewCyclePosition position : node.getReviewCyclePositions().values()) {
                    at.cdes.bo.data.cycle.ReviewCyclePositionReleaseImpl positionRelease = new at.cdes.bo.data.cycle.ReviewCyclePositionReleaseImpl();
                    positionRelease.setProjectParticipation(position.getProjectParticipation());
                    positionRelease.setRealm(position.getRealm());
                    positionRelease.setReviewCycleNodeInstance(nodeRelease);
                    // Each position release points at its node release and is keyed -1, -2, ... in
                    // the order the source positions are iterated.
                    nodeRelease.getReviewCyclePositions().put(-1 - nodeRelease.getReviewCyclePositions().size(), positionRelease);
                }
                // The map is chosen by the template node's free flag, not by which map of the
                // source cell the node came from.
                Map<Integer, ReviewCycleNodeInstance> into = node.getReviewCycleNode().isFree() ? cellRelease.getFreeReviewCycleNodeInstances()
                        : cellRelease.getReviewCycleNodeInstances();
                into.put(-1 - into.size(), nodeRelease);
            }
            // The cell release is keyed after all its nodes are filled in; the caller gets a map
            // of negative keys to cell releases.
            cells.put(-1 - cells.size(), cellRelease);
        }
        return cells;
    }

    /** Saves the cells, nodes and positions of a released sheet made by createReleasable, keyed by their ids. */
    static void saveReleasedCells(DataStore store, ReviewCycleInstanceRelease release) {
        // New maps are built next to the old ones, and each object is put under the id read after
        // saving, so every negative key is dropped once the maps are swapped in.
        Map<Object, Object> cells = new java.util.HashMap<Object, Object>();
        for (Object cellValue : release.getReviewCycleCellInstances().values()) {
            at.cdes.bo.data.cycle.cell.ReviewCycleCellInstanceRelease cell = (at.cdes.bo.data.cycle.cell.ReviewCycleCellInstanceRelease) cellValue;
            Map<Integer, ReviewCycleNodeInstance> nodes = new java.util.HashMap<Integer, ReviewCycleNodeInstance>();
            Map<Integer, ReviewCycleNodeInstance> freeNodes = new java.util.HashMap<Integer, ReviewCycleNodeInstance>();
            List<ReviewCycleNodeInstance> nodeInstances = new ArrayList<ReviewCycleNodeInstance>(cell.getReviewCycleNodeInstances().values());
            nodeInstances.addAll(cell.getFreeReviewCycleNodeInstances().values());
            // Positions are saved before their node, and nodes before their cell, so that each
            // parent is saved after its children are stored and rekeyed.
            for (ReviewCycleNodeInstance node : nodeInstances) {
                Map<Integer, at.cdes.bo.data.cycle.ReviewCyclePosition> positions = new java.util.HashMap<Integer, at.cdes.bo.data.cycle.ReviewCyclePosition>();
                for (at.cdes.bo.data.cycle.ReviewCyclePosition position : node.getReviewCyclePositions().values()) {
                    positions.put(store.save(position).getId(), position);
                }
                // The node's positions are replaced by the rekeyed map before the node itself is
                // saved.
                node.setReviewCyclePositions(positions);
                (node.getReviewCycleNode().isFree() ? freeNodes : nodes).put(store.save(node).getId(), node);
            }
            // Both node maps of the cell are replaced only after all its nodes are saved, and the
            // cell is saved after that.
            cell.setReviewCycleNodeInstances(nodes);
            cell.setFreeReviewCycleNodeInstances(freeNodes);
            cells.put(store.save(cell).getId(), cell);
        }
        // The release ends up holding its cells keyed by store ids; the release object itself is
        // not saved here.
        release.setReviewCycleCellInstances(cells);
    }

    /**
     * A null realm is ignored, so callers can pass the result of a lookup by an unknown id.
     */
    public void deleteProjectRealm(Realm realm) {
        if (realm != null) {
            store.delete(realm);
        }
    }

    /**
     * Refuses with IllegalStateException when any sheet still uses this cycle (compared by
     * reference); otherwise deletes the whole template from the leaves up and the cycle last.
     */
    public void deleteReviewCycle(ReviewCycle reviewCycle) {
        for (ReviewCycleInstance instance : store.findAll(ReviewCycleInstance.class)) {
            if (instance.getReviewCycle() == reviewCycle) {
                throw new IllegalStateException("Review cycle " + reviewCycle.getId() + " is used by " + instance.getId());
            }
        }
        // Iterates a snapshot of the cycle's cell list while cells are being deleted.
        for (ReviewCycleCell cell : new ArrayList<ReviewCycleCell>(reviewCycle.getReviewCycleCells())) {
            for (ReviewCycleNode node : cell.getReviewCycleNodes().values()) {
                // deleteNode also strips references to the node from every node's cross-comment
                // connections and deletes its listeners.
                deleteNode(node);
            }
            for (ReviewCycleNode node : cell.getFreeReviewCycleNodes().values()) {
                deleteNode(node);
            }
            // Only incoming connections are deleted; since every cell of the cycle is visited,
            // this covers each connection whose destination cell belongs to the cycle.
            for (ReviewCycleCellConnection connection : cell.getIncommingConnections().values()) {
                store.delete(connection);
            }
            if (cell.getReviewCycleEntryCondition() != null) {
                store.delete(cell.getReviewCycleEntryCondition());
            }
            store.delete(cell);
        }
        store.delete(reviewCycle);
    }

    /**
     * Throws IllegalStateException when any node uses the type; otherwise deletes the type's
     * comment options first and then the type.
     */
    public void deleteReviewCycleCommentType(Integer id) {
        ReviewCycleCommentType type = store.get(ReviewCycleCommentType.class, id);
        for (ReviewCycleNode node : store.findAll(ReviewCycleNode.class)) {
            if (node.getReviewCycleCommentType() == type) {
                throw new IllegalStateException("Comment type " + id + " is used by node " + node.getId());
            }
        }
        for (ReviewCycleCommentOption option : type.getReviewCycleCommentOptions().values()) {
            store.delete(option);
        }
        store.delete(type);
    }

    /**
     * Tears down a sheet from the leaves up: per cell, the positions, the listeners attached to
     * each node instance and the node instances, then the cell, and the sheet last.
     */
    public void deleteReviewCycleInstance(ReviewCycleInstanceImpl reviewCycleInstanceImpl) {
        for (ReviewCycleCellInstanceImpl cell : reviewCycleInstanceImpl.getReviewCycleCellInstancesSortedByPosition()) {
            // Normal and free node instances are merged into one list so that both kinds get the
            // same cleanup.
            List<Object> nodes = new ArrayList<Object>(cell.getReviewCycleNodeInstances().values());
            nodes.addAll(cell.getFreeReviewCycleNodeInstances().values());
            for (Object object : nodes) {
                ReviewCycleNodeInstance node = (ReviewCycleNodeInstance) object;
                for (ReviewCyclePosition position : node.getReviewCyclePositions().values()) {
                    store.delete(position);
                }
                // All node instance listeners are scanned once per node instance, and only those
                // pointing at this exact node instance are deleted.
                for (ReviewCycleNodeInstanceListener listener : store.findAll(ReviewCycleNodeInstanceListener.class)) {
                    if (listener.getReviewCycleNodeInstance() == node) {
                        store.delete(listener);
                    }
                }
                store.delete(node);
            }
            store.delete(cell);
        }
        store.delete(reviewCycleInstanceImpl);
    }

    public void deleteReviewCycleNodeCrossCommentConnection(ReviewCycleNode reviewCycleNode, Integer nodeId) {
        reviewCycleNode.getNodeCrossCommentConnections().remove(nodeId);
    }

    /**
     * Each position is first removed from its node instance's map (by id) when it has one, so the
     * node no longer lists a deleted object.
     */
    public void deleteReviewCyclePosition(List<ReviewCyclePositionImpl> positions) {
        for (ReviewCyclePositionImpl position : positions) {
            if (position.getReviewCycleNodeInstance() != null) {
                position.getReviewCycleNodeInstance().getReviewCyclePositions().remove(position.getId());
            }
            store.delete(position);
        }
    }

    /**
     * Refuses with IllegalStateException when a node or a cell connection still uses the type;
     * otherwise deletes its realms, result options and sample-control option, then the type.
     */
    public void deleteReviewCyclePositionType(Integer id) {
        ReviewCyclePositionType type = store.get(ReviewCyclePositionType.class, id);
        for (ReviewCycleNode node : store.findAll(ReviewCycleNode.class)) {
            if (node.getReviewCyclePositionType() == type) {
                throw new IllegalStateException("Position type " + id + " is used by node " + node.getId());
            }
        }
        for (ReviewCycleCellConnection connection : store.findAll(ReviewCycleCellConnection.class)) {
            if (connection.getReviewCyclePositionType() == type) {
                throw new IllegalStateException("Position type " + id + " is used by connection " + connection.getId());
            }
        }
        // Every realm of this type is deleted, template realms and project realms alike, and no
        // check for positions that use those realms is made here.
        for (Realm realm : store.findAll(Realm.class)) {
            if (realm.getPositionType() == type) {
                store.delete(realm);
            }
        }
        for (ReviewCycleResultOption option : type.getReviewCycleResultOptions().values()) {
            store.delete(option);
        }
        if (type.getSampleControlReviewCyclePositionType() != null) {
            store.delete(type.getSampleControlReviewCyclePositionType());
        }
        store.delete(type);
    }

    /**
     * Scans all live positions, and for each one whose realm is this exact object removes it from
     * its node instance's map and deletes it.
     */
    public void deleteReviewCyclePositionsByRealm(Realm realm) {
        for (ReviewCyclePositionImpl position : store.findAll(ReviewCyclePositionImpl.class)) {
            if (position.getRealm() == realm) {
                if (position.getReviewCycleNodeInstance() != null) {
                    position.getReviewCycleNodeInstance().getReviewCyclePositions().remove(position.getId());
                }
                store.delete(position);
            }
        }
    }

    /**
     * Removes the option from every position type, both from its result options (by id) and as the
     * sample-control option, before deleting it.
     */
    public void deleteReviewCycleResultOption(Integer id) {
        ReviewCycleResultOption option = store.get(ReviewCycleResultOption.class, id);
        for (ReviewCyclePositionType type : store.findAll(ReviewCyclePositionType.class)) {
            // Removing by id is harmless for types that do not hold it, and it still runs when the
            // id is unknown and the option is null.
            type.getReviewCycleResultOptions().remove(id);
            if (type.getSampleControlReviewCyclePositionType() == option) {
                type.setSampleControlReviewCyclePositionType(null);
            }
        }
        // An unknown id leaves nothing to delete, but the clean-up above has already run.
        if (option != null) {
            store.delete(option);
        }
    }

    /**
     * Returns each label used by a sheet of the sub-project once (duplicates found with contains,
     * so by equals), in the name order of the sheets; sheets without a label are skipped.
     */
    public Collection<Label> getAssignedLabelsForSubProject(Integer id) {
        List<Label> labels = new ArrayList<Label>();
        for (Object value : getReviewCycleInstances(id, null)) {
            ReviewCycleInstanceImpl instance = (ReviewCycleInstanceImpl) value;
            if (instance.getLabel() != null && !labels.contains(instance.getLabel())) {
                labels.add(instance.getLabel());
            }
        }
        return labels;
    }

    /**
     * Returns null when the id is unknown, since the loop below then never matches.
     */
    public ReviewCycleNodeInstanceRelease getLatestReviewCycleNodeInstanceRelease(Integer id) {
        // the node instance itself when it is a release, else its release with the highest id
        ReviewCycleNodeInstance node = store.get(ReviewCycleNodeInstance.class, id);
        if (node instanceof ReviewCycleNodeInstanceRelease) {
            return (ReviewCycleNodeInstanceRelease) node;
        }
        ReviewCycleNodeInstanceRelease latest = null;
        for (ReviewCycleNodeInstanceRelease release : store.findAll(ReviewCycleNodeInstanceRelease.class)) {
            // Keeps the release with the largest id among those pointing at this node instance:
            // with releases 12 and 30 the result is 30.
            if (node != null && release.getReviewCycleNodeInstance() == node && (latest == null || release.getId() > latest.getId())) {
                latest = release;
            }
        }
        return latest;
    }

    /**
     * Sorted in place by name with a collator for the context locale; byName turns null names into
     * the text "null" instead of failing.
     */
    public List<ReviewCyclePositionType> getPositionTypes() {
        List<ReviewCyclePositionType> types = store.findAll(ReviewCyclePositionType.class);
        Collections.sort(types, byName(ReviewCyclePositionType::getName));
        return types;
    }

    /**
     * Applies the filters of getProjectParticipationsLegacy, passing null as role type, and keys
     * the result by id; the TreeMap iterates in ascending id order, not in the organisation-name
     * order of the list.
     */
    public Map<Integer, ProjectParticipation> getProjectParticipations(Integer projectId, Integer roleTypeId, Locale locale, Integer subProjectId, boolean includeInvalidated, boolean flag5) {
        Map<Integer, ProjectParticipation> participations = new java.util.TreeMap<Integer, ProjectParticipation>();
        for (ProjectParticipation participation : getProjectParticipationsLegacy(projectId, null, locale, subProjectId, includeInvalidated)) {
            participations.put(participation.getId(), participation);
        }
        return participations;
    }

    /**
     * Keeps a participation only when it passes all three filters: it is not invalidated (or
     * invalidated ones are wanted), its role type id equals roleTypeId (or roleTypeId is null),
     * and the sub-project is not in its excluded sub-projects (or subProjectId is null).
     */
    public List<ProjectParticipation> getProjectParticipationsLegacy(Integer projectId, Integer roleTypeId, Locale locale, Integer subProjectId, boolean includeInvalidated) {
        List<ProjectParticipation> participations = new ArrayList<ProjectParticipation>();
        Project project = store.get(Project.class, projectId);
        for (ProjectParticipation participation : project.getProjectParticipations().values()) {
            if ((includeInvalidated || !participation.isInvalidated()) && (roleTypeId == null || (participation.getRole() != null
                    && participation.getRole().getType() != null && participation.getRole().getType().getId().equals(roleTypeId)))
                    && (subProjectId == null || !participation.getExcludedSubProjects().containsKey(subProjectId))) {
                participations.add(participation);
            }
        }
        // Sorted by the organisation name of each participation with the locale collator; each
        // participation needs an organisation for this to work.
        Collections.sort(participations, byName(p -> p.getOrganisation().getName()));
        return participations;
    }

    public Realm getRealm(Integer id) {
        return store.get(Realm.class, id);
    }

    /**
     * Template realms are those with no project, whose position type id equals the given id; a
     * null id matches nothing because equals(null) is false.
     */
    public List<Realm> getRealmTemplates(Integer id) {
        List<Realm> realms = new ArrayList<Realm>();
        for (Realm realm : store.findAll(Realm.class)) {
            if (realm.getProject() == null && realm.getPositionType() != null && realm.getPositionType().getId().equals(id)) {
                realms.add(realm);
            }
        }
        return realms;
    }

    /**
     * Same result as getValidProjectRealms for the project and position type.
     */
    public Collection<Realm> getRealmsByType(Integer positionTypeId, Integer projectId) {
        return getValidProjectRealms(projectId, positionTypeId);
    }

    /**
     * Returns the project's current valid realms for the position type; the release date does not
     * enter the filter.
     */
    public List<Realm> getRealmsForObjectList(Integer positionTypeId, Integer projectId, Date released) {
        return getValidProjectRealms(projectId, positionTypeId);
    }

    public ReviewCycle getReviewCycle(Integer id) {
        return store.get(ReviewCycle.class, id);
    }

    public ReviewCycleCell getReviewCycleCell(Integer id) {
        return store.get(ReviewCycleCell.class, id);
    }

    public ReviewCycleCellInstanceImpl getReviewCycleCellInstance(Integer id) {
        return store.get(ReviewCycleCellInstanceImpl.class, id);
    }

    /**
     * An unknown sheet id gives a new empty list instead of null.
     */
    public List<ReviewCycleCellInstanceImpl> getReviewCycleCellInstances(Integer id) {
        ReviewCycleInstanceImpl instance = store.get(ReviewCycleInstanceImpl.class, id);
        return instance == null ? new ArrayList<ReviewCycleCellInstanceImpl>() : instance.getReviewCycleCellInstancesSortedByPosition();
    }

    public List<ReviewCycleCell> getReviewCycleCells(Integer id) {
        ReviewCycle reviewCycle = store.get(ReviewCycle.class, id);
        // Returns a copy of the cycle's cell list, or an empty list for an unknown id, so the
        // caller can change it without touching the cycle.
        return reviewCycle == null ? new ArrayList<ReviewCycleCell>() : new ArrayList<ReviewCycleCell>(reviewCycle.getReviewCycleCells());
    }

    public ReviewCycleCommentType getReviewCycleCommentType(Integer id) {
        return store.get(ReviewCycleCommentType.class, id);
    }

    public List<ReviewCycleCommentType> getReviewCycleCommentTypes() {
        List<ReviewCycleCommentType> types = store.findAll(ReviewCycleCommentType.class);
        Collections.sort(types, byName(ReviewCycleCommentType::getName));
        return types;
    }

    public ReviewCycleInstanceImpl getReviewCycleInstance(Integer id, boolean flag) {
        return store.get(ReviewCycleInstanceImpl.class, id);
    }

    /**
     * The list is raw but holds only ReviewCycleInstanceImpl objects whose sub-project id equals
     * the given id, sorted by name; callers cast each element.
     */
    public List getReviewCycleInstances(Integer id, Locale locale) {
        List<ReviewCycleInstanceImpl> instances = new ArrayList<ReviewCycleInstanceImpl>();
        for (ReviewCycleInstanceImpl instance : store.findAll(ReviewCycleInstanceImpl.class)) {
            if (instance.getSubProject() != null && instance.getSubProject().getId().equals(id)) {
                instances.add(instance);
            }
        }
        Collections.sort(instances, byName(ReviewCycleInstanceImpl::getName));
        return instances;
    }

    public ReviewCycleNode getReviewCycleNode(Integer id) {
        return store.get(ReviewCycleNode.class, id);
    }

    public ReviewCycleNodeInstance getReviewCycleNodeInstance(Integer id) {
        return store.get(ReviewCycleNodeInstance.class, id);
    }

    public ReviewCycleNodeInstanceListener getReviewCycleNodeInstanceListener(Integer id) {
        return store.get(ReviewCycleNodeInstanceListener.class, id);
    }

    /**
     * Returns the first listener whose node listener and node instance ids equal the given ones,
     * or null; listeners missing either reference are skipped.
     */
    public ReviewCycleNodeInstanceListener getReviewCycleNodeInstanceListenerByInstance(Integer nodeListenerId, Integer nodeInstanceId) {
        for (ReviewCycleNodeInstanceListener listener : store.findAll(ReviewCycleNodeInstanceListener.class)) {
            if (listener.getReviewCycleNodeListener() != null && listener.getReviewCycleNodeListener().getId().equals(nodeListenerId)
                    && listener.getReviewCycleNodeInstance() != null && listener.getReviewCycleNodeInstance().getId().equals(nodeInstanceId)) {
                return listener;
            }
        }
        return null;
    }

    public ReviewCycleNodeListener getReviewCycleNodeListener(Integer id) {
        return store.get(ReviewCycleNodeListener.class, id);
    }

    public ReviewCyclePositionImpl getReviewCyclePosition(Integer id) {
        return store.get(ReviewCyclePositionImpl.class, id);
    }

    public ReviewCyclePositionType getReviewCyclePositionType(Integer id) {
        return store.get(ReviewCyclePositionType.class, id);
    }

    public ReviewCycleResultOption getReviewCycleResultOption(Integer id) {
        return store.get(ReviewCycleResultOption.class, id);
    }

    /**
     * Returns every result option in the store, without filtering by the given id.
     */
    public List<ReviewCycleResultOption> getReviewCycleResultOptionsOfNetwork(Integer id) {
        return store.findAll(ReviewCycleResultOption.class);
    }

    public List<ReviewCycle> getReviewCycles() {
        List<ReviewCycle> cycles = store.findAll(ReviewCycle.class);
        Collections.sort(cycles, byName(ReviewCycle::getName));
        return cycles;
    }

    /**
     * A realm counts when it belongs to the project (by id), is not invalidated and has the given
     * position type (by id); template realms, which have no project, never count.
     */
    public List<Realm> getValidProjectRealms(Integer projectId, Integer positionTypeId) {
        List<Realm> realms = new ArrayList<Realm>();
        for (Realm realm : store.findAll(Realm.class)) {
            if (realm.getProject() != null && realm.getProject().getId().equals(projectId) && !realm.isInvalidated()
                    && realm.getPositionType() != null && realm.getPositionType().getId().equals(positionTypeId)) {
                realms.add(realm);
            }
        }
        return realms;
    }

    /**
     * Returns every sheet of the sub-project by id, in store order and without name sorting.
     */
    public List<ReviewCycleInstance> getValidReviewCycleInstancesForAsbuiltSubproject(Integer subProjectId, boolean restrictedToAsBuiltReviewCycles) {
        List<ReviewCycleInstance> instances = new java.util.ArrayList<ReviewCycleInstance>();
        for (ReviewCycleInstance instance : store.findAll(ReviewCycleInstance.class)) {
            if (instance.getSubProject() != null && instance.getSubProject().getId().equals(subProjectId)) {
                instances.add(instance);
            }
        }
        return instances;
    }

    public boolean hasPositionSignaturesOnLabel(Integer id) {
        // reviewers of the cell sign on the label once they have finished a task of a version in it
        for (at.cdes.bo.data.task.ReviewableTaskDone task : store.findAll(at.cdes.bo.data.task.ReviewableTaskDone.class)) {
            // Each finished task must have a document version, while a version without an actual
            // node instance is skipped; the id is compared with the cell instance of that node,
            // and the first match returns true.
            ReviewCycleNodeInstance node = task.getDocumentVersion().getActualReviewCycleNodeInstance();
            if (node != null && node.getReviewCycleCellInstance().getId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    public ReviewCycleNodeInstanceListener insertAndUpdateReviewCycleNodeInstanceListener(ReviewCycleNodeInstanceListener reviewCycleNodeInstanceListener) {
        // The listener is first taken out of every template's list and then added only to its own
        // reference, so moving it to another template leaves no stale entry behind.
        if (reviewCycleNodeInstanceListener instanceof ReviewCycleNodeInstancePlottOrderListener) { // only its template lists it
            PlottOrderTemplate reference = ((ReviewCycleNodeInstancePlottOrderListener) reviewCycleNodeInstanceListener).getReference();
            for (PlottOrderTemplate template : store.findAll(PlottOrderTemplate.class)) {
                template.getListeners().remove(reviewCycleNodeInstanceListener);
            }
            // A reference that has no id yet, or no reference at all, leaves the listener in no
            // template's list.
            if (reference != null && reference.getId() != null) {
                reference.getListeners().add((ReviewCycleNodeInstancePlottOrderListener) reviewCycleNodeInstanceListener);
            }
        }
        return store.save(reviewCycleNodeInstanceListener);
    }

    public void insertDetachedCopyOfReviewCycleInstance(ObjectPlannerImpl objectPlannerImpl) {
        // the planner gets its own copy "Kopie<n>_<name>" of its review sheet, with the same cells
        ReviewCycleInstance original = objectPlannerImpl.getReviewCycleInstance();
        if (original == null) {
            return;
        }
        // Names are collected from every sheet in the store, not just the sub-project, so the new
        // name is unique store-wide.
        java.util.Set<String> names = new java.util.HashSet<String>();
        for (ReviewCycleInstanceImpl instance : store.findAll(ReviewCycleInstanceImpl.class)) {
            names.add(instance.getName());
        }
        ReviewCycleInstanceImpl copy = new ReviewCycleInstanceImpl();
        // The name is null at the start, so the first pass sets "Kopie1_<name>"; if that is taken
        // n moves on: with "Kopie1_S" in use, the copy of "S" becomes "Kopie2_S".
        for (int n = 1; copy.getName() == null || names.contains(copy.getName()); n++) {
            copy.setName("Kopie" + n + "_" + original.getName());
        }
        copy.setDuration(original.getDuration());
        copy.setLabel(original.getLabel());
        copy.setReviewCycle(original.getReviewCycle());
        copy.setSubProject(original.getSubProject());
        // The sheet copy is saved before its cells so they can point at a saved sheet, and the
        // planner is switched to it only once all cells are copied.
        store.save(copy);
        // Cells are copied in the order of the original map, each with its normal and free node
        // instances and their positions.
        for (Object value : original.getReviewCycleCellInstances().values()) {
            ReviewCycleCellInstanceImpl cell = new ReviewCycleCellInstanceImpl();
            cell.setReviewCycleCell(((ReviewCycleCellInstance) value).getReviewCycleCell());
            cell.setReviewCycleInstance(copy);
            store.save(cell);
            copy.getReviewCycleCellInstances().put(cell.getId(), cell);
            copyNodeInstances(((ReviewCycleCellInstance) value).getReviewCycleNodeInstances(), cell, cell.getReviewCycleNodeInstances());
            copyNodeInstances(((ReviewCycleCellInstance) value).getFreeReviewCycleNodeInstances(), cell, cell.getFreeReviewCycleNodeInstances());
        }
        objectPlannerImpl.setReviewCycleInstance(copy);
        store.save(objectPlannerImpl);
    }

    public ReviewCycle insertReviewCycle(ReviewCycle reviewCycle, List<Integer> addedNetworkIds, List<Integer> removedNetworkIds, DocumentNumberVersionPart documentNumberVersionPart) {
        // A cycle with a blank name is returned as given, without being saved.
        if (isBlank(reviewCycle.getName())) {
            return reviewCycle;
        }
        return updateReviewCycle(reviewCycle, addedNetworkIds, removedNetworkIds, documentNumberVersionPart);
    }

    public ReviewCycleCell insertReviewCycleCell(ReviewCycleCell reviewCycleCell, Integer reviewCycleId, List nodeUpdates, List freeNodeUpdates, List connectionUpdates) {
        ReviewCycle reviewCycle = store.get(ReviewCycle.class, reviewCycleId);
        reviewCycleCell.setReviewCycle(reviewCycle);
        // A cell without a position goes to the end: a cycle with 3 cells gives the new cell
        // position 4, since it is counted before being added.
        if (reviewCycleCell.getPosition() == null) {
            reviewCycleCell.setPosition(reviewCycle.getReviewCycleCells().size() + 1);
        }
        // The entry condition is saved before the cell that refers to it.
        if (reviewCycleCell.getReviewCycleEntryCondition() != null) {
            store.save(reviewCycleCell.getReviewCycleEntryCondition());
        }
        store.save(reviewCycleCell);
        reviewCycle.getReviewCycleCells().add(reviewCycleCell);
        // Nodes, free nodes and connections are then saved through the update path, with no
        // deletions.
        return updateReviewCycleCell(reviewCycleCell, nodeUpdates, null, freeNodeUpdates, null, connectionUpdates, null);
    }

    public ReviewCycleCellInstanceImpl insertReviewCycleCellInstance(ReviewCycleCellInstanceImpl reviewCycleCellInstanceImpl, List<NodeInstanceLine> nodeLines, List freeNodeLines) {
        // Every cell instance created through this method has the flag set to true, whatever the
        // caller set before.
        reviewCycleCellInstanceImpl.setProjectsAllowedFinalReviewCycleCell(true);
        store.save(reviewCycleCellInstanceImpl);
        // The parent sheet is saved and the new cell is put into its map under the cell's id,
        // which exists only after the save above.
        store.save(reviewCycleCellInstanceImpl.getReviewCycleInstance()).getReviewCycleCellInstances()
                .put(reviewCycleCellInstanceImpl.getId(), reviewCycleCellInstanceImpl);
        return updateReviewCycleCellInstance(reviewCycleCellInstanceImpl, nodeLines, freeNodeLines);
    }

    public ReviewCycleCommentType insertReviewCycleCommentType(ReviewCycleCommentType reviewCycleCommentType, List updates) {
        // An insert is an update with nothing to delete; updates must not be null.
        return updateReviewCycleCommentType(reviewCycleCommentType, updates, null);
    }

    /**
     * A blank or null name leaves the sheet unsaved and without a sub-project, and it is returned
     * as given.
     */
    public ReviewCycleInstanceImpl insertReviewCycleInstance(ReviewCycleInstanceImpl reviewCycleInstanceImpl, Integer subProjectId) {
        if (isBlank(reviewCycleInstanceImpl.getName())) {
            return reviewCycleInstanceImpl;
        }
        reviewCycleInstanceImpl.setSubProject(store.get(SubProject.class, subProjectId));
        return store.save(reviewCycleInstanceImpl);
    }

    public void insertReviewCycleNodeCrossCommentConnection(ReviewCycleNode reviewCycleNode, Integer nodeId) {
        // The connection is keyed by the given id; an id the store does not know maps to whatever
        // the lookup returns for it.
        reviewCycleNode.getNodeCrossCommentConnections().put(nodeId, store.get(ReviewCycleNode.class, nodeId));
    }

    public ReviewCyclePositionType insertReviewCyclePositionType(ReviewCyclePositionType reviewCyclePositionType, List updates) {
        return updateReviewCyclePositionType(reviewCyclePositionType, updates, null);
    }

    /**
     * Only live positions count here; positions in released sheets are checked separately by
     * isRealmWithReleasedNodePositions.
     */
    public boolean isRealmDeleteable(Realm realm) {
        return !isRealmWithNodePositions(realm);
    }

    /**
     * Scans every position for one whose realm is this exact object (reference equality), stopping
     * at the first match.
     */
    public boolean isRealmWithNodePositions(Realm realm) {
        for (ReviewCyclePosition position : store.findAll(ReviewCyclePosition.class)) {
            if (position.getRealm() == realm) {
                return true;
            }
        }
        return false;
    }

    public boolean isRealmWithReleasedNodePositions(Realm realm) {
        for (ReviewCyclePositionRelease position : store.findAll(ReviewCyclePositionRelease.class)) {
            if (position.getRealm() == realm) {
                return true;
            }
        }
        return false;
    }

    /**
     * True as soon as any object planner holds a sheet with this id; a planner without a sheet is
     * skipped.
     */
    public boolean isReviewCycleInstanceAssigned(Integer id) {
        for (ObjectPlannerImpl planner : store.findAll(ObjectPlannerImpl.class)) {
            if (planner.getReviewCycleInstance() != null && planner.getReviewCycleInstance().getId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    public boolean isReviewCycleInstanceWithUploads(Integer id) {
        // uploads go to released object planners: the sheet counts as used once a released planner holds it
        for (ReleasedObjectPlanner planner : store.findAll(ReleasedObjectPlanner.class)) {
            if (planner.getReviewCycleInstance() != null && planner.getReviewCycleInstance().getId().equals(id)) {
                return true;
            }
        }
        return false;
    }


    public void updateInvalidateProjectRealm(Realm realm) {
        // The realm is saved first, and the invalidated flag is then set on the object the save
        // returns.
        store.save(realm).setInvalidated(true);
    }

    /**
     * Every realm in updates is tied to the position type and project and saved, except new realms
     * (no id) with a blank name, which are dropped; an existing realm is saved even with a blank
     * name.
     */
    public void updateProjectRealms(Integer positionTypeId, Integer projectId, List updates, List deletedKeys) {
        ReviewCyclePositionType type = store.get(ReviewCyclePositionType.class, positionTypeId);
        Project project = store.get(Project.class, projectId);
        for (Object object : updates) {
            Realm realm = (Realm) object;
            if (realm.getId() != null || !isBlank(realm.getName())) {
                realm.setPositionType(type);
                realm.setProject(project);
                store.save(realm);
            }
        }
        // Deletions run after the updates, and ids the store does not know give null, which
        // deleteProjectRealm ignores.
        if (deletedKeys != null) {
            for (Object realmId : deletedKeys) {
                deleteProjectRealm(store.get(Realm.class, (Integer) realmId));
            }
        }
    }

    /**
     * Works like updateProjectRealms but sets no project, so a realm whose project is null stays a
     * template.
     */
    public void updateRealmTemplates(Integer positionTypeId, List<Realm> updates, List<Integer> deletedKeys) {
        ReviewCyclePositionType type = store.get(ReviewCyclePositionType.class, positionTypeId);
        for (Realm realm : updates) {
            if (realm.getId() != null || !isBlank(realm.getName())) {
                realm.setPositionType(type);
                store.save(realm);
            }
        }
        if (deletedKeys != null) {
            for (Integer realmId : deletedKeys) {
                deleteProjectRealm(store.get(Realm.class, realmId));
            }
        }
    }

    /**
     * Links the cycle to networks on both sides, with the cycle keeping networks by network id and
     * each network keeping cycles by cycle id, then makes sure its three invalidation result
     * options exist.
     */
    public ReviewCycle updateReviewCycle(ReviewCycle reviewCycle, List<Integer> addedNetworkIds, List<Integer> removedNetworkIds, DocumentNumberVersionPart documentNumberVersionPart) {
        if (documentNumberVersionPart != null) {
            reviewCycle.setDocumentNumberVersionPart(store.save(documentNumberVersionPart));
        }
        if (addedNetworkIds != null) {
            for (Integer networkId : addedNetworkIds) {
                // Networks are added to the cycle's map before the first save so that save
                // includes them.
                reviewCycle.getNetworks().put(networkId, store.get(Network.class, networkId));
            }
        }
        // The cycle is saved before the networks are updated, because they key it by its id, which
        // a new cycle gets only on save.
        store.save(reviewCycle);
        if (addedNetworkIds != null) {
            for (Integer networkId : addedNetworkIds) {
                store.get(Network.class, networkId).getReviewCycles().put(reviewCycle.getId(), reviewCycle);
            }
        }
        // Removals run after additions, so an id in both lists ends up unlinked.
        if (removedNetworkIds != null) {
            reviewCycle.getNetworks().keySet().removeAll(removedNetworkIds);
            for (Integer networkId : removedNetworkIds) {
                store.get(Network.class, networkId).getReviewCycles().remove(reviewCycle.getId());
            }
        }
        // the options InvalidateDocumentVersion offers (version X, document U, deleted), made once, edited on EditReviewCycle
        reviewCycle.setDocumentVersionInvalidationOption(invalidationOption(reviewCycle.getDocumentVersionInvalidationOption(), "Ung\u00fcltig (X)", -10, 4));
        reviewCycle.setDocumentInvalidationOption(invalidationOption(reviewCycle.getDocumentInvalidationOption(), "Dokument ung\u00fcltig (U)", -9, 5));
        reviewCycle.setDocumentVersionDeletedOption(invalidationOption(reviewCycle.getDocumentVersionDeletedOption(), "Gel\u00f6scht", -11, null));
        // The cycle is saved a second time so that it holds the options set above.
        return store.save(reviewCycle);
    }

    /**
     * The store saves the option in both cases, so a newly created one gets its id before the
     * cycle refers to it.
     */
    private ReviewCycleResultOption invalidationOption(ReviewCycleResultOption option, String name, int value, Integer status) {
        if (option == null) {
            option = new ReviewCycleResultOption();
            option.setName(name);
            option.setValue(value);
            option.setDocumentVersionStatus(status);
        }
        return store.save(option);
    }

    /**
     * Saves the entry condition, then normal and free nodes, then applies connection deletions
     * before connection updates, and saves the cell last.
     */
    public ReviewCycleCell updateReviewCycleCell(ReviewCycleCell reviewCycleCell, List nodeUpdates, List nodeDeletes, List freeNodeUpdates, List freeNodeDeletes, List connectionUpdates, List connectionDeletes) {
        if (reviewCycleCell.getReviewCycleEntryCondition() != null) {
            store.save(reviewCycleCell.getReviewCycleEntryCondition());
        }
        // The last argument forces the free flag, so a node passed in the normal list becomes
        // non-free and one in the free list becomes free.
        saveNodes(reviewCycleCell, reviewCycleCell.getReviewCycleNodes(), nodeUpdates, nodeDeletes, false);
        saveNodes(reviewCycleCell, reviewCycleCell.getFreeReviewCycleNodes(), freeNodeUpdates, freeNodeDeletes, true);
        if (connectionDeletes != null) {
            for (Object key : connectionDeletes) {
                // A key found among the incoming connections is also taken out of the source
                // cell's three leaving maps before the connection is deleted; unknown keys are
                // skipped.
                ReviewCycleCellConnection connection = reviewCycleCell.getIncommingConnections().remove(key);
                if (connection != null) {
                    if (connection.getSourceCell() != null) {
                        connection.getSourceCell().getLeavingConnections().remove(key);
                        connection.getSourceCell().getLeavingRevisionUploadConnections().remove(key);
                        connection.getSourceCell().getLeavingInvalidationUploadConnections().remove(key);
                    }
                    store.delete(connection);
                }
            }
        }
        if (connectionUpdates != null) {
            for (Object object : connectionUpdates) {
                ReviewCycleCellConnection connection = (ReviewCycleCellConnection) object;
                // A connection without a source cell is skipped entirely and not saved.
                if (connection.getSourceCell() == null) {
                    continue;
                }
                // Every updated connection points to this cell and is listed among its incoming
                // connections under the id it has after saving.
                connection.setDestinationCell(reviewCycleCell);
                store.save(connection);
                reviewCycleCell.getIncommingConnections().put(connection.getId(), connection);
                // The id is removed from the leaving maps of every cell in the cycle, so a
                // connection whose source or type changed is not left listed under its old source
                // or map.
                for (ReviewCycleCell cell : reviewCycleCell.getReviewCycle().getReviewCycleCells()) {
                    cell.getLeavingConnections().remove(connection.getId());
                    cell.getLeavingRevisionUploadConnections().remove(connection.getId());
                    cell.getLeavingInvalidationUploadConnections().remove(connection.getId());
                }
                // The type picks exactly one leaving map of the source: 1 for revision uploads, 2
                // for invalidation uploads, and any other value for normal connections.
                ReviewCycleCell source = connection.getSourceCell();
                (connection.getType() == 1 ? source.getLeavingRevisionUploadConnections() : connection.getType() == 2
                        ? source.getLeavingInvalidationUploadConnections() : source.getLeavingConnections()).put(connection.getId(), connection);
            }
        }
        return store.save(reviewCycleCell);
    }

    /**
     * nodeLines must not be null, since it is copied into a new list; freeNodeLines may be null.
     */
    public ReviewCycleCellInstanceImpl updateReviewCycleCellInstance(ReviewCycleCellInstanceImpl reviewCycleCellInstanceImpl, List<NodeInstanceLine> nodeLines, List freeNodeLines) {
        List<NodeInstanceLine> lines = new ArrayList<NodeInstanceLine>(nodeLines);
        if (freeNodeLines != null) {
            lines.addAll(freeNodeLines);
        }
        for (NodeInstanceLine line : lines) {
            // Each line must hold a ReviewCycleNodeInstanceImpl, otherwise this cast throws
            // ClassCastException.
            ReviewCycleNodeInstanceImpl node = (ReviewCycleNodeInstanceImpl) line.getReviewCycleNodeInstance();
            // An id of null, zero or below marks a node not yet stored: a line with id -3 has its
            // id cleared so the save gives it a store id, and is then filed under that id.
            if (node.getId() == null || node.getId() <= 0) {
                node.setId(null);
                node.setReviewCycleCellInstance(reviewCycleCellInstanceImpl);
                store.save(node);
                (node.isFree() ? reviewCycleCellInstanceImpl.getFreeReviewCycleNodeInstances()
                        : reviewCycleCellInstanceImpl.getReviewCycleNodeInstances()).put(node.getId(), node);
            }
            // Positions are brought in line with the selection of the line for new and existing
            // nodes alike.
            savePositions(node, line);
        }
        return store.save(reviewCycleCellInstanceImpl);
    }

    /**
     * Deletions run first, each removed from the type's map by key and then deleted; keys not in
     * the map are ignored.
     */
    public ReviewCycleCommentType updateReviewCycleCommentType(ReviewCycleCommentType reviewCycleCommentType, List updates, List deletedKeys) {
        Map<Integer, ReviewCycleCommentOption> options = reviewCycleCommentType.getReviewCycleCommentOptions();
        if (deletedKeys != null) {
            for (Object key : deletedKeys) {
                ReviewCycleCommentOption option = options.remove(key);
                if (option != null) {
                    store.delete(option);
                }
            }
        }
        for (Object object : updates) {
            ReviewCycleCommentOption option = (ReviewCycleCommentOption) object;
            // New options (no id) with a blank name are dropped, others are saved and put under
            // their id; updates must not be null.
            if (option.getId() != null || !isBlank(option.getName())) {
                store.save(option);
                options.put(option.getId(), option);
            }
        }
        return store.save(reviewCycleCommentType);
    }

    public ReviewCycleInstanceImpl updateReviewCycleInstance(ReviewCycleInstanceImpl reviewCycleInstanceImpl, Integer subProjectId) {
        return store.save(reviewCycleInstanceImpl);
    }

    /**
     * Only saves the node; its cell, listeners and cross-comment connections are not touched.
     */
    public void updateReviewCycleNode(ReviewCycleNode reviewCycleNode) {
        store.save(reviewCycleNode);
    }

    /**
     * deletedKeys only act on listeners that also appear in listenerUpdates; a deleted key whose
     * listener is not passed in stays in place.
     */
    public void updateReviewCycleNodeListeners(ReviewCycleNode reviewCycleNode, List listenerUpdates, List deletedKeys) {
        for (Object object : listenerUpdates) {
            ReviewCycleNodeListener listener = (ReviewCycleNodeListener) object;
            if (listener.getId() != null && deletedKeys != null && deletedKeys.contains(listener.getId())) {
                reviewCycleNode.getListeners().remove(listener.getId());
                store.delete(listener);
            } else if (listener.getId() != null || !isBlank(listener.getListenerName())) {
                if (listener.getPosition() == null) {
                    listener.setPosition(reviewCycleNode.getListeners().size() + 1);
                }
                store.save(listener);
                reviewCycleNode.getListeners().put(listener.getId(), listener);
            }
        }
    }

    /**
     * Same pattern as comment types: deletions by key first, then saving of named or already
     * stored options under their id.
     */
    public ReviewCyclePositionType updateReviewCyclePositionType(ReviewCyclePositionType reviewCyclePositionType, List updates, List deletedKeys) {
        Map<Integer, ReviewCycleResultOption> options = reviewCyclePositionType.getReviewCycleResultOptions();
        if (deletedKeys != null) {
            for (Object key : deletedKeys) {
                ReviewCycleResultOption option = options.remove(key);
                if (option != null) {
                    store.delete(option);
                }
            }
        }
        for (Object object : updates) {
            ReviewCycleResultOption option = (ReviewCycleResultOption) object;
            if (option.getId() != null || !isBlank(option.getName())) {
                store.save(option);
                options.put(option.getId(), option);
            }
        }
        // A new sample-control option with a blank name is dropped from the type instead of being
        // saved; any other one is saved before the type.
        ReviewCycleResultOption sample = reviewCyclePositionType.getSampleControlReviewCyclePositionType();
        if (sample != null && sample.getId() == null && isBlank(sample.getName())) {
            reviewCyclePositionType.setSampleControlReviewCyclePositionType(null);
        } else if (sample != null) {
            store.save(sample);
        }
        return store.save(reviewCyclePositionType);
    }
    /**
     * Deletions run before updates, so default positions count the nodes left after them: with 3
     * nodes, 1 deleted and 1 new node without a position, the new node gets position 3.
     */
    private void saveNodes(ReviewCycleCell cell, Map<Integer, ReviewCycleNode> nodes, List updates, List deletedKeys, boolean free) {
        if (deletedKeys != null) {
            for (Object key : deletedKeys) {
                ReviewCycleNode node = nodes.remove(key);
                if (node != null) {
                    deleteNode(node);
                }
            }
        }
        if (updates == null) {
            return;
        }
        for (Object object : updates) {
            ReviewCycleNode node = (ReviewCycleNode) object;
            // A new node (no id) with a blank name is skipped; an existing node is kept even with
            // a blank name.
            if (node.getId() == null && isBlank(node.getName())) {
                continue;
            }
            node.setReviewCycleCell(cell);
            node.setFree(free);
            if (node.getPosition() == null) {
                node.setPosition(nodes.size() + 1);
            }
            store.save(node);
            nodes.put(node.getId(), node);
        }
    }

    /**
     * References to the node are removed from the cross-comment connections of every node in the
     * store, and its listeners are deleted, before the node itself; callers remove it from their
     * cell maps.
     */
    private void deleteNode(ReviewCycleNode node) {
        for (ReviewCycleNode other : store.findAll(ReviewCycleNode.class)) {
            other.getNodeCrossCommentConnections().remove(node.getId());
        }
        for (ReviewCycleNodeListener listener : node.getListeners().values()) {
            store.delete(listener);
        }
        store.delete(node);
    }

    /** Makes the positions of the node instance those the line selects: matrix cells, or one reviewer of the single realm. */
    private void savePositions(ReviewCycleNodeInstance node, NodeInstanceLine line) {
        // Each wanted pair is {realm id, participation id}, with a null realm id when no realm
        // applies.
        List<Object[]> wanted = new ArrayList<Object[]>();
        int reviewType = node.getReviewCycleNode().getReviewType();
        // Review types 1 and 2 take at most one reviewer, from the single selection; any other
        // type takes every selected matrix item, reading its X id as realm id and its Y id as
        // participation id.
        if (reviewType == 1 || reviewType == 2) {
            if (line.getSingleSelected() != null) {
                wanted.add(new Object[] { line.getSingleRealm() == null ? null : line.getSingleRealm().getId(), line.getSingleSelected().getId() });
            }
        } else if (line.getMatrixEditMap() != null && line.getMatrixEditMap().getSelected() != null) {
            for (MatrixEditItem item : line.getMatrixEditMap().getSelected()) {
                wanted.add(new Object[] { item.getXId(), item.getYId() });
            }
        }
        // Iterates a snapshot because unmatched positions are removed from the node's map inside
        // the loop.
        for (ReviewCyclePosition position : new ArrayList<ReviewCyclePosition>(node.getReviewCyclePositions().values())) {
            Object[] key = null;
            // If several wanted pairs match, the last one is taken; each position consumes at most
            // one pair, so a pair listed twice still yields one new position.
            for (Object[] pair : wanted) {
                if (equal(pair[0], position.getRealm() == null ? null : position.getRealm().getId())
                        && equal(pair[1], position.getProjectParticipation().getId())) {
                    key = pair;
                }
            }
            // Existing positions no longer selected are removed from the node and deleted, and
            // matched pairs are crossed off: with (r1,p1) and (r2,p2) stored and (r1,p1), (r1,p3)
            // wanted, (r2,p2) is deleted, (r1,p1) stays and (r1,p3) is left to create.
            if (key == null) {
                node.getReviewCyclePositions().remove(position.getId());
                store.delete(position);
            } else {
                wanted.remove(key);
            }
        }
        // Only pairs with no existing position remain here, and each becomes a new saved position
        // filed under its id; the ids must be Integer values.
        for (Object[] pair : wanted) {
            ReviewCyclePositionImpl position = new ReviewCyclePositionImpl();
            position.setRealm(store.get(Realm.class, (Integer) pair[0]));
            position.setProjectParticipation(store.get(ProjectParticipation.class, (Integer) pair[1]));
            position.setReviewCycleNodeInstance(node);
            store.save(position);
            node.getReviewCyclePositions().put(position.getId(), position);
        }
        // The node is saved after its position map is final.
        store.save(node);
    }

    /**
     * Copies each node instance with its duration values and free flag into the given map under
     * the copy's new id, then copies its positions onto the copy with the same realm and
     * participation.
     */
    private void copyNodeInstances(Map<?, ?> nodes, ReviewCycleCellInstanceImpl cell, Map copies) {
        for (Object object : nodes.values()) {
            // Source node instances must be ReviewCycleNodeInstanceImpl objects, otherwise this
            // cast throws ClassCastException.
            ReviewCycleNodeInstanceImpl node = (ReviewCycleNodeInstanceImpl) object;
            ReviewCycleNodeInstanceImpl copy = new ReviewCycleNodeInstanceImpl();
            copy.setReviewCycleNode(node.getReviewCycleNode());
            copy.setReviewCycleCellInstance(cell);
            copy.setFree(node.isFree());
            copy.setDuration(node.getDuration());
            copy.setDurationMin(node.getDurationMin());
            store.save(copy);
            copies.put(copy.getId(), copy);
            for (ReviewCyclePosition position : node.getReviewCyclePositions().values()) {
                ReviewCyclePositionImpl positionCopy = new ReviewCyclePositionImpl();
                positionCopy.setRealm(position.getRealm());
                positionCopy.setProjectParticipation(position.getProjectParticipation());
                positionCopy.setReviewCycleNodeInstance(copy);
                store.save(positionCopy);
                copy.getReviewCyclePositions().put(positionCopy.getId(), positionCopy);
            }
        }
    }

    /**
     * A null name never matches, so a null name is never taken as a duplicate.
     */
    private static boolean containsName(List<ReviewCycleInstanceImpl> instances, String name) {
        for (ReviewCycleInstanceImpl instance : instances) {
            if (name != null && name.equals(instance.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null-safe equality: two nulls are equal, and null never equals a non-null value.
     */
    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Null, empty and whitespace-only text all count as blank, since the value is trimmed first.
     */
    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * The collator is made once per comparator for the locale the context helper gives at that
     * moment, and String.valueOf maps a null name to the text "null", so sorting never fails on
     * missing names.
     */
    private static <T> Comparator<T> byName(final Function<T, String> name) {
        final Collator collator = Collator.getInstance(ImplContextHelper.getLocale());
        return new Comparator<T>() {
            public int compare(T o1, T o2) {
                return collator.compare(String.valueOf(name.apply(o1)), String.valueOf(name.apply(o2)));
            }
        };
    }
}
