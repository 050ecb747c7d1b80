/*
 * Drives the plot-order and original-document pages end to end against a running CdesServer and a
 * GreenMail mail server, asserting on the HTML of each page. Class setup builds the project
 * through the pages, stops the server to write the remaining objects straight into the DataStore
 * file, restarts it, and uploads and signs the plan K1-ARC-GR-001. All tests share that server
 * state. The signed upload raises plot order 1 from the node's participation template, and the
 * direct plot of the first test becomes order 2, so tests address orders by these numbers and some
 * rely on what other tests left behind. Helpers log in as admin or petra, put the session into the
 * sub-project, open tasks and unpack downloaded zips.
 */
package at.cdes.start;

import static at.cdes.start.JobSteps.*;
import static org.junit.Assert.assertFalse;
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
import at.cdes.bo.data.order.OrderAddress;
import at.cdes.bo.data.order.plott.PlottOrderItemTemplate;
import at.cdes.bo.data.order.plott.PlottOrderTemplate;
import at.cdes.bo.data.order.plott.ReviewCycleNodeInstancePlottOrderListener;
import at.cdes.bo.data.order.plott.PlottProperties;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.role.ActionRule;
import at.cdes.bo.data.role.CDESAction;
import at.cdes.bo.data.role.Role;
import at.cdes.impl.store.DataStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.icegreen.greenmail.util.GreenMail;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Plot orders and original-document orders. The administrator (planner) uploads and signs a plan, orders
 * a direct plot of it from the document list through a manual template; the plot studio (Petra) accepts and
 * completes the order from her tasks; the administrator confirms the receipt. He also requests the original, which
 * he, as the document's planner, accepts and delivers. The review status, the protocol and the plot order are exported.
 */
public class PlotOrderJobTest {

    /**
     * One root for the whole class: the server's data directory, the DataStore file
     * data/cdes.data, the originals folder and the plan files created by plan() all live under it.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * Reassigned in setUp and in start(), because the server is stopped and started again around
     * seed().
     */
    private static CdesServer server;
    private static GreenMail greenMail;
    /**
     * Kept so that the restart after seeding uses the same mail and admin-password arguments as
     * the first start.
     */
    private static String[] SETTINGS;

    @BeforeClass
    public static void start() throws Exception {
        // The mail server starts first because the settings for the CdesServer are built from it.
        greenMail = JobSteps.startMail();
        SETTINGS = JobSteps.mailSettings(greenMail, "adminPassword", "Admin-Pass-1");
        server = CdesClient.start(folder.getRoot(), SETTINGS);
        setUp();
    }

    @AfterClass
    public static void stop() throws Exception {
        // Stops in the reverse order of start().
        server.stop();
        greenMail.stop();
    }

    /**
     * As UploadJobTest: network, project, sub-project and Petra through the pages; seeded: document types, number
     * pattern, participations (Petra also as the plot studio), the Prüfblatt, certificates, the manual plot template;
     * then object list and catalogue released and the plan uploaded and signed through the pages.
     */
    private static void setUp() throws Exception {
        CdesClient client = new CdesClient(server);
        // The admin password is the one passed in SETTINGS.
        String index = client.loginToIndex("admin", "Admin-Pass-1");
        reviewProject(client, index);
        // The server is stopped before seed() opens the data file itself, and started again
        // afterwards so the running server works on the seeded objects.
        server.stop();
        seed();
        server = CdesClient.start(folder.getRoot(), SETTINGS);

        // A fresh admin login against the restarted server.
        client = admin();
        String catalogue = releasedCatalogue(client);
        // The substring starts at the plan's row, so the search for "Hochladen" begins there and
        // not at an earlier row.
        String upload = client.follow(catalogue.substring(catalogue.indexOf("K1-ARC-GR-001")), "Hochladen");
        upload = client.submit(upload, "saveMode", "uploadFile", plan(folder.getRoot(), "K1-ARC-GR-001"), "saveMode", "upload");
        // Upload, then saveAndSign, then the signing password: three submits of successive forms.
        String sign = client.submit(upload, "saveMode", "saveMode", "saveAndSign");
        String post = client.submit(sign, "password", "password", "Sign-Pass-1", "saveMode", "sign");
        // Success means landing on the catalogue overview with no errors block; the page HTML is
        // the assertion message.
        assertTrue(post, post.contains("<!-- Page: PlanDeliverCatalogueOverview -->") && !post.contains("class=\"errors\""));
    }

