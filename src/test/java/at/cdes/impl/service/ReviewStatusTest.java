/*
 * Builds the minimum graph the invalidation needs in a fresh store. That is one cell with one
 * node, a document with a released and an in-review version both at that node, a certificate
 * generated for a person with password pw-1, and a result option carrying status U.
 * ReviewStatus.invalidate is first called with a wrong password and then with the right one. The
 * results are read back through nodeResult and lastResultByOptionValue.
 */
package at.cdes.impl.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.certificate.CertificateRequest;
import at.cdes.bo.data.cycle.ReviewCycleResultOption;
import at.cdes.bo.data.cycle.cell.ReviewCycleCell;
import at.cdes.bo.data.cycle.node.ReviewCycleNode;
import at.cdes.bo.data.document.DocumentImpl;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.person.Person;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.impl.store.DataStore;
import at.cdes.service.exception.WrongPasswordException;

/**
 * The invalidation of a version: a wrong password changes nothing, status U invalidates the whole document and
 * keeps the signed result at the version's node.
 */
public class ReviewStatusTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void statusUInvalidatesAllVersionsOfTheDocumentWithASignedResult() throws Exception {
        DataStore store = new DataStore(new File(folder.getRoot(), "cdes.data"));
        store.open();
        ReviewCycleCell cell = store.save(new ReviewCycleCell());
        ReviewCycleNode node = new ReviewCycleNode();
        node.setReviewCycleCell(cell);
        store.save(node);
        DocumentImpl document = store.save(new DocumentImpl());
        DocumentVersion released = version(store, document, node, DocumentVersion.STATUS_RELEASED);
        DocumentVersion inReview = version(store, document, node, DocumentVersion.STATUS_IN_REVIEW);
        OrganisationPerson person = new OrganisationPerson();
        person.setPerson(store.save(new Person()));
        person.getPerson().setSurName("Berger");
        store.save(person);
        CertificateRequest invitation = new CertificateRequest();
        invitation.setRequestType("invitation");
        invitation.setCreatedBy(person);
        invitation.setCreatedFor(person);
        store.save(invitation);
        // The certificate is generated from the invitation with the password pw-1, and invalidate
        // is later given this certificate together with the password to check.
        CDESCertificate cert = new CertificateOperationsImpl(store).generateCertificateRequest(invitation, person, "pw-1");
        ProjectParticipant signer = store.save(new ProjectParticipant());
        ReviewCycleResultOption statusU = new ReviewCycleResultOption();
        // The lookups below go by this option value, so the same -9 is passed to
        // lastResultByOptionValue.
        statusU.setValue(-9);
        statusU.setDocumentVersionStatus(DocumentVersion.STATUS_INVALID_U);
        store.save(statusU);
        try {
            ReviewStatus.invalidate(store, inReview, "falsch", signer, statusU, "wrong", cert);
            fail("wrong password accepted");
        } catch (WrongPasswordException e) {
            // The node has no result yet, so a null node result shows that the rejected call
            // stored nothing.
            assertNull(ReviewStatus.nodeResult(store, node, inReview, false));
        }
        ReviewStatus.invalidate(store, inReview, "ersetzt", signer, statusU, "pw-1", cert);
        assertEquals(DocumentVersion.STATUS_INVALID_U, inReview.getStatus());
        assertEquals(DocumentVersion.STATUS_INVALID_U, released.getStatus());
        assertTrue(document.isInvalidated());
        // The result found by option value must be the very object held as the first position
        // result of the node's result.
        assertSame(ReviewStatus.lastResultByOptionValue(store, inReview, -9),
                ReviewStatus.nodeResult(store, node, inReview, false).getReviewCycleNodePositionResults().values().iterator().next());
        assertEquals("ersetzt", ReviewStatus.lastResultByOptionValue(store, inReview, -9).getComment());
        // The released version is invalidated only by way of the document, and no signed result is
        // recorded for it.
        assertNull(ReviewStatus.lastResultByOptionValue(store, released, -9));
    }

    private static DocumentVersion version(DataStore store, DocumentImpl document, ReviewCycleNode node, int status) {
        DocumentVersion version = new DocumentVersion();
        version.setDocument(document);
        version.setStatus(status);
        version.setActualReviewCycleNode(node);
        // Adding the version to the document's list is what lets invalidate reach the released
        // version through the document.
        document.getAllDocumentVersions().add(store.save(version));
        return version;
    }
}
