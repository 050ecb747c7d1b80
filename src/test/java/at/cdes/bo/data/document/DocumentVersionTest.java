/*
 * Checks that a version's boolean flags follow from its status code. Status X counts as
 * invalidated and status U counts as invalidated and as invalidated-all. The deleted flag alone is
 * enough for invalidated-or-deleted.
 */
package at.cdes.bo.data.document;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DocumentVersionTest {

    /**
     * Builds a version with only the status set, so each flag depends on that status alone.
     */
    private static DocumentVersion withStatus(int status) {
        DocumentVersion version = new DocumentVersion();
        version.setStatus(status);
        return version;
    }

    @Test
    public void flagsFollowFromStatus() {
        assertTrue(withStatus(DocumentVersion.STATUS_RELEASED).isReleased());
        assertTrue(withStatus(DocumentVersion.STATUS_RELEASE_REFUSED).isReleasedNegative());
        assertTrue(withStatus(DocumentVersion.STATUS_UPLOAD_REVOKED).isAborted());
        assertTrue(withStatus(DocumentVersion.STATUS_REPLACED_BY_AS_BUILT).isReplaced());
        // A version still in review is not reported as released.
        assertFalse(withStatus(DocumentVersion.STATUS_IN_REVIEW).isReleased());
    }

    @Test
    public void statusUIsInvalidatedAllAndStatusXOnlyInvalidated() {
        DocumentVersion x = withStatus(DocumentVersion.STATUS_INVALID_X);
        DocumentVersion u = withStatus(DocumentVersion.STATUS_INVALID_U);
        assertTrue(x.isInvalidated());
        // Status X invalidates, but not completely, so isInvalidatedAll is false.
        assertFalse(x.isInvalidatedAll());
        assertTrue(u.isInvalidated());
        assertTrue(u.isInvalidatedAll());
    }

    @Test
    public void invalidatedOrDeleted() {
        DocumentVersion version = withStatus(DocumentVersion.STATUS_RELEASED);
        assertFalse(version.isInvalidatedOrDeleted());
        // A released version becomes invalidated-or-deleted once marked deleted, without its
        // status changing.
        version.setDeleted(true);
        assertTrue(version.isInvalidatedOrDeleted());
        assertTrue(withStatus(DocumentVersion.STATUS_INVALID_X).isInvalidatedOrDeleted());
    }
}
