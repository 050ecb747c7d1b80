/*
 * Orders organisation persons by their person's inverse common name, using a collator for the
 * given locale and flipping the sign for descending order; OrganisationPersonComparator shares
 * compareNames, so both comparators order names the same way.
 */
package at.cdes.bo.data.person;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders organisation persons by the inverse common name of their person ("Surname Given name").
 */
public class OrganisationPersonNameComparator implements Comparator<OrganisationPerson> {

    private final Collator collator;
    private final boolean ascending;

    public OrganisationPersonNameComparator(Locale locale, boolean ascending) {
        this.collator = Collator.getInstance(locale);
        this.ascending = ascending;
    }

    public int compare(OrganisationPerson o1, OrganisationPerson o2) {
        int result = compareNames(collator, o1, o2);
        return ascending ? result : -result;
    }

    static int compareNames(Collator collator, OrganisationPerson o1, OrganisationPerson o2) {
        return collator.compare(inverseCommonName(o1), inverseCommonName(o2));
    }

    private static String inverseCommonName(OrganisationPerson op) {
        // A membership without a person gets the empty name, so it ties with a person whose given
        // name and surname are both null or blank.
        return op.getPerson() != null ? op.getPerson().getInverseCommonName() : "";
    }
}
