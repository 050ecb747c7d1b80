package at.cdes.bo.object;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import at.cdes.bo.data.object.CDESObject;
import at.cdes.bo.data.object.CDESObjectImpl;
import at.cdes.bo.data.object.ObjectList;

/**
 * Queries on the objects of an object list.
 */
public final class ObjectListHelper {

    private ObjectListHelper() {
    }

    /**
     * True if another object of the list (one with a different id) has the code of the given object; codes
     * are compared without leading and trailing blanks.
     */
    public static boolean containsObjectCode(ObjectList objectList, CDESObjectImpl object) {
        String code = object.getCode();
        // No list, no objects or no code is never a duplicate.
        if (objectList == null || objectList.getObjects() == null || code == null) {
            return false;
        }
        for (Object o : objectList.getObjects().values()) {
            CDESObject other = (CDESObject) o;
            // The object itself is skipped by identity or by equal id; an object without an id is
            // skipped only by identity.
            if (other == object
                    || (other.getId() != null && other.getId().equals(object.getId()))) {
                continue;
            }
            // Both codes are trimmed, so " A1 " and "A1" clash, and two blank codes clash too.
            if (other.getCode() != null && other.getCode().trim().equals(code.trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The objects of the list sorted by code, objects without a code last; an empty list if the object list
     * has no objects.
     */
    public static Collection<CDESObject> getObjectsSortedByCode(ObjectList objectList) {
        List<CDESObject> objects = new ArrayList<CDESObject>();
        if (objectList == null || objectList.getObjects() == null) {
            return objects;
        }
        for (Object o : objectList.getObjects().values()) {
            objects.add((CDESObject) o);
        }
        // Unlike containsObjectCode, this compares case-sensitively and untrimmed. The sort is
        // stable, so equal codes keep the map's iteration order.
        Collections.sort(objects, new Comparator<CDESObject>() {
            public int compare(CDESObject object0, CDESObject object1) {
                String code0 = object0.getCode();
                String code1 = object1.getCode();
                if (code0 == null) {
                    return code1 == null ? 0 : 1;
                }
                if (code1 == null) {
                    return -1;
                }
                return code0.compareTo(code1);
            }
        });
        return objects;
    }
}
