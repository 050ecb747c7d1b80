/*
 * Runs end-to-end jobs against a server started in a temporary folder, driving it only through its
 * HTML pages with one shared administrator client. The class setup builds a network with two
 * sub-project types, a review cycle template with two cells, a planning office with one reviewer,
 * and a project with two sub-projects. Tests run in method-name order, so
 * projectRealmsAreEditedAndShown runs first and the pruefblatt tests follow in sequence. Each of
 * those relies on the state the earlier ones left: the Prüfblatt made and copied first is then
 * counted, copied with its sub-project, detached and finally loses its reviewer.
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

/**
 * Jobs in a project: Prüfblätter of sub-projects (reviewers per node, node listener, copy, show)
 * and the project's realms. The administrator builds network, review cycle "Hochbau" with two cells, the
 * planning office with Paul Berger, and project P-100 with sub-projects AP01 and EP01 through the pages;
 * Paul Berger takes part as Prüfer. The later jobs (by name) work on the Prüfblatt the first one gives him.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PruefblattJobTest {

    /**
     * JUnit creates this folder before the class setup and deletes it after stop, so every run
     * starts the server on empty data.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * Shared by all tests: one server and one administrator client, started once for the class.
     */
    private static CdesServer server;
    private static CdesClient client;
    /**
     * The last fetched index page, which instances() and the realms test navigate from.
     */
    private static String index;

    @BeforeClass
    public static void start() throws Exception {
        server = CdesClient.start(folder.getRoot());
        client = new CdesClient(server);
        index = client.loginToIndex("admin", "Cdes-Admin-1");
        createNetwork(client, "Testnetz");
        context(client, "Testnetz");
        // Each type is given as a code and name pair; the fields with the $0 suffix carry the
        // second type, EP.
        subProjectTypes(client, "code", "AP", "name", "Ausführungsplanung", "code$0", "EP", "name$0", "Einreichplanung");
        numberPattern(client, "Plannummer", "PN");
        buildReviewCycle();

        newOrganisation(client, "Planungsbüro Huber", "Graz");
        newPersonInOrganisation(client, "Paul", "Berger", "berger", "Planungsb", "berger@huber.example");
        newProject(client, "Bahnhof Nord", "P-100", null, "AP", "Ausführung");
        // Adds a second sub-project on the project status page: the first submit opens the add
        // form, the second saves EP number 1 as Einreichung.
        String edit = client.submit(client.follow(menu(client, "Projekte"), "Projektstatus"), "saveMode", "saveMode", "add");
        client.submit(edit, "saveMode", "subProjectType", option(edit, "EP"), "number", "1", "name", "Einreichung", "saveMode", "saveEnd");
        // The reviewer joins the project in the role Prüfer; this participation is later assigned,
        // counted and finally changed to Planer.
        edit = newParticipant(client, "Planungsb", "Berger", "Prüfer");
        assertTrue(edit, text(edit).contains("Paul Berger"));
        // Reloaded so that the project list reached from the index page holds P-100 and both
        // sub-projects.
        index = client.page("Index");
    }

    /** Review cycle Hochbau of the network: cells Planung (node Planpruefer with a notification listener) and Freigabe after it. */
    private static void buildReviewCycle() throws Exception {
        String overview = client.follow(client.page("Index"), e("Prüfläufe"));
        String edit = client.submit(overview, "newReviewCycle", "saveMode", "newReviewCycle");
        edit = client.submit(edit, "defaultCycle", "saveMode", "save", "name", "Hochbau", "defaultCycle", "on", "network", "on");
        // Going back returns to the overview, whose add-cell link opens the first cell form.
        overview = client.submit(edit, "defaultCycle", "saveMode", "back");
        String cell = client.follow(overview, e("Zelle hinzufügen"));
        // Option values are looked up by their visible labels once and reused for the nodes of
        // both cells.
        String reviewer = option(cell, "nodeRoleType", e("Prüfung"));
        String positionType = option(cell, "nodePositionType", e("Prüfung"));
        cell = client.submit(cell, "defaultStartCell", "saveMode", "save", "code", "P", "name", "Planung", "color", "#00FF00",
                "defaultStartCell", "on", "nodeName", "Planpruefer", "nodeRoleType", reviewer, "nodePositionType", positionType);
        // The Querkommentierung link is taken from the page text starting at the Planpruefer
        // field, so it belongs to that node; the page it opens sets the node's listener.
        String listeners = client.get(CdesClient.link(from(cell, "value=\"Planpruefer\""), "Querkommentierung"));
        // The returned page is not kept; the next step goes on from the cell page.
        client.submit(listeners, "listenerName", "saveMode", "save",
                "listenerName", option(listeners, "listenerName", "NotificationListener"));
        // Submits back from the earlier cell page, not from the listener page.
        overview = client.submit(cell, "defaultStartCell", "saveMode", "back");
        cell = client.follow(overview, e("Zelle hinzufügen"));
        // The source option P Planung ties the new cell Freigabe after the first cell.
        cell = client.submit(cell, "defaultStartCell", "saveMode", "save", "code", "F", "name", "Freigabe", "color", "#0000FF",
                "source", option(cell, "source", "P Planung"), "nodeName", "Freigeber", "nodeRoleType", reviewer,
                "nodePositionType", positionType);
        assertTrue(cell, cell.contains("value=\"Freigeber\""));
    }

    @AfterClass
    public static void stop() throws Exception {
        // Stops the server once all tests ran; the class rule then removes the folder.
        server.stop();
    }

    /** The Prüfblätter of the sub-project, opened from the project hub. */
    private static String instances(String subProject) throws Exception {
        // The project list text is cut at each list item; the first item that mentions the
        // sub-project's name supplies the Prüfblätter link, so a name also found in an earlier
        // item would pick that item.
        for (String part : text(client.follow(index, "Projekte")).split("<li")) {
            if (part.contains(subProject)) {
                String overview = client.get(CdesClient.link(part, "Prüfblätter"));
                // The page marker comment confirms the link led to the Prüfblatt overview.
                assertTrue(overview, overview.contains("<!-- Page: ReviewCycleInstancesOverview -->"));
                return overview;
            }
        }
        // Reached only when no item names the sub-project.
        throw new AssertionError("no sub-project " + subProject);
    }

    @Test
    public void pruefblattGetsReviewersPerNodeIsCopiedAndShown() throws Exception {
        // Starts on the Prüfblatt list of the sub-project named Ausführung.
        String edit = client.submit(instances("Ausführung"), "saveMode", "saveMode", "add");
        assertTrue(edit, edit.contains("<!-- Page: EditReviewCycleInstance -->"));
        // An empty name must be rejected; that error page is dropped and the next save is sent
        // from the original form.
        String error = client.submit(edit, "saveMode", "saveMode", "save", "name", "");
        assertTrue(error, error.contains("<div class=\"error\">"));
        edit = client.submit(edit, "saveMode", "saveMode", "save", "name", "Hochbau-Blatt",
                "reviewCycle", option(edit, "reviewCycle", "Hochbau"));
        // After saving, the form shows the sheet name and the template's cells, here the second
        // cell Freigabe.
        assertTrue(edit, edit.contains("value=\"Hochbau-Blatt\"") && edit.contains("Freigabe"));

        String cell = client.follow(edit, e("Prüfer zuweisen"));
        assertTrue(cell, cell.contains("<!-- Page: EditReviewCycleCellInstance -->") && cell.contains("Berger"));
        // Saving with no box checked must fail, because the template node Planpruefer needs at
        // least one reviewer.
        error = text(client.submit(cell, "saveMode", "saveMode", "save"));
        assertTrue(error, error.contains("Für den Knoten 'Planpruefer' muss mindestens ein Prüfer definiert sein!"));
        // Finds the first reviewer checkbox of the matrix, whose field name ends in checkbox0; the
        // captured name is then posted as on.
        Matcher box = Pattern.compile("name=\"(matrix\\w*checkbox0)\"").matcher(cell);
        assertTrue(cell, box.find());
        cell = client.submit(cell, "saveMode", "saveMode", "save", box.group(1), "on");
        assertTrue(cell, cell.contains("checked") && cell.contains("title=\"posId="));

        // The NotificationListener link appears because the template node was given that listener
        // in the setup.
        String notification = client.follow(cell, "NotificationListener");
        assertTrue(notification, notification.contains("<!-- Page: EditNotificationListener -->"));
        // Picks the planning office from the palette and returns to the cell page in one submit.
        cell = text(client.submit(notification, "saveMode", "saveMode", "saveAndBack", "palette", option(notification, "Planungsb")));
        assertTrue(cell, cell.contains("<!-- Page: EditReviewCycleCellInstance -->") && cell.contains("Planungsbüro Huber (Berger Paul)"));

        // Copying is started from the target sub-project Einreichung and takes its sheets from the
        // chosen source type AP.
        String copy = client.submit(instances("Einreichung"), "saveMode", "saveMode", "copy");
        assertTrue(copy, copy.contains("<!-- Page: CopyReviewCycleInstances -->"));
        copy = client.submit(copy, "sourceSubProject", "sourceSubProject", option(copy, "AP"));
        assertTrue(copy, copy.contains("Hochbau-Blatt"));
        // The copy checkbox marks the listed Hochbau-Blatt for copying.
        String overview = client.submit(copy, "saveMode", "copy", "on", "saveMode", "copy");
        assertTrue(overview, overview.contains("Hochbau-Blatt") && text(overview).contains("Einreichung"));
        // Follows the first Anzeigen link of the overview.
        String show = text(client.follow(overview, "Anzeigen"));
        assertTrue(show, show.contains("<!-- Page: ShowReviewCycleInstance -->") && show.contains("Einreichung"));
        // The copy keeps the reviewer on node Planpruefer, checked in the text from that node
        // onward.
        assertTrue(show, from(show, "Planpruefer").contains("Planungsbüro Huber (Berger Paul)"));
    }

    /** The page behind the link in the first table row of the page that contains the text. */
    private static String inRow(String html, String row, String link) throws Exception {
        // The text before the first <tr is tested too, so a match there returns a link from
        // outside any row.
        for (String part : html.split("<tr")) {
            if (part.contains(row)) {
                return client.get(CdesClient.link(part, link));
            }
        }
        // Fails the test with the whole page when no row holds the text.
        throw new AssertionError("no row " + row + " in " + html);
    }

    /** Paul Berger's membership on EditPerson. */
    private static String editBerger() throws Exception {
        // From the organisation menu to the planning office and its staff list; the reviewer's row
        // then leads to the edit page, where the last follow opens the office membership.
        String employees = client.follow(client.follow(menu(client, "Organisationen"), "Planungsb"), "Mitarbeiter");
        return client.follow(inRow(employees, "Berger", "Bearbeiten"), "Planungsb");
    }

    @Test
    public void pruefblattPositionsAreCountedPerParticipant() throws Exception {
        // Eva Klein plans, Paul Berger is her deputy
        newPersonInOrganisation(client, "Eva", "Klein", "klein", "Planungsb", "klein@huber.example");
        // A second planner is added to the project: the three submits pick organisation, person
        // and role, and the last saves with proxySelected set.
        String edit = client.follow(client.follow(menu(client, "Projekte"), "Projektteilnehmer"), "Neuer Projektteilnehmer");
        edit = client.submit(edit, "saveMode", "organisation", option(edit, "Planungsb"), "saveMode", "");
        edit = client.submit(edit, "saveMode", "mainParticipant", option(edit, "Klein"), "role", option(edit, "Planer"), "saveMode", "");
        client.submit(edit, "saveMode", "proxySelected", "on", "saveMode", "saveEnd");
        // The reviewer's membership now links to the participation in P-100 as Prüfer.
        String show = client.follow(editBerger(), e("P-100 Prüfer"));
        assertTrue(show, show.contains("<!-- Page: ShowProjectParticipation -->") && show.contains("Berger"));

        String list = client.submit(editBerger(), "saveMode", "saveMode", "showParticipationAssignmentsOP");
        list = client.follow(client.follow(list, "[ ]"), "[ ]");
        // Two Prüfblatt positions: the reviewer checked on Planpruefer in the sheet of AP01, plus
        // the same position in the sheet copied to EP01 by the earlier test.
        assertTrue(list, text(list).contains("0 Objektblatt- / 2 Prüfblattpositionen"));
        // The row with zero positions of both kinds is the deputy entry; its Vertretung entfernen
        // link is followed.
        list = inRow(list, "0 Objektblatt- / 0 ", "Vertretung entfernen");
        // Counting by split: a page holding the link text once splits into two parts, 2 - 1 = 1.
        assertEquals(list, 1, list.split("Vertretung entfernen").length - 1);
    }

    @Test
    public void pruefblattsAndObjectsAreCopiedWithTheSubProject() throws Exception {
        // Adds object K1 to the object list of the sub-project whose row contains Ausf, bound to
        // the sheet Hochbau-Blatt.
        String edit = client.submit(inRow(menu(client, "Dokumente"), "Ausf", "Objektliste bearbeiten"), "saveMode", "saveMode", "addObject");
        client.submit(edit, "saveMode", "objectCode", "K1", "objectName", "Keller", "plannerCode", "ARC",
                "reviewCycleInstance", option(edit, "reviewCycleInstance", "Hochbau-Blatt"), "saveMode", "saveEnd");
        // Copying that sub-project as AP number 2 gives the code AP02 used by the lookups below.
        String copy = inRow(client.follow(menu(client, "Projekte"), "Projektstatus"), "Ausf", "Kopieren");
        String list = client.submit(copy, "saveMode", "subProjectType", option(copy, "AP"), "number", "2", "name", "Kopie",
                "comment", "Zweiter Bauteil", "saveMode", "save");
        String sp = text(inRow(list, "AP02", "Anzeigen"));
        assertTrue(sp, sp.contains("Zweiter Bauteil"));
        String objects = inRow(menu(client, "Dokumente"), "AP02", "Objektliste bearbeiten");
        assertTrue(objects, objects.contains("Keller") && objects.contains("ARC"));
        // The copied sub-project, named Kopie, has its own copy of the sheet with the reviewer
        // kept.
        String show = text(client.follow(instances("Kopie"), "Anzeigen"));
        assertTrue(show, from(show, "Planpruefer").contains("Planungsbüro Huber (Berger Paul)"));
        String object = client.follow(objects, "Bearbeiten"); // its planner's Prüfblatt is the copy in AP02
        assertTrue(object, object.contains("selected=\"selected\">Hochbau-Blatt"));
    }

    @Test
    public void pruefblattsDetachedForAPlannerKeepTheReviewers() throws Exception {
        // Detaching the object's copy is what adds the sheet Kopie1_Hochbau-Blatt looked up next;
        // the returned page is not needed.
        client.follow(client.follow(inRow(menu(client, "Dokumente"), "Ausf", "Objektliste bearbeiten"), "Bearbeiten"), "Kopie abkoppeln");
        String show = text(client.follow(from(instances("Ausführung"), "Kopie1_Hochbau-Blatt"), "Anzeigen"));
        assertTrue(show, from(show, "Planpruefer").contains("Planungsbüro Huber (Berger Paul)"));
    }

    @Test
    public void pruefblattsLoseTheReviewerWhoseRoleChanges() throws Exception {
        // The participant row is found by its role text Prüfer.
        String edit = inRow(client.follow(menu(client, "Projekte"), "Projektteilnehmer"), e("Prüfer"), "Bearbeiten");
        // Changing that role to Planer leads to a conflict page, which must be confirmed before
        // the change takes effect.
        String conflict = client.submit(edit, "saveMode", "role", option(edit, "Planer"), "saveMode", "saveEnd");
        assertTrue(conflict, conflict.contains("<!-- Page: RoleConflictPage -->"));
        client.submit(conflict, "saveMode", "saveMode", "save");
        String show = text(client.follow(instances("Ausführung"), "Anzeigen"));
        assertFalse(show, show.contains("Berger Paul"));
    }

    @Test
    public void projectRealmsAreEditedAndShown() throws Exception {
        // Runs before every pruefblatt test under the name order, so the node Planpruefer here
        // comes from the template built in the setup.
        String realms = client.follow(client.follow(client.follow(index, "Projekte"), "Bearbeiten"), e("Prüfoptionen"));
        assertTrue(realms, realms.contains("<!-- Page: ProjectRealmsOverview -->") && realms.contains("Planpruefer"));
        String edit = client.follow(realms, e("Prüfbereiche bearbeiten"));
        assertTrue(edit, edit.contains("<!-- Page: EditProjectRealm -->") && edit.contains(e("value=\"Prüfung\"")));
        // realmName$0 and realmCode$0 fill a new realm row next to the preset one.
        edit = client.submit(edit, "saveMode", "saveMode", "save", "realmName$0", "Tragwerk", "realmCode$0", "T");
        assertTrue(edit, edit.contains("value=\"Tragwerk\""));
        realms = client.submit(edit, "saveMode", "saveMode", "saveAndBack");
        String show = client.follow(realms, e("Prüfbereiche anzeigen"));
        assertTrue(show, show.contains("<!-- Page: ShowProjectRealm -->") && show.contains("Tragwerk"));
        // Cancel on the show page leads back to the realms overview.
        assertTrue(client.submit(show, "saveMode", "saveMode", "cancel").contains("<!-- Page: ProjectRealmsOverview -->"));
    }
}
