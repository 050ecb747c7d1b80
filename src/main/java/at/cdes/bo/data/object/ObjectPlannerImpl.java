package at.cdes.bo.data.object;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The unreleased object planner of an object, the one that is edited. Its positions (the reviewers by role)
 * and its released versions are keyed by their id.
 */
public class ObjectPlannerImpl extends ObjectPlanner {

    private static final long serialVersionUID = 1L;

    private ObjectPlannerDefinition objectPlannerDefinition;
    private Map<Integer, ObjectPlannerPositionImpl> positions = new HashMap<Integer, ObjectPlannerPositionImpl>();
    private Map<Integer, ReleasedObjectPlanner> releasedVersions = new HashMap<Integer, ReleasedObjectPlanner>();
    private ObjectPlanner asBuiltReference;
    private boolean inactive;

    public ObjectPlannerImpl() {
    }

    /**
     * A planner with the given id; the edit page uses negative ids for new, unsaved planners.
     */
    public ObjectPlannerImpl(int id) {
        setId(Integer.valueOf(id));
    }

    public ObjectPlannerDefinition getObjectPlannerDefinition() {
        return objectPlannerDefinition;
    }

    public void setObjectPlannerDefinition(ObjectPlannerDefinition objectPlannerDefinition) {
        this.objectPlannerDefinition = objectPlannerDefinition;
    }

    public Map<Integer, ObjectPlannerPositionImpl> getPositions() {
        return positions;
    }

    public void setPositions(Map<Integer, ObjectPlannerPositionImpl> positions) {
        this.positions = positions;
    }

    /**
     * The positions sorted by the name of their definition.
     */
    public List<ObjectPlannerPositionImpl> getPositionsSortedByName() {
        List<ObjectPlannerPositionImpl> sorted = new ArrayList<ObjectPlannerPositionImpl>();
        if (positions != null) {
            sorted.addAll(positions.values());
        }
        final ObjectPlannerPositionDefinitionNameComparator nameComparator =
                new ObjectPlannerPositionDefinitionNameComparator();
        Collections.sort(sorted, new Comparator<ObjectPlannerPositionImpl>() {
            public int compare(ObjectPlannerPositionImpl position0, ObjectPlannerPositionImpl position1) {
                ObjectPlannerPositionDefinition definition0 = position0.getObjectPlannerPositionDefinition();
                ObjectPlannerPositionDefinition definition1 = position1.getObjectPlannerPositionDefinition();
                if (definition0 == null) {
                    return definition1 == null ? 0 : 1;
                }
                if (definition1 == null) {
                    return -1;
                }
                return nameComparator.compare(definition0, definition1);
            }
        });
        return sorted;
    }

    public Map<Integer, ReleasedObjectPlanner> getReleasedVersions() {
        return releasedVersions;
    }

    public void setReleasedVersions(Map<Integer, ReleasedObjectPlanner> releasedVersions) {
        this.releasedVersions = releasedVersions;
    }

    /**
     * The planner of the source sub-project this planner was taken over from (as-built planning), or null.
     */
    public ObjectPlanner getAsBuiltReference() {
        return asBuiltReference;
    }

    public void setAsBuiltReference(ObjectPlanner asBuiltReference) {
        this.asBuiltReference = asBuiltReference;
    }

    /**
     * True if the planner was inactivated instead of deleted because it has released versions.
     */
    public boolean isInactive() {
        return inactive;
    }

    public void setInactive(boolean inactive) {
        this.inactive = inactive;
    }
}
