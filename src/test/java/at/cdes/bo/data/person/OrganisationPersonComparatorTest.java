/*
 * Checks the two comparators for organisation persons. OrganisationPersonNameComparator orders by
 * name using the locale's collator and a direction flag. OrganisationPersonComparator also groups
 * persons by organisation unless its third flag is true. The package-visible helpers build
 * organisations with only an id and a name, and persons with only a surname.
 */
package at.cdes.bo.data.person;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

import at.cdes.bo.data.organisation.Organisation;

public class OrganisationPersonComparatorTest {

    /**
     * Öbb sorts after Alpha, which the grouping tests rely on.
     */
    private static final Organisation ALPHA = organisation(1, "Alpha");
    private static final Organisation OEBB = organisation(2, "Öbb");

    @Test
    public void nameComparatorUsesCollatorAndDirection() {
        OrganisationPerson oertl = op(1, "Örtl", ALPHA);
        OrganisationPerson otto = op(2, "Otto", ALPHA);
        OrganisationPerson zach = op(3, "Zach", ALPHA);
        List<OrganisationPerson> list = new ArrayList<OrganisationPerson>(Arrays.asList(zach, otto, oertl));

        // Örtl precedes Otto because the collator compares Ö close to O, and r comes before t; the
        // descending comparator gives exactly the reverse.
        Collections.sort(list, new OrganisationPersonNameComparator(Locale.GERMAN, true));
        assertEquals(Arrays.asList(oertl, otto, zach), list);

        Collections.sort(list, new OrganisationPersonNameComparator(Locale.GERMAN, false));
        assertEquals(Arrays.asList(zach, otto, oertl), list);
    }

    @Test
    public void groupsByOrganisationUnlessAlphabetical() {
        OrganisationPerson berger = op(1, "Berger", OEBB);
        OrganisationPerson huber = op(2, "Huber", ALPHA);
        OrganisationPerson adam = op(3, "Adam", OEBB);
        List<OrganisationPerson> list = new ArrayList<OrganisationPerson>(Arrays.asList(berger, huber, adam));

        // With the third flag false, Alpha's Huber comes first, then Öbb's persons by name, Adam
        // before Berger.
        Collections.sort(list, new OrganisationPersonComparator(Locale.GERMAN, true, false));
        assertEquals(Arrays.asList(huber, adam, berger), list);

        // With the third flag true the organisation is ignored and the order is by surname alone.
        Collections.sort(list, new OrganisationPersonComparator(Locale.GERMAN, true, true));
        assertEquals(Arrays.asList(adam, berger, huber), list);

        // Descending reverses both the organisation order and the names within a group, so Öbb's
        // Berger and Adam come before Alpha's Huber.
        Collections.sort(list, new OrganisationPersonComparator(Locale.GERMAN, false, false));
        assertEquals(Arrays.asList(berger, adam, huber), list);
    }

    @Test
    public void organisationsOfTheSameNameStayApart() {
        Organisation otherAlpha = organisation(3, "Alpha");
        OrganisationPerson a = op(1, "A", ALPHA);
        OrganisationPerson b = op(2, "B", otherAlpha);
        OrganisationPerson c = op(3, "C", ALPHA);
        List<OrganisationPerson> list = new ArrayList<OrganisationPerson>(Arrays.asList(b, c, a));

        // Two organisations both named Alpha but with different ids form separate groups, so b
        // does not sort between a and c.
        Collections.sort(list, new OrganisationPersonComparator(Locale.GERMAN, true, false));
        assertEquals(Arrays.asList(a, c, b), list);
    }

    static Organisation organisation(int id, String name) {
        Organisation org = new Organisation();
        org.setId(id);
        org.setName(name);
        return org;
    }

    static OrganisationPerson op(int id, String surName, Organisation org) {
        Person person = new Person();
        person.setSurName(surName);
        OrganisationPerson op = new OrganisationPerson();
        op.setId(id);
        op.setPerson(person);
        op.setOrganisation(org);
        return op;
    }
}