    private static void seed() throws Exception {
        // The same path the server uses under the temporary root.
        DataStore store = new DataStore(new File(new File(folder.getRoot(), "data"), "cdes.data"));
        store.open();
        OrganisationPerson admin = null;
        OrganisationPerson petra = null;
        // A match overwrites the variable and a miss keeps it, so each ends as the person with
        // that login, or null if the login is absent.
        for (OrganisationPerson person : store.findAll(OrganisationPerson.class)) {
            admin = "admin".equals(person.getPerson().getLogin()) ? person : admin;
            petra = "petra".equals(person.getPerson().getLogin()) ? person : petra;
        }
        // get(0) takes the first network and project and throws on an empty store.
        Network network = store.findAll(Network.class).get(0);
        Project project = store.findAll(Project.class).get(0);
        seedPlanNumbers(store, project);
        Role plannerRole = role(store, network, "Planer");
        ProjectParticipation planner = seedParticipation(store, project, admin, plannerRole);
        Role reviewerRole = role(store, network, "Pr\u00fcfer");
        // petra gets two participations on the same project, reviewer and plot studio; the plot
        // studio's id becomes plotterId of both templates below.
        ProjectParticipation reviewer = seedParticipation(store, project, petra, reviewerRole);
        ProjectParticipation plotStudio = seedParticipation(store, project, petra, role(store, network, "Plotstudio"));
        NetworkPerson networkPerson = new NetworkPerson();
        networkPerson.setNetwork(network);
        networkPerson.setOrganisationPerson(petra);
        networkPerson.setRole(reviewerRole);
        store.save(networkPerson);
        for (CDESAction action : store.findAll(CDESAction.class)) { // Petra sees her tasks, the planner orders plots
            // Only these two action names get a rule; every other action gives null and is
            // skipped.
            Role holder = "tasksOverview".equals(action.getName()) ? reviewerRole
                    : "requestManualPlotAllRights".equals(action.getName()) ? plannerRole : null;
            if (holder != null) {
                ActionRule rule = new ActionRule();
                rule.setAction(action);
                rule.setNetwork(network);
                rule.getRoles().put(holder.getId(), holder);
                // The rule lists the role under the role's id and the role lists the saved rule
                // under its id, so both directions are set before commit; save returns the saved
                // object, whose id is then available.
                holder.getActionRules().put(store.save(rule).getId(), rule);
            }
        }
        // The first position type is set on both the node and the realm below.
        ReviewCyclePositionType type = store.findAll(ReviewCyclePositionType.class).get(0);
        // The template side: one cycle linked both ways with the network, one cell marked as
        // default start by its entry condition, and one node whose role type is the reviewer
        // role's type.
        ReviewCycle cycle = new ReviewCycle();
        cycle.setName("Standardpruefung");
        store.save(cycle);
        network.getReviewCycles().put(cycle.getId(), cycle);
        cycle.getNetworks().put(network.getId(), network);
        ReviewCycleCell cell = new ReviewCycleCell();
        cell.setName("Pruefung");
        cell.setPosition(1);
        cell.setReviewCycle(cycle);
        ReviewCycleEntryConditionImpl entry = new ReviewCycleEntryConditionImpl();
        entry.setDefaultStartCell(true);
        // The entry condition is saved first and the saved object is what the cell keeps.
        cell.setReviewCycleEntryCondition(store.save(entry));
        store.save(cell);
        cycle.getReviewCycleCells().add(cell);
        ReviewCycleNode node = new ReviewCycleNode();
        node.setName("Fachpruefung");
        node.setPosition(1);
        node.setReviewCycleCell(cell);
        node.setReviewCyclePositionType(type);
        node.setRoleType(reviewerRole.getType());
        cell.getReviewCycleNodes().put(store.save(node).getId(), node);
        Realm realm = new Realm();
        realm.setName("Statik");
        realm.setProject(project);
        realm.setPositionType(type);
        store.save(realm);
        // The instance side mirrors the template: sheet "Pruefblatt A" on the first sub-project by
        // code name, a cell instance, a node instance of 5 inside the sheet's 10, and a position
        // that binds the reviewer participation and the realm.
        ReviewCycleInstanceImpl sheet = new ReviewCycleInstanceImpl();
        sheet.setName("Pruefblatt A");
        sheet.setDuration(10);
        sheet.setReviewCycle(cycle);
        sheet.setSubProject(project.getSubProjectsSortedByCodeName().get(0));
        store.save(sheet);
        ReviewCycleCellInstanceImpl cellInstance = new ReviewCycleCellInstanceImpl();
        cellInstance.setReviewCycleCell(cell);
        cellInstance.setReviewCycleInstance(sheet);
        cellInstance.setProjectsAllowedFinalReviewCycleCell(true);
        sheet.getReviewCycleCellInstances().put(store.save(cellInstance).getId(), cellInstance);
        ReviewCycleNodeInstanceImpl nodeInstance = new ReviewCycleNodeInstanceImpl();
        nodeInstance.setReviewCycleNode(node);
        nodeInstance.setReviewCycleCellInstance(cellInstance);
        nodeInstance.setDuration(5);
        cellInstance.getReviewCycleNodeInstances().put(store.save(nodeInstance).getId(), nodeInstance);
        ReviewCyclePositionImpl position = new ReviewCyclePositionImpl();
        position.setProjectParticipation(reviewer);
        position.setRealm(realm);
        position.setReviewCycleNodeInstance(nodeInstance);
        nodeInstance.getReviewCyclePositions().put(store.save(position).getId(), position);
        // The signing passwords used by every sign and accept form in the tests: Sign-Pass-1 for
        // admin, Petra-Sign-1 for petra; "falsch" is submitted where a wrong one is wanted.
        seedSignerCertificate(store, admin, "Sign-Pass-1");
        seedSignerCertificate(store, petra, "Petra-Sign-1");
        // the manual plot template: two A1 plots by the plot studio, billed to the builder
        OrderAddress billing = new OrderAddress();
        billing.setNetwork(network);
        billing.setOrganisationName("Bauherr GmbH");
        billing.setPostalAddress("Hauptplatz 1");
        billing.setPostalCode("4020");
        billing.setLocalityName("Linz");
        store.save(billing);
        // Plotter and billing address are stored as ids; the plotter id is a participation id, not
        // a person id.
        PlottOrderTemplate template = new PlottOrderTemplate();
        template.setName("Baustellenplaene");
        template.setProject(project);
        template.setTemplateResolver("ManualPlotTemplate");
        template.setPlotterId(plotStudio.getId());
        template.setBillingAddressId(billing.getId());
        store.save(template);
        // Count 2 at A1 gives the total of the first test: 2 × about 0.5 m² = 1.00 m².
        PlottProperties properties = new PlottProperties();
        properties.setCount(2);
        properties.setColor(1);
        properties.setScale("A1");
        properties.setPaperQuality("Normalpapier");
        properties.setMargin("mit Rand");
        PlottOrderItemTemplate item = new PlottOrderItemTemplate();
        item.setOrderContract(template);
        item.setPlottProperties(properties);
        template.getOrderItems().put(store.save(item).getId(), item);
        // the node orders an A3 plot for the reviewer through a participation template
        PlottOrderTemplate automatic = new PlottOrderTemplate();
        automatic.setName("Verteiler");
        automatic.setProject(project);
        automatic.setTemplateResolver("ProjectParticipationPlotTemplate");
        automatic.setPlotterId(plotStudio.getId());
        automatic.setBillingAddressId(billing.getId());
        store.save(automatic);
        // One A3 sheet, about 0.125 m²; this one properties object is set on both items, so order
        // 1 totals 2 × 0.125 = 0.25 m².
        PlottProperties a3 = new PlottProperties();
        a3.setCount(1);
        a3.setScale("A3");
        PlottOrderItemTemplate reviewerItem = new PlottOrderItemTemplate();
        reviewerItem.setOrderContract(automatic);
        reviewerItem.setPlottProperties(a3);
        // Delivery addresses are participation ids; the reviewer's item yields the delivery note
        // checked in deliveryNotesOfTheOrderAreDownloadedFromShowPlotOrder.
        reviewerItem.setDeliveryAddressId(reviewer.getId());
        automatic.getOrderItems().put(store.save(reviewerItem).getId(), reviewerItem);
        PlottOrderItemTemplate plannerItem = new PlottOrderItemTemplate(); // a second delivery note, to the planner
        plannerItem.setOrderContract(automatic);
        plannerItem.setPlottProperties(a3);
        plannerItem.setDeliveryAddressId(planner.getId());
        automatic.getOrderItems().put(store.save(plannerItem).getId(), plannerItem);
        // The listener name is also the link text the sheet editor shows for it.
        ReviewCycleNodeListener plotListener = new ReviewCycleNodeListener();
        plotListener.setListenerName("PlottOrderListener");
        node.getListeners().put(store.save(plotListener).getId(), plotListener);
        // Ties the node instance to the Verteiler template; because of this reference, deleting
        // Verteiler is answered with a conflict naming the node.
        ReviewCycleNodeInstancePlottOrderListener configured = new ReviewCycleNodeInstancePlottOrderListener();
        configured.setReviewCycleNodeListener(plotListener);
        configured.setReviewCycleNodeInstance(nodeInstance);
        configured.setReference(automatic);
        store.save(configured); // EditPlottOrderListener adds it to the template's listeners
        // One commit after all saves; setUp restarts the server only after it.
        store.commit();
    }

