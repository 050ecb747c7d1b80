package at.cdes.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import at.cdes.bo.data.certificate.CDESCertificateAuthority;
import at.cdes.bo.data.certificate.CertificateRequest;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.organisation.Organisation;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.person.Person;
import at.cdes.bo.sec.PasswordHash;
import at.cdes.impl.service.CertificateOperationsImpl;
import at.cdes.impl.store.DataStore;

/**
 * Certificate authorities, a network's certificates and a person's own: the administrator creates a root CA
 * and a user CA, invites a person, the person accepts, the administrator signs, renews and invalidates.
 * The network is made through EditNetwork; persons, a CA pair and certificates are put into the store.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CertificateJobTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static GreenMail greenMail;
    private static CdesServer server;
    private static CdesClient admin;
    private static int networkId;

    @BeforeClass
    public static void start() throws Exception {
        // the administrator creates the network; persons and certificates are put into the store (no page creates
        // persons yet, and signing needs mail)
        int smtpPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            smtpPort = socket.getLocalPort();
        }
        greenMail = new GreenMail(new ServerSetup(smtpPort, "localhost", "smtp"));
        greenMail.start();
        server = CdesClient.start(folder.getRoot(), "smtpPort", String.valueOf(smtpPort));
        CdesClient client = new CdesClient(server);
        client.loginToIndex("admin", "Cdes-Admin-1");
        String edit = client.follow(client.follow(client.page("Index"), "Netzwerk"), "Netzwerk hinzuf");
        client.submit(edit, "saveMode", "name", "Testnetz", "saveMode", "saveEnd");
        server.stop();
        DataStore store = new DataStore(new File(folder.getRoot(), "data/cdes.data"));
        store.open();
        Person administrator = store.findAll(Person.class).get(0);
        Organisation organisation = store.findAll(Organisation.class).get(0);
        Network network = store.findAll(Network.class).get(0);
        networkId = network.getId();
        assertTrue(organisation.getNetworks().containsKey(networkId));
        OrganisationPerson membership = person(store, organisation, "anna", "Anna", administrator);
        // a CA pair, a signed certificate and a pending request of Anna, an open invitation of the administrator
        OrganisationPerson adminOp = administrator.getOrganisationPersons().values().iterator().next();
        CertificateOperationsImpl co = new CertificateOperationsImpl(store);
        CDESCertificateAuthority root = co.generateRootCA("CN=Seed Root, O=CDES, C=AT", "Seed-1", 10, null);
        co.insertCA(root);
        CDESCertificateAuthority ca = co.generateUserCA("CN=Seed User, O=CDES, C=AT", "Seed-1", network, null, root, "Seed-1");
        co.insertCA(ca);
        CertificateRequest invitation = co.insertCertRequest(co.generateInvitation(membership, adminOp));
        co.signCertificateRequest(co.insertCert(co.generateCertificateRequest(invitation, membership, "Anna-Cert-1")), ca,
                "Seed-1", adminOp, 2);
        invitation = co.insertCertRequest(co.generateInvitation(membership, adminOp));
        co.insertCert(co.generateCertificateRequest(invitation, membership, "Anna-Cert-2"));
        co.insertCertRequest(co.generateInvitation(adminOp, adminOp));
        // Carl, whose certificate expired yesterday
        OrganisationPerson carl = person(store, organisation, "carl", "Carl", administrator);
        invitation = co.insertCertRequest(co.generateInvitation(carl, adminOp));
        co.signCertificateRequest(co.insertCert(co.generateCertificateRequest(invitation, carl, "Carl-Cert-1")), ca,
                "Seed-1", adminOp, 2).setValidTo(new Date(System.currentTimeMillis() - 86400000L));
        store.commit();
        server = CdesClient.start(folder.getRoot(), "smtpPort", String.valueOf(smtpPort));
        admin = login("admin", "Cdes-Admin-1");
    }

    private static OrganisationPerson person(DataStore store, Organisation organisation, String login, String name,
            Person administrator) {
        Person person = new Person();
        person.setLogin(login);
        person.setPassword(PasswordHash.hash(name + "-Pass-1"));
        person.setGivenName(name);
        person.setSurName("Berger");
        person.setRole(administrator.getRole());
        person.setOrganisationPersons(new HashMap<Integer, OrganisationPerson>());
        store.save(person);
        OrganisationPerson membership = new OrganisationPerson();
        membership.setPerson(person);
        membership.setOrganisation(organisation);
        membership.setEmailAddress(login + "@localhost");
        store.save(membership);
        person.getOrganisationPersons().put(membership.getId(), membership);
        organisation.getOrganisationPersons().put(membership.getId(), membership);
        return membership;
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
        greenMail.stop();
    }

    private static CdesClient login(String login, String password) throws Exception {
        CdesClient client = new CdesClient(server);
        client.loginToIndex(login, password);
        client.get("/cdes/app?service=UpdatePageContextService&sp=Snetwork&sp=" + networkId + "&ts=" + client.getTabSessionId());
        return client;
    }

    private static String menu(CdesClient client, String text) throws Exception {
        return client.follow(client.page("Index"), text);
    }

    @Test
    public void a_administratorCreatesRootCAAndUserCA() throws Exception {
        String page = menu(admin, "Zertifizierungsstellen");
        page = admin.submit(page, "newRootCA", "saveMode", "newRootCA");
        assertTrue(page, page.contains("RootCA 0x, OU=CDES Security, CN=CDES Operator"));
        page = admin.submit(page, "subjectDN", "saveMode", "save", "password1", "Root-1", "password2", "Root-2");
        assertTrue(page, page.contains("Password does not match repeated one."));
        page = admin.submit(page, "subjectDN", "saveMode", "save", "subjectDN", "CN=Root 1, O=CDES, C=AT",
                "password1", "Root-1", "password2", "Root-1");
        assertTrue(page, page.contains("CN=Root 1, O=CDES, C=AT"));

        page = admin.submit(page, "newUserCA", "saveMode", "newUserCA");
        assertTrue(page, page.contains("Testnetz"));
        page = admin.submit(page, "subjectDN", "saveMode", "save", "subjectDN", "CN=User 1, O=CDES, C=AT",
                "rootCAPassword", "falsch", "password1", "User-1", "password2", "User-1");
        assertTrue(page, page.contains("Passwort"));
        assertTrue(page, page.contains("<!-- Page: CreateUserCA -->"));
        Matcher root = Pattern.compile("<option value=\"(\\d+)\"[^>]*>CN=Root 1").matcher(page);
        assertTrue(page, root.find());
        page = admin.submit(page, "subjectDN", "saveMode", "save", "subjectDN", "CN=User 1, O=CDES, C=AT", "rootCA", root.group(1),
                "rootCAPassword", "Root-1", "password1", "User-1", "password2", "User-1");
        assertTrue(page, page.contains("CN=User 1, O=CDES, C=AT</td><td>Testnetz"));

        String show = admin.follow(page, "Anzeigen");
        assertTrue(show, show.contains("<td class=\"dn\">CN=Seed Root, O=CDES, C=AT</td>"));
    }

    @Test
    public void b_administratorChangesTheCAPassword() throws Exception {
        String page = admin.follow(menu(admin, "Zertifizierungsstellen"), "Passwort");
        page = admin.submit(page, "newPassword1", "saveMode", "save", "password", "Seed-1", "newPassword1", "Root-9",
                "newPassword2", "Root-8");
        assertTrue(page, page.contains("<li>"));
        page = admin.submit(page, "newPassword1", "saveMode", "save", "password", "falsch", "newPassword1", "Root-9",
                "newPassword2", "Root-9");
        assertTrue(page, page.contains("<li>"));
        page = admin.submit(page, "newPassword1", "saveMode", "saveEnd", "password", "Seed-1", "newPassword1", "Root-9",
                "newPassword2", "Root-9");
        assertTrue(page, page.contains("class=\"rootCA\"") && page.contains("CN=Seed Root"));
        page = admin.follow(page, "schen"); // the first "Löschen": the seeded root CA
        assertFalse(page, page.contains("CN=Seed Root"));
    }

    @Test
    public void c_administratorShowsRenewsAndInvalidatesACertificate() throws Exception {
        String page = menu(admin, "Zertifikate");
        assertTrue(page, page.contains("Berger Anna") && page.contains("O=CDES Plattformbetrieb"));
        String show = admin.follow(page, "Anzeigen");
        assertTrue(show, show.contains("CN=Seed User, O=CDES, C=AT") && show.contains("<td class=\"maySign\">true</td>"));

        String renew = admin.follow(page, "Erneuern");
        page = admin.submit(renew, "password", "saveMode", "save", "password", "falsch");
        assertTrue(page, page.contains("Das angegeben Passwort ist falsch"));
        page = admin.submit(renew, "password", "saveMode", "save", "password", "User-1");
        assertEquals(page, 2, page.split("<td>g&#252;ltig</td>").length - 1);

        page = admin.follow(page, "Sperren");
        assertEquals(page, 1, page.split("<td>g&#252;ltig</td>").length - 1);
    }

    @Test
    public void d_administratorSeesInvitationsRequestsAndPersons() throws Exception {
        String page = menu(admin, "Zertifikate");
        String invitations = admin.follow(page, "Einladungen");
        assertTrue(invitations, invitations.contains("class=\"invitation\""));
        String invitation = admin.follow(invitations, "Anzeigen");
        assertTrue(invitation, invitation.matches("(?s).*<span class=\"securityCode\">\\d{8}</span>.*"));

        String requests = admin.follow(admin.page("ContextCertificatesOverview"), "Anforderungen");
        String sign = admin.follow(requests, "Zertifikat ausstellen");
        assertTrue(sign, sign.contains("CN=Anna Berger"));
        page = admin.submit(sign, "userCAPassword", "saveMode", "sign", "userCAPassword", "falsch");
        assertTrue(page, page.contains("<li>"));
        page = admin.follow(requests, "schen"); // "Löschen": Anna's pending request
        assertFalse(page, page.contains("class=\"request\""));

        String certless = admin.follow(admin.page("ContextCertificatesOverview"), "Personen ohne");
        assertTrue(certless, certless.contains("alertBoxSaveParameter"));
        assertTrue(certless, certless.contains("Berger Carl") && !certless.contains("Berger Anna"));
        page = admin.follow(certless, "Direkt ausstellen");
        assertTrue(page, page.contains("Carl Berger"));
        page = admin.submit(page, "userCAPassword", "saveMode", "sign", "userCAPassword", "falsch");
        assertTrue(page, page.contains("<li>"));
    }

    @Test
    public void e_personSeesOwnCertificatesAndAcceptsAnInvitation() throws Exception {
        CdesClient anna = login("anna", "Anna-Pass-1");
        String page = menu(anna, "Meine Zertifikate");
        assertTrue(page, page.contains("class=\"certificate\"") && !page.contains("class=\"invitation\""));
        assertTrue(anna.follow(page, "Anzeigen").contains("CN=Anna Berger"));

        page = admin.follow(menu(admin, "Meine Zertifikate"), "Einladung annehmen");
        String accepted = admin.submit(page, "password1", "saveMode", "save", "password1", "Cert-1", "password2", "Cert-2");
        assertTrue(accepted, accepted.contains("<li>"));
        accepted = admin.submit(page, "password1", "saveMode", "save", "password1", "Cert-1", "password2", "Cert-1");
        assertTrue(accepted, accepted.contains("Zertifikatsanforderung"));
        page = admin.follow(admin.follow(admin.page("ContextCertificatesOverview"), "Anforderungen"), "Zertifikat ausstellen");
        page = admin.submit(page, "userCAPassword", "saveMode", "sign", "userCAPassword", "User-1");
        assertTrue(page, page.contains("<td class=\"maySign\">true</td>"));
        page = menu(admin, "Meine Zertifikate");
        assertTrue(page, page.contains("CN=Erster Administrator") && page.contains("<td>g&#252;ltig</td>"));

        page = admin.follow(admin.page("ContextCertificatesOverview"), "Personen ohne");
        Matcher carl = Pattern.compile("invite\\('sendWithPDF',(\\d+)\\)").matcher(page);
        assertTrue(page, carl.find());
        page = admin.submit(page, "alertBoxSaveParameter", "saveMode", "sendWithPDF", "alertBoxSaveParameter", carl.group(1));
        assertTrue(page, page.contains("Carl Berger") && page.contains("class=\"securityCode\""));
        assertTrue(admin.follow(page, "Sicherheitscode senden").contains("class=\"securityCode\""));
    }

}
