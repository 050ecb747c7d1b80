/*
 * Compares role names with the default locale's Collator and treats a null name as empty.
 */
package at.cdes.bo.data.role;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders roles by name.
 */
public class RoleNameComparator implements Comparator<Role> {

    /**
     * Built once per comparator and reused for every comparison.
     */
    private final Collator collator = Collator.getInstance();

    public RoleNameComparator() {
    }

    public int compare(Role r1, Role r2) {
        return collator.compare(r1.getName() != null ? r1.getName() : "", r2.getName() != null ? r2.getName() : "");
    }
}
