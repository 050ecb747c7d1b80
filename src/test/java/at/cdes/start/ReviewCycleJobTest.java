/*
 * Walks the administrator through the review cycle template pages over HTTP and checks the HTML
 * after each step. One server, client and logged-in index page are shared by both tests: they are
 * started once before all tests and stopped after all of them. The method order is not fixed, so
 * each test starts from the index page and reaches its pages through links and form submissions.
 * The three static helpers only delegate to JobSteps.
 */
package at.cdes.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Jobs on review cycle templates (cycles, cells, nodes, connections, cross commenting), position
 * types with results and realms, comment types.
 */
public class ReviewCycleJobTest {

    /**
     * A ClassRule rather than a Rule, because the folder must outlive every test while the shared
     * server keeps its store there.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static CdesServer server;
    private static CdesClient client;
    /**
     * The index page HTML right after login; every test starts its navigation from it.
     */
    private static String index;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CdesClient.start(folder.getRoot(), "adminPassword", "Cycle-Pass-1");
        client = new CdesClient(server);
        index = client.loginToIndex("admin", "Cycle-Pass-1");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /** As JobSteps.option (kept for the tests that call it here). */
    static String option(String html, String select, String label) {
        // Delegates to JobSteps.option with the page, the select name and the option label. The
        // tests pass its result as that select's value.
        return JobSteps.option(html, select, label);
    }

    static String e(String text) {
        // Delegates to JobSteps.e. The tests wrap labels containing umlauts in it before following
        // or matching them.
        return JobSteps.e(text);
    }

    static String from(String html, String text) {
        // Delegates to JobSteps.from. The tests use its result to look for a link or value after
        // the given text, such as the row of one node.
        return JobSteps.from(html, text);
    }

    @Test
    public void administratorBuildsReviewCycleWithTwoCellsNodesAndConnection() throws Exception {
        String overview = client.follow(index, e("Prüfläufe"));
        assertTrue(overview, overview.contains("<!-- Page: ReviewCyclesOverview -->"));
        String checked = client.follow(overview, e("Fehlende Aufgaben prüfen"));
        // Nothing has been built yet at this point, so the missing-tasks check reports zero.
        assertTrue(checked, checked.contains("0 Aufgaben fehlen."));
        String edit = client.submit(overview, "newReviewCycle", "saveMode", "newReviewCycle");
        assertTrue(edit, edit.contains("<!-- Page: EditReviewCycle -->"));
        // An empty name must keep the page and show the error block instead of saving.
        edit = client.submit(edit, "defaultCycle", "saveMode", "save", "name", "");
        assertTrue(edit, edit.contains("<div class=\"error\">"));
        edit = client.submit(edit, "defaultCycle", "saveMode", "save", "name", "Hochbau", "defaultCycle", "on");
        overview = client.submit(edit, "defaultCycle", "saveMode", "back");
        assertTrue(overview, overview.contains("Hochbau"));
        // a second cycle saved without the flag leaves Hochbau the default
        edit = client.submit(client.submit(overview, "newReviewCycle", "saveMode", "newReviewCycle"), "defaultCycle", "saveMode", "save", "name", "Tiefbau");
        overview = client.submit(edit, "defaultCycle", "saveMode", "back");
        // (?s) lets .* span lines. The pattern checks that the cell after Hochbau still holds the
        // star, even though Tiefbau was saved afterwards.
        assertTrue(overview, overview.matches("(?s).*Hochbau</td>\\s*<td>\\*</td>.*"));

        String cell = client.follow(overview, e("Zelle hinzufügen"));
        assertTrue(cell, cell.contains("<!-- Page: EditReviewCycleCell -->"));
        // Both option values are read from the page's own select lists by label rather than
        // written into the test.
        String reviewer = option(cell, "nodeRoleType", e("Prüfung"));
        String positionType = option(cell, "nodePositionType", e("Prüfung"));
        // One save sets the cell's code, name and start flag. It also adds a node with role and
        // position type, a second node Statiker under the $0 suffix, and a free name. Statiker is
        // used later to find that node's cross-commenting link.
        cell = client.submit(cell, "defaultStartCell", "saveMode", "save", "code", "P", "name", "Planung",
                "defaultStartCell", "on", "nodeName", "Planpruefer", "nodeRoleType", reviewer, "nodePositionType", positionType,
                "nodeName$0", "Statiker", "nodeRoleType$0", reviewer, "freeName", "Beigezogen");
        assertTrue(cell, cell.contains("value=\"Planpruefer\"") && cell.contains("value=\"Beigezogen\""));
        // A colour value of x is rejected with the colour message. The valid #00FF00 saved next
        // appears on the overview as an inline background colour.
        cell = client.submit(cell, "defaultStartCell", "saveMode", "save", "color", "x");
        assertTrue(cell, cell.contains(e("Bitte wählen Sie eine Farbe aus!")));
        cell = client.submit(cell, "defaultStartCell", "saveMode", "save", "color", "#00FF00");
        overview = client.submit(cell, "defaultStartCell", "saveMode", "back");
        assertTrue(overview, overview.contains("Planung") && overview.contains("background-color:#00FF00"));

        cell = client.follow(overview, e("Zelle hinzufügen"));
        // The second cell takes the first as its source. Reopening it must show the stored
        // description and the source option selected.
        cell = client.submit(cell, "defaultStartCell", "saveMode", "save", "code", "F", "name", "Freigabe",
                "source", option(cell, "source", "P Planung"), "description", "Nach der Planung");
        overview = client.submit(cell, "defaultStartCell", "saveMode", "back");
        cell = client.follow(overview, "Freigabe");
        assertTrue(cell, cell.contains("value=\"Nach der Planung\""));
        // Searching for selected anywhere inside the option tag makes the check independent of
        // attribute order.
        assertTrue(cell, Pattern.compile("<option[^>]*selected[^>]*>P Planung").matcher(cell).find());

        cell = client.follow(overview, "Planung");
        // Cutting the page at Statiker's input makes the link search find that node's
        // cross-commenting link. The page then lists Planpruefer as the other node.
        String crossCommenting = client.get(CdesClient.link(from(cell, "value=\"Statiker\""), "Querkommentierung"));
        assertTrue(crossCommenting, crossCommenting.contains("<!-- Page: EditReviewCycleNodeCrossCommenting -->"));
        assertTrue(crossCommenting, crossCommenting.contains("Planpruefer"));
        // Crossing is switched on with the NotificationListener option chosen by label; the saved
        // page must show the box checked and that option selected.
        crossCommenting = client.submit(crossCommenting, "crossSelected", "saveMode", "save", "crossSelected", "on",
                "listenerName", option(crossCommenting, "listenerName", "NotificationListener"));
        assertTrue(crossCommenting, crossCommenting.contains("checked"));
        assertTrue(crossCommenting, Pattern.compile("<option[^>]*selected[^>]*>NotificationListener").matcher(crossCommenting).find());
        // back returns to the cell page, which must still show the Statiker node.
        cell = client.submit(crossCommenting, "crossSelected", "saveMode", "back");
        assertTrue(cell, cell.contains("<!-- Page: EditReviewCycleCell -->") && cell.contains("value=\"Statiker\""));
    }