    /** The client in the context of the sub-project (and so of its project and network). */
    private static CdesClient inSubProject(CdesClient client) throws Exception {
        // A separate admin login reads the sub-project id from the Start page, so the same id can
        // be set for any client, petra's included.
        CdesClient admin = admin();
        // The third sp value of the sub-project link carries the numeric id.
        Matcher subProject = Pattern.compile("sp=SsubProject&amp;sp=S\\w+&amp;sp=(\\d+)").matcher(admin.follow(admin.page("Index"), "Start"));
        assertTrue(subProject.find());
        // The context switch is bound to this client's tab session id; its page is discarded.
        client.get("/cdes/app?service=UpdatePageContextService&sp=SsubProject&sp=" + subProject.group(1) + "&ts=" + client.getTabSessionId());
        return client;
    }

    private static CdesClient petra() throws Exception {
        CdesClient client = new CdesClient(server);
        // petra's login password differs from her signing password Petra-Sign-1.
        client.loginToIndex("petra", "Petra-Pass-1");
        return inSubProject(client);
    }

    private static String documentList(CdesClient client) throws Exception {
        return client.follow(client.follow(hub(client), "Dokumentliste"), "Weiter");
    }

    /** Opens the task of the list whose name starts with the text. */
    private static String task(CdesClient client, String name) throws Exception {
        // The task list is opened from the index page each time, so it reflects the latest state.
        String tasks = client.follow(client.page("Index"), "Aufgaben");
        // Precondition: the name must also occur after class="tasks", else indexOf gives -1 and
        // substring throws.
        assertTrue(tasks, tasks.contains(name));
        // the task's row in the table, not its box in the signing form above it
        return client.follow(tasks.substring(tasks.indexOf(name, tasks.indexOf("class=\"tasks\""))), "&#214;ffnen");
    }

