/*
 * Drives the web application end to end over HTTP as an administrator and as a reviewer, against
 * one server and one GreenMail mail server that are started once for the whole class and rooted in
 * a temporary folder. The class setup builds, page by page, all the data the tests rely on: a
 * network, certificate authorities and a signer certificate, a review cycle, a reviewer
 * organisation and person, a project with a sub-project, participants, a role action, an
 * inspection sheet, an object list and a released catalogue. Each test then logs in again and
 * works through the upload, reference and signing pages. It checks page markers in the returned
 * HTML, received mails, and files written below the data folder. All tests share this server state
 * and upload to different catalogue numbers: 001 in one test, 002 and 003 in another, 004 in a
 * third.
 */
package at.cdes.start;

import static at.cdes.start.JobSteps.*;
import static org.junit.Assert.assertFalse;
import static at.cdes.start.ReviewCycleJobTest.e;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.util.GreenMail;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * In a sub-project with a released catalogue and a Prüfblatt, the planner (the administrator) uploads
 * a PDF for a catalogue document, attaches himself as reviewer while signing and signs it; the reviewer of the
 * first node (Petra) is notified, finds her task in the task list and deletes it; she also sees the
 * administrator's info message. Another upload refers to an earlier uploaded version chosen in ReferenceDocumentVersion.
 */
public class UploadJobTest {

    /**
     * Root directory handed to the server at start; the tests later look below its data folder for
     * stored plans and reference attachments, and write the plan files and a report file into it.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * Shared by every test; mail() polls the messages it has received.
     */
    private static GreenMail greenMail;
    private static CdesServer server;
    /**
     * Mail settings derived from greenMail, including the admin password the setup logs in with.
     */
    private static String[] settings;

    @BeforeClass
    public static void start() throws Exception {
        // The mail server starts first because the settings are derived from it and passed to the
        // server. setUp needs the running server, so it comes last.
        greenMail = startMail();
        settings = mailSettings(greenMail, "adminPassword", "Admin-Pass-1");
        server = CdesClient.start(folder.getRoot(), settings);
        setUp();
    }

    @AfterClass
    public static void stop() throws Exception {
        // Stops in the reverse order of start().
        server.stop();
        greenMail.stop();
    }

