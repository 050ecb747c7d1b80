package at.cdes.bo.data.object;

import java.util.HashMap;
import java.util.Map;

public class ReleasedCDESObject extends CDESObject {

    private CDESObject object;
    private Map<Integer, ReleasedObjectPlanner> objectPlanners = new HashMap<Integer, ReleasedObjectPlanner>();

    public ReleasedCDESObject() {
    }

    public CDESObject getObject() {
        return object;
    }

    @Override
    public Map getObjectPlanners() {
        return objectPlanners;
    }
}