    private static CdesClient admin() throws Exception {
        // Each call is a new login of admin into the network Nordnetz.
        return login(server, "admin", "Admin-Pass-1", "Nordnetz");
    }

    @Test
    public void directPlotIsOrderedAcceptedCompletedAndReceived() throws Exception {
        CdesClient client = inSubProject(admin());
        String list = documentList(client);
        // Direktplot of the first document-version row, the plan uploaded in setUp.
        String generate = client.follow(list.substring(list.indexOf("class=\"documentVersion\"")), "Direktplot");
        assertTrue(generate, generate.contains("<!-- Page: GenerateManualPlotOrder -->") && generate.contains("Baustellenplaene")
                && generate.contains("Bauherr GmbH"));
        String edit = client.follow(generate, "Plotauftrag erstellen");
        assertTrue(edit, edit.contains("<!-- Page: EditManualPlotOrder -->") && edit.contains("Bauherr GmbH"));
        // The pattern given to option rejects entries beginning with "Pruefer" or "--", so another
        // delivery address is chosen.
        String receiver = option(from(edit, "name=\"deliveryAddress\""), "(?!Pruefer|--)\\w");
        // A wrong signing password keeps the edit page and shows its errors block.
        String wrong = client.submit(edit, "saveMode", "deliveryAddress", receiver, "passwordField", "falsch", "saveMode", "sign");
        assertTrue(wrong, wrong.contains("<!-- Page: EditManualPlotOrder -->") && wrong.contains("class=\"errors\""));
        // Count 0 on the only item is refused with the message that at least one item needs a
        // count.
        String none = client.submit(edit, "saveMode", "count", "0", "deliveryAddress", receiver, "passwordField", "Sign-Pass-1", "saveMode", "sign");
        assertTrue(none, none.contains("Bitte geben Sie bei mindestens einer Position eine Anzahl an."));
        // The valid order; it is number 2 because the signed upload already raised order 1.
        list = client.submit(edit, "saveMode", "deliveryAddress", receiver, "orderComment", "Fuer die Baustelle", "passwordField", "Sign-Pass-1",
                "saveMode", "sign");
        assertTrue(list, list.contains("<!-- Page: DocumentList -->"));

        CdesClient studio = petra();
        String accept = task(studio, "Plotauftrag 2 annehmen");
        assertTrue(accept, accept.contains("<!-- Page: AcceptReviewCyclePlottOrder -->") && accept.contains("K1-ARC-GR-001")
                && accept.contains("Fuer die Baustelle"));
        // Accepting with the signing password, then Weiter, leads to the order's display page.
        String show = studio.follow(studio.submit(accept, "password", "password", "Petra-Sign-1", "saveMode", "accept"), "Weiter");
        // A1 is 594 × 841 mm, about 0.5 m², so two plots show as 1.00 m².
        assertTrue(show, show.contains("<!-- Page: ShowPlotOrder -->") && show.contains("K1-ARC-GR-001")
                && show.contains("gesamt 1.00 m&#178;")); // two A1 plots
        // Completion is a second task of the same order, opened afresh from the list.
        String complete = task(studio, "Plotauftrag 2 fertigstellen");
        show = studio.follow(studio.submit(complete, "password", "password", "Petra-Sign-1", "saveMode", "acceptAndSign"), "Weiter");
        assertTrue(show, show.contains("<!-- Page: ShowPlotOrder -->") && show.contains("Fertigstellung"));

        // The receipt task appears for admin once the studio has completed the order.
        String receive = task(client, "Plotauftrag 2 empfangen");
        assertTrue(receive, receive.contains("<!-- Page: ReceivePlottOrderItem -->") && receive.contains("Manuell generiert"));
        wrong = client.submit(receive, "password", "received", "on", "password", "falsch", "saveMode", "accept");
        assertTrue(wrong, wrong.contains("<!-- Page: ReceivePlottOrderItem -->") && wrong.contains("class=\"errors\""));
        // The second route to the receipt: the overview row beginning at <td>2</td>; the task page
        // opened above stays unsubmitted.
        String orders = client.follow(client.page("Index"), "Plotauftr&#228;ge");
        receive = client.follow(orders.substring(orders.indexOf("<td>2</td>")), "Empfang best");
        orders = client.submit(receive, "password", "received", "on", "comment", "Ein Blatt geknickt", "password", "Sign-Pass-1", "saveMode", "accept");
        assertTrue(orders, orders.contains("<!-- Page: ProjectPlotOrderOverview -->")); // the overview again
        // After the signed receipt the receive task is gone from admin's list.
        assertFalse(client.follow(client.page("Index"), "Aufgaben").contains("Plotauftrag 2 empfangen"));
        // Finished orders are listed on the "Erledigt" tab only.
        String done = client.submit(orders, "tabSelection", "tabSelection", option(orders, "Erledigt"));
        show = client.follow(done.substring(done.indexOf("<td>2</td>")), "Anzeigen");
        // The receipt time is matched as yyyy-MM-dd HH:mm.
        assertTrue(show, show.contains("<!-- Page: ShowPlotOrder -->") && show.contains("gesamt 1.00 m&#178;") && show.contains("Ein Blatt geknickt")
                && Pattern.compile("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d").matcher(show).find()); // the receipt's time
        // Cancel on the display page goes back to the overview.
        orders = client.submit(show, "saveMode", "saveMode", "cancel");
        assertTrue(orders, orders.contains("<!-- Page: ProjectPlotOrderOverview -->"));
    }

