package at.cdes.bo.data.person;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import at.cdes.bo.data.organisation.Organisation;

/**
 * Orders organisation persons for lists grouped by organisation: by organisation name, then by person
 * name. With {@code alphabetical} the persons are ordered by their name alone, across organisations.
 */
public class OrganisationPersonComparator implements Comparator<OrganisationPerson> {

    private final Collator collator;
    private final boolean ascending;
    private final boolean alphabetical;

    public OrganisationPersonComparator(Locale locale, boolean ascending, boolean alphabetical) {
        this.collator = Collator.getInstance(locale);
        this.ascending = ascending;
        this.alphabetical = alphabetical;
    }

    public int compare(OrganisationPerson o1, OrganisationPerson o2) {
        int result;
        if (alphabetical) {
            result = OrganisationPersonNameComparator.compareNames(collator, o1, o2);
            if (result == 0) {
                result = compareOrganisations(o1.getOrganisation(), o2.getOrganisation());
            }
        } else {
            result = compareOrganisations(o1.getOrganisation(), o2.getOrganisation());
            if (result == 0) {
                result = OrganisationPersonNameComparator.compareNames(collator, o1, o2);
            }
        }
        return ascending ? result : -result;
    }

    private int compareOrganisations(Organisation org1, Organisation org2) {
        int result = collator.compare(name(org1), name(org2));
        if (result == 0) {
            // organisations of the same name must not be mixed into one group
            result = Integer.compare(id(org1), id(org2));
        }
        return result;
    }

    private static String name(Organisation org) {
        return org != null && org.getName() != null ? org.getName() : "";
    }

    private static int id(Organisation org) {
        return org != null && org.getId() != null ? org.getId().intValue() : 0;
    }
}
