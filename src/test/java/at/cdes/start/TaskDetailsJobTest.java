/*
 * Builds a review scenario for the task list, the upload preview and the label preview, then
 * checks the pages and images the server renders. The class setup creates a project through the
 * web pages and stops the server. It then writes review objects straight into the store file:
 * participations, action rules, a one-cell review cycle with a notifying node, a review sheet, a
 * reviewer position and a signer certificate. After that it restarts the server on the same data.
 * Still in setup, a plan is uploaded, previewed as PNG and signed. The tests log in as the
 * administrator or as the reviewer petra and check task details, SVG graphics, PNG previews, label
 * fields, the status page and info messages.
 */
package at.cdes.start;

import static at.cdes.start.JobSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import at.cdes.bo.data.cycle.Realm;
import at.cdes.bo.data.cycle.ReviewCycle;
import at.cdes.bo.data.cycle.ReviewCycleInstanceImpl;
import at.cdes.bo.data.cycle.ReviewCyclePositionImpl;
import at.cdes.bo.data.cycle.ReviewCyclePositionType;
import at.cdes.bo.data.cycle.cell.ReviewCycleCell;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellInstanceImpl;
import at.cdes.bo.data.cycle.cell.ReviewCycleEntryConditionImpl;
import at.cdes.bo.data.cycle.node.ReviewCycleNode;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstanceImpl;
import at.cdes.bo.data.cycle.node.listener.ReviewCycleNodeListener;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.network.NetworkPerson;
import at.cdes.bo.data.notification.ReviewCycleNodeInstanceNotification;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.role.ActionRule;
import at.cdes.bo.data.role.CDESAction;
import at.cdes.bo.data.role.Role;
import at.cdes.impl.store.DataStore;

import com.icegreen.greenmail.util.GreenMail;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The task list shows a task's details (TaskDetailsService) and its small review graphic (SVG over
 * SvgService); during an upload UploadPngPreview shows the temporary upload's page as PNG.
 */
public class TaskDetailsJobTest {

    /**
     * The folder is created before the class setup and holds the server data and the store file
     * that seed opens directly.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * The GreenMail server acts as the mail server for the settings the CDES server starts with,
     * so mail sent for notifications has somewhere to go.
     */
    private static GreenMail greenMail;
    private static CdesServer server;
    /**
     * Kept so the restart after seeding uses exactly the same settings as the first start.
     */
    private static String[] settings;
    /**
     * Filled once during setup, so the upload test only checks the pages and image captured while
     * the plan was uploaded and does not upload again.
     */
    private static String uploadPage;
    private static String uploadPreview;
    private static BufferedImage previewPng;

    @BeforeClass
    public static void start() throws Exception {
        greenMail = startMail();
        settings = mailSettings(greenMail, "adminPassword", "Admin-Pass-1");
        server = CdesClient.start(folder.getRoot(), settings);
        // Runs the whole scenario once; every test relies on the objects and the signed upload it
        // leaves behind.
        setUp();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
        greenMail.stop();
    }

    private static void setUp() throws Exception {
        CdesClient client = new CdesClient(server);
        String index = client.loginToIndex("admin", "Admin-Pass-1");
        reviewProject(client, index);
        // The server is stopped before seed opens the same store file, then started again on the
        // same folder so it reads the seeded objects.
        server.stop();
        seed();
        server = CdesClient.start(folder.getRoot(), settings);

        // A fresh administrator session is opened on the restarted server, because the earlier
        // client belonged to the stopped one.
        client = admin();
        String catalogue = releasedCatalogue(client);
        assertTrue(catalogue, catalogue.contains("Version 01 freigegeben") && catalogue.contains("K1-ARC-GR-001"));
        client = admin();
        catalogue = client.follow(client.follow(hub(client), "Planlieferkatalog"), "Weiter");
        String upload = client.follow(catalogue.substring(catalogue.indexOf("K1-ARC-GR-001")), "Hochladen");
        // The plan file is created by JobSteps.plan in the temporary folder and sent as
        // uploadFile; upload keeps the resulting page for the preview and signing steps.
        upload = client.submit(upload, "saveMode", "uploadFile", plan(folder.getRoot(), "K1-ARC-GR-001"), "saveMode", "upload");
        uploadPage = upload;
        uploadPreview = client.follow(upload, "Vorschau"); // before signing: a version in review takes no second upload
        // The image source is taken from the preview page and fetched with the same session, so
        // the PNG belongs to this temporary upload.
        previewPng = png(client, find(uploadPreview, "<img[^>]*src=\"([^\"]*)\""));
        String sign = client.submit(upload, "saveMode", "saveMode", "saveAndSign");
        // The password must match the one that sealed the key of the seeded signer certificate, or
        // the signature page would not follow.
        String post = client.submit(sign, "password", "password", "Sign-Pass-1", "saveMode", "sign");
        assertTrue(post, post.contains("<!-- Page: PostDocumentVersionSignature -->"));
    }

