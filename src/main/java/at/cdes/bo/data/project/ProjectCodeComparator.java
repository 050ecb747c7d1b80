/*
 * Sorts projects by code and then by name using locale-aware collation. Null text is treated as
 * empty, and the whole result is negated for descending order.
 */
package at.cdes.bo.data.project;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders projects by code, then by name.
 */
public class ProjectCodeComparator implements Comparator<Project> {

    private final Collator collator;
    private final boolean ascending;

    public ProjectCodeComparator(Locale locale, boolean ascending) {
        this.collator = Collator.getInstance(locale);
        this.ascending = ascending;
    }

    public int compare(Project p1, Project p2) {
        int result = collator.compare(text(p1.getCode()), text(p2.getCode()));
        if (result == 0) {
            result = collator.compare(text(p1.getName()), text(p2.getName()));
        }
        // Negating flips the order, while ties stay 0.
        return ascending ? result : -result;
    }

    private static String text(String s) {
        // Null becomes empty text, so a project without a code sorts like one with an empty code,
        // ahead of projects with non-empty codes.
        return s != null ? s : "";
    }
}