    @Test
    public void theSignedUploadRaisedThePlotOrderOfTheNode() throws Exception {
        CdesClient client = inSubProject(admin());
        String orders = client.follow(client.page("Index"), "Plotauftr&#228;ge");
        String show = client.follow(orders.substring(orders.indexOf("<td>1</td>")), "Anzeigen");
        // Order 1 comes from the Verteiler template: the plan, A3 and the reviewer participation
        // as delivery address.
        assertTrue(show, show.contains("<!-- Page: ShowPlotOrder -->") && show.contains("Verteiler") && show.contains("K1-ARC-GR-001")
                && show.contains("A3") && show.contains("Petra Pruefer"));
        // The task is only opened, so order 1 stays open for the other tests using it.
        String accept = task(petra(), "Plotauftrag 1 annehmen");
        // Two A3 items of about 0.125 m² each: 0.25 m².
        assertTrue(accept, accept.contains("<!-- Page: AcceptReviewCyclePlottOrder -->") && accept.contains("gesamt 0.25 m&#178;"));
    }

    @Test
    public void theNodesPlotOrderListenerOffersTheParticipationTemplate() throws Exception {
        CdesClient client = inSubProject(admin());
        String sheets = null;
        // The project list is cut at each "<li"; the last piece holding both "Ausfuehrung" and the
        // sheets link wins, and sheets stays null if none does.
        for (String part : client.follow(client.page("Index"), "Projekte").split("<li")) {
            sheets = part.contains("Ausfuehrung") && part.contains("Pr&#252;fbl&#228;tter") ? client.get(CdesClient.link(part, "Pr&#252;fbl&#228;tter")) : sheets;
        }
        String sheet = client.follow(sheets.substring(sheets.indexOf("Pruefblatt A")), "Bearbeiten");
        // From the sheet's editor to the node's reviewers, then the listener link named as in
        // seed().
        String listener = client.follow(client.follow(sheet, "Pr&#252;fer bearbeiten"), "PlottOrderListener");
        // Verteiler is preselected because the configured listener references it.
        assertTrue(listener, listener.contains("<!-- Page: EditPlottOrderListener -->") && listener.contains("selected=\"selected\">Verteiler"));
        String cell = client.submit(listener, "saveMode", "saveMode", "saveAndBack");
        assertTrue(cell, cell.contains("<!-- Page: EditReviewCycleCellInstance -->"));
        String templates = client.follow(client.page("Index"), "Plotauftragsvorlagen");
        // Deleting the referenced template returns a conflict that lists the node Fachpruefung and
        // the template.
        templates = client.follow(templates.substring(templates.indexOf("Verteiler")), "L&#246;schen");
        assertTrue(templates, templates.contains("Konflikt") && templates.contains("<li>Fachpruefung</li>") && templates.contains("Verteiler"));
    }

