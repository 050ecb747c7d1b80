package at.cdes.bo.data.object;

/**
 * A released version of an object planner, part of a released object list.
 */
public class ReleasedObjectPlanner extends ObjectPlanner {

    private static final long serialVersionUID = 1L;

    private ObjectPlannerImpl objectPlanner;

    public ReleasedObjectPlanner() {
    }

    /**
     * The unreleased planner this version was released from.
     */
    public ObjectPlannerImpl getObjectPlanner() {
        return objectPlanner;
    }

    public void setObjectPlanner(ObjectPlannerImpl objectPlanner) {
        this.objectPlanner = objectPlanner;
    }
}