    /**
     * Through the pages: network with document types and number pattern, the administrator's signer certificate,
     * review cycle "Standardpruefung" (node Fachpruefung with a notification listener, reviewers of the role type
     * Projektleitung attachable), the reviewer Petra of the Pruefstelle, project with sub-project, Petra taking part
     * as Prüfer (who may see and delete tasks), the administrator as Planer, Prüfblatt A with Petra on the node and
     * the planner notified, object list and catalogue released.
     */
    private static void setUp() throws Exception {
        CdesClient client = new CdesClient(server);
        // Logs in with the admin password that was passed in the settings at start().
        String index = client.loginToIndex("admin", "Admin-Pass-1");
        String edit = client.follow(client.follow(index, "Netzwerk"), "Netzwerk hinzuf");
        edit = client.submit(edit, "saveMode", "name", "Nordnetz", "saveMode", "");
        // The network edit page lists people as inputs. The regex takes the name of the input
        // labelled Administrator, and the next submit sends that name with "on" while saving with
        // saveEnd, which makes the administrator a member.
        Matcher administrator = Pattern.compile("name=\"([^\"]+)\"[^>]*>\\s*Administrator").matcher(edit);
        assertTrue(edit, administrator.find());
        client.submit(edit, "saveMode", "name", "Nordnetz", administrator.group(1), "on", "saveMode", "saveEnd");
        // Follows Kontext and then Nordnetz, so the menus used next act on the new network.
        client.follow(client.follow(client.page("Index"), "Kontext"), "Nordnetz");
        // The root authority is created first, because the user authority's form needs it as
        // rootCA together with the root password Root-1.
        String page = client.submit(menu(client, "Zertifizierungsstellen"), "newRootCA", "saveMode", "newRootCA");
        page = client.submit(page, "subjectDN", "saveMode", "save", "subjectDN", "CN=Root 1, O=CDES, C=AT", "password1", "Root-1", "password2", "Root-1");
        page = client.submit(page, "newUserCA", "saveMode", "newUserCA");
        client.submit(page, "subjectDN", "saveMode", "save", "subjectDN", "CN=User 1, O=CDES, C=AT", "rootCA", option(page, "CN=Root 1"),
                "rootCAPassword", "Root-1", "password1", "User-1", "password2", "User-1");
        page = client.follow(menu(client, "Zertifikate"), "Personen ohne");
        // DOTALL lets the match span from the Administrator Erster cell to the invite('send',n)
        // call of the same row. The captured number is then submitted as alertBoxSaveParameter to
        // send the invitation.
        Matcher admin = Pattern.compile("Administrator Erster</td>.*?invite\\('send',(\\d+)\\)", Pattern.DOTALL).matcher(page);
        assertTrue(page, admin.find());
        client.submit(page, "alertBoxSaveParameter", "saveMode", "send", "alertBoxSaveParameter", admin.group(1));
        // Accepting the invitation sets Sign-Pass-1, the password that every later release and
        // signing step sends.
        client.submit(client.follow(menu(client, "Meine Zertifikate"), "Einladung annehmen"), "password1", "saveMode", "save",
                "password1", "Sign-Pass-1", "password2", "Sign-Pass-1");
        page = client.follow(client.follow(client.page("ContextCertificatesOverview"), "Anforderungen"), "Zertifikat ausstellen");
        // The request is issued with the user authority's password User-1 from above, and the
        // resulting row must show maySign true.
        assertTrue(page, client.submit(page, "userCAPassword", "saveMode", "sign", "userCAPassword", "User-1").contains("<td class=\"maySign\">true</td>"));
        String masterData = menu(client, "Netzwerk-Stammdaten");
        // Adds the sub-project type AF, which the project wizard below picks by option(wizard,
        // "AF").
        masterData = client.submit(client.submit(client.follow(masterData, "Projektstatus"), "editSubProjectTypes", "saveMode",
                "editSubProjectTypes"), "saveMode", "saveMode", "saveEnd", "code", "AF", "name", "Ausfuehrung");
        // Adds the document type GR in group PL, whose code becomes the third part of each
        // document number.
        client.submit(client.submit(client.follow(masterData, "Plantypen"), "addDocumentType", "saveMode", "addDocumentType"),
                "saveMode", "saveMode", "saveEnd", "groupCode", "PL", "groupName", "Plaene", "code", "GR", "name", "Grundriss");
        String pattern = client.submit(client.follow(masterData, "Plannummernschema"), "addNumberPattern", "saveMode", "addNumberPattern");
        // Four number fields joined by "-": object code, planner code, document type code and the
        // document number formatted %03d, with the number as unique key. For example, object K1,
        // planner ARC, type GR and number 3 give K1-ARC-GR-003, which the end of setUp checks. The
        // suffixes $0, $1 and $2 name the second to fourth rows.
        client.submit(pattern, "saveMode", "saveMode", "saveEnd", "groupName", "Plannummer",
                "fieldType", option(pattern, "Statisch"), "rule", "objectPlanner.object.code", "seperator", "-",
                "fieldType$0", option(pattern, "Statisch"), "rule$0", "objectPlanner.code", "seperator$0", "-",
                "fieldType$1", option(pattern, "Dokumenttyp"), "rule$1", "document.documentType.code", "seperator$1", "-",
                "fieldType$2", option(pattern, "Dokumentnummer"), "rule$2", "document.number", "format$2", "%03d", "uniqueKey$2", "on");
        String cycles = client.submit(menu(client, e("Prüfläufe")), "newReviewCycle", "saveMode", "newReviewCycle");
        // The cycle is saved as the default and for the whole network, so the inspection sheet
        // created later can choose it.
        cycles = client.submit(cycles, "defaultCycle", "saveMode", "save", "name", "Standardpruefung", "defaultCycle", "on", "network", "on");
        String cell = client.follow(client.submit(cycles, "defaultCycle", "saveMode", "back"), e("Zelle hinzufügen"));
        // The start cell P holds the node Fachpruefung. Its role and position types are picked
        // from the selects by their visible text through ReviewCycleJobTest.option.
        cell = client.submit(cell, "defaultStartCell", "saveMode", "save", "code", "P", "name", "Pruefung", "color", "#00FF00",
                "defaultStartCell", "on", "nodeName", "Fachpruefung", "nodeRoleType", ReviewCycleJobTest.option(cell, "nodeRoleType", e("Prüfung")),
                "nodePositionType", ReviewCycleJobTest.option(cell, "nodePositionType", e("Prüfung")));
        // The Querkommentierung link is searched only in the page after the Fachpruefung input, so
        // that it belongs to that node.
        String node = client.get(CdesClient.link(ReviewCycleJobTest.from(cell, "value=\"Fachpruefung\""), "Querkommentierung"));
        // Sets the NotificationListener on the node and makes the Projektleitung role type
        // attachable, which the first test relies on when the administrator attaches himself while
        // signing.
        client.submit(node, "listenerName", "saveMode", "save", "listenerName", ReviewCycleJobTest.option(node, "listenerName", "NotificationListener"),
                "attachedRoleType", ReviewCycleJobTest.option(node, "attachedRoleType", "Projektleitung"));
        OrganisationPersonJobTest.newOrganisation(client, client.page("Index"), "Pruefstelle");
        OrganisationPersonJobTest.newPerson(client, client.page("Index"), "Petra", "Pruefer", "petra", "Pruefstelle", null);
        String wizard = menu(client, "Neues Projekt");
        // The project takes the Plannummer pattern defined above as its document numbering. The
        // following saveW submits step through the wizard up to saveEnd.
        wizard = client.submit(wizard, "saveMode", "name", "Hauptbahnhof", "code", "P1", "documentNumber", option(wizard, "Plannummer"),
                "saveMode", "saveW");
        wizard = client.submit(wizard, "saveMode", "saveMode", "saveW");
        wizard = client.submit(wizard, "saveMode", "definitionTemplateName", "Objektblatt", "saveMode", "saveW");
        wizard = client.submit(wizard, "saveMode", "subProjectType", option(wizard, "AF"), "subProjectName", "Ausfuehrung", "saveMode", "saveW");
        client.submit(wizard, "saveMode", "saveMode", "saveEnd");
        // Each row is organisation, main participant and role: the reviewer's organisation with
        // Pruefer as Prüfer, and the administrator's organisation with Administrator as Planer.
        for (String[] taking : new String[][] {{"Pruefstelle", "Pruefer", "Prüfer"}, {"CDES", "Administrator", "Planer"}}) {
            edit = client.follow(client.follow(menu(client, "Projekte"), "Projektteilnehmer"), "Neuer Projektteilnehmer");
            edit = client.submit(edit, "saveMode", "organisation", option(edit, taking[0]), "saveMode", "");
            edit = client.submit(edit, "saveMode", "mainParticipant", option(edit, taking[1]), "role", option(edit, taking[2]),
                    "mailReceiver", "on", "saveMode", "saveEnd");
        }
        page = menu(client, "Rollen"); // the Prüfer may see and delete tasks
        // The link is searched only from the Prüfer cell onward, so the Aktion hinzufügen found is
        // the one in that role's row.
        page = client.get(CdesClient.link(page.substring(page.indexOf(e("<td>Prüfer</td>"))), e("Aktion hinzufügen")));
        // Grants the two actions by ticking the checkboxes whose rows are labelled tasksOverview
        // and deleteTask.
        client.submit(page, "saveMode", "saveMode", "saveEnd", checkbox(page, "tasksOverview"), "on", checkbox(page, "deleteTask"), "on");
        String sheets = null;
        // Splits the project menu at each list item and keeps the Prüfblätter link of an item
        // naming Ausfuehrung. If several items match, the last one wins; if none matches, sheets
        // stays null.
        for (String part : menu(client, "Projekte").split("<li")) {
            sheets = part.contains("Ausfuehrung") ? client.get(CdesClient.link(part, e("Prüfblätter"))) : sheets;
        }
        edit = client.submit(sheets, "saveMode", "saveMode", "add");
        // The sheet is bound to the Standardpruefung cycle, so its node Fachpruefung becomes the
        // review step of documents planned under it.
        edit = client.submit(edit, "saveMode", "saveMode", "save", "name", "Pruefblatt A",
                "reviewCycle", ReviewCycleJobTest.option(edit, "reviewCycle", "Standardpruefung"));
        cell = client.follow(edit, e("Prüfer zuweisen"));
        // Takes the first matrix checkbox whose name ends in checkbox0, which places the reviewer
        // on the node.
        Matcher box = Pattern.compile("name=\"(matrix\\w*checkbox0)\"").matcher(cell);
        assertTrue(cell, box.find());
        cell = client.submit(cell, "saveMode", "saveMode", "save", box.group(1), "on");
        String notification = client.follow(cell, "NotificationListener");
        // Puts the administrator's organisation into the listener's palette, so the planner is
        // notified.
        cell = client.submit(notification, "saveMode", "saveMode", "saveAndBack", "palette", option(notification, "CDES"));

        String list = client.follow(hub(client), "Objektliste bearbeiten");
        edit = client.submit(list, "saveMode", "saveMode", "addObject");
        // Object K1 with planner code ARC and the administrator's organisation as planner,
        // reviewed by Pruefblatt A. These codes are the first two parts of every document number.
        list = client.submit(edit, "saveMode", "objectCode", "K1", "objectName", "Keller", "plannerCode", "ARC",
                "planner", option(edit, "planner", "CDES"), "reviewCycleInstance", option(edit, "reviewCycleInstance", "Pruefblatt A"),
                "saveMode", "saveEnd");
        // The list must be released, signed with Sign-Pass-1, before the catalogue can be edited.
        client.submit(client.submit(list, "saveMode", "saveMode", "release"), "password", "password", "Sign-Pass-1", "saveMode", "release");
        String catalogue = client.follow(client.follow(hub(client), "Planlieferkatalog"), "Weiter");
        String unreleased = client.submit(catalogue, "saveMode", "saveMode", "edit");
        // Cuts the page at the first ARC so that the Bearbeiten link followed is the one for that
        // planner.
        edit = client.follow(unreleased.substring(unreleased.indexOf("ARC")), "Bearbeiten");
        // Four entries are added, so the documents K1-ARC-GR-001 to K1-ARC-GR-004 exist for the
        // tests.
        edit = client.submit(client.submit(edit, "saveMode", "saveMode", "add"), "saveMode", "content", "Grundriss Keller", "content$0", "Grundriss Keller Nord", "content$1", "Grundriss Keller Sued",
                "content$2", "Grundriss Keller West",
                "saveMode", "saveEnd");
        unreleased = client.submit(edit, "saveMode", "saveMode", "saveEnd");
        // Releasing asks for the signer password. The signed catalogue must show version 01
        // released and a third document numbered 003.
        catalogue = client.submit(client.submit(unreleased, "saveMode", "saveMode", "release"), "password", "password", "Sign-Pass-1",
                "saveMode", "sign");
        assertTrue(catalogue, catalogue.contains("Version 01 freigegeben") && catalogue.contains("K1-ARC-GR-003"));
    }