    private static void seed() throws Exception {
        // Opens the store file under the data folder of the server's root, the same location the
        // restarted server reads.
        DataStore store = new DataStore(new File(new File(folder.getRoot(), "data"), "cdes.data"));
        store.open();
        OrganisationPerson admin = null;
        OrganisationPerson petra = null;
        // The loop scans all organisation persons and keeps the last one per login; a missing
        // login leaves its variable null.
        for (OrganisationPerson person : store.findAll(OrganisationPerson.class)) {
            admin = "admin".equals(person.getPerson().getLogin()) ? person : admin;
            petra = "petra".equals(person.getPerson().getLogin()) ? person : petra;
        }
        // The first network and the first project are taken, so the scenario needs at least one of
        // each; an empty list throws.
        Network network = store.findAll(Network.class).get(0);
        Project project = store.findAll(Project.class).get(0);
        seedPlanNumbers(store, project);
        ProjectParticipation planner = seedParticipation(store, project, admin, role(store, network, "Planer"));
        Role reviewerRole = role(store, network, "Pr\u00fcfer");
        ProjectParticipation reviewer = seedParticipation(store, project, petra, reviewerRole);
        // Marks the reviewer's participation as a mail receiver.
        reviewer.setMailReciever(true);
        NetworkPerson networkPerson = new NetworkPerson();
        networkPerson.setNetwork(network);
        networkPerson.setOrganisationPerson(petra);
        networkPerson.setRole(reviewerRole);
        store.save(networkPerson);
        for (CDESAction action : store.findAll(CDESAction.class)) { // reviewers may see and delete their tasks
            if ("tasksOverview".equals(action.getName()) || "deleteTask".equals(action.getName())) {
                ActionRule rule = new ActionRule();
                rule.setAction(action);
                rule.setNetwork(network);
                // The role's id is the map key, so the role must already be saved and have its id.
                rule.getRoles().put(reviewerRole.getId(), reviewerRole);
                store.save(rule);
            }
        }
        // the review cycle: one entry cell with the node "Fachpruefung", which notifies its listeners
        ReviewCyclePositionType type = store.findAll(ReviewCyclePositionType.class).get(0);
        ReviewCycle cycle = new ReviewCycle();
        cycle.setName("Standardpruefung");
        store.save(cycle);
        network.getReviewCycles().put(cycle.getId(), cycle); // for the label pages
        ReviewCycleCell cell = new ReviewCycleCell();
        cell.setName("Pruefung");
        cell.setPosition(1);
        cell.setReviewCycle(cycle);
        ReviewCycleEntryConditionImpl entry = new ReviewCycleEntryConditionImpl();
        entry.setDefaultStartCell(true);
        // store.save returns the saved object here, so the entry condition is stored before the
        // cell that refers to it.
        cell.setReviewCycleEntryCondition(store.save(entry));
        store.save(cell);
        cycle.getReviewCycleCells().add(cell);
        ReviewCycleNode node = new ReviewCycleNode();
        node.setName("Fachpruefung");
        node.setPosition(1);
        node.setReviewCycleCell(cell);
        node.setReviewCyclePositionType(type);
        ReviewCycleNodeListener listener = new ReviewCycleNodeListener();
        listener.setListenerName("notification");
        // Each object is saved before its id is used as a map key, here and in the following maps.
        node.getListeners().put(store.save(listener).getId(), listener);
        cell.getReviewCycleNodes().put(store.save(node).getId(), node);
        Realm realm = new Realm();
        realm.setName("Statik");
        realm.setProject(project);
        realm.setPositionType(type);
        store.save(realm);
        // the Pruefblatt of the sub-project: Petra reviews the realm on the first node, the planner is notified
        ReviewCycleInstanceImpl sheet = new ReviewCycleInstanceImpl();
        sheet.setName("Pruefblatt A");
        sheet.setDuration(10);
        sheet.setReviewCycle(cycle);
        // Uses the first sub-project by code name; a project without sub-projects would make
        // get(0) throw.
        sheet.setSubProject(project.getSubProjectsSortedByCodeName().get(0));
        store.save(sheet);
        ReviewCycleCellInstanceImpl cellInstance = new ReviewCycleCellInstanceImpl();
        cellInstance.setReviewCycleCell(cell);
        cellInstance.setReviewCycleInstance(sheet);
        sheet.getReviewCycleCellInstances().put(store.save(cellInstance).getId(), cellInstance);
        ReviewCycleNodeInstanceImpl nodeInstance = new ReviewCycleNodeInstanceImpl();
        nodeInstance.setReviewCycleNode(node);
        nodeInstance.setReviewCycleCellInstance(cellInstance);
        // The node instance gets 5 of the sheet's 10 days.
        nodeInstance.setDuration(5);
        cellInstance.getReviewCycleNodeInstances().put(store.save(nodeInstance).getId(), nodeInstance);
        ReviewCyclePositionImpl position = new ReviewCyclePositionImpl();
        position.setProjectParticipation(reviewer);
        position.setRealm(realm);
        position.setReviewCycleNodeInstance(nodeInstance);
        nodeInstance.getReviewCyclePositions().put(store.save(position).getId(), position);
        ReviewCycleNodeInstanceNotification notification = new ReviewCycleNodeInstanceNotification();
        notification.setReviewCycleNodeListener(listener);
        notification.setReviewCycleNodeInstance(nodeInstance);
        // The planner's participation is the notification's reference, so the planner, not the
        // reviewer, is the one notified from this node.
        notification.getReference().put(planner.getId(), planner);
        store.save(notification);
        // the administrator's signer certificate, its key sealed with the password "Sign-Pass-1"
        seedSignerCertificate(store, admin, "Sign-Pass-1");
        // Everything saved above is committed together before the restart.
        store.commit();
    }

