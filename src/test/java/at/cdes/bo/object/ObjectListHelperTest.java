/*
 * Checks ObjectListHelper's lookup of a code in an object list and its sorting of a list's objects
 * by code. The list helper builds lists whose object map is keyed by object id.
 */
package at.cdes.bo.object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import at.cdes.bo.data.object.CDESObjectImpl;
import at.cdes.bo.data.object.ObjectList;
import at.cdes.bo.data.object.ObjectListImpl;

public class ObjectListHelperTest {

    private static CDESObjectImpl object(Integer id, String code) {
        CDESObjectImpl object = new CDESObjectImpl();
        object.setId(id);
        object.setCodeWithoutType(code);
        return object;
    }

    @SuppressWarnings("unchecked")
    private static ObjectList list(CDESObjectImpl... objects) {
        ObjectList list = new ObjectListImpl();
        for (CDESObjectImpl object : objects) {
            list.getObjects().put(object.getId(), object);
        }
        return list;
    }

    @Test
    public void containsObjectCodeIgnoresTheObjectItselfAndBlanks() {
        CDESObjectImpl existing = object(1, "A-01");
        ObjectList list = list(existing, object(2, "B-01"));

        // The object's own entry is skipped, so an object never clashes with itself. Surrounding
        // blanks are trimmed before comparing, and a match held under another id counts.
        assertFalse(ObjectListHelper.containsObjectCode(list, existing));
        assertTrue(ObjectListHelper.containsObjectCode(list, object(null, " A-01 ")));
        assertTrue(ObjectListHelper.containsObjectCode(list, object(3, "B-01")));
        assertFalse(ObjectListHelper.containsObjectCode(list, object(null, "C-01")));
    }

    @Test
    public void objectsSortedByCodeWithoutCodeLast() {
        CDESObjectImpl b = object(1, "B");
        CDESObjectImpl none = object(2, null);
        CDESObjectImpl a = object(3, "A");
        // The object without a code sorts after all objects that have one.
        assertEquals(Arrays.asList(a, b, none),
                new ArrayList<Object>(ObjectListHelper.getObjectsSortedByCode(list(b, none, a))));

        ObjectList empty = new ObjectListImpl();
        empty.setObjects(null);
        // A list whose object map is null gives an empty result instead of failing.
        assertTrue(ObjectListHelper.getObjectsSortedByCode(empty).isEmpty());
    }
}
