/*
 * Compares role type names with a Collator for the JVM's default locale, so a null name sorts as
 * empty text.
 */
package at.cdes.bo.data.role;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders role types by name.
 */
public class RoleTypeNameComparator implements Comparator<RoleType> {

    private final Collator collator = Collator.getInstance();

    public RoleTypeNameComparator() {
    }

    public int compare(RoleType t1, RoleType t2) {
        return collator.compare(t1.getName() != null ? t1.getName() : "", t2.getName() != null ? t2.getName() : "");
    }
}
