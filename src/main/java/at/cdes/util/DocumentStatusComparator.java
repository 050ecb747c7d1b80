package at.cdes.util;

import java.util.Comparator;

import at.cdes.bo.data.review.ReviewCycleStatusListEntry;

/**
 * Orders the entries of the review status list by the status of their document, that is the status code of
 * the document's last version; a document without a version counts as "not uploaded". Unlike
 * StatusComparator this ignores which version an entry shows (an entry may show the revised version).
 */
public class DocumentStatusComparator implements Comparator<ReviewCycleStatusListEntry> {

    public int compare(ReviewCycleStatusListEntry e1, ReviewCycleStatusListEntry e2) {
        return Integer.compare(documentStatusOf(e1), documentStatusOf(e2));
    }

    private static int documentStatusOf(ReviewCycleStatusListEntry entry) {
        if (entry.getDocument() == null) {
            return StatusComparator.statusOf(entry.getDocumentVersion());
        }
        return StatusComparator.statusOf(entry.getDocument().getLastDocumentVersion());
    }
}
