/*
 * Checks how an object builds its full code. The code is the object type's code followed by the
 * code without type, or the latter alone when no type is set. Also checks when an as-built object
 * reports selected object planners.
 */
package at.cdes.bo.data.object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class CDESObjectTest {

    @Test
    public void codeIsTypeCodeFollowedByCodeWithoutType() {
        CDESObjectImpl object = new CDESObjectImpl();
        // With neither part set, the code is null.
        assertNull(object.getCode());

        object.setCodeWithoutType("017");
        // Without an object type, the code is just the code without type.
        assertEquals("017", object.getCode());

        ObjectType type = new ObjectType();
        type.setCode("BR");
        object.setObjectType(type);
        // The type code BR is prefixed, giving BR017.
        assertEquals("BR017", object.getCode());
    }

    @Test
    public void asBuiltObjectContainsSelectedPlannersOnlyIfOneOfItsOwnIsSelected() {
        ObjectPlannerImpl planner = new ObjectPlannerImpl(5);
        AsBuiltObjectTO to = new AsBuiltObjectTO();
        to.setObjectPlanners(Arrays.<ObjectPlanner>asList(planner));
        // No planner id is selected yet, so the check is false.
        assertFalse(to.isContainingSelectedObjectPlanners());

        to.getSelectedObjectPlannerIds().add(6);
        // Selecting 6 matches no planner of this object, so the check stays false.
        assertFalse(to.isContainingSelectedObjectPlanners());

        to.getSelectedObjectPlannerIds().add(5);
        // Once 5 is selected, it matches the planner built with 5, and the check turns true.
        assertTrue(to.isContainingSelectedObjectPlanners());
    }
}
