/*
 * Builds one fixture in setUp, from which each test downloads exports. The network, document types
 * and project are made through pages; then the server is stopped so seed can write more objects
 * straight into the data store. A restarted server with a new client then releases an object list
 * and a plan deliver catalogue. Each test opens a page, fetches one export through
 * JobSteps.content and checks that the export holds the page's data.
 */
package at.cdes.start;

import static at.cdes.start.JobSteps.*;
import static org.junit.Assert.assertTrue;

import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.object.ObjectPlannerImpl;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.SubProject;
import at.cdes.impl.store.DataStore;

import java.io.File;
import java.util.Date;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The ODT/ODS exports of the object list, plan deliver catalogue, document list, Prüfblatt and participation pages:
 * network, project P1 with sub-projects AF01/AF02, a released object list and plan deliver catalogue are built as in
 * ObjectCatalogueJobTest; each test downloads one export from its mother page and finds the page's data in it.
 */
public class DocumentExportJobTest {

    /**
     * One folder for the class, so the data directory survives the restart inside setUp.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static CdesServer server;
    private static CdesClient client;

    @BeforeClass
    public static void setUp() throws Exception {
        server = CdesClient.start(folder.getRoot(), "adminPassword", "Admin-Pass-1");
        // Logs in without choosing a network, since none exists yet.
        client = login(server, "admin", "Admin-Pass-1", null);
        createNetwork(client, "Nordnetz");
        context(client, "Nordnetz");
        subProjectTypes(client, "code", "AF", "name", "Ausfuehrung");
        documentType(client, "PL", "Plaene", "GR", "Grundriss");
        planNumberPattern(client);
        newProject(client, "Hauptbahnhof", "P1", null, "AF", "Ausfuehrung");
        // seed opens the same data file directly, so it runs between stopping and restarting the
        // server.
        server.stop();
        seed();
        server = CdesClient.start(folder.getRoot(), "adminPassword", "Admin-Pass-1");
        // The new server needs a new login, which this time also chooses the network.
        client = login(server, "admin", "Admin-Pass-1", "Nordnetz");
        // object K1 with planner ARC, released; its catalogue gets a plan and is released
        String list = client.submit(client.follow(hub(), "Objektliste bearbeiten"), "saveMode", "saveMode", "addObject");
        list = client.submit(list, "saveMode", "objectCode", "K1", "objectName", "Keller", "plannerCode", "ARC",
                "reviewCycleInstance", "1", "saveMode", "saveEnd");
        // Releasing asks for a password; "Sign-Pass-1" is the signer certificate's password set in
        // seed.
        String overview = client.submit(client.submit(list, "saveMode", "saveMode", "release"), "password",
                "password", "Sign-Pass-1", "saveMode", "release");
        assertTrue(overview, overview.contains("Keller") && overview.contains(" freigegeben am "));
        String catalogue = client.follow(client.follow(hub(), "Planlieferkatalog"), "Weiter");
        String unreleased = client.submit(catalogue, "saveMode", "saveMode", "edit");
        // Cutting at "ARC" picks the edit link of that planner's section.
        String edit2 = client.follow(unreleased.substring(unreleased.indexOf("ARC")), "Bearbeiten");
        // Adds a plan row, fills its content and saves.
        edit2 = client.submit(client.submit(edit2, "saveMode", "saveMode", "add"), "saveMode", "content", "Grundriss Keller", "saveMode", "saveEnd");
        unreleased = client.submit(edit2, "saveMode", "startDate", "2027-03-01", "saveMode", "saveEnd");
        // Releases the catalogue and signs it with the seeded certificate's password.
        catalogue = client.submit(client.submit(unreleased, "saveMode", "saveMode", "release"), "password", "password", "Sign-Pass-1",
                "saveMode", "sign");
        assertTrue(catalogue, catalogue.contains("Version 01 freigegeben") && catalogue.contains("K1-ARC-GR-001"));
    }

    /** As ObjectCatalogueJobTest.seed: the administrator's participation and signer certificate, a Prüfblatt, a plan in AF02. */
    private static void seed() throws Exception {
        // The same data file the server uses, under the data directory that start configures.
        File data = new File(folder.getRoot(), "data");
        DataStore store = new DataStore(new File(data, "cdes.data"));
        store.open();
        // Each get(0) takes the first stored instance: the administrator's membership, the network
        // and the project made above.
        OrganisationPerson admin = store.findAll(OrganisationPerson.class).get(0);
        Network network = store.findAll(Network.class).get(0);
        Project project = store.findAll(Project.class).get(0);
        // The first sub-project in code and name order, which receives the review sheet.
        SubProject subProject = project.getSubProjectsSortedByCodeName().get(0);
        seedPlanner(store, network, project, admin);
        // A second sub-project of type AF, number 2, holding object Z1 and a plan in review.
        SubProject second = seedSubProject(store, project, "AF", 2);
        ObjectPlannerImpl access = seedObject(store, second, "Z1", "Zugang");
        seedPlanInReview(store, second, access, "Z1-TWP-GR-001");
        seedReviewSheet(store, subProject, "Standardpruefung", "Pruefblatt A");
        seedSignerCertificate(store, admin, "Sign-Pass-1");
        // The commit is needed before the restart, or the server would not see the seeded objects.
        store.commit();
    }

