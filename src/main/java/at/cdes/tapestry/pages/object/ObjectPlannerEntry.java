/*
 * Pairs an editable object planner with the ListEditMap of its positions, as a bean whose two
 * fields can both be set.
 */
package at.cdes.tapestry.pages.object;

import at.cdes.bo.data.object.ObjectPlannerImpl;

import org.apache.tapestry.form.ListEditMap;

public class ObjectPlannerEntry {

    private ObjectPlannerImpl objectPlanner;
    private ListEditMap positions;

    public ObjectPlannerEntry(){
    }

    /**
     * Keeps the given references as they are, without null checks.
     */
    public ObjectPlannerEntry(ObjectPlannerImpl op, ListEditMap pos){
        objectPlanner = op;
        positions = pos;
    }

    public ObjectPlannerImpl getObjectPlanner() {
        return objectPlanner;
    }
    public void setObjectPlanner(ObjectPlannerImpl objectPlanner) {
        this.objectPlanner = objectPlanner;
    }
    public ListEditMap getPositions() {
        return positions;
    }
    public void setPositions(ListEditMap positions) {
        this.positions = positions;
    }

}
