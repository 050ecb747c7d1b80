/*
 * Runs the document exports end to end against a real server and a GreenMail mail server. The
 * network, project and person Petra are first created through the web client. The server is then
 * stopped so the data store can be seeded directly with participations, action rules, a one-node
 * review cycle, a review sheet, a notification and a signer certificate. After the server starts
 * again, the administrator uploads and signs the plan. The static fields carry the server, the
 * administrator's session and the page shown after signing into both test methods.
 */
package at.cdes.start;

import static at.cdes.start.JobSteps.*;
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

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Exports of the task list and the signature page as ODT/ODS/PDF. Built as in UploadJobTest: the administrator uploads
 * and signs a plan, the reviewer Petra gets the review task and exports her task list; the signature page's export
 * names the notified person.
 */
public class TaskExportJobTest {

    /**
     * Class-wide temporary directory whose root serves as the server's data directory; the seeding
     * code opens the same data/cdes.data file under it.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static GreenMail greenMail;
    private static CdesServer server;
    /**
     * Kept so the restart after seeding uses the same mail and admin-password settings as the
     * first start.
     */
    private static String[] settings;
    private static CdesClient admin;
    /**
     * The page shown after the plan is signed; the signature-page export test follows its export
     * link instead of repeating the upload.
     */
    private static String post;

    @BeforeClass
    public static void start() throws Exception {
        greenMail = startMail();
        // The admin password is passed in through these settings, which is why every admin login
        // below uses "Admin-Pass-1".
        settings = mailSettings(greenMail, "adminPassword", "Admin-Pass-1");
        server = CdesClient.start(folder.getRoot(), settings);
        setUp();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
        greenMail.stop();
    }

