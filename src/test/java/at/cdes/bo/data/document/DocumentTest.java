/*
 * Checks how a document entry derives views from its full list of versions. Deleted versions are
 * dropped from the visible list, and that list supplies the first and last version. Other checks
 * cover ordering by version number, finding revisions of a version, falling back from a released
 * copy to the entry, and ordering the date history. A released document reads its versions through
 * the entry it is set to.
 */
package at.cdes.bo.data.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

public class DocumentTest {

    /**
     * Part A is always "00" here, so part B alone decides the version order. The version is also
     * appended to the document's full list, which is the only place the document learns of it.
     */
    private static DocumentVersion version(DocumentImpl document, int id, String partB, boolean deleted) {
        DocumentVersion version = new DocumentVersion();
        version.setId(id);
        version.setDocument(document);
        version.setVersionPartA("00");
        version.setVersionPartB(partB);
        version.setDeleted(deleted);
        document.getAllDocumentVersions().add(version);
        return version;
    }

    @Test
    public void deletedVersionsAreLeftOutOfVersionsAndLastVersion() {
        DocumentImpl document = new DocumentImpl();
        DocumentVersion first = version(document, 1, "01", false);
        DocumentVersion second = version(document, 2, "02", false);
        DocumentVersion third = version(document, 3, "03", true);

        // The full list keeps every version in insertion order, deleted ones included.
        assertEquals(Arrays.asList(first, second, third), document.getAllDocumentVersions());
        // The visible list drops the deleted third version.
        assertEquals(Arrays.asList(first, second), document.getDocumentVersions());
        // The last version is taken from the visible list, so the deleted third version does not
        // count and the second is last.
        assertSame(second, document.getLastDocumentVersion());
        assertSame(first, document.getFirstDocumentVersion());
        assertTrue(second.isLastDocumentVersion());
        // A deleted version is never reported as the last one, even though it was added last.
        assertFalse(third.isLastDocumentVersion());
    }

    @Test
    public void lastVersionIsNullAndVersionNotSetWithoutVersions() {
        DocumentImpl document = new DocumentImpl();
        assertNull(document.getLastDocumentVersion());
        assertNull(document.getFirstDocumentVersion());
        // With no versions at all, first and last are null and no version counts as set.
        assertFalse(document.isVersionSet());

        version(document, 1, "01", true);
        // A deleted version is enough for isVersionSet to become true.
        assertTrue(document.isVersionSet());
        // Last version stays null, because the only version is deleted.
        assertNull(document.getLastDocumentVersion());
    }

    @Test
    public void versionsSortedByVersionNumber() {
        DocumentImpl document = new DocumentImpl();
        DocumentVersion later = version(document, 1, "10", false);
        DocumentVersion earlier = version(document, 2, "9", false);
        version(document, 3, "11", true);

        // "9" sorts before "10", so part B compares as a number, not as text. The deleted "11" is
        // left out.
        assertEquals(Arrays.asList(earlier, later), document.getDocumentVersionsSortedByVersion());
    }

    @Test
    public void revisionsAreTheVersionsRevisingThisOne() {
        DocumentImpl document = new DocumentImpl();
        DocumentVersion released = version(document, 1, "01", false);
        DocumentVersion revision1 = version(document, 2, "02", false);
        DocumentVersion other = version(document, 3, "03", false);
        DocumentVersion revision2 = version(document, 4, "04", false);
        revision1.setRevisedDocumentVersion(released);
        revision2.setRevisedDocumentVersion(released);

        // Revisions are the versions whose revised version is this one, in the order of the
        // document's full list.
        assertEquals(Arrays.asList(revision1, revision2), released.getDocumentVersionRevisions());
        // The last revision is the last one in that order, revision2.
        assertSame(revision2, released.getLastDocumentVersionRevision());
        assertTrue(other.getDocumentVersionRevisions().isEmpty());
        // A version nobody revises has an empty revision list and a null last revision.
        assertNull(other.getLastDocumentVersionRevision());
    }

    @Test
    public void lastReleasedOrImplDocumentFallsBackToTheEntryItself() {
        DocumentImpl document = new DocumentImpl();
        // Without a released document, the entry returns itself.
        assertSame(document, document.getLastReleasedOrImplDocument());

        ReleasedDocument released = new ReleasedDocument();
        released.setDocument(document);
        document.setLastReleasedDocument(released);
        // Once a released document is set, it is returned instead of the entry.
        assertSame(released, document.getLastReleasedOrImplDocument());
    }

    @Test
    public void releasedDocumentSharesTheVersionsOfItsEntry() {
        DocumentImpl document = new DocumentImpl();
        DocumentVersion version = version(document, 1, "01", false);
        ReleasedDocument released = new ReleasedDocument();
        // A released document not yet tied to an entry has an empty version list, not null.
        assertTrue(released.getAllDocumentVersions().isEmpty());

        released.setDocument(document);
        // After setDocument, the released document sees the versions added to its entry.
        assertSame(version, released.getLastDocumentVersion());
    }

    @Test
    public void dateHistorySortedByTimeOfChange() {
        DocumentImpl document = new DocumentImpl();
        DocumentDateHistoryPart old = new DocumentDateHistoryPart();
        old.setModified(new Date(1000));
        DocumentDateHistoryPart recent = new DocumentDateHistoryPart();
        recent.setModified(new Date(2000));
        document.getDateHistory().add(recent);
        document.getDateHistory().add(old);

        // true sorts the history by modification time ascending, and false descending.
        assertEquals(Arrays.asList(old, recent), document.getDateHistorySortedByDate(true));
        assertEquals(Arrays.asList(recent, old), document.getDateHistorySortedByDate(false));
    }
}
