package at.cdes.bo.data.task;

import at.cdes.bo.data.object.ObjectPlanner;

/**
 * Base of the tasks that arise from the review cycle of an object planner's documents.
 */
public class ReviewCycleTask extends Task {

    private static final long serialVersionUID = 1L;

    private ObjectPlanner objectPlanner;

    public ObjectPlanner getObjectPlanner() {
        return objectPlanner;
    }

    public void setObjectPlanner(ObjectPlanner objectPlanner) {
        this.objectPlanner = objectPlanner;
    }
}