    @Test
    public void originalIsRequestedAcceptedAndDelivered() throws Exception {
        CdesClient client = inSubProject(admin());
        String list = documentList(client);
        String request = client.follow(list.substring(list.indexOf("class=\"documentVersion\"")), "Original anfordern");
        assertTrue(request, request.contains("<!-- Page: RequestOriginalDocument -->") && request.contains("CDES"));
        // A submit with only requestedFor set is answered with a validation message instead of a
        // request.
        String none = client.submit(request, "saveMode", "requestedFor", "1", "saveMode", "request");
        assertTrue(none, none.contains("Bitte w"));
        // With a comment the request goes through; its page is not checked.
        client.submit(request, "saveMode", "comment", "Fuer die Bauaufsicht", "saveMode", "request");
        String overview = client.follow(client.page("Index"), "Originaldokumente");
        assertTrue(overview, overview.contains("Eingehende Bestellungen"));
        // Admin is the document's planner, so the incoming order is his own to handle.
        String accept = client.follow(overview, "Bearbeiten");
        assertTrue(accept, accept.contains("<!-- Page: AcceptOriginalDocumentOrder -->") && accept.contains("Fuer die Bauaufsicht"));
        String wrong = client.submit(accept, "password", "uploadFile", plan(folder.getRoot(), "Original"), "password", "falsch", "saveMode", "acceptAndSign");
        assertTrue(wrong, wrong.contains("<!-- Page: AcceptOriginalDocumentOrder -->") && wrong.contains("class=\"errors\""));
        // The signed acceptance with the uploaded file returns the originals overview.
        overview = client.submit(accept, "password", "uploadFile", plan(folder.getRoot(), "Original"), "password", "Sign-Pass-1", "saveMode", "acceptAndSign");
        assertTrue(overview, overview.contains("<!-- Page: OriginalDocumentOverview -->"));
        File originals = new File(new File(folder.getRoot(), "data"), "originals");
        // The first entry of data/originals must be a folder holding exactly one stored file.
        assertTrue(originals.isDirectory() && originals.listFiles()[0].list().length == 1);
        assertFalse(client.follow(client.page("Index"), "Aufgaben").contains("Original"));
    }

