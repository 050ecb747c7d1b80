/*
 * Checks CertificateOperationsImpl on a real DataStore. A root CA and a user CA under it are
 * generated and stored, and an invitation for one organisation person becomes a certificate
 * request. The user CA signs the request into an X.509 certificate, which is then expired, renewed
 * and invalidated. Each test calls setUp() itself, then userCA(), then request(), since each step
 * needs the store, the person and the CA the earlier one made. The CA operations take the CA's
 * password, and a wrong one raises WrongPasswordException.
 */
package at.cdes.impl.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.certificate.CDESCertificateAuthority;
import at.cdes.bo.data.certificate.CertificateRequest;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.organisation.Organisation;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.person.Person;
import at.cdes.impl.store.DataStore;
import at.cdes.service.exception.CDESCertificateException;
import at.cdes.service.exception.WrongPasswordException;

/**
 * The rules of the certificate operations: passwords of the CAs, signing, expiry, renewal and invalidation.
 */
public class CertificateOperationsImplTest {

    /**
     * JUnit creates a fresh folder per test, so each test gets its own data file.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private DataStore store;
    private CertificateOperationsImpl co;
    private OrganisationPerson anna;
    private Network network;

    /**
     * Opens a store and saves a network, an organisation linked to it and the person Anna Berger
     * in that organisation; called at the start of each test.
     */
    private void setUp() throws Exception {
        store = new DataStore(new File(folder.getRoot(), "cdes.data"));
        store.open();
        co = new CertificateOperationsImpl(store);
        // save returns the saved network, which the test keeps for its id.
        network = store.save(new Network());
        Organisation organisation = new Organisation();
        organisation.setName("Planungsbüro");
        store.save(organisation);
        // The organisation gets this one network; request() later expects exactly one request
        // listed under this network's id.
        organisation.getNetworks().put(network.getId(), network);
        Person person = new Person();
        person.setGivenName("Anna");
        person.setSurName("Berger");
        store.save(person);
        anna = new OrganisationPerson();
        anna.setPerson(person);
        anna.setOrganisation(organisation);
        store.save(anna);
    }

    /**
     * Generates and stores a root CA, then a user CA signed by it. A wrong root password must be
     * refused first, and only the second attempt with the right password succeeds.
     */
    private CDESCertificateAuthority userCA() throws Exception {
        CDESCertificateAuthority root = co.generateRootCA("CN=Root, O=CDES, C=AT", "root-pw", 10, null);
        co.insertCA(root);
        try {
            co.generateUserCA("CN=User, O=CDES, C=AT", "user-pw", network, null, root, "wrong");
            fail("wrong root CA password accepted");
        } catch (WrongPasswordException e) {
            // refused
        }
        CDESCertificateAuthority ca = co.generateUserCA("CN=User, O=CDES, C=AT", "user-pw", network, null, root, "root-pw");
        co.insertCA(ca);
        return ca;
    }

    private CDESCertificate request() throws Exception {
        // Generates and stores an invitation for Anna, whose security code has 8 characters.
        CertificateRequest invitation = co.insertCertRequest(co.generateInvitation(anna, null));
        assertEquals(8, invitation.getSecurityCode().length());
        // Answering the invitation with Anna's key password creates the certificate, which is
        // stored, and turns the invitation into a request.
        CDESCertificate cert = co.insertCert(co.generateCertificateRequest(invitation, anna, "anna-pw"));
        assertEquals("request", invitation.getRequestType());
        assertEquals(1, co.getCertificateRequestsByNetwork(network.getId()).size());
        return cert;
    }

    @Test
    public void userCASignsARequestWithItsPasswordOnly() throws Exception {
        setUp();
        CDESCertificateAuthority ca = userCA();
        CDESCertificate cert = request();
        // An unsigned certificate is not yet Anna's signer certificate.
        assertNull(co.getSignerCertificate(anna.getId(), false));
        try {
            // The last argument is the validity in years, as the date check below shows.
            co.signCertificateRequest(cert, ca, "wrong", null, 2);
            fail("wrong user CA password accepted");
        } catch (WrongPasswordException e) {
            // A refused signing leaves the certificate unable to log in.
            assertFalse(cert.isMayLogin());
        }
        // Taken before signing and moved two years ahead, so it is a lower bound for the end of
        // validity.
        Calendar before = Calendar.getInstance();
        before.add(Calendar.YEAR, 2);
        co.signCertificateRequest(cert, ca, "user-pw", null, 2);
        // After signing, the same certificate object is Anna's signer, and its request is marked
        // accepted.
        assertSame(cert, co.getSignerCertificate(anna.getId(), false));
        assertEquals("accepted", cert.getCertificateRequest().getRequestType());

        // Parses the stored encodings of the certificate and of the CA as X.509.
        X509Certificate x509 = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(cert.getEncoded()));
        X509Certificate caX509 = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(ca.getEncoded()));
        // verify throws unless the certificate was signed with the CA's key.
        x509.verify(caX509.getPublicKey());
        // The subject's common name is built from the given name and surname.
        assertTrue(x509.getSubjectX500Principal().getName().contains("CN=Anna Berger"));
        Calendar in2Years = Calendar.getInstance();
        in2Years.add(Calendar.YEAR, 2);
        // valid for two years from the signing, to the second
        assertTrue(x509.getNotAfter().getTime() >= before.getTimeInMillis() - 1000
                && x509.getNotAfter().getTime() <= in2Years.getTimeInMillis());

        // Arguments are the new password, then the old one.
        co.changePassword2("new-pw", "user-pw", ca);
        try {
            // After the change the old password is refused.
            co.changePassword2("x", "user-pw", ca);
            fail("old password still accepted");
        } catch (WrongPasswordException e) {
            // refused
        }
    }

    @Test
    public void expiredCertificateIsNoSignerUntilRenewedAndInvalidationEndsIt() throws Exception {
        setUp();
        CDESCertificateAuthority ca = userCA();
        // Signing returns the signed certificate, which the test keeps.
        CDESCertificate cert = co.signCertificateRequest(request(), ca, "user-pw", null, 2);
        Calendar past = Calendar.getInstance();
        past.add(Calendar.DAY_OF_MONTH, -1);
        // Validity ends yesterday, changed only on the object.
        cert.setValidTo(past.getTime());
        // The certificate may still log in, so the null signer below comes from the expiry alone.
        assertTrue(cert.isMayLogin());
        assertNull(co.getSignerCertificate(anna.getId(), false));

        // Renewal signs again for two years from the same request with the CA password.
        co.renewCertificate(cert, cert.getCertificateRequest(), ca, "user-pw", null, 2);
        CDESCertificate renewed = co.getSignerCertificate(anna.getId(), false);
        // Renewal gives a new certificate object that keeps the same private key object.
        assertTrue(renewed != cert && renewed.getPrivateKey() == cert.getPrivateKey());
        // An invalidated certificate is no longer a signer, even though it is within its validity.
        co.invalidateCert(renewed);
        assertNull(co.getSignerCertificate(anna.getId(), false));
        try {
            // The invitation was already answered, so answering it again throws
            // CDESCertificateException.
            co.generateCertificateRequest(cert.getCertificateRequest(), anna, "pw");
            fail("an answered invitation was accepted again");
        } catch (CDESCertificateException e) {
            // refused
        }
    }
}