    private static CdesClient admin() throws Exception {
        // The network name Nordnetz is passed to the login helper, so admin sessions work on that
        // network.
        return login(server, "admin", "Admin-Pass-1", "Nordnetz");
    }

    private static CdesClient petra() throws Exception {
        // petra logs in without a network, then switches context to the network id read through a
        // new admin session, so each call opens two sessions.
        CdesClient client = login(server, "petra", "Petra-Pass-1", null);
        context(client, networkId(admin()));
        return client;
    }

    private static String find(String html, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(html);
        assertTrue(regex + " in " + html, matcher.find());
        // The entity &amp; is turned back into & so the captured attribute can be used as a
        // request path, e.g. a?x=1&amp;y=2 becomes a?x=1&y=2.
        return matcher.group(1).replace("&amp;", "&");
    }

    @Test
    public void taskListShowsTheDetailsAndTheSmallReviewGraphicOfATask() throws Exception {
        CdesClient reviewer = petra();
        String tasks = reviewer.follow(reviewer.page("Index"), "Aufgaben");
        // The row text starts at the task heading of the seeded node and plan, so later checks and
        // links come from that task.
        String row = tasks.substring(tasks.indexOf("Fachpruefung: K1-ARC-GR-001 (A)"));
        assertTrue(row, row.contains("Die Aufgabe ist bis in") && row.contains("derzeitiger Aufenthalt:</small><br>Pruefung - Fachpruefung"));
        // The row must not contain caught Exception.
        assertTrue(row, !row.contains("caught Exception"));
        String svg = reviewer.get(find(row, "<embed src=\"([^\"]*SvgService[^\"]*)\""));
        // The SVG must begin with the XML declaration and end exactly with the closing svg tag.
        assertTrue(svg, svg.startsWith("<?xml") && svg.contains("<svg") && svg.endsWith("</svg>"));

        String details = reviewer.follow(row, "Details");
        assertTrue(details, details.contains("Aufgabenstatus") && details.contains("Pruefung - Fachpruefung"));
        // The details count 1 of 1, which matches the one reviewer position seeded on the node
        // instance.
        assertTrue(details, details.contains("Im aktuellen Knoten ist 1 von 1 Pr") && !details.contains("<error>"));
        String protocol = reviewer.get(find(details, "<embed src=\"([^\"]*SvgService[^\"]*)\""));
        assertTrue(protocol, protocol.contains("<svg") && protocol.contains("Fachpruefung"));
    }

