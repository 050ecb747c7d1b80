/*
 * Runs one temporary attachment through the whole life of a document reference.
 * ReviewOperationsImpl stores the upload beside the data file, and the reference is bound to a
 * saved document and version. deleteDocumentReference must then undo all three links at once. The
 * test owns the store and commits only after the assertions.
 */
package at.cdes.impl.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import at.cdes.bo.data.document.DocumentImpl;
import at.cdes.bo.data.document.DocumentRef;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.impl.mime.BytesMimeInputStream;
import at.cdes.impl.store.DataStore;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A stored reference valid for one version only, deleted while uploading the next: it leaves document, store and disk. */
public class DocumentReferenceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void deletingAStoredReferenceRemovesItAndItsAttachment() throws Exception {
        DataStore store = new DataStore(new File(folder.getRoot(), "cdes.data"));
        store.open();
        ReviewOperationsImpl operations = new ReviewOperationsImpl(store);
        // The returned path is relative to the folder that holds the data file, so it is resolved
        // against the temporary root below, and it must end with the extension given here.
        String path = operations.uploadDocumentRefAttachmentTemporary("gutachten", "txt",
                new BytesMimeInputStream("Bodenklasse 3".getBytes("UTF-8"), "text/plain", "gutachten.txt"));
        File file = new File(folder.getRoot(), path);
        assertTrue(path, file.isFile() && path.endsWith(".txt"));
        DocumentImpl document = store.save(new DocumentImpl());
        DocumentVersion version = new DocumentVersion();
        version.setDocument(document);
        store.save(version);
        DocumentRef ref = new DocumentRef();
        ref.setReference("Bodengutachten");
        ref.setAttachmentFilename(path);
        ref.setSinceDocumentVersion(version);
        ref.setUntilDocumentVersion(version);
        // The reference is keyed by the id the store assigned on save, which is the same id the
        // store lookup after deletion uses.
        document.getDocumentRefs().put(store.save(ref).getId(), ref);
        store.save(document);

        operations.deleteDocumentReference(ref);
        assertTrue(document.getDocumentRefs().isEmpty());
        assertNull(store.get(DocumentRef.class, ref.getId()));
        assertFalse(file.exists());
        store.commit();
    }
}
