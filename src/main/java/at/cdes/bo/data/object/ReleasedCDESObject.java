package at.cdes.bo.data.object;

import java.util.HashMap;
import java.util.Map;

/**
 * A released version of an object, part of a released object list.
 */
public class ReleasedCDESObject extends CDESObject {

    private static final long serialVersionUID = 1L;

    private String code;
    private CDESObjectImpl object;
    private Map<Integer, ReleasedObjectPlanner> objectPlanners = new HashMap<Integer, ReleasedObjectPlanner>();

    public ReleasedCDESObject() {
    }

    @Override
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The unreleased object this version was released from.
     */
    public CDESObjectImpl getObject() {
        return object;
    }

    public void setObject(CDESObjectImpl object) {
        this.object = object;
    }

    @Override
    public Map getObjectPlanners() {
        return objectPlanners;
    }

    public void setObjectPlanners(Map<Integer, ReleasedObjectPlanner> objectPlanners) {
        this.objectPlanners = objectPlanners;
    }
}
