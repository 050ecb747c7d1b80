package at.cdes.bo.data.object;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import at.cdes.bo.data.certificate.Signature;
import at.cdes.bo.data.project.SubProject;

/**
 * The object list of a sub-project: the unreleased list being edited (ObjectListImpl) or a released
 * version (ReleasedObjectList, signed when it was released); its objects are keyed by their id.
 */
public abstract class ObjectList implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private Map objects = new HashMap<Integer, CDESObject>();
    private Signature signature;
    private SubProject subProject;
    private int version;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Map getObjects() {
        return objects;
    }

    public void setObjects(Map objects) {
        this.objects = objects;
    }

    public Signature getSignature() {
        return signature;
    }

    public void setSignature(Signature signature) {
        this.signature = signature;
    }

    public SubProject getSubProject() {
        return subProject;
    }

    public void setSubProject(SubProject subProject) {
        this.subProject = subProject;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
