/*
 * Sorts sub-project type defaults by plain string order, and compares names only when codes are
 * equal.
 */
package at.cdes.bo.data.project;

import java.util.Comparator;

/**
 * Orders sub-project type defaults by code, then by name.
 */
public class SubProjectTypeDefaultComparator implements Comparator<SubProjectTypeDefault> {

    public SubProjectTypeDefaultComparator() {
    }

    public int compare(SubProjectTypeDefault d1, SubProjectTypeDefault d2) {
        // compareTo orders by character code, so "Z" precedes "a"; a null code counts as empty and
        // sorts first.
        int result = text(d1.getCode()).compareTo(text(d2.getCode()));
        return result != 0 ? result : text(d1.getName()).compareTo(text(d2.getName()));
    }

    private static String text(String s) {
        return s != null ? s : "";
    }
}