    /** The name of the checkbox in the row of the text. */
    private static String checkbox(String page, String text) {
        // The checkbox must be the last element of its cell, and the text must fill the whole next
        // cell. The text is inserted into the regex unquoted, so it is read as a pattern. The
        // assertion fails the test when no row matches.
        Matcher matcher = Pattern.compile("<input type=\"checkbox\" name=\"([^\"]+)\"[^>]*/>\\s*</td>\\s*<td>" + text + "</td>").matcher(page);
        assertTrue(page, matcher.find());
        return matcher.group(1);
    }

    /**
     * Each call logs in again as administrator in the Nordnetz network and returns a new client;
     * petra() calls it twice.
     */
    private static CdesClient admin() throws Exception {
        return login(server, "admin", "Admin-Pass-1", "Nordnetz");
    }

    /** Petra, logged in, in the context of the sub-project (her rights come from her participation). */
    private static CdesClient petra() throws Exception {
        CdesClient client = new CdesClient(server);
        client.loginToIndex("petra", "Petra-Pass-1");
        // The network id is read from the administrator's page context, where it appears as
        // activeNetworkId.
        String context = admin().get("/cdes/app?service=GetPageContextService&ts=" + admin().getTabSessionId());
        Matcher network = Pattern.compile("\"activeNetworkId\":(\\d+)").matcher(context);
        // The sub-project id is taken from the third sp parameter of the first subProject link on
        // the administrator's Start page.
        Matcher subProject = Pattern.compile("sp=SsubProject&amp;sp=S\\w+&amp;sp=(\\d+)").matcher(menu(admin(), "Start"));
        assertTrue(context, network.find() && subProject.find());
        // The network is set before the sub-project, both in the reviewer's own tab session, so
        // her pages show that sub-project.
        client.get("/cdes/app?service=UpdatePageContextService&sp=Snetwork&sp=" + network.group(1) + "&ts=" + client.getTabSessionId());
        client.get("/cdes/app?service=UpdatePageContextService&sp=SsubProject&sp=" + subProject.group(1) + "&ts=" + client.getTabSessionId());
        return client;
    }

