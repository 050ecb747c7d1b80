/*
 * Runs one certificate workflow as ordered steps that share a server, a GreenMail server and a
 * logged-in administrator client, all set up in start. NAME_ASCENDING runs a0, a, b, c, d, e, f in
 * that order ('0' sorts before '_'). Later steps rely on state left by earlier ones: the root and
 * user CAs and the password "User-1" from a, and the certificate from c. Pages are reached through
 * JobSteps helpers such as menu and context, and mails are looked up by address and subject.
 */
package at.cdes.start;

import static at.cdes.start.JobSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

/**
 * Certificate authorities, a network's certificates and a person's own, all through the pages: the
 * administrator creates a network, two persons, a root CA and a user CA, invites a person, who accepts; the
 * administrator signs, renews, invalidates and issues directly. Mail is received by GreenMail.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CertificateJobTest {

    /**
     * One folder for the whole class, so every test works on the same data directory.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static GreenMail greenMail;
    private static CdesServer server;
    private static CdesClient admin;
    /**
     * Found once in start; login uses it to choose the network for later clients.
     */
    private static int networkId;

    @BeforeClass
    public static void start() throws Exception {
        // Mail is started first because mailSettings takes the GreenMail instance to build the
        // server's settings.
        greenMail = startMail();
        server = CdesClient.start(folder.getRoot(), mailSettings(greenMail));
        admin = new CdesClient(server);
        admin.loginToIndex("admin", "Cdes-Admin-1");
        createPlainNetwork(admin, "Testnetz");
        context(admin, "Testnetz");
        // Read after the context is chosen, so it is the id of the network just created.
        networkId = networkId(admin);
        // Anna may work with her certificates (global role), Carl has no role
        newPerson(admin, "Anna", "Berger", "anna", "CDES Plattformbetrieb", "Plattformadministrator");
        // A null role leaves this person without any role, which f relies on.
        newPerson(admin, "Carl", "Huber", "carl", "CDES Plattformbetrieb", null);
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
        greenMail.stop();
    }

    private static CdesClient login(String login, String password) throws Exception {
        // A separate client with its own cookies, placed in the network by its id.
        CdesClient client = new CdesClient(server);
        client.loginToIndex(login, password);
        context(client, networkId);
        return client;
    }

    /** The text of the mail with the subject that arrived at the address. */
    private static String mail(String address, String subject) throws Exception {
        // The content is turned into text with toString, which suits a plain-text mail.
        return JobSteps.mail(greenMail, address, subject).getContent().toString();
    }

    @Test
    public void a0_userCAPageOpensBeforeAnyRootCA() throws Exception {
        // The user CA creation page must open even when no root CA exists yet.
        String page = admin.submit(menu(admin, "Zertifizierungsstellen"), "newUserCA", "saveMode", "newUserCA");
        assertTrue(page, page.contains("<!-- Page: CreateUserCA -->"));
    }

    @Test
    public void a_administratorCreatesRootCAAndUserCA() throws Exception {
        String page = menu(admin, "Zertifizierungsstellen");
        page = admin.submit(page, "newRootCA", "saveMode", "newRootCA");
        // The creation page first appears with a proposed subject DN.
        assertTrue(page, page.contains("RootCA 0x, OU=CDES Security, CN=CDES Operator"));
        // Mismatched passwords must keep the form open with an error.
        page = admin.submit(page, "subjectDN", "saveMode", "save", "password1", "Root-1", "password2", "Root-2");
        assertTrue(page, page.contains("Password does not match repeated one."));
        page = admin.submit(page, "subjectDN", "saveMode", "save", "subjectDN", "CN=Root 1, O=CDES, C=AT",
                "password1", "Root-1", "password2", "Root-1");
        assertTrue(page, page.contains("CN=Root 1, O=CDES, C=AT"));

        page = admin.submit(page, "newUserCA", "saveMode", "newUserCA");
        assertTrue(page, page.contains("Testnetz"));
        // The root CA's id is the value of the option whose text starts with its DN; it is used as
        // the rootCA field.
        Matcher root = Pattern.compile("<option value=\"(\\d+)\"[^>]*>CN=Root 1").matcher(page);
        assertTrue(page, root.find());
        // A wrong root CA password must leave the creation page open with a password message.
        String wrong = admin.submit(page, "subjectDN", "saveMode", "save", "subjectDN", "CN=User 1, O=CDES, C=AT",
                "rootCA", root.group(1), "rootCAPassword", "falsch", "password1", "User-1", "password2", "User-1");
        assertTrue(wrong, wrong.contains("<!-- Page: CreateUserCA -->") && wrong.contains("Passwort"));
        // Submits from the earlier creation page again, so the fields are the form's own and not
        // those of the error page.
        page = admin.submit(page, "subjectDN", "saveMode", "save", "subjectDN", "CN=User 1, O=CDES, C=AT", "rootCA", root.group(1),
                "rootCAPassword", "Root-1", "password1", "User-1", "password2", "User-1");
        // The new CA's row shows its DN followed directly by the network's cell.
        assertTrue(page, page.contains("CN=User 1, O=CDES, C=AT</td><td>Testnetz"));
        String show = admin.follow(page, "Anzeigen");
        assertTrue(show, show.contains("<td class=\"dn\">CN=Root 1, O=CDES, C=AT</td>"));
    }

    @Test
    public void b_administratorChangesTheCAPasswordAndDeletesACA() throws Exception {
        // Creates a second root CA so that changing a password and deleting do not touch Root 1,
        // which later steps need.
        String page = admin.submit(menu(admin, "Zertifizierungsstellen"), "newRootCA", "saveMode", "newRootCA");
        page = admin.submit(page, "subjectDN", "saveMode", "save", "subjectDN", "CN=Root 2, O=CDES, C=AT",
                "password1", "Root-2", "password2", "Root-2");
        // Cutting the page at "CN=Root 2" makes the first matching link the one in that row.
        page = admin.get(CdesClient.link(page.substring(page.indexOf("CN=Root 2")), "Passwort"));
        // New passwords that differ must be refused with an error list item.
        String wrong = admin.submit(page, "newPassword1", "saveMode", "save", "password", "Root-2", "newPassword1", "Root-9",
                "newPassword2", "Root-8");
        assertTrue(wrong, wrong.contains("<li>"));
        // A wrong current password must be refused as well.
        wrong = admin.submit(page, "newPassword1", "saveMode", "save", "password", "falsch", "newPassword1", "Root-9",
                "newPassword2", "Root-9");
        assertTrue(wrong, wrong.contains("<li>"));
        // saveEnd saves the change and returns to the CA list.
        page = admin.submit(page, "newPassword1", "saveMode", "saveEnd", "password", "Root-2", "newPassword1", "Root-9",
                "newPassword2", "Root-9");
        assertTrue(page, page.contains("class=\"rootCA\"") && page.contains("CN=Root 2"));
        // Follows the link after the Root 2 row whose text contains "schen".
        page = admin.get(CdesClient.link(page.substring(page.indexOf("CN=Root 2")), "schen"));
        // Passes only when Root 2 is gone and Root 1 is still listed.
        assertFalse(page, page.contains("CN=Root 2") || !page.contains("CN=Root 1"));
    }

    @Test
    public void c_personAcceptsAnInvitationAndGetsASignerCertificate() throws Exception {
        String page = admin.follow(menu(admin, "Zertifikate"), "Personen ohne");
        // The invitation button carries the person's id in its script call. The reluctant,
        // line-spanning match takes the first call after that person's row.
        Matcher anna = Pattern.compile("Berger Anna</td>.*?invite\\('sendWithPDF',(\\d+)\\)", Pattern.DOTALL).matcher(page);
        assertTrue(page, anna.find());
        // Posts what the button's script would: the save mode and the person's id as the
        // parameter.
        page = admin.submit(page, "alertBoxSaveParameter", "saveMode", "sendWithPDF", "alertBoxSaveParameter", anna.group(1));
        // The page shows the invitation's eight-digit security code.
        Matcher code = Pattern.compile("<span class=\"securityCode\">(\\d{8})</span>").matcher(page);
        assertTrue(page, page.contains("Anna Berger") && code.find());
        // Only the lookup matters here; the invitation text is not checked.
        mail("anna@localhost", "Einladung zur Zertifikatsanforderung");
        // The mailed code must equal the one shown on the page.
        assertTrue(mail("anna@localhost", "Sicherheitscode").contains(code.group(1)));
        String invitations = admin.follow(admin.page("ContextCertificatesOverview"), "Einladungen");
        assertTrue(invitations, admin.follow(invitations, "Anzeigen").contains(code.group(1)));

        CdesClient person = new CdesClient(server);
        person.loginToIndex("anna", "Anna-Pass-1"); // right after login: no network chosen yet
        page = person.follow(menu(person, "Meine Zertifikate"), "Einladung annehmen");
        // Mismatched certificate passwords must be refused.
        String wrong = person.submit(page, "password1", "saveMode", "save", "password1", "Cert-1", "password2", "Cert-2");
        assertTrue(wrong, wrong.contains("<li>"));
        String accepted = person.submit(page, "password1", "saveMode", "save", "password1", "Cert-1", "password2", "Cert-1");
        // The created request's page names the network it belongs to.
        assertTrue(accepted, accepted.contains("<!-- Page: ShowCreatedCertificateRequest -->") && accepted.contains("Testnetz"));
        mail("admin@localhost", "Zertifikatsanforderung eingegangen");

        page = admin.follow(admin.follow(admin.page("ContextCertificatesOverview"), "Anforderungen"), "Zertifikat ausstellen");
        assertTrue(page, page.contains("CN=Anna Berger"));
        // A wrong user CA password must be refused before signing.
        wrong = admin.submit(page, "userCAPassword", "saveMode", "sign", "userCAPassword", "falsch");
        assertTrue(wrong, wrong.contains("<li>"));
        // "User-1" is the user CA's password from step a.
        page = admin.submit(page, "userCAPassword", "saveMode", "sign", "userCAPassword", "User-1");
        assertTrue(page, page.contains("<td class=\"maySign\">true</td>"));
        mail("anna@localhost", "Zertifikat ausgestellt");

        // The person chooses the network only now; the list of their certificates below needs it.
        context(person, networkId);
        page = menu(person, "Meine Zertifikate");
        // The status text is written as an entity because the page writes it that way.
        assertTrue(page, page.contains("CN=Anna Berger") && page.contains("<td>g&#252;ltig</td>"));
        String shown = person.follow(page, "Anzeigen");
        assertTrue(shown, shown.contains("CN=User 1, O=CDES, C=AT"));
        // Sends the show page's own form unchanged and expects no error page.
        String back = person.submit(shown, "Form0");
        assertFalse(back, back.contains("<!-- Page: ErrorPage -->"));
    }

    @Test
    public void d_administratorRenewsAndInvalidatesACertificate() throws Exception {
        String page = admin.follow(menu(admin, "Zertifikate"), "Zertifikate"); // the tab of valid certificates
        assertTrue(page, page.contains("Berger Anna"));
        String renew = admin.follow(page, "Erneuern");
        String wrong = admin.submit(renew, "password", "saveMode", "save", "password", "falsch");
        assertTrue(wrong, wrong.contains("Das angegeben Passwort ist falsch"));
        page = admin.submit(renew, "password", "saveMode", "save", "password", "User-1");
        // Split pieces minus one counts the valid cells: after renewal the old and the new
        // certificate are both valid, giving 2.
        assertEquals(page, 2, page.split("<td>g&#252;ltig</td>").length - 1);
        page = admin.follow(page, "Sperren");
        // Invalidating through the first such link leaves one valid certificate.
        assertEquals(page, 1, page.split("<td>g&#252;ltig</td>").length - 1);
    }

    /** Anna's new membership in the organisation, made with NewOrgPerson's button of the save mode. */
    private static String join(String organisation, String saveMode) throws Exception {
        String index = admin.page("Index");
        // The organisation and the persons overview come from OrganisationPersonJobTest's helpers.
        String list = OrganisationPersonJobTest.newOrganisation(admin, index, organisation);
        assertTrue(list, list.contains(">" + organisation + "</a>"));
        String overview = OrganisationPersonJobTest.personsOverview(admin, index);
        // Cutting at the person's row makes the first "Organisation hinzuf" link that person's.
        String add = admin.get(CdesClient.link(overview.substring(overview.indexOf("Berger Anna")), "Organisation hinzuf"));
        assertTrue(add, add.contains("Speichern und Zertifikat ausstellen"));
        // The e-mail domain comes from the first three letters, lower-cased: "Zeta Bau" gives
        // "zet.example".
        return admin.submit(add, "saveMode", "saveMode", saveMode, "organisation", OrganisationPersonJobTest.option(add, organisation),
                "email", "anna@" + organisation.substring(0, 3).toLowerCase() + ".example");
    }

    @Test
    public void e_administratorIssuesDirectlyAndDeletesAnInvitation() throws Exception {
        // Anna joins two more organisations: her memberships there are certified from her certificate
        String page = join("Zeta Bau", "saveAndSign");
        // saveAndSign leads straight to signing the new membership's certificate.
        assertTrue(page, page.contains("<!-- Page: SignCertificateDirectly -->") && page.contains("Zeta Bau"));
        String wrong = admin.submit(page, "userCAPassword", "saveMode", "sign", "userCAPassword", "falsch");
        assertTrue(wrong, wrong.contains("<li>"));
        page = admin.submit(page, "userCAPassword", "saveMode", "sign", "userCAPassword", "User-1");
        assertTrue(page, page.contains("<td class=\"maySign\">true</td>"));

        // saveEnd only saves, so this membership stays without a certificate.
        join("Kappa Statik", "saveEnd");
        String certless = admin.follow(admin.page("ContextCertificatesOverview"), "Personen ohne");
        // The certified membership no longer appears among those without a certificate.
        assertFalse(certless, certless.contains("Zeta Bau"));
        // The direct-issue link after the Kappa Statik row.
        page = admin.get(CdesClient.link(certless.substring(certless.indexOf("Kappa Statik")), "Direkt ausstellen"));
        assertTrue(page, page.contains("Anna Berger") && page.contains("Kappa Statik"));
        page = admin.submit(page, "userCAPassword", "saveMode", "sign", "userCAPassword", "User-1");
        assertTrue(page, page.contains("<td class=\"maySign\">true</td>"));
        assertFalse(admin.follow(admin.page("ContextCertificatesOverview"), "Personen ohne").contains("Kappa Statik"));
        // the list shows the certificate of the row, not the one signed last
        String certificates = admin.follow(admin.page("ContextCertificatesOverview"), "Zertifikate");
        String shown = admin.get(CdesClient.link(certificates.substring(certificates.indexOf("Zeta Bau")), "Anzeigen"));
        assertTrue(shown, shown.contains("<td class=\"dn\">CN=Anna Berger,O=Zeta Bau,"));

        // EditPerson offers the same for a membership
        page = admin.follow(admin.follow(admin.follow(admin.page("ContextCertificatesOverview"), "Zertifikate"), "Person bearbeiten"), "Kappa Statik");
        // The membership page's own save-and-sign mode must lead to the same signing page.
        page = admin.submit(page, "saveMode", "saveMode", "saveAndSignOP");
        assertTrue(page, page.contains("<!-- Page: SignCertificateDirectly -->") && page.contains("Kappa Statik"));

        // Uses the persons list fetched earlier; this button's mode is 'send', not 'sendWithPDF'.
        Matcher carl = Pattern.compile("Huber Carl</td>.*?invite\\('send',(\\d+)\\)", Pattern.DOTALL).matcher(certless);
        assertTrue(certless, carl.find());
        admin.submit(certless, "alertBoxSaveParameter", "saveMode", "send", "alertBoxSaveParameter", carl.group(1));
        String invitations = admin.follow(admin.page("ContextCertificatesOverview"), "Einladungen");
        assertTrue(invitations, invitations.contains("Carl Huber"));
        // Deleting through the link in that person's row must remove the invitation.
        invitations = admin.get(CdesClient.link(invitations.substring(invitations.indexOf("Carl Huber")), "schen"));
        assertFalse(invitations, invitations.contains("Carl Huber"));
    }

    @Test
    public void f_personWithoutRoleIsRefused() throws Exception {
        CdesClient carl = login("carl", "Carl-Pass-1");
        // The refusal shows as the error page.
        assertTrue(menu(carl, "Zertifikate").contains("<!-- Page: ErrorPage -->"));
    }
}
