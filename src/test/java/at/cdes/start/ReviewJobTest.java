/*
 * Runs a plan version through a review cycle that is written straight into the data store, with
 * the server stopped, between two page-driven setup phases. The setup builds network, project and
 * users through the pages, seeds roles, action rules, the cycle template with cells, nodes and a
 * connection, the Prüfblatt with its positions and two signer certificates, then restarts the
 * server and sets durations and releases the catalogue through the pages. Tests run in method-name
 * order: the main test uploads, reviews, comments, signs and forwards the version, checks the
 * stored results and invalidates and restores the second version. The u_ and v_ tests then read
 * its protocol and done tasks, archive the project and delete the first version.
 */
package at.cdes.start;

import static at.cdes.start.JobSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.certificate.CertificateRequest;
import at.cdes.bo.data.cycle.Realm;
import at.cdes.bo.data.cycle.ReviewCycle;
import at.cdes.bo.data.cycle.ReviewCycleInstanceImpl;
import at.cdes.bo.data.cycle.ReviewCyclePositionImpl;
import at.cdes.bo.data.cycle.ReviewCyclePositionResult;
import at.cdes.bo.data.cycle.ReviewCyclePositionType;
import at.cdes.bo.data.cycle.cell.ReviewCycleCell;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellConnection;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellInstanceImpl;
import at.cdes.bo.data.cycle.cell.ReviewCycleEntryConditionImpl;
import at.cdes.bo.data.cycle.node.ReviewCycleNode;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstanceImpl;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.network.NetworkPerson;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.role.ActionRule;
import at.cdes.bo.data.role.CDESAction;
import at.cdes.bo.data.role.Role;
import at.cdes.impl.service.CertificateOperationsImpl;
import at.cdes.impl.store.DataStore;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

