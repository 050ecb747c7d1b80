/*
 * Checks how an organisation collects its organisation persons, including those of its consortium
 * members, and how it sorts them by inverse common name. It also checks how an organisation person
 * copies an organisation's address. The organisation helper links each given person back to the
 * new organisation, and op gives each person only a surname.
 */
package at.cdes.bo.data.organisation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;

import at.cdes.bo.data.localisation.Country;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.person.Person;

public class OrganisationTest {

    @Test
    public void consortiumIncludesThePersonsOfItsMembers() {
        OrganisationPerson own = op(1, "Zeller");
        OrganisationPerson memberA = op(2, "Ahorn");
        OrganisationPerson memberB = op(3, "Moser");
        Organisation a = organisation(10, memberA);
        Organisation b = organisation(11, memberB);
        Organisation consortium = organisation(12, own);
        Map<Integer, Organisation> members = new HashMap<Integer, Organisation>();
        members.put(a.getId(), a);
        members.put(b.getId(), b);
        consortium.setConsortiumMembers(members);

        // The consortium counts its own person plus one from each of the two members, three in
        // all. A member counts only its own person; it does not see the consortium.
        assertEquals(3, consortium.getAllOrganisationPersons().size());
        assertEquals(1, a.getAllOrganisationPersons().size());
        // The German collator orders the surnames Ahorn, Moser, Zeller when ascending, and the
        // flag set to false gives exactly the reverse.
        assertEquals(Arrays.asList(memberA, memberB, own),
                consortium.getOrganisationPersonsSortedByInverseCommonName(Locale.GERMAN, true));
        assertEquals(Arrays.asList(own, memberB, memberA),
                consortium.getOrganisationPersonsSortedByInverseCommonName(Locale.GERMAN, false));
    }

    @Test
    public void organisationWithoutPersonsHasNone() {
        assertTrue(new Organisation().getAllOrganisationPersons().isEmpty());
    }

    @Test
    public void copyOrganisationValuesCopiesTheAddress() {
        Country austria = new Country();
        Organisation org = new Organisation();
        org.setStreet("Ring 1");
        org.setPostalCode("1010");
        org.setLocalityName("Wien");
        org.setCountry(austria);
        OrganisationPerson op = new OrganisationPerson();

        op.copyOrganisationValues(org);
        assertEquals("Ring 1", op.getStreet());
        assertEquals("1010", op.getPostalCode());
        assertEquals("Wien", op.getLocalityName());
        assertSame(austria, op.getCountry());

        // Copying from an empty organisation overwrites the earlier values with null instead of
        // keeping them.
        op.copyOrganisationValues(new Organisation());
        assertNull(op.getLocalityName());
        assertNull(op.getCountry());
    }

    /**
     * Keys each person by its id and sets its back reference before the map is attached, so every
     * person points to the organisation that lists it.
     */
    private static Organisation organisation(int id, OrganisationPerson... persons) {
        Organisation org = new Organisation();
        org.setId(id);
        Map<Integer, OrganisationPerson> map = new HashMap<Integer, OrganisationPerson>();
        for (OrganisationPerson op : persons) {
            map.put(op.getId(), op);
            op.setOrganisation(org);
        }
        org.setOrganisationPersons(map);
        return org;
    }

    /**
     * Only the surname is set, so the inverse common name used for sorting is the surname alone.
     */
    private static OrganisationPerson op(int id, String surName) {
        Person person = new Person();
        person.setSurName(surName);
        OrganisationPerson op = new OrganisationPerson();
        op.setId(id);
        op.setPerson(person);
        return op;
    }
}
