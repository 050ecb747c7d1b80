/*
 * Checks values that Person derives: its name joined given-name-first and surname-first, the
 * female flag from the gender code, and the PersonVariables it creates on first request and
 * replaces on reset.
 */
package at.cdes.bo.data.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PersonTest {

    @Test
    public void namesAreJoinedInBothOrders() {
        Person p = new Person();
        p.setGivenName("Max");
        p.setSurName("Mustermann");
        assertEquals("Max Mustermann", p.getCommonName());
        assertEquals("Mustermann Max", p.getInverseCommonName());

        // A null given name is left out in either order, with no extra space.
        p.setGivenName(null);
        assertEquals("Mustermann", p.getCommonName());
        assertEquals("Mustermann", p.getInverseCommonName());
    }

    @Test
    public void femaleFollowsGender() {
        Person p = new Person();
        p.setGender("f");
        assertTrue(p.isFemale());
        p.setGender("m");
        assertFalse(p.isFemale());
    }

    @Test
    public void personVariablesAreCreatedOnceAndReplacedOnReset() {
        Person p = new Person();
        PersonVariables first = p.getPersonVariables(false);
        // A freshly created instance starts with tab view mode and preselected tab at 0, and
        // asking again without reset returns the same instance.
        assertEquals(Integer.valueOf(0), first.getTabViewMode());
        assertEquals(Integer.valueOf(0), first.getPreselectedTab());
        assertSame(first, p.getPersonVariables(false));

        first.setId(5);
        first.setScreenSize(1);
        // Reset builds a new instance that keeps the old id but not other settings such as screen
        // size, and later calls without reset return this new instance.
        PersonVariables reset = p.getPersonVariables(true);
        assertNotSame(first, reset);
        assertEquals(Integer.valueOf(5), reset.getId());
        assertEquals(0, reset.getScreenSize());
        assertSame(reset, p.getPersonVariables(false));
    }
}
