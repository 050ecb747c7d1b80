/*
 * Drives the plot-order pages of a running server through an HTTP client. Templates of three kinds
 * are created, given a billing address and items, edited, deleted and checked for validation
 * messages, and the order and original-document lists are opened while still empty. One server and
 * one logged-in administrator client are shared by every test. The class setup builds the network,
 * sub-project type, number pattern, organisation, person, project and participation that the tests
 * rely on. newTemplate and billingAddress return whatever page the server answers with, so tests
 * chain them and assert on either the edit page or its error.
 */
package at.cdes.start;

import static org.junit.Assert.assertFalse;
import static at.cdes.start.JobSteps.*;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Job tests of plot-order templates, their addresses and the (still empty) lists of plot orders and original
 * document orders. The administrator builds network, project P-200 and the plot studio's
 * participation through the pages, as ProjectJobTest does.
 */
public class OrderJobTest {

    /**
     * Created before the class setup and removed after the last test; its root is the data
     * directory the server starts on.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * Shared by all tests. The tests use the distinct template names Baustellenplaene, Verteiler
     * and Pruefweg, so the names they look up do not depend on test order.
     */
    private static CdesServer server;
    private static CdesClient client;

    @BeforeClass
    public static void start() throws Exception {
        server = CdesClient.start(folder.getRoot());
        client = login(server, "admin", "Cdes-Admin-1", null);
        createNetwork(client, "Testnetz");
        context(client, "Testnetz");
        subProjectTypes(client, "code", "AP", "name", "Ausführungsplanung");
        numberPattern(client, "Plannummer", "PN");
        newOrganisation(client, "Plotstudio Maier", "Linz");
        newPersonInOrganisation(client, "Max", "Maier", "maier", "Plotstudio", "maier@plot.example");
        newProject(client, "Schule Sued", "P-200", null, "AP", "Rohbau");
        String edit = newParticipant(client, "Plotstudio", "Maier", "Plotstudio<");
        // Passes only when the participant page names the studio and holds no error list item; the
        // raw page is the failure message.
        assertTrue(edit, text(edit).contains("Plotstudio Maier") && !edit.contains("class=\"errors\"><li>"));
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    /** A new template of the kind, named, with the plot studio; the page it is edited on is returned. */
    private static String newTemplate(String kind, String name) throws Exception {
        String list = client.follow(client.page("Index"), "Plotauftragsvorlagen");
        String edit = client.submit(list, "templateResolver", "templateResolver", option(list, kind), "saveMode", "add");
        assertTrue(edit, edit.contains("Plotauftragsvorlage"));
        // Returns whatever the save answers, either the template page or the same form with
        // messages; reviewCycleTemplateNeedsReviewCycle asserts on the latter.
        return client.submit(edit, "saveMode", "name", name, "plotter", option(edit, "Plotstudio Maier"), "saveMode", "save");
    }

    /** The billing address through EditOrderAddress; the template page it returns to. */
    private static String billingAddress(String edit, String organisation) throws Exception {
        String address = client.follow(edit, "Neue Adresse");
        return client.submit(address, "saveMode", "organisationName", organisation, "postalAddress", "Hauptplatz 1",
                "postalCode", "4020", "localityName", "Linz", "saveMode", "saveEnd");
    }

    @Test
    public void manualTemplateWithBillingAddressAndItems() throws Exception {
        String edit = billingAddress(newTemplate("manuell", "Baustellenplaene"), "Bauherr GmbH");
        assertTrue(edit, text(edit).contains("Bauherr GmbH, Hauptplatz 1, 4020 Linz"));
        // Count 2, scale A1 and count$0 go in one saveEnd request with the address chosen before,
        // and the answer must be the list showing the template as manual.
        edit = client.submit(edit, "saveMode", "count", "2", "scale", option(edit, "A1"), "count$0", "1", "saveMode", "saveEnd");
        String list = text(edit);
        assertTrue(list, list.contains("Baustellenplaene") && list.contains("manueller Plotauftrag"));
        // Reopens the template from its list row and checks that the address, count and scale come
        // back selected.
        edit = text(inRow(edit, "Baustellenplaene", "Bearbeiten"));
        assertTrue(edit, edit.contains("selected=\"selected\">Bauherr GmbH") && edit.contains("value=\"2\"")
                && edit.contains("selected=\"selected\">A1"));
        // The delete link is matched by the fragment "schen" in the template's row; the list that
        // comes back must no longer contain the name.
        list = text(inRow(client.follow(client.page("Index"), "Plotauftragsvorlagen"), "Baustellenplaene", "schen"));
        assertFalse(list, list.contains("Baustellenplaene"));
    }

    @Test
    public void participationTemplateNeedsCountAndAddressName() throws Exception {
        String edit = newTemplate("automatisch - Empfänger Projektteilnehmer", "Verteiler");
        // An address with a locality but no name is refused.
        String error = text(client.submit(client.follow(edit, "Neue Adresse"), "saveMode", "localityName", "Linz", "saveMode", "saveEnd"));
        assertTrue(error, error.contains("Bitte geben Sie einen Namen"));
        edit = billingAddress(inRow(client.follow(client.page("Index"), "Plotauftragsvorlagen"), "Verteiler", "Bearbeiten"), "Planung AG");
        String receiver = option(edit, "Plotstudio Maier");
        // A count of 0 is refused with a message quoting it, and the next submit sends count 3
        // with saveEnd from the same edit page.
        error = text(client.submit(edit, "saveMode", "count", "0", "receiver", receiver, "saveMode", "save"));
        assertTrue(error, error.contains("Anzahl '0'"));
        String list = text(client.submit(edit, "saveMode", "count", "3", "receiver", receiver, "saveMode", "saveEnd"));
        assertTrue(list, list.contains("Verteiler") && list.contains("Empfänger Projektteilnehmer"));
    }

    @Test
    public void reviewCycleTemplateNeedsReviewCycle() throws Exception {
        String error = text(newTemplate("automatisch - Empfänger Prüflaufposition", "Pruefweg"));
        assertTrue(error, error.contains("Bitte wählen Sie einen Prüflauf aus!"));
    }

    @Test
    public void orderListsAreShownEmpty() throws Exception {
        // The link is named as it appears in the markup, with the entity for ä, while the text()
        // output is checked with the plain character.
        String orders = text(client.follow(client.page("Index"), "Plotauftr&#228;ge"));
        assertTrue(orders, orders.contains("Keine Plotaufträge vorhanden."));
        assertTrue(orders, text(client.follow(orders, "Plotauftragsvorlagen")).contains("Neue Vorlage"));
        assertTrue(text(client.follow(client.page("Index"), "Meine Plotauftr&#228;ge")).contains("Keine Plotaufträge vorhanden."));
        // Takes the numeric id of a sub-project from the Start page's links; for
        // "sp=SsubProject&amp;sp=Sabc&amp;sp=17", group 1 is 17.
        Matcher subProject = Pattern.compile("sp=SsubProject&amp;sp=S\\w+&amp;sp=(\\d+)").matcher(client.follow(client.page("Index"), "Start"));
        assertTrue(subProject.find());
        // Sets that sub-project as the page context of the client's tab before the originals list
        // is opened.
        client.get("/cdes/app?service=UpdatePageContextService&sp=SsubProject&sp=" + subProject.group(1) + "&ts=" + client.getTabSessionId());
        String originals = text(client.follow(client.page("Index"), "Originaldokumente"));
        assertTrue(originals, originals.contains("Keine Bestellungen vorhanden."));
        assertFalse(originals, originals.contains("ErrorPage"));
    }

    /**
     * Splits the page at each "<tr" and fetches the link from the first part that contains the row
     * text, so a match in the markup before the first row would pick that leading part.
     */
    private static String inRow(String html, String row, String link) throws Exception {
        for (String part : html.split("<tr")) {
            if (part.contains(row)) {
                return client.get(CdesClient.link(part, link));
            }
        }
        // A missing row fails the test with the whole page in the message.
        throw new AssertionError("no row " + row + " in " + html);
    }
}
