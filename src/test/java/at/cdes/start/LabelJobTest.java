/*
 * Drives the label pages of a running server with a logged-in administrator client and checks the
 * returned HTML by page markers and texts. One server and client serve the whole class, and the
 * setup builds the review cycle, network, document type and project the tests need. Tests run in
 * name order and build on each other: the label made by the first test is copied by the second,
 * and a later test chooses the setup's review cycle.
 */
package at.cdes.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static at.cdes.start.JobSteps.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

/**
 * Jobs of the label pages: a label of the network's maintainer with a content, assigned to a document type; a label
 * of the review cycle chosen as Plankopf of a Prüfblatt.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LabelJobTest {

    /**
     * Created before the first test and removed after the last. Its root is handed to the server
     * start, and it also holds the PDF files the tests upload.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static CdesServer server;
    private static CdesClient client;
    /**
     * The page returned by the login; each test starts its navigation from it.
     */
    private static String index;

    /** A review cycle, a network with it and the administrator's organisation as maintainer, a document type, a project. */
    @BeforeClass
    public static void startWithNetwork() throws Exception {
        server = CdesClient.start(folder.getRoot());
        client = new CdesClient(server);
        index = client.loginToIndex("admin", "Cdes-Admin-1");
        String cycles = client.follow(index, e("Prüfläufe"));
        String cycle = client.submit(cycles, "newReviewCycle", "saveMode", "newReviewCycle");
        // The review cycle is named Stempellauf; the Prüfblatt test later selects it by this name.
        client.submit(cycle, "defaultCycle", "saveMode", "save", "name", "Stempellauf");
        String edit = client.follow(client.follow(index, "Netzwerk"), "Netzwerk hinzuf");
        // The network takes the review cycle and the maintainer option whose text is CDES
        // Plattformbetrieb.
        client.submit(edit, "saveMode", "name", "Stempelnetz", "saveMode", "saveEnd", "reviewCycle", "on",
                "maintainer", option(edit, "maintainer", "CDES Plattformbetrieb"));
        // The steps below run once this network is chosen as context; the document type GR
        // Grundriss made here is the one the first test assigns.
        context(client, "Stempelnetz");
        documentType(client, "GR", "Grundriss", "GRE", "Erdgeschoss");
        subProjectTypes(client, "code", "AP", "name", "Ausfuehrungsplanung");
        numberPattern(client, "Plannummer", "PN");
        // The project uses the sub-project code AP defined two steps above.
        newProject(client, "Westbahn", "P-7", null, "AP", "Ausfuehrung");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void administratorCreatesALabelWithContentAndAssignsIt() throws Exception {
        String overview = client.follow(index, "Stempel");
        assertTrue(overview, overview.contains("<!-- Page: OrganisationLabelsOverview -->"));
        String edit = client.submit(overview, "Neuer Stempel");
        // An empty name is sent first. The returned page must list an error item naming the name
        // field, and the next save starts from that page.
        String again = client.submit(edit, "saveMode", "saveMode", "save", "name", "");
        assertTrue(again, again.contains("<li>") && again.contains("Name"));
        edit = client.submit(again, "saveMode", "saveMode", "save", "name", "Planstempel");
        assertTrue(edit, edit.contains("value=\"Planstempel\""));
        String content = client.submit(edit, "saveMode", "saveMode", "addLabelContent");
        assertTrue(content, content.contains("<!-- Page: EditLabelContent -->"));
        File pdf = folder.newFile("stempel.pdf");
        // Only a PDF header line is written; the checks look at saved field values, not at the
        // file's content.
        Files.write(pdf.toPath(), "%PDF-1.4".getBytes("UTF-8"));
        content = client.submit(content, "saveMode", "saveMode", "save", "name", "Standard A3",
                "origFile", pdf, "viewFile", pdf);
        // A second save on the content page adds the free text and the four coordinates 10, 20,
        // 110 and 40, and sends the files again.
        content = client.submit(content, "saveMode", "saveMode", "save", "origFile", pdf, "viewFile", pdf,
                "freeText", "Freigegeben", "freeLlx", "10", "freeLly", "20", "freeUrx", "110", "freeUry", "40");
        assertTrue(content, content.contains("value=\"Freigegeben\""));

        overview = client.follow(index, "Stempel");
        assertTrue(overview, overview.contains(">Standard A3</a>"));
        String assign = client.follow(overview, "Dokumenttypen zuordnen");
        assertTrue(assign, assign.contains("GR Grundriss"));
        assign = client.follow(assign, "Zuordnen");
        assertTrue(assign, assign.contains("Zuordnung entfernen"));
        overview = client.follow(index, "Stempel");
        // The overview counts the assigned document types; with GR assigned once it shows 1.
        assertTrue(overview, overview.contains("(1 Dokumenttypen)"));
        assign = client.follow(client.follow(overview, "Dokumenttypen zuordnen"), "Zuordnung entfernen");
        // After removal the link is gone and the count no longer appears.
        assertFalse(assign, assign.contains("Zuordnung entfernen"));
        assertFalse(client.follow(index, "Stempel").contains("(1 Dokumenttypen)"));
    }

    @Test
    public void labelIsCopiedWithTheDocumentTypesOfItsContent() throws Exception {
        // The first test removed its assignment, so GR is assigned again before copying; this
        // relies on the name order that runs this test second.
        client.follow(client.follow(client.follow(index, "Stempel"), "Dokumenttypen zuordnen"), "Zuordnen");
        client.follow(client.follow(index, "Stempel"), "Kopieren");
        String overview = client.follow(index, "Stempel");
        // The copy is listed as Planstempel (1), and its section of the overview must show the
        // same single assigned document type.
        assertTrue(overview, from(overview, "Planstempel (1)").contains("(1 Dokumenttypen)"));
    }

    @Test
    public void newContentKeepsTheEditedLabelName() throws Exception {
        String edit = client.submit(client.follow(index, "Stempel"), "Neuer Stempel");
        edit = client.submit(edit, "saveMode", "saveMode", "save", "name", "Altstempel");
        // The new name is sent with the request that adds content, not with a save, and must still
        // reach the overview.
        client.submit(edit, "saveMode", "saveMode", "addLabelContent", "name", "Neustempel");
        assertTrue(client.follow(index, "Stempel").contains(">Neustempel</a>"));
    }

    @Test
    public void labelOfTheReviewCycleIsChosenAsPlankopfOfAPruefblatt() throws Exception {
        String edit = client.submit(client.follow(index, "Stempel"), "Neuer Stempel");
        edit = client.submit(edit, "saveMode", "saveMode", "save", "name", "Kopfstempel", "reviewCycle", option(edit, "reviewCycle", "Stempellauf"));
        File pdf = folder.newFile("kopf.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4".getBytes("UTF-8"));
        client.submit(client.submit(edit, "saveMode", "saveMode", "addLabelContent"), "saveMode", "saveMode", "save", "name", "Kopf",
                "origFile", pdf, "viewFile", pdf);
        // Prüfblätter is reached through the Projekte menu link, and then a new sheet is added.
        String sheet = client.submit(client.get(CdesClient.link(menu(client, "Projekte"), e("Prüfblätter"))), "saveMode", "saveMode", "add");
        sheet = client.submit(sheet, "saveMode", "saveMode", "saveAndBack", "name", "Pruefblatt A",
                "reviewCycle", option(sheet, "reviewCycle", "Stempellauf"), "label", option(sheet, "label", "Kopfstempel"));
        sheet = client.follow(from(sheet, "Pruefblatt A"), "Bearbeiten");
        // (?s) lets the dot match line breaks, so the pattern searches the whole page for
        // Kopfstempel as the selected option.
        assertTrue(sheet, sheet.contains("<!-- Page: EditReviewCycleInstance -->") && sheet.matches("(?s).*selected=\"selected\">Kopfstempel.*"));
    }
}
