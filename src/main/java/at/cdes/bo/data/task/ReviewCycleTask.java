package at.cdes.bo.data.task;

import at.cdes.bo.data.object.ObjectPlanner;

public class ReviewCycleTask extends Task {

    private ObjectPlanner objectPlanner;

    public ObjectPlanner getObjectPlanner() {
        return objectPlanner;
    }
}