    private static String mail(String address, String subject) throws Exception {
        // Polls up to 50 times with 100 ms between rounds, about five seconds in all. It returns
        // the content of the first message whose subject contains the given subject and whose
        // first To recipient contains the address; a longer subject therefore also matches. If
        // nothing arrives in time, it throws AssertionError.
        for (int i = 0; i < 50; i++) {
            for (MimeMessage message : greenMail.getReceivedMessages()) {
                if (message.getSubject().contains(subject) && message.getRecipients(Message.RecipientType.TO)[0].toString().contains(address)) {
                    return message.getContent().toString();
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no mail '" + subject + "' to " + address);
    }

    @Test
    public void plannerUploadsAndSignsThenTheReviewerFindsAndDeletesHerTask() throws Exception {
        CdesClient client = admin();
        String catalogue = client.follow(client.follow(hub(client), "Planlieferkatalog"), "Weiter");
        // Cuts the catalogue page at the document number, so the first Hochladen link after it
        // belongs to that row.
        String upload = client.follow(catalogue.substring(catalogue.indexOf("K1-ARC-GR-001")), "Hochladen");
        assertTrue(upload, upload.contains("<!-- Page: UploadWithPreview -->") && upload.contains("Pruefung"));
        // Saving without a file stays on the upload page and asks for a file.
        String none = client.submit(upload, "saveMode", "saveMode", "saveAndSign");
        assertTrue(none, none.contains("<!-- Page: UploadWithPreview -->") && none.contains("Bitte w&#228;hlen Sie eine Datei aus."));
        upload = client.submit(upload, "saveMode", "uploadFile", plan(folder.getRoot(), "K1-ARC-GR-001"), "saveMode", "upload");
        // The uploaded plan must be read as one page and get revision A, which reappears as "(A)"
        // in the task names below.
        assertTrue(upload, upload.contains("plan") && upload.contains("1 Seiten") && upload.contains("value=\"A\""));
        upload = client.submit(upload, "saveMode", "reference", "Statik-Bericht 7", "saveMode", "saveAndAddReferences");
        assertTrue(upload, upload.contains("Statik-Bericht 7"));

        // The sign page lists the node Fachpruefung and the reviewer's organisation Pruefstelle as
        // the next step.
        String sign = client.submit(upload, "saveMode", "saveMode", "saveAndSign");
        assertTrue(sign, sign.contains("<!-- Page: SignDocumentVersion -->") && sign.contains("Fachpruefung") && sign.contains("Pruefstelle"));
        // A wrong password keeps the sign page and shows errors; the original sign page is reused
        // afterwards.
        String wrong = client.submit(sign, "password", "password", "falsch", "saveMode", "sign");
        assertTrue(wrong, wrong.contains("<!-- Page: SignDocumentVersion -->") && wrong.contains("class=\"errors\""));
        String attach = client.submit(sign, "password", "saveMode", "attachPositions"); // the project lead joins the review
        assertTrue(attach, attach.contains("<!-- Page: EditAttachedReviewCyclePositions -->") && attach.contains("Fachpruefung"));
        // Ticking the first matrix checkbox adds the administrator as an attached reviewer, and
        // saveEnd returns to the sign page.
        Matcher box = Pattern.compile("name=\"(matrix\\w*checkbox0)\"").matcher(attach);
        assertTrue(attach, box.find());
        sign = client.submit(attach, "saveMode", "saveMode", "saveEnd", box.group(1), "on");
        assertTrue(sign, sign.contains("<!-- Page: SignDocumentVersion -->"));
        // The page after signing lists the reviewer's mail address as a recipient.
        String post = client.submit(sign, "password", "password", "Sign-Pass-1", "saveMode", "sign");
        assertTrue(post, post.contains("<!-- Page: PostDocumentVersionSignature -->") && post.contains("petra@localhost"));
        // The reviewer gets a new-task mail and the administrator a notification from the
        // listener, both for the node Fachpruefung.
        assertTrue(mail("petra@localhost", "Neue Pr\u00fcfaufgabe K1-ARC-GR-001").contains("Fachpruefung"));
        assertTrue(mail("admin@localhost", "Benachrichtigung K1-ARC-GR-001").contains("Fachpruefung"));
        File files = new File(new File(folder.getRoot(), "data"), "files");
        assertTrue(files.isDirectory() && files.listFiles()[0].list().length == 2); // the plan and its signature

        // The administrator also holds the task, because he was attached to the node while
        // signing.
        String own = client.follow(client.page("Index"), "Aufgaben");
        assertTrue(own, own.contains("Fachpruefung: K1-ARC-GR-001 (A)"));

        CdesClient reviewer = petra();
        String tasks = reviewer.follow(reviewer.page("Index"), "Aufgaben");
        assertTrue(tasks, tasks.contains("<!-- Page: TasksOverview -->") && tasks.contains("Fachpruefung: K1-ARC-GR-001 (A)"));
        // A task that has just been created must not appear under the late tab.
        assertFalse(reviewer.follow(tasks, "Versp&#228;tet").contains("K1-ARC-GR-001 (A)"));
        // Cuts the list at the task, so the first Löschen link is that task's. The confirmation
        // page then has its own Löschen link.
        String delete = reviewer.follow(tasks.substring(tasks.indexOf("K1-ARC-GR-001 (A)")), "L&#246;schen");
        assertTrue(delete, delete.contains("<!-- Page: DeleteTask -->"));
        tasks = reviewer.follow(delete, "L&#246;schen");
        assertTrue(tasks, tasks.contains("<!-- Page: TasksOverview -->"));
        assertFalse(tasks, tasks.contains("K1-ARC-GR-001 (A)"));
        // Run as administrator, the check finds the one task the reviewer deleted, and restoring
        // it brings it back into her list under Alle.
        String check = client.follow(menu(client, e("Prüfläufe")), e("Fehlende Aufgaben prüfen"));
        assertTrue(check, check.contains("1 Aufgaben fehlen."));
        check = client.follow(check, e("Fehlende Aufgaben wiederherstellen"));
        assertTrue(check, check.contains("1 Aufgaben wurden wiederhergestellt."));
        tasks = reviewer.follow(reviewer.follow(reviewer.page("Index"), "Aufgaben"), "Alle");
        assertTrue(tasks, tasks.contains("Fachpruefung: K1-ARC-GR-001 (A)"));
    }

    @Test
    public void theReviewerSeesTheInfoMessageOfTheAdministrator() throws Exception {
        CdesClient client = admin();
        String edit = client.follow(client.follow(client.page("Index"), "Infos"), "Infoeintrag erstellen");
        // The info entry is created by the administrator and must appear on the reviewer's task
        // page.
        client.submit(edit, "saveMode", "text", "Wartung am Sonntag", "saveMode", "saveAndBack");
        // Finds the task for K1-ARC-GR-001 only once that document has been uploaded and signed,
        // which happens in plannerUploadsAndSignsThenTheReviewerFindsAndDeletesHerTask.
        String own = client.follow(client.page("Index"), "Aufgaben");
        assertTrue(own, own.contains("Fachpruefung: K1-ARC-GR-001 (A)"));

        CdesClient reviewer = petra();
        String tasks = reviewer.follow(reviewer.page("Index"), "Aufgaben");
        assertTrue(tasks, tasks.contains("<!-- Page: TasksOverview -->") && tasks.contains("Wartung am Sonntag"));
    }

    /** Uploads the plan on the upload page and signs it; the page after signing. */
    private static String uploadAndSign(CdesClient client, String upload, String plan) throws Exception {
        // Adds no reference and signs with Sign-Pass-1 straight after saveAndSign; only the upload
        // of K1-ARC-GR-002 uses it.
        upload = client.submit(upload, "saveMode", "uploadFile", plan(folder.getRoot(), plan), "saveMode", "upload");
        String sign = client.submit(upload, "saveMode", "saveMode", "saveAndSign");
        return client.submit(sign, "password", "password", "Sign-Pass-1", "saveMode", "sign");
    }

    @Test
    public void plannerRefersToAnEarlierUploadedVersion() throws Exception {
        CdesClient client = admin();
        String catalogue = client.follow(client.follow(hub(client), "Planlieferkatalog"), "Weiter");
        // K1-ARC-GR-002 is uploaded and signed first, so that a version exists for the next upload
        // to refer to.
        uploadAndSign(client, client.follow(catalogue.substring(catalogue.indexOf("K1-ARC-GR-002")), "Hochladen"), "K1-ARC-GR-002");
        // Reuses the catalogue page loaded before that upload to find the link for K1-ARC-GR-003.
        String upload = client.follow(catalogue.substring(catalogue.indexOf("K1-ARC-GR-003")), "Hochladen");
        upload = client.submit(upload, "saveMode", "uploadFile", plan(folder.getRoot(), "K1-ARC-GR-003"), "saveMode", "upload");
        String choose = client.follow(upload, "Hochgeladene Version w&#228;hlen"); // opens beside the upload page
        assertTrue(choose, choose.contains("<!-- Page: ReferenceDocumentVersion -->"));
        // The regex takes the reference label that the selection page carries in data-reference
        // for revision A of K1-ARC-GR-002.
        Matcher earlier = Pattern.compile("data-reference=\"(K1-ARC-GR-002 \\(A\\))\"").matcher(choose);
        assertTrue(choose, earlier.find());
        upload = client.submit(upload, "saveMode", "reference", earlier.group(1), "saveMode", "saveAndAddReferences"); // as its script does
        assertTrue(upload, upload.contains("<!-- Page: UploadWithPreview -->") && upload.contains("K1-ARC-GR-002 (A)"));
        String post = client.submit(client.submit(upload, "saveMode", "saveMode", "saveAndSign"), "password", "password", "Sign-Pass-1",
                "saveMode", "sign");
        assertTrue(post, post.contains("<!-- Page: PostDocumentVersionSignature -->"));
        // the project's upload statistics count them in this month
        String statistic = client.follow(client.follow(client.follow(client.page("Index"), "Projekte"), "Anzeigen"), "Uploadstatistik");
        // The statistic is embedded as an SVG from SvgService. The link is unescaped from &amp;
        // before the request, and the chart must name the current month as yyyy-MM.
        String svg = client.get(JobSteps.find(statistic, "<embed src=\"([^\"]*SvgService[^\"]*)\"").replace("&amp;", "&"));
        assertTrue(svg, svg.contains(new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date())));
    }

    @Test
    public void plannerAttachesAFileToAReferenceAndDeletesAnother() throws Exception {
        CdesClient client = admin();
        String catalogue = client.follow(client.follow(hub(client), "Planlieferkatalog"), "Weiter");
        String upload = client.follow(catalogue.substring(catalogue.indexOf("K1-ARC-GR-004")), "Hochladen");
        upload = client.submit(upload, "saveMode", "uploadFile", plan(folder.getRoot(), "K1-ARC-GR-004"), "saveMode", "upload");
        File report = new File(folder.getRoot(), "gutachten.txt");
        // The report file is written as UTF-8 and later compared with the stored attachment.
        java.nio.file.Files.write(report.toPath(), "Bodenklasse 3".getBytes("UTF-8"));
        // Two references are sent together; the file in attachment1 belongs to the second one,
        // Bodengutachten.
        upload = client.submit(upload, "saveMode", "reference", "Statik-Bericht 9", "reference$0", "Bodengutachten",
                "attachment1", report, "saveMode", "saveAndAddReferences");
        // The page shows the attachment by its name without extension.
        assertTrue(upload, upload.contains("Statik-Bericht 9") && upload.matches("(?s).*Bodengutachten\\s+\\(Dateianhang: gutachten\\).*"));
        File[] kept = new File(new File(folder.getRoot(), "data"), "references").listFiles();
        // Exactly one file must be stored under data/references, and it must hold the report's
        // text.
        assertTrue(kept != null && kept.length == 1 && new String(java.nio.file.Files.readAllBytes(kept[0].toPath()), "UTF-8").equals("Bodenklasse 3"));
        // Cuts the page at Statik-Bericht 9, so the Löschen link followed removes that reference
        // and leaves Bodengutachten.
        upload = client.follow(upload.substring(upload.indexOf("Statik-Bericht 9")), "L&#246;schen");
        assertTrue(upload, upload.contains("<!-- Page: UploadWithPreview -->") && !upload.contains("Statik-Bericht 9") && upload.contains("Bodengutachten"));
        String post = client.submit(client.submit(upload, "saveMode", "saveMode", "saveAndSign"), "password", "password", "Sign-Pass-1",
                "saveMode", "sign");
        assertTrue(post, post.contains("<!-- Page: PostDocumentVersionSignature -->"));
        String overview = client.follow(client.follow(client.page("Index"), "Start"), "fstatus");
        // fstatus and fprotokoll are parts of the link texts; the protocol link is searched after
        // the row of K1-ARC-GR-004.
        String protocol = client.follow(overview.substring(overview.indexOf("K1-ARC-GR-004")), "fprotokoll");
        assertTrue(protocol, protocol.contains("<!-- Page: ReviewProtocoll -->") && protocol.contains("Bodengutachten")
                && !protocol.contains("Statik-Bericht 9"));
        assertTrue(kept[0].isFile()); // the attachment stays with the signed reference
    }
}