    @Test
    public void rejectedOriginalIsMailedToTheRequester() throws Exception {
        CdesClient client = inSubProject(admin());
        String list = documentList(client);
        String request = client.follow(list.substring(list.indexOf("class=\"documentVersion\"")), "Original anfordern");
        client.submit(request, "saveMode", "comment", "Fuer das Archiv", "saveMode", "request");
        // The task title carries plan number and version letter.
        String accept = task(client, "Original angefordert: K1-ARC-GR-001 (A)");
        // The value of the option labelled "Ablehnen" is sent as field accept, then signed with
        // admin's password.
        client.submit(accept, "password", "accept", JobSteps.find(accept, "value=\"(\\d+)\"[^>]*>\\s*Ablehnen"), "password", "Sign-Pass-1",
                "saveMode", "acceptAndSign");
        JobSteps.mail(greenMail, "admin@localhost", "Original abgelehnt: K1-ARC-GR-001 (A)"); // to the requester
    }

    @Test
    public void theStudioRejectsThePlotOrderOfTheNode() throws Exception { // runs after the tests that open order 1's task
        CdesClient studio = petra();
        String accept = task(studio, "Plotauftrag 1 annehmen");
        // The rejection is the option labelled "Ablehnen" of acceptedMode, with a comment that
        // shows on the order afterwards.
        studio.submit(accept, "password", "acceptedMode", JobSteps.find(accept, "value=\"(\\d+)\"[^>]*>\\s*Ablehnen"),
                "comment", "Kein A3-Papier", "password", "Petra-Sign-1", "saveMode", "accept");
        CdesClient client = inSubProject(admin());
        String orders = client.follow(client.page("Index"), "Plotauftr&#228;ge");
        // A rejected order counts as finished and is found on the "Erledigt" tab.
        orders = client.submit(orders, "tabSelection", "tabSelection", option(orders, "Erledigt"));
        String show = client.follow(orders.substring(orders.indexOf("<td>1</td>")), "Anzeigen");
        assertTrue(show, show.contains("Petra Pruefer") && show.contains("abgelehnt: Kein A3-Papier"));
    }

    @Test
    public void plotStudioDownloadsTheFilesToPlotFromItsTask() throws Exception {
        CdesClient studio = petra();
        String accept = task(studio, "Plotauftrag 1 annehmen");
        String jobs = studio.submit(accept, "password", "saveMode", "bulkDownload"); // PDF, as preselected
        assertTrue(jobs, jobs.contains("<!-- Page: QueuedServiceInvocations -->"));
        // Waits for the queued job and reads its zip.
        Map<String, byte[]> zip = download(studio, jobs);
        // Exactly one entry; ISO-8859-1 maps each byte to one char, so the header check is
        // byte-exact.
        assertTrue(zip.keySet().toString(), zip.keySet().toString().equals("[K1-ARC-GR-001_A.pdf]")
                && new String(zip.get("K1-ARC-GR-001_A.pdf"), "ISO-8859-1").startsWith("%PDF"));
    }

