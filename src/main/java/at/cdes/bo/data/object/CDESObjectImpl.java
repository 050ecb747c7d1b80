package at.cdes.bo.data.object;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CDESObjectImpl extends CDESObject {

    private static final long serialVersionUID = 1L;

    private String codeWithoutType;
    private Map<Integer, ObjectPlannerImpl> objectPlanners = new HashMap<Integer, ObjectPlannerImpl>();
    private ObjectType objectType;
    private List releasedVersions;

    public CDESObjectImpl() {
    }

    public String getCodeWithoutType() {
        return codeWithoutType;
    }

    @Override
    public Map getObjectPlanners() {
        return objectPlanners;
    }

    public ObjectType getObjectType() {
        return objectType;
    }

    public List getReleasedVersions() {
        return releasedVersions;
    }

    public void setCodeWithoutType(String s) {
        this.codeWithoutType = s;
    }

    public void setObjectType(ObjectType objectType) {
        this.objectType = objectType;
    }
}
