package at.cdes.bo.data.object;

import java.io.Serializable;
import java.util.Map;

/**
 * An object of an object list, either the unreleased version being edited (CDESObjectImpl) or a released
 * version (ReleasedCDESObject); its object planners are keyed by their id.
 */
public abstract class CDESObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private int modified;
    private boolean readOnly;
    private String name;
    private ObjectList objectList;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public abstract String getCode();

    /**
     * What changed since the last release of the object list: 0 nothing, 1 modified, 2 new.
     */
    public int getModified() {
        return modified;
    }

    public void setModified(int modified) {
        this.modified = modified;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ObjectList getObjectList() {
        return objectList;
    }

    public void setObjectList(ObjectList objectList) {
        this.objectList = objectList;
    }

    public abstract Map<Integer, ObjectPlanner> getObjectPlanners();

    /** Read-only objects and their data can no longer be edited (EditObjectList's access switch). */
    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }
}
