package at.cdes.bo.data.object;

/**
 * A released version of the object list of a sub-project.
 */
public class ReleasedObjectList extends ObjectList {

    private static final long serialVersionUID = 1L;

    public ReleasedObjectList() {
    }
}