    @Test
    public void uploadShowsTheLabelSeekStatusAndItsPngPreview() throws Exception {
        // The label-seek status is a coloured table cell inside ss1, and a script sets that
        // element's title.
        assertTrue(uploadPage, uploadPage.contains("<div id=\"ss1\"><table><tr><td style=\"background-color:")
                && uploadPage.contains("document.getElementById('ss1').title = '"));
        assertTrue(uploadPreview, uploadPreview.contains("<!-- Page: UploadPngPreview -->") && uploadPreview.contains("PDF-Vorschau: A"));
        // Height above width means a portrait page; the width check rules out a tiny or empty
        // image.
        assertTrue(previewPng.getWidth() > 100 && previewPng.getHeight() > previewPng.getWidth()); // a portrait letter page
    }

    @Test
    public void labelContentIsPreviewedWithItsTextFields() throws Exception {
        CdesClient client = admin();
        // The first submit is made with the text Neuer Stempel, then the label is saved under its
        // name before a label content is added.
        String edit = client.submit(client.follow(client.page("Index"), "Stempel"), "Neuer Stempel");
        String content = client.submit(client.submit(edit, "saveMode", "saveMode", "save", "name", "Planstempel"),
                "saveMode", "saveMode", "addLabelContent");
        File pdf = plan(folder.getRoot(), "Stempel");
        // The same PDF serves as both origFile and viewFile of the content Standard A3.
        content = client.submit(content, "saveMode", "saveMode", "save", "name", "Standard A3", "origFile", pdf, "viewFile", pdf);
        // The text field spans x 10 to 110 and y 20 to 40, so the preview below must place it at
        // left 10 and bottom 20 with width 110 - 10 = 100 and height 40 - 20 = 20.
        content = client.submit(content, "saveMode", "saveMode", "save", "origFile", pdf, "viewFile", pdf,
                "freeText", "Freigegeben", "freeLlx", "10", "freeLly", "20", "freeUrx", "110", "freeUry", "40");
        String preview = client.follow(content, "Vorschau");
        assertTrue(preview, preview.contains("<!-- Page: LabelPngPreview -->") && preview.contains("Standard A3") && preview.contains(">Freigegeben</div>"));
        assertTrue(preview, preview.contains("left:10px; bottom:20px; width:100px; height:20px") && preview.contains(",10,20,110,40);"));
        // 612 is the width of a letter page in points, 8.5 inches × 72, so at 72 dpi the PNG is
        // 612 pixels wide.
        assertEquals(612, png(client, find(preview, "<img [^>]*src=\"([^\"]*labelContentPngMimeSource[^\"]*)\"")).getWidth()); // 72 dpi
    }

    @Test
    public void statusShowsTheVersionAndTheTaskListTheInfoMessageLineByLine() throws Exception {
        // A new client without login fetches the status page.
        String status = new CdesClient(server).get("/cdes/app?service=page/AppStatus");
        assertTrue(status, status.contains("<td class=\"version\">1.0-SNAPSHOT (Tapestry 3.0.3, 2026-12-11)</td>"));
        CdesClient client = admin();
        String edit = client.follow(client.follow(client.page("Index"), "Infos"), "Infoeintrag erstellen");
        // The info text contains a newline; the task list must render each line followed by <br/>.
        client.submit(edit, "saveMode", "text", "Wartung am Sonntag\nab 8 Uhr", "saveMode", "saveAndBack");
        CdesClient reviewer = petra();
        String tasks = reviewer.follow(reviewer.page("Index"), "Aufgaben");
        assertTrue(tasks, tasks.contains("Wartung am Sonntag<br/>ab 8 Uhr<br/>"));
    }

    /** The PNG at the path, fetched with the client's session cookies. */
    private static BufferedImage png(CdesClient client, String path) throws Exception {
        // Built against the server's port, because the path taken from the page has no host.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + server.getPort() + path).openConnection();
        // The client's cookie map is private, so it is read by reflection to send the same session
        // with this plain connection.
        java.lang.reflect.Field field = CdesClient.class.getDeclaredField("cookies");
        field.setAccessible(true);
        StringBuilder cookie = new StringBuilder();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) field.get(client)).entrySet()) {
            // Entries are joined as key=value with a semicolon and space between them, e.g. A=1;
            // B=2.
            cookie.append(cookie.length() > 0 ? "; " : "").append(entry.getKey()).append('=').append(entry.getValue());
        }
        // The header must be set before getContentType, which opens the connection and sends the
        // request.
        connection.setRequestProperty("Cookie", cookie.toString());
        // Checking the content type first makes a non-image reply fail here with a clear message
        // instead of inside ImageIO.
        assertEquals("image/png", connection.getContentType());
        return ImageIO.read(connection.getInputStream());
    }
}
