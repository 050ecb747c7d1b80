/*
 * Compares history entries by date with undated entries first, and negates the whole result for
 * descending order.
 */
package at.cdes.bo.data.project;

import java.util.Comparator;

/**
 * Orders history entries by date; entries without date come first in ascending order.
 */
public class ProjectParticipantDateHistoryPartComparator implements Comparator<ProjectParticipantDateHistoryPart> {

    private final boolean ascending;

    public ProjectParticipantDateHistoryPartComparator(boolean ascending) {
        this.ascending = ascending;
    }

    public int compare(ProjectParticipantDateHistoryPart p1, ProjectParticipantDateHistoryPart p2) {
        int result;
        if (p1.getDate() == null) {
            result = p2.getDate() == null ? 0 : -1;
        } else {
            result = p2.getDate() == null ? 1 : p1.getDate().compareTo(p2.getDate());
        }
        // Example: comparing an undated entry with one dated d, with ascending false, gives -(-1)
        // = 1. The undated entry therefore moves to the end.
        return ascending ? result : -result;
    }
}