    /** UploadJobTest's setup (pages, seed, pages), then the upload and signing of the plan K1-ARC-GR-001. */
    private static void setUp() throws Exception {
        // No network context yet, because the network is created in the next step.
        CdesClient client = login(server, "admin", "Admin-Pass-1", null);
        createNetwork(client, "Nordnetz");
        context(client, "Nordnetz");
        subProjectTypes(client, "code", "AF", "name", "Ausfuehrung");
        numberPattern(client, "Plannummer", "PN");
        newProject(client, "Hauptbahnhof", "P1", null, "AF", "Ausfuehrung");
        newPerson(client, "Petra", "Pruefer", "petra", "CDES Plattformbetrieb", null);
        // The server is stopped before the store file is opened, and is only started again after
        // the commit.
        server.stop();
        { // seeded as UploadJobTest.seed
            DataStore store = new DataStore(new File(new File(folder.getRoot(), "data"), "cdes.data"));
            store.open();
            OrganisationPerson admin = null;
            OrganisationPerson petra = null;
            // Each comparison keeps the previous value unless the login matches, so after the loop
            // each variable holds the last match, or null if there is none.
            for (OrganisationPerson person : store.findAll(OrganisationPerson.class)) {
                admin = "admin".equals(person.getPerson().getLogin()) ? person : admin;
                petra = "petra".equals(person.getPerson().getLogin()) ? person : petra;
            }
            Network network = store.findAll(Network.class).get(0);
            Project project = store.findAll(Project.class).get(0);
            seedPlanNumbers(store, project);
            // The administrator participates as planner; this participation is the one referenced
            // by the notification below.
            ProjectParticipation planner = seedParticipation(store, project, admin, role(store, network, "Planer"));
            Role reviewerRole = role(store, network, "Pr\u00fcfer");
            ProjectParticipation reviewer = seedParticipation(store, project, petra, reviewerRole);
            // Petra's participation is flagged as a mail receiver; the page after signing is later
            // expected to show petra@localhost.
            reviewer.setMailReciever(true);
            // Links Petra to the network with the reviewer role, so her own login can later select
            // this network as its context.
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
                    // Each rule grants its action only to the reviewer role, keyed by the role's
                    // id.
                    rule.getRoles().put(reviewerRole.getId(), reviewerRole);
                    store.save(rule);
                }
            }
            // the review cycle: one entry cell with the node "Fachpruefung", which notifies its listeners
            ReviewCyclePositionType type = store.findAll(ReviewCyclePositionType.class).get(0);
            ReviewCycle cycle = new ReviewCycle();
            cycle.setName("Standardpruefung");
            store.save(cycle);
            ReviewCycleCell cell = new ReviewCycleCell();
            cell.setName("Pruefung");
            cell.setPosition(1);
            cell.setReviewCycle(cycle);
            ReviewCycleEntryConditionImpl entry = new ReviewCycleEntryConditionImpl();
            entry.setDefaultStartCell(true);
            // The entry condition is saved first and the returned instance is set, so the cell
            // refers to a stored object.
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
            // These maps are keyed by id, so each object is saved before it is put, and the id is
            // read from the result of save.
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
            // The sheet belongs to the first sub-project in code-name order, which is the "AF"
            // sub-project of the only project created above.
            sheet.setSubProject(project.getSubProjectsSortedByCodeName().get(0));
            store.save(sheet);
            ReviewCycleCellInstanceImpl cellInstance = new ReviewCycleCellInstanceImpl();
            cellInstance.setReviewCycleCell(cell);
            cellInstance.setReviewCycleInstance(sheet);
            sheet.getReviewCycleCellInstances().put(store.save(cellInstance).getId(), cellInstance);
            ReviewCycleNodeInstanceImpl nodeInstance = new ReviewCycleNodeInstanceImpl();
            nodeInstance.setReviewCycleNode(node);
            nodeInstance.setReviewCycleCellInstance(cellInstance);
            nodeInstance.setDuration(5);
            cellInstance.getReviewCycleNodeInstances().put(store.save(nodeInstance).getId(), nodeInstance);
            ReviewCyclePositionImpl position = new ReviewCyclePositionImpl();
            position.setProjectParticipation(reviewer);
            position.setRealm(realm);
            // This position places Petra's participation and the realm on the node instance; her
            // task list is later expected to show it as "Fachpruefung: K1-ARC-GR-001 (A)".
            position.setReviewCycleNodeInstance(nodeInstance);
            nodeInstance.getReviewCyclePositions().put(store.save(position).getId(), position);
            ReviewCycleNodeInstanceNotification notification = new ReviewCycleNodeInstanceNotification();
            notification.setReviewCycleNodeListener(listener);
            notification.setReviewCycleNodeInstance(nodeInstance);
            // The notification's reference holds the planner participation, keyed by its id.
            notification.getReference().put(planner.getId(), planner);
            store.save(notification);
            // the administrator's signer certificate, its key sealed with the password "Sign-Pass-1"
            seedSignerCertificate(store, admin, "Sign-Pass-1");
            // Commits the seeded objects in one step before the server starts again and reads
            // them.
            store.commit();
        }
        server = CdesClient.start(folder.getRoot(), settings);

        client = login(server, "admin", "Admin-Pass-1", "Nordnetz");
        String catalogue = releasedCatalogue(client);
        // Precondition: the released catalogue must list the plan as version 01 released before
        // any upload is tried.
        assertTrue(catalogue, catalogue.contains("Version 01 freigegeben") && catalogue.contains("K1-ARC-GR-001"));
        // the administrator uploads and signs the plan; Petra is notified
        admin = client;
        catalogue = admin.follow(admin.follow(menu(admin, "Dokumente"), "Planlieferkatalog"), "Weiter");
        // The page is cut at the plan number, so the search for "Hochladen" starts at that plan's
        // entry.
        String upload = admin.follow(catalogue.substring(catalogue.indexOf("K1-ARC-GR-001")), "Hochladen");
        upload = admin.submit(upload, "saveMode", "uploadFile", plan(folder.getRoot(), "K1-ARC-GR-001"), "saveMode", "upload");
        // Saving with the sign mode leads to the password form; the password given next is the one
        // the signer key was sealed with during seeding.
        String sign = admin.submit(upload, "saveMode", "saveMode", "saveAndSign");
        post = admin.submit(sign, "password", "password", "Sign-Pass-1", "saveMode", "sign");
        // The page must be the post-signature page and must name Petra's address, which confirms
        // that the seeded notification chain reached her.
        assertTrue(post, post.contains("<!-- Page: PostDocumentVersionSignature -->") && post.contains("petra@localhost"));
    }

    /**
     * Logs Petra in without a context, then selects the network by the id read from a separate
     * admin session that is already in "Nordnetz".
     */
    private static CdesClient petra() throws Exception {
        CdesClient client = login(server, "petra", "Petra-Pass-1", null);
        context(client, networkId(login(server, "admin", "Admin-Pass-1", "Nordnetz")));
        return client;
    }

    @Test
    public void theReviewerExportsHerTaskListAsOdtOdsAndPdf() throws Exception {
        CdesClient reviewer = petra();
        // The task list is reached from the index page through the "Aufgaben" link.
        String tasks = reviewer.follow(reviewer.page("Index"), "Aufgaben");
        assertTrue(tasks, tasks.contains("<!-- Page: TasksOverview -->") && tasks.contains("Fachpruefung: K1-ARC-GR-001 (A)"));
        String odt = content(reviewer, tasks, "ODT-Export");
        assertTrue(odt, odt.contains("office:text") && odt.contains("Fachpruefung: K1-ARC-GR-001 (A)"));
        String ods = content(reviewer, tasks, "Export nach Excel");
        assertTrue(ods, ods.contains("office:spreadsheet") && ods.contains("Fachpruefung: K1-ARC-GR-001 (A)"));
        byte[] pdf = export(reviewer, tasks, "PDF-Export");
        // Only the first five bytes are compared, against the PDF header "%PDF-"; the whole
        // export, decoded as ISO-8859-1, serves as the failure message.
        assertTrue(new String(pdf, "ISO-8859-1"), new String(pdf, 0, 5, "ISO-8859-1").equals("%PDF-"));
    }

    @Test
    public void theSignaturePageExportNamesTheNotifiedPerson() throws Exception {
        // Reuses the administrator's session and the post-signature page kept from setup, so no
        // new upload is needed.
        String odt = content(admin, post, "ODT-Export");
        assertTrue(odt, odt.contains("K1-ARC-GR-001") && odt.contains("Petra") && odt.contains("petra@localhost"));
    }
}
