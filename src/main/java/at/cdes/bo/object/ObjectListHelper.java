package at.cdes.bo.object;

import java.io.Serializable;
import java.util.Collection;
import at.cdes.bo.data.object.CDESObject;
import at.cdes.bo.data.object.CDESObjectImpl;
import at.cdes.bo.data.object.ObjectList;

public class ObjectListHelper implements Serializable {

    public static boolean containsObjectCode(ObjectList objectList, CDESObjectImpl cDESObjectImpl) {
        throw new UnsupportedOperationException("TODO containsObjectCode");
    }

    public static Collection<CDESObject> getObjectsSortedByCode(ObjectList objectList) {
        throw new UnsupportedOperationException("TODO getObjectsSortedByCode");
    }
}
