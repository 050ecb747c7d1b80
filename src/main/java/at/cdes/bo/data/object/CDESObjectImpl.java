package at.cdes.bo.data.object;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The unreleased version of an object, the one that is edited. Its code is the code of its object type (if
 * it has one) followed by the code entered for the object.
 */
public class CDESObjectImpl extends CDESObject {

    private static final long serialVersionUID = 1L;

    private String codeWithoutType;
    private ObjectType objectType;
    private Map<Integer, ObjectPlannerImpl> objectPlanners = new HashMap<Integer, ObjectPlannerImpl>();
    private List<ReleasedCDESObject> releasedVersions = new ArrayList<ReleasedCDESObject>();

    public CDESObjectImpl() {
    }

    @Override
    public String getCode() {
        if (codeWithoutType == null) {
            return null;
        }
        if (objectType != null && objectType.getCode() != null) {
            return objectType.getCode() + codeWithoutType;
        }
        return codeWithoutType;
    }

    public String getCodeWithoutType() {
        return codeWithoutType;
    }

    public void setCodeWithoutType(String codeWithoutType) {
        this.codeWithoutType = codeWithoutType;
    }

    public ObjectType getObjectType() {
        return objectType;
    }

    public void setObjectType(ObjectType objectType) {
        this.objectType = objectType;
    }

    @Override
    public Map getObjectPlanners() {
        return objectPlanners;
    }

    public void setObjectPlanners(Map<Integer, ObjectPlannerImpl> objectPlanners) {
        this.objectPlanners = objectPlanners;
    }

    /**
     * The released versions of this object; an object that has some is inactivated instead of deleted.
     */
    public List<ReleasedCDESObject> getReleasedVersions() {
        return releasedVersions;
    }

    public void setReleasedVersions(List<ReleasedCDESObject> releasedVersions) {
        this.releasedVersions = releasedVersions;
    }
}
