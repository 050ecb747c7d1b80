package at.cdes.bo.data.object;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An object offered for the take-over into an as-built sub-project, with its object planners and the ids of
 * those the user selected.
 */
public class AsBuiltObjectTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private CDESObject object;
    private List<ObjectPlanner> objectPlanners = new ArrayList<ObjectPlanner>();
    private List<Integer> selectedObjectPlannerIds = new ArrayList<Integer>();

    public CDESObject getObject() {
        return object;
    }

    public void setObject(CDESObject object) {
        this.object = object;
    }

    public List<ObjectPlanner> getObjectPlanners() {
        return objectPlanners;
    }

    public void setObjectPlanners(List<ObjectPlanner> objectPlanners) {
        this.objectPlanners = objectPlanners;
    }

    public List<Integer> getSelectedObjectPlannerIds() {
        return selectedObjectPlannerIds;
    }

    public void setSelectedObjectPlannerIds(List<Integer> selectedObjectPlannerIds) {
        this.selectedObjectPlannerIds = selectedObjectPlannerIds;
    }

    /**
     * True if at least one of the object planners of this object is selected.
     */
    public boolean isContainingSelectedObjectPlanners() {
        if (objectPlanners == null || selectedObjectPlannerIds == null) {
            return false;
        }
        for (ObjectPlanner objectPlanner : objectPlanners) {
            if (objectPlanner.getId() != null && selectedObjectPlannerIds.contains(objectPlanner.getId())) {
                return true;
            }
        }
        return false;
    }
}
