package at.cdes.bo.data.person;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Locale;

public class OrganisationPersonNameComparator implements Comparator, Serializable {

    private static final long serialVersionUID = 1L;

    public OrganisationPersonNameComparator(Locale locale, boolean flag) {
    }

    public int compare(Object o1, Object o2) {
        throw new UnsupportedOperationException("TODO compare");
    }
}