    @Test
    public void administratorEditsPositionTypesResultsRealmsAndCommentTypes() throws Exception {
        // Prüfoptionen opens the position types overview, which already lists a result named
        // Freigegeben mit Anmerkungen before anything is added.
        String overview = client.follow(index, e("Prüfoptionen"));
        assertTrue(overview, overview.contains("<!-- Page: ReviewCyclePositionTypesOverview -->"));
        assertTrue(overview, overview.contains("Freigegeben mit Anmerkungen"));

        String type = client.submit(overview, "newRes", "saveMode", "newRes");
        type = client.submit(type, "resultName", "saveMode", "save", "name", "");
        assertTrue(type, type.contains("<div class=\"error\">"));
        // A name plus one result row named Haelt with value 1 saves, and both come back as input
        // values.
        type = client.submit(type, "resultName", "saveMode", "save", "name", "Statik", "resultName", "Haelt", "resultValue", "1");
        assertTrue(type, type.contains("value=\"Statik\"") && type.contains("value=\"Haelt\""));
        overview = client.submit(type, "resultName", "saveMode", "back");
        assertTrue(overview, overview.contains("Statik"));

        // The realms page is reached from the Statik row of the overview and starts with a realm
        // named Prüfung.
        String realms = client.get(CdesClient.link(from(overview, "Statik"), e("Prüfbereiche")));
        assertTrue(realms, realms.contains("<!-- Page: EditRealmTemplate -->") && realms.contains(e("value=\"Prüfung\"")));
        realms = client.submit(realms, "realmName", "saveMode", "save", "realmName$0", "Tragwerk", "realmCode$0", "T");
        assertTrue(realms, realms.contains("value=\"Tragwerk\""));
        // The delete link is taken from Tragwerk's row, so only that realm goes and the check
        // finds its value gone.
        realms = client.get(CdesClient.link(from(realms, "value=\"Tragwerk\""), e("Löschen")));
        assertFalse(realms, realms.contains("value=\"Tragwerk\""));

        String comment = client.submit(overview, "newRes", "saveMode", "newCom");
        assertTrue(comment, comment.contains("<!-- Page: EditReviewCycleCommentType -->"));
        // saveAndBack saves and returns to the overview in one request. The new type must appear
        // after the Kommentaroptionen heading, not just anywhere on the page.
        overview = client.submit(comment, "optionName", "saveMode", "saveAndBack", "name", "Hinweis", "optionName", "Info");
        assertTrue(overview, from(overview, "Kommentaroptionen").contains("Hinweis"));
        comment = client.get(CdesClient.link(from(overview, "Hinweis"), "Bearbeiten"));
        // Editing the type again shows the stored option name Info.
        assertTrue(comment, comment.contains("value=\"Info\""));
    }
}