/**
 * An uploaded version runs through the nodes "Fachpruefung" (Petra: her review signed from the signature
 * folder), "Freigabe" (the administrator, who cross-comments the results of the first node) and "Kenntnisnahme" (Petra
 * signs without review); the version ends released.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ReviewJobTest {

    /**
     * Holds the server's data folder; the seed and the store checks open the file data/cdes.data
     * inside it directly.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * Long enough that the protocol shows it cut; u_a checks both the cut text and the whole
     * statement.
     */
    private static final String STATEMENT = "Stellungnahme Statik zur Ausfuehrung: die Bewehrung der Kellerdecke ist vor dem Betonieren"
            + " von der Bauaufsicht abzunehmen.";
    private static CdesServer server;
    /**
     * The start settings, kept so every restart uses the same admin password.
     */
    private static String[] settings;

    @BeforeClass
    public static void start() throws Exception {
        settings = new String[] {"adminPassword", "Admin-Pass-1"};
        server = CdesClient.start(folder.getRoot(), settings);
        setUp();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    /**
     * As UploadJobTest: through the pages network, project with sub-project and the reviewer Petra; seeded document
     * types, number pattern, participations, the Prüfblatt with Petra on the first node and the administrator on
     * the second, both signer certificates; through the pages again object list and catalogue released.
     */
    private static void setUp() throws Exception {
        CdesClient client = new CdesClient(server);
        String index = client.loginToIndex("admin", "Admin-Pass-1");
        // Builds through the pages what the seed then looks up by login and takes as the first
        // network and project.
        reviewProject(client, index);
        // The server is stopped while the seed writes the store file directly and started again on
        // the seeded data.
        server.stop();
        seed();
        server = CdesClient.start(folder.getRoot(), settings);

        client = admin(); // the durations on the Pruefblatt: the sheet's 10 working days, the first node's 7
        String edit = null;
        // Scans the project list items and keeps the Prüfblätter page of the last item that
        // mentions Ausfuehrung and has that link; edit stays null if none does.
        for (String part : text(client.follow(client.page("Index"), "Projekte")).split("<li")) {
            edit = part.contains("Ausfuehrung") && part.contains("Pr\u00fcfbl\u00e4tter") ? client.get(CdesClient.link(part, "Pr\u00fcfbl\u00e4tter")) : edit;
        }
        // A non-numeric duration must be refused before 10 is saved.
        edit = client.submit(client.follow(from(edit, "Pruefblatt A"), "Bearbeiten"), "saveMode", "saveMode", "save", "duration", "x");
        assertTrue(edit, edit.contains("class=\"error\""));
        edit = client.submit(edit, "saveMode", "saveMode", "save", "duration", "10");
        assertTrue(edit, edit.contains("value=\"10\""));
        String cell = client.follow(from(edit, "Pruefung"), e("Pr\u00fcfer bearbeiten"));
        // The regex captures the name of the first duration field after the text Fachpruefung, so
        // the 7 days go to that node only.
        cell = client.submit(cell, "saveMode", "saveMode", "save", find(from(cell, "Fachpruefung"), "name=\"(duration[^\"]*)\""), "7");
        assertTrue(cell, cell.contains("value=\"7\"") && !cell.contains("class=\"error\""));
        // The catalogue must list version 01 released and the plan number that upload() picks.
        String catalogue = releasedCatalogue(client);
        assertTrue(catalogue, catalogue.contains("Version 01 freigegeben") && catalogue.contains("K1-ARC-GR-001"));
    }

    private static void seed() throws Exception {
        // Opens the same store file the server uses, which is why callers stop the server first.
        DataStore store = new DataStore(new File(new File(folder.getRoot(), "data"), "cdes.data"));
        store.open();
        OrganisationPerson admin = null;
        OrganisationPerson petra = null;
        // Picks the seeded users by login; a login that is not found leaves its variable null.
        for (OrganisationPerson person : store.findAll(OrganisationPerson.class)) {
            admin = "admin".equals(person.getPerson().getLogin()) ? person : admin;
            petra = "petra".equals(person.getPerson().getLogin()) ? person : petra;
        }
        // Takes the first network and project, which on this fresh data are the ones made through
        // the pages.
        Network network = store.findAll(Network.class).get(0);
        Project project = store.findAll(Project.class).get(0);
        seedPlanNumbers(store, project);
        // The administrator takes part as Planer and the reviewer as Prüfer; the types of these
        // roles are set on the nodes further down.
        ProjectParticipation planner = seedParticipation(store, project, admin, role(store, network, "Planer"));
        Role reviewerRole = role(store, network, "Pr\u00fcfer");
        ProjectParticipation reviewer = seedParticipation(store, project, petra, reviewerRole);
        // The reviewer also joins the network in the Prüfer role, next to the project
        // participation.
        NetworkPerson networkPerson = new NetworkPerson();
        networkPerson.setNetwork(network);
        networkPerson.setOrganisationPerson(petra);
        networkPerson.setRole(reviewerRole);
        store.save(networkPerson);
        for (CDESAction action : store.findAll(CDESAction.class)) { // reviewers may see and delete their tasks
            if ("tasksOverview".equals(action.getName()) || "reviewDocument".equals(action.getName())) {
                ActionRule rule = new ActionRule();
                rule.setAction(action);
                rule.setNetwork(network);
                // The rule lists the reviewer role under its id.
                rule.getRoles().put(reviewerRole.getId(), reviewerRole);
                store.save(rule);
            }
        }
        // the review cycle: one entry cell with the nodes "Fachpruefung" and "Freigabe"
        ReviewCyclePositionType type = store.findAll(ReviewCyclePositionType.class).get(0);
        ReviewCycle cycle = new ReviewCycle();
        cycle.setName("Standardpruefung");
        // Saved first so its id exists for the map keys; network and cycle then point at each
        // other.
        store.save(cycle);
        network.getReviewCycles().put(cycle.getId(), cycle);
        cycle.getNetworks().put(network.getId(), network);
        ReviewCycleCell cell = new ReviewCycleCell();
        cell.setName("Pruefung");
        cell.setPosition(1);
        cell.setReviewCycle(cycle);
        // Only this cell's entry condition is the default start cell.
        ReviewCycleEntryConditionImpl entry = new ReviewCycleEntryConditionImpl();
        entry.setDefaultStartCell(true);
        cell.setReviewCycleEntryCondition(store.save(entry));
        store.save(cell);
        cycle.getReviewCycleCells().add(cell);
        ReviewCycleNode node = new ReviewCycleNode();
        node.setName("Fachpruefung");
        node.setPosition(1);
        node.setReviewCycleCell(cell);
        node.setReviewCyclePositionType(type);
        // The map key is the id read from what save returns, so each node is saved before it goes
        // into its cell's map; every node below follows this order.
        cell.getReviewCycleNodes().put(store.save(node).getId(), node);
        ReviewCycleNode release = new ReviewCycleNode();
        release.setName("Freigabe");
        release.setPosition(2);
        release.setReviewCycleCell(cell);
        release.setReviewCyclePositionType(type);
        // Freigabe lists Fachpruefung among its cross-comment connections, which lets its reviewer
        // comment on the first node's results.
        release.getNodeCrossCommentConnections().put(node.getId(), node);
        cell.getReviewCycleNodes().put(store.save(release).getId(), release);
        ReviewCycleNode notice = new ReviewCycleNode();
        notice.setName("Kenntnisnahme");
        notice.setPosition(3);
        notice.setReviewCycleCell(cell);
        notice.setReviewCyclePositionType(type);
        cell.getReviewCycleNodes().put(store.save(notice).getId(), notice);
        ReviewCycleNode special = new ReviewCycleNode();
        special.setName("Sonderpruefung");
        special.setPosition(4);
        // Marked free and kept in the cell's free node map, apart from the three regular nodes.
        special.setFree(true);
        special.setReviewCycleCell(cell);
        special.setReviewCyclePositionType(type);
        cell.getFreeReviewCycleNodes().put(store.save(special).getId(), special);
        ReviewCycleCell building = new ReviewCycleCell(); // the next cell, reached through a connection
        building.setName("Ausfuehrung");
        building.setCode("B");
        building.setPosition(2);
        building.setReviewCycle(cycle);
        // Saved without the default start flag, so this cell is entered through the connection.
        building.setReviewCycleEntryCondition(store.save(new ReviewCycleEntryConditionImpl()));
        store.save(building);
        cycle.getReviewCycleCells().add(building);
        // Runs from the first cell to the second; both ends record it, as leaving and as incoming
        // connection.
        ReviewCycleCellConnection connection = new ReviewCycleCellConnection();
        connection.setSourceCell(cell);
        connection.setDestinationCell(building);
        connection.setDescription("Zur Ausfuehrung");
        connection.setReviewCyclePositionType(type); // a statement per realm when it is taken
        cell.getLeavingConnections().put(store.save(connection).getId(), connection);
        building.getIncommingConnections().put(connection.getId(), connection);
        ReviewCycleNode permit = new ReviewCycleNode();
        permit.setName("Baufreigabe");
        permit.setPosition(1);
        permit.setReviewCycleCell(building);
        permit.setReviewCyclePositionType(type);
        building.getReviewCycleNodes().put(store.save(permit).getId(), permit);
        for (ReviewCycleNode each : new ReviewCycleNode[] {node, release, notice, special, permit}) {
            // Fachpruefung and Kenntnisnahme get the type of the reviewer's role, Freigabe,
            // Sonderpruefung and Baufreigabe the planner's.
            each.setRoleType((each == node || each == notice ? reviewer : planner).getRole().getType()); // as made on the pages
        }
        Realm realm = new Realm();
        realm.setName("Statik");
        realm.setCode("ST");
        realm.setProject(project);
        realm.setPositionType(type);
        store.save(realm);
        // the Pruefblatt of the sub-project: Petra reviews the realm on the first node, the administrator on the second
        ReviewCycleInstanceImpl sheet = new ReviewCycleInstanceImpl();
        sheet.setName("Pruefblatt A");
        sheet.setReviewCycle(cycle);
        // Bound to the first sub-project in code-name order.
        sheet.setSubProject(project.getSubProjectsSortedByCodeName().get(0));
        store.save(sheet);
        ReviewCycleCellInstanceImpl cellInstance = new ReviewCycleCellInstanceImpl();
        cellInstance.setReviewCycleCell(cell);
        cellInstance.setReviewCycleInstance(sheet);
        cellInstance.setProjectsAllowedFinalReviewCycleCell(true); // as made on the pages
        sheet.getReviewCycleCellInstances().put(store.save(cellInstance).getId(), cellInstance);
        // Three regular node instances, one position each on the realm: reviewer, planner,
        // reviewer.
        position(store, node(store, cellInstance, node), reviewer, realm);
        position(store, node(store, cellInstance, release), planner, realm);
        position(store, node(store, cellInstance, notice), reviewer, realm);
        // The free node gets its own instance, kept in the cell instance's free map, with a
        // planner position.
        ReviewCycleNodeInstanceImpl free = new ReviewCycleNodeInstanceImpl();
        free.setReviewCycleNode(special);
        free.setReviewCycleCellInstance(cellInstance);
        cellInstance.getFreeReviewCycleNodeInstances().put(store.save(free).getId(), free);
        position(store, free, planner, realm);
        ReviewCycleCellInstanceImpl buildingInstance = new ReviewCycleCellInstanceImpl();
        buildingInstance.setReviewCycleCell(building);
        buildingInstance.setReviewCycleInstance(sheet);
        buildingInstance.setProjectsAllowedFinalReviewCycleCell(true); // as made on the pages
        sheet.getReviewCycleCellInstances().put(store.save(buildingInstance).getId(), buildingInstance);
        // The second cell's only node Baufreigabe gets a planner position; its task appears once
        // version B is uploaded.
        position(store, node(store, buildingInstance, permit), planner, realm);
        // the administrator's signer certificate, its key sealed with the password "Sign-Pass-1"
        CertificateRequest invitation = new CertificateRequest();
        invitation.setRequestType("invitation");
        invitation.setCreatedBy(admin);
        invitation.setCreatedFor(admin);
        store.save(invitation);
        // Both invitations are made by the administrator; each certificate's key is sealed with
        // its owner's signing password, which the tests enter when signing.
        certificate(store, invitation, admin, "Sign-Pass-1");
        CertificateRequest petrasInvitation = new CertificateRequest();
        petrasInvitation.setRequestType("invitation");
        petrasInvitation.setCreatedBy(admin);
        petrasInvitation.setCreatedFor(petra);
        store.save(petrasInvitation);
        certificate(store, petrasInvitation, petra, "Petra-Sign-1");
        // One commit at the end writes all seeded objects.
        store.commit();
    }

    private static void certificate(DataStore store, CertificateRequest invitation, OrganisationPerson person, String password) throws Exception {
        CDESCertificate cert = new CertificateOperationsImpl(store).generateCertificateRequest(invitation, person, password);
        cert.setEncoded(new byte[] {1});
        // Valid from one minute ago (60000 ms) to one day ahead (86400000 ms = 24 h), which covers
        // the whole run.
        cert.setValidFrom(new Date(System.currentTimeMillis() - 60000));
        cert.setValidTo(new Date(System.currentTimeMillis() + 86400000L));
        store.save(cert);
    }

    /**
     * Creates the instance of a template node in the cell instance and registers it under its
     * saved id.
     */
    private static ReviewCycleNodeInstanceImpl node(DataStore store, ReviewCycleCellInstanceImpl cellInstance, ReviewCycleNode node) {
        ReviewCycleNodeInstanceImpl nodeInstance = new ReviewCycleNodeInstanceImpl();
        nodeInstance.setReviewCycleNode(node);
        nodeInstance.setReviewCycleCellInstance(cellInstance);
        cellInstance.getReviewCycleNodeInstances().put(store.save(nodeInstance).getId(), nodeInstance);
        return nodeInstance;
    }

    /**
     * One position: a participant reviews a realm at a node instance, registered under its saved
     * id.
     */
    private static void position(DataStore store, ReviewCycleNodeInstanceImpl nodeInstance, ProjectParticipation participation, Realm realm) {
        ReviewCyclePositionImpl position = new ReviewCyclePositionImpl();
        position.setProjectParticipation(participation);
        position.setRealm(realm);
        position.setReviewCycleNodeInstance(nodeInstance);
        nodeInstance.getReviewCyclePositions().put(store.save(position).getId(), position);
    }

    private static CdesClient admin() throws Exception {
        // Each call logs in anew with its own client, choosing the network Nordnetz.
        return login(server, "admin", "Admin-Pass-1", "Nordnetz");
    }

    private static CdesClient petra() throws Exception {
        // The reviewer logs in without a network and is then put into the administrator's network,
        // looked up through a fresh admin login.
        CdesClient client = login(server, "petra", "Petra-Pass-1", null);
        context(client, networkId(admin()));
        return client;
    }

    private static String overview(CdesClient client) throws Exception {
        // Reached from the index page over Start; the page marker confirms the review status
        // overview.
        String overview = client.follow(client.follow(client.page("Index"), "Start"), "fstatus");
        assertTrue(overview, overview.contains("<!-- Page: ReviewCycleStatusOverview -->"));
        return overview;
    }

    /** The administrator uploads and signs the plan; its version is then in review at the first node. */
    private static void upload() throws Exception {
        CdesClient client = admin();
        String catalogue = client.follow(client.follow(hub(client), "Planlieferkatalog"), "Weiter");
        // The catalogue page is cut at the plan number so that the Hochladen link of that plan is
        // followed.
        String upload = client.follow(catalogue.substring(catalogue.indexOf("K1-ARC-GR-001")), "Hochladen");
        upload = client.follow(from(upload, "<!-- Page: SelectReviewCycleEntry -->"), "Pruefung"); // as every cell made on the pages
        upload = client.submit(upload, "saveMode", "uploadFile", plan(folder.getRoot(), "K1-ARC-GR-001"), "saveMode", "upload");
        String sign = client.submit(upload, "saveMode", "saveMode", "saveAndSign");
        String post = client.submit(sign, "password", "password", "Sign-Pass-1", "saveMode", "sign");
        // The sign page again or the error page would mean the signature was not taken.
        assertFalse(post, post.contains("<!-- Page: SignDocumentVersion -->") || post.contains("<!-- Page: ErrorPage -->"));
    }

    /** Opens the reviewer's task of the node for the plan. */
    private static String openTask(CdesClient client, String node) throws Exception {
        String tasks = client.follow(client.page("Index"), "Aufgaben");
        // Tasks are labelled node, plan number and version in brackets.
        assertTrue(tasks, tasks.contains(node + ": K1-ARC-GR-001 (A)"));
        // Expected due date: today plus the working days with an empty holiday list, 7 for
        // Fachpruefung as set in setUp, otherwise the sheet's 10.
        String due = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new at.cdes.bo.date.HolidayCalculator(new java.util.ArrayList<Date>())
                .addWorkingDays(Calendar.getInstance(), "Fachpruefung".equals(node) ? 7 : 10).getTime()); // the node's days, or the sheet's
        assertTrue(tasks, from(tasks, node + ": K1-ARC-GR-001 (A)").contains("Termin: </small>" + due));
        // Cut at the task's label so that the first Öffnen link after it is that task's.
        String review = client.follow(tasks.substring(tasks.indexOf(node + ": K1-ARC-GR-001 (A)")), "&#214;ffnen");
        // The review page must name the realm Statik of the seeded positions.
        assertTrue(review, review.contains("<!-- Page: ReviewDocument -->") && review.contains("Statik"));
        return review;
    }

    @Test
    public void theVersionRunsThroughBothNodesAndEndsReleased() throws Exception {
        // Runs first under the name order; the u_ and v_ tests rely on what it leaves.
        upload();
        CdesClient petra = petra();
        String review = openTask(petra, "Fachpruefung");
        // Saving and signing without a result leads to the sign page with a notice that no result
        // was chosen; the task stays open.
        String none = petra.submit(review, "saveMode", "comment", "Passt", "saveMode", "saveAndSign");
        assertTrue(none, none.contains("<!-- Page: SignReview -->") && none.contains("Sie haben kein Ergebnis gew&#228;hlt"));

        review = openTask(petra, "Fachpruefung");
        // The trailing < matches the end of the label, so the plain result Freigegeben is picked
        // and not a longer label that starts with it.
        String sign = petra.submit(review, "saveMode", "result", option(review, "Freigegeben<"), "comment", "Statik passt",
                "saveMode", "saveAndSign");
        assertTrue(sign, sign.contains("<!-- Page: SignReview -->") && sign.contains("Statik passt") && sign.contains("Freigegeben"));
        // A wrong password keeps the sign page, now with an error list.
        String wrong = petra.submit(sign, "passwordField", "passwordField", "falsch", "saveMode", "sign");
        assertTrue(wrong, wrong.contains("<!-- Page: SignReview -->") && wrong.contains("class=\"errors\""));
        review = openTask(petra, "Fachpruefung"); // saved to sign later: into the signature folder
        File note = new File(folder.getRoot(), "notiz.txt");
        // The note is written as UTF-8 and attached to the review; the store check expects exactly
        // this one attachment.
        java.nio.file.Files.write(note.toPath(), "Bewehrung pruefen".getBytes("UTF-8"));
        petra.submit(review, "saveMode", "result", option(review, "Freigegeben<"), "comment", "Statik passt", "attachmentFile", note,
                "saveMode", "saveSignLater");
        String signatureFolder = petra.follow(petra.follow(petra.page("Index"), "Aufgaben"), "Signaturmappe");
        // Captures the id of the first task checkbox in the signature folder.
        Matcher task = Pattern.compile("name=\"selectedTasks\" value=\"(\\d+)\"").matcher(signatureFolder);
        assertTrue(signatureFolder, signatureFolder.contains("Fachpruefung: K1-ARC-GR-001 (A)") && task.find());
        // The folder's sign page lists each selected task's results, here Statik: Freigegeben.
        sign = petra.submit(signatureFolder, "signSignatureFolder", "selectedTasks", task.group(1), "saveMode", "signSignatureFolder");
        assertTrue(sign, sign.contains("<!-- Page: SignSignatureFolder -->") && sign.contains("Statik: Freigegeben"));
        String done = petra.submit(sign, "passwordField", "passwordField", "Petra-Sign-1", "saveMode", "sign");
        // After the signature the task list no longer holds the Fachpruefung task.
        assertTrue(done, done.contains("<!-- Page: TasksOverview -->") && !done.contains("Fachpruefung: K1-ARC-GR-001 (A)"));

        CdesClient admin = admin(); // the protocol graphic of the task shows Petra's node done
        String details = admin.follow(from(admin.follow(admin.page("Index"), "Aufgaben"), "Freigabe: K1-ARC-GR-001 (A)"), "Details");
        // The SVG address is taken from the embed tag and its &amp; turned back into & before it
        // is fetched.
        assertTrue(admin.get(find(details, "<embed src=\"([^\"]*SvgService[^\"]*)\"").replace("&amp;", "&")).contains("fill='#66CC66'"));
        review = openTask(admin, "Freigabe");
        assertTrue(review, from(review, "Kommentare zu").contains("Statik passt")); // Petra's result to comment on
        assertTrue(admin.follow(review, "Pr&#252;fprotokoll").contains("<!-- Page: ReviewProtocoll -->"));
        // Choosing a result and addComments opens the comment page for the cross-commented result.
        String comments = admin.submit(review, "saveMode", "result", option(review, "Freigegeben mit"), "saveMode", "addComments");
        assertTrue(comments, comments.contains("<!-- Page: CommentReviews -->") && comments.contains("Statik passt"));
        // The comment is saved with the review and both are signed together; the sign page names
        // the commented node.
        sign = admin.submit(comments, "saveMode", "comment", "Einverstanden", "saveMode", "saveAndSign");
        assertTrue(sign, sign.contains("<!-- Page: SignReview -->") && sign.contains("Einverstanden") && sign.contains("Fachpruefung"));
        done = admin.submit(sign, "passwordField", "passwordField", "Sign-Pass-1", "saveMode", "sign");
        assertFalse(done, done.contains("<!-- Page: SignReview -->"));
        assertFalse(admin.follow(admin.page("Index"), "Aufgaben").contains("K1-ARC-GR-001 (A)"));

        String tasks = petra.follow(petra.page("Index"), "Aufgaben"); // the third node: Petra signs without review
        task = Pattern.compile("name=\"selectedTasks\" value=\"(\\d+)\"").matcher(tasks);
        assertTrue(tasks, tasks.contains("Kenntnisnahme: K1-ARC-GR-001 (A)") && task.find());
        // doNonReviews signs the selected tasks that need no review; its sign page takes a comment
        // and the password.
        sign = petra.submit(tasks, "doNonReviews", "selectedTasks", task.group(1), "saveMode", "doNonReviews");
        assertTrue(sign, sign.contains("<!-- Page: SignNonReview -->") && sign.contains("Kenntnisnahme: K1-ARC-GR-001 (A)"));
        done = petra.submit(sign, "password", "comment", "Zur Kenntnis", "password", "Petra-Sign-1", "saveMode", "sign");
        assertFalse(done, done.contains("<!-- Page: SignNonReview -->") || done.contains("<!-- Page: ErrorPage -->"));
        assertFalse(petra.follow(petra.page("Index"), "Aufgaben").contains("K1-ARC-GR-001 (A)"));
        // a free review at the node "Sonderpruefung" from the review status (its only free node: straight to FreeReviewDocument)
        String free = admin.follow(from(overview(admin), "K1-ARC-GR-001"), "Freie Pr");
        assertTrue(free, free.contains("<!-- Page: FreeReviewDocument -->") && free.contains("Sonderpruefung") && free.contains("Statik"));
        sign = admin.submit(free, "saveMode", "result", option(free, "Freigegeben mit"), "comment", "Nachgeprueft", "saveMode", "saveAndSign");
        assertTrue(sign, sign.contains("<!-- Page: SignReview -->") && sign.contains("Nachgeprueft"));
        done = admin.submit(sign, "passwordField", "passwordField", "Sign-Pass-1", "saveMode", "sign");
        assertFalse(done, done.contains("<!-- Page: SignReview -->") || done.contains("<!-- Page: ErrorPage -->"));
        assertFalse(overview(admin).contains("Freie Pr")); // the free node is finished
        tasks = admin.follow(admin.page("Index"), "Aufgaben"); // the cell is done: the planner chooses the way on
        assertTrue(tasks, tasks.contains("Pruefung - Weiterleitung: K1-ARC-GR-001 (A)"));
        details = admin.follow(from(tasks, "Pruefung - Weiterleitung: K1-ARC-GR-001 (A)"), "Details"); // due the sheet's duration
        // (?s) lets .* run across lines; the details must state the days left and then the due
        // date.
        assertTrue(details, details.contains("Aufgabenstatus") && details.matches("(?s).*Die Aufgabe ist in \\d+ Tagen zu erledigen.*Termin der Aufgabe.*"));
        String connections = admin.follow(tasks.substring(tasks.indexOf("Pruefung - Weiterleitung: K1-ARC-GR-001 (A)")), "&#214;ffnen");
        // The connection list offers the seeded connection to cell Ausfuehrung.
        assertTrue(connections, connections.contains("<!-- Page: SelectCellConnection -->") && connections.contains("Ausfuehrung"));
        // Taking it opens the upload of the next version in that cell.
        String upload = admin.follow(connections, "Ausfuehrung");
        assertTrue(upload, upload.contains("<!-- Page: UploadWithPreview -->") && upload.contains("Ausfuehrung"));
        upload = admin.submit(upload, "saveMode", "uploadFile", plan(folder.getRoot(), "K1-ARC-GR-001"), "saveMode", "upload");
        sign = admin.submit(upload, "saveMode", "saveMode", "saveAndSign");
        // Signing this upload starts node Baufreigabe; the statements block asks for one per
        // realm, here Statik.
        assertTrue(sign, sign.contains("<!-- Page: SignDocumentVersion -->") && sign.contains("Baufreigabe"));
        assertTrue(sign, from(sign, "class=\"statements\"").contains("Statik"));
        // This statement is what u_a later finds in the protocol of version B.
        admin.submit(sign, "password", "password", "Sign-Pass-1", "statement", STATEMENT, "saveMode", "sign");
        tasks = admin.follow(admin.page("Index"), "Aufgaben");
        assertTrue(tasks, tasks.contains("Baufreigabe: K1-ARC-GR-001 (B)") && !tasks.contains("Weiterleitung"));

        // The store is read directly with the server stopped; the finally block starts it again
        // even when an assertion fails, so later tests still find a server.
        server.stop();
        DataStore store = new DataStore(new File(new File(folder.getRoot(), "data"), "cdes.data"));
        store.open();
        try {
            // The first stored version is A, released by the finished first cell.
            DocumentVersion first = store.findAll(DocumentVersion.class).get(0);
            assertTrue("A".equals(first.getName()) && first.getStatus() == DocumentVersion.STATUS_RELEASED);
            int signed = 0;
            for (ReviewCyclePositionResult result : store.findAll(ReviewCyclePositionResult.class)) {
                // Counts the results that carry both a signature and a digest.
                signed += result.getSignature() != null && result.getDigest() != null ? 1 : 0;
                // Only the result commented Statik passt has an attachment, exactly one; every
                // other result has none.
                assertEquals("Statik passt".equals(result.getComment()) ? 1 : 0, result.getAttachments().size()); // Petra's note
                // A result that comments another must be the comment Einverstanden; every other
                // result's option name starts with Freigegeben.
                assertTrue(result.getCommentedResult() != null ? "Einverstanden".equals(result.getComment())
                        : result.getReviewCycleResultOption().getName().startsWith("Freigegeben"));
            }
            assertEquals(5, signed); // the three reviews, the comment and the free review
        } finally {
            server = CdesClient.start(folder.getRoot(), settings);
        }
        admin = admin(); // the protocol of A (from B's) shows the comment; the administrator corrects Petra's result
        String protocol = admin.follow(admin.follow(from(overview(admin), "K1-ARC-GR-001"), "fprotokoll"), "fprotokoll");
        // The protocol of A must show the comment Einverstanden under Kommentare zu Fachpruefung.
        assertTrue(protocol, protocol.contains("K1-ARC-GR-001 (A)") && text(protocol).matches("(?s).*Kommentare zu\\s*Fachpruefung:.*Einverstanden.*"));
        // The Kommentar bearbeiten link after the result Statik passt opens that result for
        // correction.
        String edit = admin.follow(from(protocol, "Statik passt"), "Kommentar bearbeiten");
        assertTrue(edit, edit.contains("<!-- Page: EditReviewCyclePositionResult -->") && edit.contains("Statik passt"));
        // saveEnd returns to the protocol, which now shows the corrected text.
        protocol = admin.submit(edit, "saveMode", "comment", "Statik passt, Plan 3 beachten", "saveMode", "saveEnd");
        assertTrue(protocol, protocol.contains("<!-- Page: ReviewProtocoll -->") && protocol.contains("Statik passt, Plan 3 beachten"));

        // B invalidated as deleted (the option made on saving the review cycle) still shows, and is restored
        String cycle = admin.follow(from(admin.follow(admin.page("Index"), e("Pr\u00fcfl\u00e4ufe")), "Standardpruefung"), "Bearbeiten");
        admin.submit(cycle, "defaultCycle", "saveMode", "save");
        // The link containing ltig erkl in the plan's row opens the invalidation form.
        String invalidate = admin.follow(from(overview(admin), "K1-ARC-GR-001"), "ltig erkl");
        // The regex captures the value of the radio option labelled Gelöscht; invalidating takes a
        // comment and the signing password.
        String row = from(admin.submit(invalidate, "saveMode", "option", find(text(invalidate),
                "name=\"option\" value=\"(\\d+)\"[^>]*>\\s*Gel\u00f6scht"), "comment", "Falsch hochgeladen", "password", "Sign-Pass-1", "saveMode", "sign"), "K1-ARC-GR-001");
        // The row shows version B marked as deleted.
        assertTrue(row, row.contains(">B<") && row.contains("(gel&#246;scht)"));
        row = from(admin.follow(row, "Wiederherstellen"), "K1-ARC-GR-001");
        // Restored: up to the end of its row, B carries no deleted mark.
        assertTrue(row, row.contains(">B<") && !row.substring(0, row.indexOf("</tr>")).contains("(gel&#246;scht)"));
    }

    @Test
    public void u_a_theProtocolOfTheChangedVersionShowsItsStatement() throws Exception {
        CdesClient admin = admin();
        // Runs after the main test under the name order; the plan's protocol now is that of
        // version B.
        String protocol = admin.follow(from(overview(admin), "K1-ARC-GR-001"), "fprotokoll");
        // The statement appears under Stellungnahme zu with its realm and result.
        assertTrue(protocol, protocol.contains("K1-ARC-GR-001 (B)") && text(protocol).matches("(?s).*Stellungnahme zu\\s*Statik: Freigegeben -.*"));
        String cut = find(protocol, "class=\"collapsableText\"[^>]*>(.*?)</a>"); // the long statement cut, given whole on a click
        // The shown part keeps the start of STATEMENT but not its end.
        assertTrue(cut, cut.startsWith("Stellungnahme Statik zur Ausfuehrung") && !cut.contains("abzunehmen"));
        // The full text fetched from the protocol must hold STATEMENT whole in a text element.
        assertTrue(wholeText(admin, protocol).contains("<text>" + STATEMENT + "</text>"));
    }

    @Test
    public void u_b_theDoneTaskShowsItsDoneDateAndTheSignedResult() throws Exception {
        CdesClient petra = petra();
        // The reviewer's list of finished tasks.
        String done = petra.follow(petra.follow(petra.page("Index"), "Aufgaben"), "Erledigte Aufgaben");
        String details = petra.follow(from(done, "Fachpruefung: K1-ARC-GR-001 (A)"), "Details");
        // Finished details show the done date, the realm with its code, result and comment, and no
        // due notice any more.
        assertTrue(details, details.contains("Erledigt am") && details.contains("ST Statik") && details.contains("Freigegeben")
                && details.contains("Statik passt") && !details.contains("zu erledigen"));
        CdesClient admin = admin();
        // The administrator's finished forwarding task shows both its due date and its done date.
        details = admin.follow(from(admin.follow(admin.follow(admin.page("Index"), "Aufgaben"), "Erledigte Aufgaben"),
                "Pruefung - Weiterleitung: K1-ARC-GR-001 (A)"), "Details");
        assertTrue(details, details.contains("Termin der Aufgabe") && details.contains("Erledigungsdatum"));
    }

    @Test
    public void u_theProjectArchiveHoldsTheSignaturesAndAttachments() throws Exception {
        CdesClient admin = admin();
        // Runs after u_b and before v_a under the name order; each of the three steps is signed
        // with the administrator's signing password and the path name ende.
        for (String step : new String[] {"Archivierung des Projekts beantragen", "Projekt archivieren", "Datenfiles des Projekts l"}) {
            String page = admin.follow(admin.follow(admin.page("Index"), "Projektstati"), step);
            assertTrue(page, page.contains("<!-- Page: ArchivateProject -->"));
            admin.submit(page, "passwordField", "saveMode", "sign", "passwordField", "Sign-Pass-1", "pathName", "ende");
        }
        File data = new File(folder.getRoot(), "data");
        // The archive folder's name ends with the path name ende given above.
        File manifest = new File(data, "projectArchives/P1-Hauptbahnhof-ende/archive.properties");
        // Waits for the archive: up to 100 checks 100 ms apart, about 10 seconds, until the
        // manifest exists and the attachments folder is empty.
        for (int i = 0; i < 100 && (!manifest.isFile() || new File(data, "attachments").list().length > 0); i++) {
            Thread.sleep(100);
        }
        String files = new String(java.nio.file.Files.readAllBytes(manifest.toPath()), "UTF-8");
        // The manifest must map entries to a signature file files/<n>/<n>.pdf.sig and to an
        // attachment attachments/<n>.txt.
        assertTrue(files, files.matches("(?s).*=files/\\d+/\\d+\\.pdf\\.sig\\s.*") && files.matches("(?s).*=attachments/\\d+\\.txt\\s.*"));
        assertEquals(0, new File(data, "attachments").list().length); // removed with the project's data files
    }

    @Test
    public void v_aVersionWithItsNodeResultsIsDeleted() throws Exception {
        CdesClient admin = admin();
        // The protocol of B also lists the earlier version under the prefix A: .
        String protocol = admin.follow(from(overview(admin), "K1-ARC-GR-001"), "fprotokoll");
        assertTrue(protocol, protocol.contains("K1-ARC-GR-001 (B)") && protocol.contains("A: "));
        // The link starting with Version l under A deletes that version with its node results; the
        // protocol then shows only B.
        protocol = admin.follow(from(protocol, "A: "), "Version l");
        assertTrue(protocol, protocol.contains("<!-- Page: ReviewProtocoll -->") && protocol.contains("K1-ARC-GR-001 (B)") && !protocol.contains("A: "));
    }
}
