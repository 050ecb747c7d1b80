package at.cdes.util;

import java.util.Comparator;

import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.review.ReviewCycleStatusListEntry;

/**
 * Orders the entries of the review status list by the status code of the document version each entry
 * shows; an entry without a version counts as "not uploaded".
 */
public class StatusComparator implements Comparator<ReviewCycleStatusListEntry> {

    /** The status code under which TapestryDocumentTranslator names a document without a version. */
    static final int STATUS_NOT_UPLOADED = 11;

    public int compare(ReviewCycleStatusListEntry e1, ReviewCycleStatusListEntry e2) {
        return Integer.compare(statusOf(e1.getDocumentVersion()), statusOf(e2.getDocumentVersion()));
    }

    static int statusOf(DocumentVersion documentVersion) {
        return documentVersion != null ? documentVersion.getStatus() : STATUS_NOT_UPLOADED;
    }
}
