/*
 * Prepares one document version that went through a signed upload and a signed review. It then
 * checks the review status overview and protocol and several actions that change the version's
 * state. start runs a GreenMail server, hands its settings to the server and calls setUp, which
 * mixes page work with direct writes to the DataStore; each direct write happens with the server
 * stopped, and the server is restarted with the same settings afterwards. Tests run in name order
 * because each builds on the state the one before left: a_ reads version A, a_v replaces it by B,
 * a_w releases B and revises it into C, a_x signs C in Petra's stead, b_ invalidates, and c_ edits
 * the cycle's invalidation options.
 */
package at.cdes.start;

import static at.cdes.start.JobSteps.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import at.cdes.bo.data.certificate.Signature;
import at.cdes.bo.data.cycle.ReviewCyclePositionRelease;
import at.cdes.bo.data.cycle.ReviewCyclePositionResult;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellResult;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeResult;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.cycle.Realm;
import at.cdes.bo.data.cycle.ReviewCycle;
import at.cdes.bo.data.cycle.ReviewCycleInstanceImpl;
import at.cdes.bo.data.cycle.ReviewCyclePositionImpl;
import at.cdes.bo.data.cycle.ReviewCyclePositionType;
import at.cdes.bo.data.cycle.ReviewCycleResultOption;
import at.cdes.bo.data.cycle.cell.ReviewCycleCell;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellConnection;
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
import java.net.HttpURLConnection;
import java.net.URL;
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
 * After a signed upload (the setup of UploadJobTest), the review status of the sub-project and the
 * review protocol show the version, its signature and status; the administrator invalidates it (status X, signed
 * with the certificate password) and it shows as invalid.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ReviewStatusJobTest {

    /**
     * Shared by all tests: the plan files and the store at data/cdes.data live below this root for
     * the whole class.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * Contains < and &, so both the cut HTML in the protocol and the full text from
     * TextCollapseService are checked for escaping; its tail vorzulegen shows whether the text was
     * cut.
     */
    private static final String LONG_COMMENT = ", Last < 5 kN & die Bewehrung der Decke ueber dem Keller ist aber nachzuweisen und der Plan"
            + " mit dem Nachweis erneut vorzulegen.";
    private static GreenMail greenMail;
    private static CdesServer server;
    /**
     * Kept so every restart brings the server back with the same mail and admin password settings.
     */
    private static String[] settings;

    @BeforeClass
    public static void start() throws Exception {
        greenMail = startMail();
        settings = mailSettings(greenMail, "adminPassword", "Admin-Pass-1");
        server = CdesClient.start(folder.getRoot(), settings);
        // setUp runs after the server is up because its first step logs in through the pages.
        setUp();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
        greenMail.stop();
    }

    /**
     * Through the pages: network, project with sub-project and the reviewer Petra; seeded: document types, number
     * pattern, participations, the Prüfblatt with Petra on its first node and a notification listener, the
     * administrator's signer certificate; then through the pages again: object list and catalogue released.
     */
    private static void setUp() throws Exception {
        CdesClient client = new CdesClient(server);
        String index = client.loginToIndex("admin", "Admin-Pass-1");
        // seed later relies on what this builds: it takes the first Network and Project in the
        // store and the persons whose logins are admin and petra.
        reviewProject(client, index);
        // seed opens the store file itself, so the server is stopped around it and started again
        // with the same settings.
        server.stop();
        seed();
        server = CdesClient.start(folder.getRoot(), settings);

        // admin logs in to the newly started server.
        client = admin();
        String catalogue = releasedCatalogue(client);
        assertTrue(catalogue, catalogue.contains("Version 01 freigegeben") && catalogue.contains("K1-ARC-GR-001"));
        String upload = client.follow(catalogue.substring(catalogue.indexOf("K1-ARC-GR-001")), "Hochladen");
        // When the upload link first asks for an entry cell, the Pruefung link in the first list
        // item is followed; otherwise the page is used as it is.
        upload = upload.contains("<!-- Page: SelectReviewCycleEntry -->") ? client.follow(JobSteps.from(upload, "<li"), "Pruefung") : upload;
        // the Pruefblatt has a label: a plan without it still needs its label sought, the plan carrying it does not
        upload = client.submit(upload, "saveMode", "uploadFile", plan(folder.getRoot(), "Ohne Plankopf"), "saveMode", "upload");
        // After the plan without the label, the label service must answer response 1 and status 4;
        // after the labelled plan in the next step it must answer 0 and 0.
        String seek = client.get("/cdes/app?service=SeekLabelService&ts=" + client.getTabSessionId());
        assertTrue(seek, seek.contains("<seek_response>1</seek_response>") && seek.contains("<seek_label_status>4</seek_label_status>"));
        upload = client.submit(upload, "saveMode", "uploadFile", plan(folder.getRoot(), "K1-ARC-GR-001"), "saveMode", "upload");
        seek = client.get("/cdes/app?service=SeekLabelService&ts=" + client.getTabSessionId());
        assertTrue(seek, seek.contains("<seek_response>0</seek_response>") && seek.contains("<seek_label_status>0</seek_label_status>"));
        // saveAndSign leads to the signing page. The admin's certificate password seeded in seed
        // completes the signature.
        String sign = client.submit(upload, "saveMode", "saveMode", "saveAndSign");
        String post = client.submit(sign, "password", "password", "Sign-Pass-1", "saveMode", "sign");
        assertTrue(post, post.contains("<!-- Page: PostDocumentVersionSignature -->"));
        server.stop();
        // review writes Petra's result straight into the store, so the server is stopped once more
        // and restarted afterwards.
        review();
        server = CdesClient.start(folder.getRoot(), settings);
    }

    /** Petra's signed result for the realm at the first node, stored as the review results of the version. */
    private static void review() throws Exception {
        DataStore store = new DataStore(new File(new File(folder.getRoot(), "data"), "cdes.data"));
        store.open();
        // Takes the first stored version, the one just uploaded and signed.
        DocumentVersion version = store.findAll(DocumentVersion.class).get(0);
        assertTrue(version.getLabelXOffset() + ", " + version.getLabelYOffset(), version.getLabelContentId() != null // found on upload
                && Math.abs(version.getLabelXOffset() - 490) < 3 && Math.abs(version.getLabelYOffset() - 40) < 3); // the text's right end
        // The position of the node instance the version currently stands at. The cast to a release
        // position throws if the run stored another kind, which stops the setup there.
        ReviewCyclePositionRelease position = (ReviewCyclePositionRelease) version.getActualReviewCycleNodeInstance()
                .getReviewCyclePositions().values().iterator().next();
        ReviewCyclePositionResult result = new ReviewCyclePositionResult();
        result.setReviewCycleNode(version.getActualReviewCycleNode());
        result.setRealm(position.getRealm());
        result.setProjectParticipant(position.getProjectParticipation().getMainParticipant());
        // A new option named Freigegeben with value 1 and version status 2 is saved just for this
        // result.
        result.setReviewCycleResultOption(option(store, "Freigegeben", 1, 2));
        result.setComment("Statik passt" + LONG_COMMENT);
        result.setResultDate(new Date());
        Signature signature = new Signature();
        signature.setProjectParticipant(result.getProjectParticipant());
        // The Signature carries only the participant. The protocol in a_ is expected to show the
        // result with its signature class.
        result.setSignature(store.save(signature));
        store.save(result);
        // the results the run stored when the version arrived at the node
        for (ReviewCycleCellResult cell : store.findAll(ReviewCycleCellResult.class)) {
            for (ReviewCycleNodeResult node : cell.getReviewCycleNodeResults().values()) {
                // Only node results of this version at the result's node get the result, keyed by
                // its id, and a consent comment with result y. a_ expects that comment in the
                // protocol as zugestimmt.
                if (cell.getDocumentVersion() == version && node.getReviewCycleNode() == result.getReviewCycleNode()) {
                    node.getReviewCycleNodePositionResults().put(result.getId(), result);
                    at.cdes.bo.data.cycle.OEBBComment consent = new at.cdes.bo.data.cycle.OEBBComment();
                    consent.setCommentingResult(node);
                    consent.setResult("y");
                    store.save(consent);
                }
            }
        }
        // Nothing reaches the file until commit, and the server started next reads the committed
        // store.
        store.commit();
    }

    private static void seed() throws Exception {
        DataStore store = new DataStore(new File(new File(folder.getRoot(), "data"), "cdes.data"));
        store.open();
        // The loop keeps the last person found for each login; a login that is not there leaves
        // its variable null.
        OrganisationPerson admin = null;
        OrganisationPerson petra = null;
        for (OrganisationPerson person : store.findAll(OrganisationPerson.class)) {
            admin = "admin".equals(person.getPerson().getLogin()) ? person : admin;
            petra = "petra".equals(person.getPerson().getLogin()) ? person : petra;
        }
        // The first network and project are the ones reviewProject made through the pages.
        Network network = store.findAll(Network.class).get(0);
        Project project = store.findAll(Project.class).get(0);
        seedPlanNumbers(store, project);
        ProjectParticipation planner = seedParticipation(store, project, admin, role(store, network, "Planer"));
        Role reviewerRole = role(store, network, "Pr\u00fcfer");
        ProjectParticipation reviewer = seedParticipation(store, project, petra, reviewerRole);
        reviewer.setMailReciever(true);
        // Petra also joins the network in the reviewer role; the action rules below grant actions
        // to that role in this network.
        NetworkPerson networkPerson = new NetworkPerson();
        networkPerson.setNetwork(network);
        networkPerson.setOrganisationPerson(petra);
        networkPerson.setRole(reviewerRole);
        store.save(networkPerson);
        for (CDESAction action : store.findAll(CDESAction.class)) { // reviewers may see and delete their tasks
            if ("tasksOverview".equals(action.getName()) || "deleteTask".equals(action.getName())
                    || "reviewDocument".equals(action.getName())) {
                // One rule per matching action, each granting it only to the reviewer role.
                ActionRule rule = new ActionRule();
                rule.setAction(action);
                rule.setNetwork(network);
                rule.getRoles().put(reviewerRole.getId(), reviewerRole);
                store.save(rule);
            }
        }
        // the review cycle: one entry cell with the node "Fachpruefung", which notifies its listeners
        ReviewCyclePositionType type = store.findAll(ReviewCyclePositionType.class).get(0);
        ReviewCycle cycle = new ReviewCycle();
        cycle.setName("Standardpruefung");
        // Two invalidation options: Status X with value -10 and version status 4 for a version,
        // and Status U with -9 and 5 for the whole document. b_ and c_ look for them by name.
        cycle.setDocumentVersionInvalidationOption(option(store, "Status X", -10, 4));
        cycle.setDocumentInvalidationOption(option(store, "Status U", -9, 5));
        store.save(cycle);
        ReviewCycleCell cell = new ReviewCycleCell();
        cell.setName("Pruefung");
        cell.setPosition(1);
        cell.setReviewCycle(cycle);
        ReviewCycleEntryConditionImpl entry = new ReviewCycleEntryConditionImpl();
        entry.setDefaultStartCell(true);
        // The entry condition is saved before it is set on the cell. Throughout seed children are
        // saved first, because the maps are keyed by the id read from the object store.save
        // returns.
        cell.setReviewCycleEntryCondition(store.save(entry));
        store.save(cell);
        cycle.getReviewCycleCells().add(cell);
        ReviewCycleCellConnection again = new ReviewCycleCellConnection(); // a new version may replace an invalid one
        again.setSourceCell(cell);
        again.setDestinationCell(cell);
        // The connection leads from the cell back into itself and is stored among its invalidation
        // upload connections. The invalidate-and-upload link checked in a_ and used in a_v leads
        // into this cell.
        cell.getLeavingInvalidationUploadConnections().put(store.save(again).getId(), again);
        ReviewCycleNode node = new ReviewCycleNode();
        node.setName("Fachpruefung");
        node.setPosition(1);
        node.setReviewCycleCell(cell);
        node.setReviewCyclePositionType(type);
        ReviewCycleNodeListener listener = new ReviewCycleNodeListener();
        listener.setListenerName("notification");
        // The listener is saved and keyed by its id, and the notification further down points back
        // to it.
        node.getListeners().put(store.save(listener).getId(), listener);
        cell.getReviewCycleNodes().put(store.save(node).getId(), node);
        Realm realm = new Realm();
        realm.setName("Statik");
        realm.setCode("ST"); // as made on EditProjectRealm
        realm.setProject(project);
        realm.setPositionType(type);
        store.save(realm);
        // the Pruefblatt of the sub-project: Petra reviews the realm on the first node, the planner is notified
        ReviewCycleInstanceImpl sheet = new ReviewCycleInstanceImpl();
        sheet.setName("Pruefblatt A");
        sheet.setDuration(10);
        sheet.setReviewCycle(cycle);
        // The sheet belongs to the first sub-project in code-name order.
        sheet.setSubProject(project.getSubProjectsSortedByCodeName().get(0));
        at.cdes.bo.data.label.Label label = new at.cdes.bo.data.label.Label();
        label.setName("Plankopf");
        // The sheet gets a label, so uploads through it search for that label, as setUp checks
        // through SeekLabelService.
        sheet.setLabel(store.save(label));
        at.cdes.bo.data.label.LabelContent content = new at.cdes.bo.data.label.LabelContent(); // its file: the plan's label
        content.setLabel(label);
        label.getLabelContents().put(store.save(content).getId(), content);
        // The file name comes from LabelOperationsImpl.fileName with the content's id, so the
        // content is saved first. mkdirs creates any missing folders below the store directory.
        File file = new File(store.getDirectory(), at.cdes.impl.service.LabelOperationsImpl.fileName(content.getId()));
        file.getParentFile().mkdirs();
        // The labelled plan itself is copied as the label's file. In setUp its upload finds the
        // label, while the plan without it does not.
        java.nio.file.Files.copy(plan(folder.getRoot(), "K1-ARC-GR-001").toPath(), file.toPath());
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
        position.setReviewCycleNodeInstance(nodeInstance);
        // One position: Petra reviews the Statik realm at this node instance. review later reads
        // it back as the first position of the version's current node instance.
        nodeInstance.getReviewCyclePositions().put(store.save(position).getId(), position);
        ReviewCycleNodeInstanceNotification notification = new ReviewCycleNodeInstanceNotification();
        notification.setReviewCycleNodeListener(listener);
        notification.setReviewCycleNodeInstance(nodeInstance);
        // The notification references the planner's participation, keyed by its id.
        notification.getReference().put(planner.getId(), planner);
        store.save(notification);
        // revisions: a released version may be revised into the cell "Revision" (Petra reviews there); the
        // second way there is only open after a refusal ("Abgelehnt"), its entry is refused to a released version
        ReviewCycleCell revision = new ReviewCycleCell();
        revision.setName("Revision");
        revision.setPosition(2);
        revision.setReviewCycle(cycle);
        revision.setReviewCycleEntryCondition(store.save(new ReviewCycleEntryConditionImpl())); // as EditReviewCycleCell gives each cell
        store.save(revision);
        cycle.getReviewCycleCells().add(revision);
        for (String rule : new String[] {"Abgelehnt"}) { // the plain way made on EditReviewCycleCell (a_w)
            ReviewCycleCellConnection revise = new ReviewCycleCellConnection();
            revise.setSourceCell(cell);
            revise.setDestinationCell(revision);
            revise.setRule(rule);
            // With the single rule Abgelehnt, the description becomes nach Ablehnung, the text a_w
            // picks on SelectCellConnection.
            revise.setDescription(rule == null ? "Revision" : "nach Ablehnung");
            // The connection is stored among the cell's revision upload connections, the kind that
            // a_w's Revision hochladen link offers.
            cell.getLeavingRevisionUploadConnections().put(store.save(revise).getId(), revise);
        }
        ReviewCycleNode revisionNode = new ReviewCycleNode();
        revisionNode.setName("Revisionspruefung");
        revisionNode.setPosition(1);
        revisionNode.setReviewCycleCell(revision);
        revisionNode.setReviewCyclePositionType(type);
        revision.getReviewCycleNodes().put(store.save(revisionNode).getId(), revisionNode);
        ReviewCycleCellInstanceImpl revisionInstance = new ReviewCycleCellInstanceImpl();
        revisionInstance.setReviewCycleCell(revision);
        revisionInstance.setReviewCycleInstance(sheet);
        sheet.getReviewCycleCellInstances().put(store.save(revisionInstance).getId(), revisionInstance);
        ReviewCycleNodeInstanceImpl revisionNodeInstance = new ReviewCycleNodeInstanceImpl();
        revisionNodeInstance.setReviewCycleNode(revisionNode);
        revisionNodeInstance.setReviewCycleCellInstance(revisionInstance);
        revisionNodeInstance.setDuration(5);
        revisionInstance.getReviewCycleNodeInstances().put(store.save(revisionNodeInstance).getId(), revisionNodeInstance);
        // Petra reviews the same realm in the Revision cell, so once C enters it her tasks list
        // Revisionspruefung.
        ReviewCyclePositionImpl revisionPosition = new ReviewCyclePositionImpl();
        revisionPosition.setProjectParticipation(reviewer);
        revisionPosition.setRealm(realm);
        revisionPosition.setReviewCycleNodeInstance(revisionNodeInstance);
        revisionNodeInstance.getReviewCyclePositions().put(store.save(revisionPosition).getId(), revisionPosition);
        // Petra gets her own signer certificate with the password Petra-Sign-1, which she uses in
        // a_w.
        JobSteps.seedSignerCertificate(store, petra, "Petra-Sign-1");
        // the administrator's signer certificate, its key sealed with the password "Sign-Pass-1"
        seedSignerCertificate(store, admin, "Sign-Pass-1");
        store.commit();
    }

    /**
     * Creates and saves one result option. Name, value and version status are passed straight
     * through, as in Freigegeben with 1 and 2 or Status X with -10 and 4.
     */
    private static ReviewCycleResultOption option(DataStore store, String name, int value, int status) {
        ReviewCycleResultOption option = new ReviewCycleResultOption();
        option.setName(name);
        option.setValue(value);
        option.setDocumentVersionStatus(status);
        return store.save(option);
    }

    private static CdesClient admin() throws Exception {
        // The fourth argument here is Nordnetz. petra passes null there and sets her context
        // afterwards.
        return login(server, "admin", "Admin-Pass-1", "Nordnetz");
    }

    private static CdesClient petra() throws Exception {
        CdesClient client = login(server, "petra", "Petra-Pass-1", null);
        // Petra's context is set to the network id read through a second admin login.
        context(client, networkId(admin()));
        return client;
    }

    private static String overview(CdesClient client) throws Exception {
        // Index, then Start, then the fstatus link lead to the status overview. The check fails
        // any test whose document row is missing.
        String overview = client.follow(client.follow(client.page("Index"), "Start"), "fstatus");
        assertTrue(overview, overview.contains("<!-- Page: ReviewCycleStatusOverview -->") && overview.contains("K1-ARC-GR-001"));
        return overview;
    }

    @Test
    public void a_theOverviewAndTheProtocolShowTheSignedVersion() throws Exception {
        CdesClient client = admin();
        String overview = overview(client);
        String row = overview.substring(overview.indexOf("K1-ARC-GR-001"));
        assertTrue(row, row.contains("In Pr&#252;fung") && row.contains("Fachpruefung") && row.contains("ARC [Pruefblatt A]"));
        assertTrue(row, row.contains("ltig erkl&#228;ren und hochladen")); // through SelectCellConnection
        // Searching for K2 must give 0 Dokumente and no row of the plan. The empty name sent next
        // clears the search again.
        String none = client.submit(overview, "saveMode", "documentName", "K2", "saveMode", "search");
        assertTrue(none, none.contains("0 Dokumente") && !none.contains("K1-ARC-GR-001 "));
        client.submit(none, "saveMode", "documentName", "", "saveMode", "search");
        String protocol = client.follow(row, "fprotokoll");
        assertTrue(protocol, protocol.contains("<!-- Page: ReviewProtocoll -->") && protocol.contains("K1-ARC-GR-001 (A)"));
        assertTrue(protocol, protocol.contains("class=\"signature\"") && protocol.contains("In Pr&#252;fung"));
        assertTrue(protocol, protocol.contains("Fachpruefung") && protocol.contains("Statik passt") && !protocol.contains("offen"));
        // the long comment is cut; a click on it fetches the whole text from TextCollapseService
        String cut = JobSteps.find(protocol, "class=\"collapsableText\"[^>]*>(.*?)</a>");
        // The cut text keeps the escaped &lt; and &amp; and ends in a bold ellipsis, while its
        // tail vorzulegen is gone.
        assertTrue(cut, cut.startsWith("Statik passt, Last &lt; 5 kN &amp; die") && cut.endsWith("<b>...</b>") && !cut.contains("vorzulegen"));
        assertTrue(protocol, protocol.matches("(?s).*class=\"oebbComments\">.*Fachpruefung:\\s*<span class=\"oebbComment\">zugestimmt; </span>.*"));
        String full = JobSteps.wholeText(client, protocol);
        // In the service's XML the full text appears with & written as &amp; and < as &lt;.
        assertTrue(full, full.contains("<text>Statik passt" + LONG_COMMENT.replace("&", "&amp;").replace("<", "&lt;") + "</text>"));
        // The service URL is read from the page's script and its &amp; are unescaped. /0 is added
        // after the service value before the request.
        String missing = client.get(JobSteps.find(protocol, "url: '([^']*TextCollapseService[^']*)'").replace("&amp;", "&").replaceFirst("(service=[^&]*)", "$1/0"));
        assertTrue(missing, missing.contains("<text></text>")); // no result of that id
        // the PDF viewer posts a redlining for Petra's result: the protocol lists it with the result
        String version = JobSteps.find(client.follow(client.follow(hub(client), "Dokumentliste"), "Weiter"), "SpngPreview&amp;sp=(\\d+)");
        // Three sp values: the version id from the preview link in the document list, the result
        // id from the protocol's rcprId field, and 1.
        HttpURLConnection viewer = (HttpURLConnection) new URL("http://localhost:" + server.getPort() + "/cdes/app?service=RedliningService&sp="
                + version + "&sp=" + JobSteps.find(protocol, "id=\"rcprId_\\w+\" value=\"(\\d+)\"") + "&sp=1").openConnection();
        viewer.setDoOutput(true);
        // The body is a minimal FDF document, only its header and end marker.
        viewer.getOutputStream().write("%FDF-1.2\n%%EOF\n".getBytes("US-ASCII"));
        // The protocol, opened again through the overview, must list a file ending in .fdf].
        assertTrue(viewer.getResponseCode() == 200 && client.follow(JobSteps.from(overview(client), "K1-ARC-GR-001"), "fprotokoll").contains(".fdf]"));
        assertTrue(client.follow(overview, "Abfrage des Pr").contains("<!-- Page: ReviewCycleStatusOverview -->"));
        // Versionsnamen reparieren must come back to the same protocol with the version still
        // named K1-ARC-GR-001 (A).
        protocol = client.follow(protocol, "Versionsnamen reparieren");
        assertTrue(protocol, protocol.contains("<!-- Page: ReviewProtocoll -->") && protocol.contains("K1-ARC-GR-001 (A)"));
    }

    /** Uploads the plan on UploadWithPreview and answers SignDocumentVersion. */
    private static String uploadAndSign(CdesClient client, String upload) throws Exception {
        assertTrue(upload, upload.contains("<!-- Page: UploadWithPreview -->"));
        // The labelled plan is uploaded. saveAndSign must then lead to the signing page, and the
        // caller submits the password.
        upload = client.submit(upload, "saveMode", "uploadFile", plan(folder.getRoot(), "K1-ARC-GR-001"), "saveMode", "upload");
        String sign = client.submit(upload, "saveMode", "saveMode", "saveAndSign");
        assertTrue(sign, sign.contains("<!-- Page: SignDocumentVersion -->"));
        return sign;
    }

    @Test
    public void a_v_invalidateAndUploadReplacesTheVersionInOneSignedStep() throws Exception {
        CdesClient client = admin();
        // The link is found by the tail of its text, as in a_. It must open SelectCellConnection
        // for version A.
        String select = client.follow(JobSteps.from(overview(client), "K1-ARC-GR-001"), "ltig erkl&#228;ren und hochladen");
        assertTrue(select, select.contains("<!-- Page: SelectCellConnection -->") && select.contains("K1-ARC-GR-001 (A)"));
        // Pruefung picks the connection back into the same cell that seed stores among the
        // invalidation upload connections.
        String sign = uploadAndSign(client, client.follow(JobSteps.from(select, "<li"), "Pruefung"));
        // A wrong certificate password keeps the signing page and shows an errors block.
        String wrong = client.submit(sign, "password", "password", "falsch", "saveMode", "sign");
        assertTrue(wrong, wrong.contains("<!-- Page: SignDocumentVersion -->") && wrong.contains("class=\"errors\""));
        // The right password is sent together with the invalidation comment. A's protocol then
        // shows that comment.
        String post = client.submit(wrong, "password", "password", "Sign-Pass-1", "invalidationComment", "Falsche Achsen", "saveMode", "sign");
        assertTrue(post, post.contains("<!-- Page: PostDocumentVersionSignature -->"));
        String row = JobSteps.from(overview(client), "K1-ARC-GR-001");
        // The row now shows version B, still in review.
        assertTrue(row, row.contains(">B<") && row.contains("In Pr&#252;fung"));
        String protocol = client.follow(client.follow(row, "fprotokoll"), "fprotokoll"); // of A, from B's list of versions
        assertTrue(protocol, protocol.contains("Falsche Achsen"));
        CdesClient petra = petra();
        String tasks = petra.follow(petra.page("Index"), "Aufgaben");
        // Petra's review task now names B, and none is left for A.
        assertTrue(tasks, tasks.contains("Fachpruefung: K1-ARC-GR-001 (B)") && !tasks.contains("K1-ARC-GR-001 (A)"));
        // the two versions compare side by side, each as PNG of its plan
        String compare = client.follow(client.follow(client.follow(hub(client), "Dokumentliste"), "Weiter"), "Vergleich Plan");
        // B is shown as the first version and A as the second.
        assertTrue(compare, compare.matches("(?s).*class=\"version1\">B<.*class=\"version2\">A<.*"));
        // The image link is unescaped and fetched. The body must start with the PNG signature,
        // byte 0x89 followed by PNG.
        assertTrue(client.get(JobSteps.find(compare, "<img [^>]*src=\"([^\"]*)\"").replace("&amp;", "&")).startsWith("\u0089PNG"));
    }

    @Test
    public void a_w_aRevisionOfTheReleasedVersionEntersTheRevisionCell() throws Exception {
        CdesClient petra = petra(); // Petra signs B without review: released
        String tasks = petra.follow(petra.page("Index"), "Aufgaben");
        // The first selected-task checkbox value is read from her list and submitted through
        // doNonReviews, which leads to a signing page.
        String sign = petra.submit(tasks, "doNonReviews", "selectedTasks", JobSteps.find(tasks, "name=\"selectedTasks\" value=\"(\\d+)\""),
                "saveMode", "doNonReviews");
        // Petra signs with her own certificate password, Petra-Sign-1, seeded in seed.
        petra.submit(sign, "password", "comment", "Passt", "password", "Petra-Sign-1", "saveMode", "sign");
        CdesClient client = admin();
        // The Revision cell of Standardpruefung is opened from the cycles overview.
        String cell = client.follow(JobSteps.from(client.follow(client.page("Index"), JobSteps.e("Pr\u00fcfl\u00e4ufe")), "Standardpruefung"), "Revision");
        // The source option is the one labelled with Pruefung. The connection kind Revision
        // hochladen is chosen by label and coloured #FF0000.
        cell = client.submit(cell, "saveMode", "saveMode", "save", "source", JobSteps.find(cell, "<option value=\"(\\d+)\"[^>]*>[^<]*Pruefung</option>"),
                "description", "Revision", "connectionKind", JobSteps.option(cell, "connectionKind", "Revision hochladen"), "color", "#FF0000");
        // The save must show no error and keep Revision hochladen selected.
        assertTrue(cell, !cell.contains("class=\"error\"") && cell.matches("(?s).*selected=\"selected\">Revision hochladen.*"));
        String row = JobSteps.from(overview(client), "K1-ARC-GR-001");
        // B must be released before a revision is offered.
        assertTrue(row, row.contains("Freigegeben"));
        String select = client.follow(row, "Revision hochladen");
        // SelectCellConnection must list the way named nach Ablehnung that seed made.
        assertTrue(select, select.contains("<!-- Page: SelectCellConnection -->") && select.contains("nach Ablehnung"));
        // the way open only after a refusal: the entry into the cell is refused
        String upload = client.follow(select.substring(select.lastIndexOf("<li", select.indexOf("nach Ablehnung"))), "Revision");
        String refused = client.submit(uploadAndSign(client, upload), "password", "password", "Sign-Pass-1", "saveMode", "sign");
        // Signing into the way that needs a refusal, for a released version, ends on the error
        // page.
        assertTrue(refused, refused.contains("<!-- Page: ErrorPage -->"));
        assertTrue(JobSteps.from(overview(client), "K1-ARC-GR-001").contains("Freigegeben")); // no new version
        select = client.follow(row, "Revision hochladen");
        // This time the list item holding - Revision, the way saved on the cell page above, is
        // taken.
        upload = client.follow(select.substring(select.lastIndexOf("<li", select.indexOf("- Revision"))), "Revision");
        String post = client.submit(uploadAndSign(client, upload), "password", "password", "Sign-Pass-1", "saveMode", "sign");
        assertTrue(post, post.contains("<!-- Page: PostDocumentVersionSignature -->"));
        row = JobSteps.from(overview(client), "K1-ARC-GR-001");
        // The new version is C, in review at the Revision cell's node.
        assertTrue(row, row.contains(">C<") && row.contains("In Pr&#252;fung") && row.contains("Revisionspruefung"));
        assertTrue(petra.follow(petra.page("Index"), "Aufgaben").contains("Revisionspruefung: K1-ARC-GR-001 (C)"));
    }

    @Test
    public void a_x_theSurveillantSignsPetrasLateReviewInHerStead() throws Exception {
        CdesClient client = admin(); // the administrator takes part in the project in a role of the surveillance type
        String role = client.follow(client.follow(client.page("Index"), "Rollen"), "Neue Rolle");
        // saveEnd saves the role Aufsicht with the type Projektaufsicht. newParticipant then adds
        // the administrator to the project in that role.
        client.submit(role, "saveMode", "saveMode", "saveEnd", "name", "Aufsicht", "type", JobSteps.option(role, "type", "Projektaufsicht"));
        JobSteps.newParticipant(client, "CDES", "Administrator", "Aufsicht");
        server.stop(); // Petra's review of C is overdue
        DataStore store = new DataStore(new File(new File(folder.getRoot(), "data"), "cdes.data"));
        store.open();
        for (at.cdes.bo.data.task.ReviewTask task : store.findAll(at.cdes.bo.data.task.ReviewTask.class)) {
            if (task.getDoneDate() == null) {
                // Each review task with no done date has its end date moved 30 days back; done
                // tasks keep theirs. The Calendar from getEndDate is changed with add and written
                // by commit.
                task.getEndDate().add(java.util.Calendar.DAY_OF_YEAR, -30);
            }
        }
        store.commit();
        server = CdesClient.start(folder.getRoot(), settings);
        client = admin();
        // The overdue-tasks view under Aufgaben lists C's review task, and the administrator takes
        // over the review from that row.
        String tasks = client.follow(client.follow(client.page("Index"), "Aufgaben"), JobSteps.e("\u00dcberwachung s\u00e4umiger Aufgaben"));
        String review = client.follow(JobSteps.from(tasks, "Revisionspruefung: K1-ARC-GR-001 (C)"), JobSteps.e("Pr\u00fcfung \u00fcbernehmen"));
        assertTrue(review, review.contains("<!-- Page: ReviewDocument -->") && review.contains("Statik"));
        // The result option is picked by the label text Freigegeben<. saveAndSign opens
        // SignReview, which must repeat the comment.
        String sign = client.submit(review, "saveMode", "result", JobSteps.option(review, "Freigegeben<"), "comment", "Statt Petra", "saveMode", "saveAndSign");
        assertTrue(sign, sign.contains("<!-- Page: SignReview -->") && sign.contains("Statt Petra"));
        // This signing page names its password field passwordField, unlike the other signing pages
        // here.
        client.submit(sign, "passwordField", "passwordField", "Sign-Pass-1", "saveMode", "sign");
        CdesClient petra = petra();
        // After the signature, Petra no longer has a task for C.
        assertFalse(petra.follow(petra.page("Index"), "Aufgaben").contains("K1-ARC-GR-001 (C)"));
        String row = JobSteps.from(overview(client), "K1-ARC-GR-001");
        String protocol = client.follow(row, "fprotokoll"); // Petra's position has the result
        // The row shows the version released, and the protocol shows the comment with no position
        // left open.
        assertTrue(protocol, row.contains("Freigegeben") && protocol.contains("Statt Petra") && !protocol.contains("offen"));
    }

    @Test
    public void b_theAdministratorInvalidatesTheVersionSigningWithHisPassword() throws Exception {
        CdesClient client = admin();
        String overview = overview(client);
        String row = overview.substring(overview.indexOf("K1-ARC-GR-001"));
        String page = client.follow(row, "ltig erkl");
        // The page must offer both invalidation options seeded in seed.
        assertTrue(page, page.contains("<!-- Page: InvalidateDocumentVersion -->") && page.contains("Status X") && page.contains("Status U"));
        // The radio button's value is read from the input right before the label Status X, so the
        // test does not write it in.
        Matcher radio = Pattern.compile("name=\"option\" value=\"(\\d+)\"[^>]*>\\s*Status X").matcher(page);
        assertTrue(page, radio.find());
        String wrong = client.submit(page, "saveMode", "option", radio.group(1), "comment", "Falscher Massstab", "password", "falsch",
                "saveMode", "sign");
        assertTrue(wrong, wrong.contains("<!-- Page: InvalidateDocumentVersion -->") && wrong.contains("class=\"errors\""));
        overview = client.submit(page, "saveMode", "option", radio.group(1), "comment", "Falscher Massstab", "password", "Sign-Pass-1",
                "saveMode", "sign");
        // On success the status overview comes back showing Status X.
        assertTrue(overview, overview.contains("<!-- Page: ReviewCycleStatusOverview -->") && overview.contains("Status X"));
        row = overview.substring(overview.indexOf("K1-ARC-GR-001"));
        // The invalidated version no longer offers the invalidate link in its row.
        assertFalse(row, row.contains("ltig erkl"));
        String protocol = client.follow(row, "fprotokoll");
        // The protocol must show the invalidation with its comment.
        assertTrue(protocol, protocol.contains("class=\"invalidation\"") && protocol.contains("Falscher Massstab"));
    }

    @Test
    public void c_theReviewCycleOffersItsInvalidationOptions() throws Exception {
        CdesClient client = admin();
        String overview = client.follow(client.page("Index"), JobSteps.e("Pr\u00fcfl\u00e4ufe"));
        String edit = client.follow(JobSteps.from(overview, "Standardpruefung"), "Bearbeiten");
        // The edit page shows the document invalidation option by name, and the page text holds no
        // Gelöscht yet.
        assertTrue(edit, edit.contains("<!-- Page: EditReviewCycle -->") && edit.contains("value=\"Status U\"")
                && !JobSteps.text(edit).contains("Gel\u00f6scht"));
        // Only the document invalidation option's name is changed. After the save the page holds
        // the new name and an input with the value Gelöscht.
        edit = client.submit(edit, "defaultCycle", "saveMode", "save", "documentInvalidationOptionName", "Plan ungueltig (U)");
        assertTrue(edit, edit.contains("value=\"Plan ungueltig (U)\"") && JobSteps.text(edit).contains("value=\"Gel\u00f6scht\""));
    }
}