    @AfterClass
    public static void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Fetched from Index on each call, so every test starts from a fresh hub page.
     */
    private static String hub() throws Exception {
        return client.follow(client.page("Index"), "Dokumente");
    }

    private static void assertContains(String content, String... texts) {
        for (String text : texts) {
            // Each text is checked separately, so a failure names the missing text.
            assertTrue(text + " in " + content, content.contains(text));
        }
    }

    @Test
    public void objectListsAndObjectPlannerAsOdtAndOds() throws Exception {
        String overview = client.follow(hub(), "Objektliste");
        assertTrue(overview, overview.contains("<!-- Page: ObjectListOverview -->"));
        assertContains(content(client, overview, "ODT-Export"), "K1", "Keller", "ARC; ", "freigegeben am");
        assertContains(content(client, overview, "Export nach Excel"), "office:spreadsheet", "Keller", "ARC");
        String edit = client.follow(hub(), "Objektliste bearbeiten");
        assertContains(content(client, edit, "ODT-Export"), "Keller", "nicht freigegeben");
        assertContains(content(client, edit, "Export nach Excel"), "office:spreadsheet", "Keller");
        // Cutting at "K1" makes the first "Anzeigen" link the one for object K1.
        String show = client.follow(overview.substring(overview.indexOf("K1")), "Anzeigen");
        assertContains(content(client, show, "ODT-Export"), "Keller", "ARC", "Pruefblatt A");
    }

    @Test
    public void planDeliverCataloguesAsOdtAndOds() throws Exception {
        String catalogue = client.follow(client.follow(hub(), "Planlieferkatalog"), "Weiter");
        assertTrue(catalogue, catalogue.contains("<!-- Page: PlanDeliverCatalogueOverview -->"));
        assertContains(content(client, catalogue, "ODT-Export"), "K1-ARC-GR-001", "Version 01 freigegeben");
        assertContains(content(client, catalogue, "Export nach Excel"), "office:spreadsheet", "K1-ARC-GR-001");
        String unreleased = client.submit(catalogue, "saveMode", "saveMode", "edit");
        assertTrue(unreleased, unreleased.contains("<!-- Page: UnreleasedPlanDeliverCatalogueOverview -->"));
        assertContains(content(client, unreleased, "ODT-Export"), "K1-ARC-GR-001", "nicht freigegeben");
        assertContains(content(client, unreleased, "Export nach Excel"), "office:spreadsheet", "K1-ARC-GR-001");
    }

    @Test
    public void documentListAsOdt() throws Exception {
        String hub = hub();
        // Cutting at "AF02" opens the document list of the second sub-project, where the seeded
        // plan lies.
        String list = client.follow(client.follow(hub.substring(hub.indexOf("AF02")), "Dokumentliste"), "Weiter");
        assertTrue(list, list.contains("<!-- Page: DocumentList -->"));
        assertContains(content(client, list, "ODT-Export"), "Z1-TWP-GR-001", "AF02");
    }

    @Test
    public void pruefblattAsOdt() throws Exception {
        // Splitting at "<li" gives one piece per list item; the first piece naming the sub-project
        // is used, and the link text is written with entities as the page has it.
        for (String part : client.follow(client.page("Index"), "Projekte").split("<li")) {
            if (part.contains("Ausfuehrung")) {
                String overview = client.get(CdesClient.link(part, "Pr&#252;fbl&#228;tter"));
                String show = client.follow(overview, "Anzeigen");
                assertTrue(show, show.contains("<!-- Page: ShowReviewCycleInstance -->"));
                assertContains(content(client, show, "ODT-Export"), "Pruefblatt A", "Standardpruefung");
                return;
            }
        }
        // Reached only when no list item names the sub-project.
        throw new AssertionError("no sub-project Ausfuehrung");
    }

    @Test
    public void projectParticipationsAsOdt() throws Exception {
        String participations = client.follow(client.follow(client.page("Index"), "Projekte"), "Projektteilnehmer");
        assertTrue(participations, participations.contains("<!-- Page: ProjectParticipationAdministration -->"));
        assertContains(content(client, participations, "ODT-Export"), "Hauptbahnhof", "CDES Plattformbetrieb", "Administrator");
    }
}
