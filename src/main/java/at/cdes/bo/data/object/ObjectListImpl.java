package at.cdes.bo.data.object;

/**
 * The unreleased object list of a sub-project, the one that is edited.
 */
public class ObjectListImpl extends ObjectList {

    private static final long serialVersionUID = 1L;
}