    @Test
    public void deliveryNotesOfTheOrderAreDownloadedFromShowPlotOrder() throws Exception {
        CdesClient client = inSubProject(admin());
        String orders = client.follow(client.page("Index"), "Plotauftr&#228;ge");
        String show = client.follow(orders.substring(orders.indexOf("<td>1</td>")), "Anzeigen");
        String jobs = client.follow(show, "Einzelne Lieferscheine je Lieferadresse");
        assertTrue(jobs, jobs.contains("<!-- Page: QueuedServiceInvocations -->") && jobs.contains("Auftragsnr.: 1"));
        Map<String, byte[]> zip = download(client, jobs);
        // Four entries, the plan PDF inside a folder path among them.
        assertTrue(zip.keySet().toString(), zip.size() == 4 && zip.keySet().toString().contains("/K1-ARC-GR-001_A.pdf"));
        String petra = null;
        for (String name : zip.keySet()) {
            // petra's note is the Lieferschein_1.odt whose path holds her name; JobSteps.entry
            // reads its content.xml.
            petra = name.endsWith("/Lieferschein_1.odt") && name.contains("Petra Pruefer") ? JobSteps.entry(zip.get(name), "content.xml") : petra;
        }
        // Splitting into two pieces means the plan number occurs once, not at the very end of the
        // content.
        assertTrue(zip.keySet().toString(), petra != null && petra.split("K1-ARC-GR-001").length == 2 && petra.contains("A3")); // its one item
    }

    /** Waits on QueuedServiceInvocations until the job's zip is done; its entries by name. */
    private static Map<String, byte[]> download(CdesClient client, String jobs) throws Exception {
        // Polls up to 100 times at 100 ms, about ten seconds, for the "Herunterladen" link; if it
        // never appears the loop ends and the download is tried anyway.
        for (int i = 0; i < 100 && !jobs.contains("Herunterladen"); i++) {
            Thread.sleep(100);
            jobs = client.submit(jobs, "saveMode", "saveMode", "refresh");
        }
        // LinkedHashMap keeps archive order, so keySet().toString() lists entries as stored in the
        // zip.
        Map<String, byte[]> entries = new LinkedHashMap<String, byte[]>();
        // The link from the jobs page is resolved against the server's port; try-with-resources
        // closes the stream.
        try (ZipInputStream zip = new ZipInputStream(new URL("http://localhost:" + server.getPort()
                + CdesClient.link(jobs, "Herunterladen")).openStream())) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of each entry, which ends the inner loop before the
                // next getNextEntry.
                for (int n; (n = zip.read(buffer)) > 0;) {
                    bytes.write(buffer, 0, n);
                }
                entries.put(entry.getName(), bytes.toByteArray());
            }
        }
        return entries;
    }

    @Test
    public void theReviewStatusAndProtocolAreExported() throws Exception {
        CdesClient client = inSubProject(admin());
        // "fstatus" on the Start page leads to the status overview.
        String overview = client.follow(client.follow(client.page("Index"), "Start"), "fstatus");
        assertTrue(overview, overview.contains("<!-- Page: ReviewCycleStatusOverview -->") && overview.contains("K1-ARC-GR-001"));
        String odt = content(client, overview, "ODT-Export");
        assertTrue(odt, odt.contains("office:text") && odt.contains("K1-ARC-GR-001") && odt.contains("Fachpruefung"));
        // The ODF root element tells the kinds apart: office:spreadsheet here, office:text for the
        // text export.
        String ods = content(client, overview, "Export nach Excel");
        assertTrue(ods, ods.contains("office:spreadsheet") && ods.contains("K1-ARC-GR-001"));
        // The protocol link of the plan's row.
        String protocol = client.follow(overview.substring(overview.indexOf("K1-ARC-GR-001")), "fprotokoll");
        assertTrue(protocol, protocol.contains("<!-- Page: ReviewProtocoll -->"));
        odt = content(client, protocol, "ODT-Export");
        // The protocol names the plan with its version A.
        assertTrue(odt, odt.contains("K1-ARC-GR-001 (A)") && odt.contains("Fachpruefung"));
        odt = content(client, protocol, "Archiv-Export");
        assertTrue(odt, odt.contains("K1-ARC-GR-001 (A)"));
    }

    @Test
    public void thePlotOrderAndItsDeliveryNoteAreExported() throws Exception {
        CdesClient client = inSubProject(admin());
        String orders = client.follow(client.page("Index"), "Plotauftr&#228;ge");
        String show = client.follow(orders.substring(orders.indexOf("<td>1</td>")), "Anzeigen");
        // Order 1's text export shows the plan, A3 and the reviewer delivery.
        String odt = content(client, show, "ODT-Export");
        assertTrue(odt, odt.contains("office:text") && odt.contains("K1-ARC-GR-001") && odt.contains("A3") && odt.contains("Petra"));
        odt = content(client, show, "Lieferschein");
        assertTrue(odt, odt.contains("Lieferschein") && odt.contains("K1-ARC-GR-001"));
    }
}
