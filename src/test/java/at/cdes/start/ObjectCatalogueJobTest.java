/*
 * Tests the object list, the plan deliver catalogue and the document list of a sub-project through
 * the pages of one server. The class setup first creates through the pages what the pages can
 * create, then stops the server and writes the rest straight into its data store, then starts the
 * server again over the same folder with released-catalogue editing switched on. Each test reaches
 * its pages from the "Dokumente" hub as the administrator, with Nordnetz as the context. All tests
 * add to the same sub-project, so links are followed on a page cut from the row that is wanted
 * onward. Releases and signing use the password that seals the seeded signer certificate.
 */
package at.cdes.start;

import static org.junit.Assert.assertFalse;
import static at.cdes.start.JobSteps.*;
import static org.junit.Assert.assertTrue;

import at.cdes.bo.data.cycle.ReviewCycle;
import at.cdes.bo.data.cycle.ReviewCycleInstanceImpl;
import at.cdes.bo.data.cycle.cell.ReviewCycleCell;
import at.cdes.bo.data.project.SubProjectType;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.number.DocumentNumberPartGroup;
import at.cdes.bo.data.object.ObjectPlannerImpl;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.SubProject;
import at.cdes.impl.store.DataStore;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * In a sub-project the administrator edits the object list with its planners, and works with the plan
 * deliver catalogue and the document list, reaching them through the hub "Dokumente".
 */
public class ObjectCatalogueJobTest {

    /**
     * Holds the server's data folder, which the seed opens directly, and also the CSV files the
     * tests write.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static CdesServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = CdesClient.start(folder.getRoot(), "adminPassword", "Admin-Pass-1");
        createThroughThePages();
        // The store file is opened directly in the seed, so the server is stopped first and is
        // only started again once the seed has committed.
        server.stop();
        seed();
        server = CdesClient.start(folder.getRoot(), "adminPassword", "Admin-Pass-1", "enableReleasedPDCEditing", "true");
    }

    /** The network, a sub-project type, a number pattern and the project with its sub-project, through the pages. */
    private static void createThroughThePages() throws Exception {
        // Logs in without choosing a context, because the network does not exist yet.
        CdesClient client = login(server, "admin", "Admin-Pass-1", null);
        createNetwork(client, "Nordnetz");
        context(client, "Nordnetz");
        subProjectTypes(client, "code", "AF", "name", "Ausfuehrung");
        documentType(client, "PL", "Plaene", "GR", "Grundriss");
        // The pattern built here gives numbers such as Z1-TWP-GR-001, read as object Z1, planner
        // TWP, type GR and number 001.
        planNumberPattern(client); // <object>-<planner>-<type>-<number>
        newProject(client, "Hauptbahnhof", "P1", null, "AF", "Ausfuehrung");
    }

    /**
     * What the setup does not make through the pages, put into the store: a second sub-project and another project
     * with objects to copy, a review sheet, the
     * administrator's signer certificate and an uploaded plan.
     */
    private static void seed() throws Exception {
        File data = new File(folder.getRoot(), "data");
        DataStore store = new DataStore(new File(data, "cdes.data"));
        store.open();
        // Taking element 0 counts on the page setup having made exactly one person, one network
        // and one project.
        OrganisationPerson admin = store.findAll(OrganisationPerson.class).get(0);
        Network network = store.findAll(Network.class).get(0);
        Project project = store.findAll(Project.class).get(0);
        // The first sub-project in code order is the one the page setup created with newProject.
        SubProject subProject = project.getSubProjectsSortedByCodeName().get(0);
        DocumentNumberPartGroup pattern = project.getDocumentNumberPartGroup();
        seedPlanner(store, network, project, admin);
        // a second sub-project and another project, each with an object to copy from
        SubProject second = seedSubProject(store, project, "AF", 2);
        ObjectPlannerImpl access = seedObject(store, second, "Z1", "Zugang");
        // The object's planner is the first participation the project's map yields.
        access.setPlanner(project.getProjectParticipations().values().iterator().next());
        // an uploaded plan of the second sub-project for the document list
        seedPlanInReview(store, second, access, "Z1-TWP-GR-001");
        // The folder is made first because saving the PDF to a file does not create missing parent
        // folders.
        new File(data, "files").mkdirs();
        try (org.apache.pdfbox.pdmodel.PDDocument pdf = new org.apache.pdfbox.pdmodel.PDDocument()) {
            pdf.addPage(new org.apache.pdfbox.pdmodel.PDPage());
            pdf.save(new File(data, "files/plan.pdf"));
        }
        Project other = new Project();
        other.setCode("P2");
        other.setName("Nebenbahn");
        other.setNetwork(network);
        other.setAccess(1);
        // The other project uses the same number pattern and network as the first one.
        other.setDocumentNumberPartGroup(pattern);
        store.save(other);
        SubProject otherSubProject = seedSubProject(store, other, "BA", 1);
        seedObject(store, otherSubProject, "N1", "Nebengleis");
        // a review sheet (Pruefblatt) of the sub-project for the planners
        ReviewCycle cycle = seedReviewSheet(store, subProject, "Standardpruefung", "Pruefblatt A").getReviewCycle();
        // Registering the cycle under its id in the network's map goes together with the sheet
        // Pruefblatt A, whose copy later appears as Kopie1_Pruefblatt A.
        network.getReviewCycles().put(cycle.getId(), cycle);
        // an as-built sub-project taking over the object of the second one, its review sheet fit for unchanged plans
        SubProjectType asBuiltType = new SubProjectType();
        asBuiltType.setCode("BE");
        asBuiltType.setName("Bestand");
        asBuiltType.setAsBuilt(true);
        store.save(asBuiltType);
        SubProject asBuilt = new SubProject();
        asBuilt.setProject(project);
        asBuilt.setSubProjectType(asBuiltType);
        asBuilt.setCodeWithoutNumber("BE");
        asBuilt.setName("Bestand");
        // Points the as-built sub-project at the second sub-project, whose object and plan it
        // takes over.
        asBuilt.setAsBuiltReference(second);
        store.save(asBuilt);
        // Besides being saved, the as-built sub-project is put into the project's own map of
        // sub-projects.
        project.getSubProjects().put(asBuilt.getId(), asBuilt);
        ObjectPlannerImpl takingOver = seedObject(store, asBuilt, "Z1", "Zugang");
        // The as-built object refers back to the object of the second sub-project, and the
        // as-built editor then offers Z1-TWP-GR-001.
        takingOver.setAsBuiltReference(access);
        ReviewCycle asBuiltCycle = new ReviewCycle();
        asBuiltCycle.setName("Bestandsuebernahme");
        ReviewCycleCell unchanged = new ReviewCycleCell();
        unchanged.setName("Bestand");
        // The one cell of this cycle is both the place for plans taken over unchanged and, through
        // its entry condition, the default start cell.
        unchanged.setAsBuiltUnchangedDestination(true);
        unchanged.setReviewCycle(asBuiltCycle);
        at.cdes.bo.data.cycle.cell.ReviewCycleEntryConditionImpl entry = new at.cdes.bo.data.cycle.cell.ReviewCycleEntryConditionImpl();
        entry.setDefaultStartCell(true);
        // Parts are saved before the objects that refer to them: the entry condition before the
        // cell, and the cell before the cycle.
        store.save(entry);
        unchanged.setReviewCycleEntryCondition(entry);
        store.save(unchanged);
        asBuiltCycle.getReviewCycleCells().add(unchanged);
        store.save(asBuiltCycle);
        ReviewCycleInstanceImpl asBuiltSheet = new ReviewCycleInstanceImpl();
        asBuiltSheet.setName("Bestandsblatt");
        asBuiltSheet.setReviewCycle(asBuiltCycle);
        asBuiltSheet.setSubProject(asBuilt);
        store.save(asBuiltSheet);
        takingOver.setReviewCycleInstance(asBuiltSheet);
        // the administrator's signer certificate, its key sealed with the password "Sign-Pass-1"
        seedSignerCertificate(store, admin, "Sign-Pass-1");
        // A single commit at the end writes everything the seed created or changed.
        store.commit();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /** The administrator in the context of the network, on the hub "Dokumente". */
    private static CdesClient admin() throws Exception {
        return login(server, "admin", "Admin-Pass-1", "Nordnetz");
    }

    /**
     * Also checks that the hub is the document section and that it lists the AF sub-project made
     * through the pages.
     */
    private static String hub(CdesClient client) throws Exception {
        String hub = client.follow(client.page("Index"), "Dokumente");
        assertTrue(hub, hub.contains("<!-- Page: DocumentSectionOverview -->") && hub.contains("AF Ausfuehrung"));
        return hub;
    }

    /** Adds an object with one planner on EditObjectList, with the review sheet of the option value ("0": none); answers the list. */
    private static String addObject(CdesClient client, String code, String name, String plannerCode, String sheet) throws Exception {
        String list = client.follow(hub(client), "Objektliste bearbeiten");
        // An EditObject page is opened by the addObject button of the list, not by a link.
        String edit = client.submit(list, "saveMode", "saveMode", "addObject");
        assertTrue(edit, edit.contains("<!-- Page: EditObject -->"));
        return client.submit(edit, "saveMode", "objectCode", code, "objectName", name, "plannerCode", plannerCode,
                "reviewCycleInstance", sheet, "saveMode", "saveEnd");
    }

    @Test
    public void administratorEditsTheObjectList() throws Exception {
        CdesClient client = admin();
        String list = client.follow(hub(client), "Objektliste bearbeiten");
        // A new sub-project's object list starts out unreleased.
        assertTrue(list, list.contains("<!-- Page: EditObjectList -->") && list.contains("nicht freigegeben"));
        String edit = client.submit(list, "saveMode", "saveMode", "addObject");
        edit = client.submit(edit, "saveMode", "objectCode", "", "objectName", "Bahnsteig", "saveMode", "save");
        // The object code must not be empty, even when a name is given.
        assertTrue(edit, edit.contains("Sie m&#252;ssen einen Objektcode bzw. eine Objektsbezeichnung eingeben."));

        list = addObject(client, "B1", "Bahnsteig", "ARCH", "1");
        assertTrue(list, list.contains("<!-- Page: EditObjectList -->"));
        // The row lists code, name and planners, each planner followed by a semicolon.
        assertTrue(list, list.matches("(?s).*<td>B1</td>\\s*<td>Bahnsteig</td>\\s*<td>ARCH; </td>.*"));

        edit = client.follow(list.substring(list.indexOf("B1")), "Bearbeiten");
        assertTrue(edit, edit.contains("value=\"B1\"") && edit.contains("value=\"ARCH\""));
        list = client.submit(edit, "saveMode", "objectName", "Bahnsteig Nord", "saveMode", "saveEnd");
        assertTrue(list, list.contains("Bahnsteig Nord"));

        // Read-only adds a marker after the name, and making the object editable again removes
        // that marker.
        list = client.follow(list.substring(list.indexOf("B1")), "Nur lesen");
        assertTrue(list, list.contains("Bahnsteig Nord (nur lesen)"));
        list = client.follow(list.substring(list.indexOf("B1")), "Bearbeitbar machen");
        assertFalse(list, list.contains("(nur lesen)"));
        // Detaching the copy gives the object its own copy of the review sheet, named with the
        // prefix Kopie1_.
        edit = client.follow(client.follow(list.substring(list.indexOf("B1")), "Bearbeiten"), "Kopie abkoppeln");
        assertTrue(edit, edit.contains("<!-- Page: EditObject -->") && edit.contains("Kopie1_Pruefblatt A"));
        // The cancel result is not used; the next steps keep using the list and edit pages already
        // in hand.
        client.submit(edit, "saveMode", "saveMode", "cancel");
        // Copying an object gives the copy the code Kopie1_B1, and that copy is then deleted
        // again.
        list = client.follow(list.substring(list.indexOf("B1")), "Kopieren");
        assertTrue(list, list.contains("Kopie1_B1"));
        list = client.follow(list.substring(list.indexOf("Kopie1_B1")), "L&#246;schen");
        assertFalse(list, list.contains("Kopie1_B1"));
        // The links to edit the sheet and to make a new one are followed on the edit page from
        // before the cancel, and both open the review sheet editor.
        String sheet = client.follow(edit, e("Prüfblatt bearbeiten"));
        assertTrue(sheet, sheet.contains("<!-- Page: EditReviewCycleInstance -->") && sheet.contains("value=\"Kopie1_Pruefblatt A\""));
        assertTrue(client.follow(edit, e("Neues Prüfblatt")).contains("<!-- Page: EditReviewCycleInstance -->"));
    }

    @Test
    public void objectListOverviewShowsNoReleaseYet() throws Exception {
        CdesClient client = admin();
        String overview = client.follow(hub(client), "Objektliste");
        assertTrue(overview, overview.contains("<!-- Page: ObjectListOverview -->"));
        String checked = client.follow(overview, JobSteps.e("Fehlende Aufgaben wiederherstellen"));
        // No tasks are missing, so restoring them reports a count of 0.
        assertTrue(checked, checked.contains("0 Aufgaben wurden wiederhergestellt."));
        String edit = client.submit(overview, "saveMode", "saveMode", "add");
        assertTrue(edit, edit.contains("<!-- Page: EditObjectList -->"));
    }

    @Test
    public void administratorReleasesTheObjectList() throws Exception {
        CdesClient client = admin();
        String list = addObject(client, "T1", "Tunnel", "TRAG", "1");
        String release = client.submit(list, "saveMode", "saveMode", "release");
        assertTrue(release, release.contains("<!-- Page: ReleaseObjectList -->") && release.contains("Tunnel"));
        // A wrong signing password keeps the release page open and shows an error block.
        release = client.submit(release, "password", "password", "falsch", "saveMode", "release");
        assertTrue(release, release.contains("<!-- Page: ReleaseObjectList -->") && release.contains("class=\"errors\""));
        // The password that seals the seeded signer certificate completes the release and leads to
        // the overview, which shows the release date.
        String overview = client.submit(release, "password", "password", "Sign-Pass-1", "saveMode", "release");
        assertTrue(overview, overview.contains("<!-- Page: ObjectListOverview -->") && overview.contains(" freigegeben am "));
        assertTrue(overview, overview.matches("(?s).*<td>T1</td>\\s*<td>Tunnel</td>\\s*<td>TRAG; </td>.*"));
        // The number of this release is read from the overview so the test can return to it after
        // the next release.
        int version = Integer.parseInt(find(overview, "Version (\\d+) freigegeben am "));
        overview = client.submit(client.submit(addObject(client, "T2", "Tunnelportal", "TRAG", "1"), "saveMode", "saveMode", "release"),
                "password", "password", "Sign-Pass-1", "saveMode", "release");
        // The earlier release is chosen from the version list by its two-digit label; version 3,
        // for example, becomes "Version 03 vom".
        overview = client.submit(overview, "saveMode", "objectListId", option(overview, String.format("Version %02d vom", version)));
        // The earlier version shows its release date, starting with a year of 20 followed by two
        // digits, and the releasing administrator, but not the object added after it.
        assertTrue(overview, overview.matches(String.format("(?s).*Version %02d freigegeben am 20\\d\\d-.*\\(Erster Administrator\\).*", version))
                && !overview.contains("Tunnelportal"));

        String show = client.follow(overview.substring(overview.indexOf("T1")), "Anzeigen");
        assertTrue(show, show.contains("<!-- Page: ShowObject -->") && show.contains("Tunnel") && show.contains("TRAG"));
        list = client.follow(hub(client), "Objektliste bearbeiten");
        // After a release the editable list is unreleased again and still holds the released
        // objects.
        assertTrue(list, list.contains("nicht freigegeben") && list.contains("Tunnel"));
    }

    @Test
    public void administratorFillsAndReleasesThePlanDeliverCatalogue() throws Exception {
        CdesClient client = admin();
        String list = addObject(client, "K1", "Keller", "ARC", "1");
        // Option 0 gives no review sheet, and the unreleased catalogue then shows an empty cell
        // after the ELT planner.
        list = addObject(client, "K2", "Kellerabgang", "ELT", "0"); // a planner without review sheet
        String overview = client.submit(client.submit(list, "saveMode", "saveMode", "release"), "password",
                "password", "Sign-Pass-1", "saveMode", "release");
        assertTrue(overview, overview.contains("Keller"));

        // The catalogue page is reached through an intermediate page that is left with "Weiter".
        String catalogue = client.follow(client.follow(hub(client), "Planlieferkatalog"), "Weiter");
        assertTrue(catalogue, catalogue.contains("<!-- Page: PlanDeliverCatalogueOverview -->"));
        String unreleased = client.submit(catalogue, "saveMode", "saveMode", "edit");
        assertTrue(unreleased, unreleased.contains("<!-- Page: UnreleasedPlanDeliverCatalogueOverview -->"));
        assertTrue(unreleased, unreleased.matches("(?s).*ELT</a></td>\\s*<td></td></tr>.*"));
        String edit = client.follow(unreleased.substring(unreleased.indexOf("ARC")), "Bearbeiten");
        assertTrue(edit, edit.contains("<!-- Page: EditPlanDeliverCatalogue -->"));

        // typed in: the first of the proposed entries gets a title
        String insert = client.submit(edit, "saveMode", "saveMode", "add");
        assertTrue(insert, insert.contains("<!-- Page: InsertPlanDeliverCatalogueEntries -->"));
        // The entry gets the number K1-ARC-GR-001 from the pattern: object K1, planner ARC, type
        // GR, and the first number 001.
        edit = client.submit(insert, "saveMode", "content", "Grundriss Keller", "saveMode", "saveEnd");
        assertTrue(edit, edit.contains("<!-- Page: EditPlanDeliverCatalogue -->") && edit.contains("K1-ARC-GR-001"));

        // by a CSV file: one without the $TITLE column is refused, then one with it is imported
        File csv = folder.newFile("katalog.csv");
        // The CSV files are written in CP1252 with CRLF line ends and semicolons between the
        // fields.
        Files.write(csv.toPath(), "$NUMBER;$DTYPE\r\n7;GR\r\n".getBytes("CP1252"));
        insert = client.submit(client.submit(edit, "saveMode", "saveMode", "add"), "saveMode", "csvImport", csv, "saveMode", "importCsv");
        assertTrue(insert, insert.contains("Eine oder mehrere Spaltentitel konnten nicht zugeordnet werden!"));
        // The row with number 7 becomes entry K1-ARC-GR-007, padded to three digits like 001.
        Files.write(csv.toPath(), "$NUMBER;$TITLE;$DTYPE\r\n7;Schnitt A-A;GR\r\n".getBytes("CP1252"));
        insert = client.submit(insert, "saveMode", "csvImport", csv, "saveMode", "importCsv");
        assertTrue(insert, insert.contains("value=\"Schnitt A-A\""));
        edit = client.submit(insert, "saveMode", "saveMode", "saveEnd");
        assertTrue(edit, edit.contains("K1-ARC-GR-001") && edit.contains("K1-ARC-GR-007"));

        // Saving a start date leads back to the unreleased overview, and the entry's date history
        // then lists that date.
        unreleased = client.submit(edit, "saveMode", "startDate", "2027-03-01", "saveMode", "saveEnd");
        String history = client.follow(unreleased.substring(unreleased.indexOf("K1-ARC-GR-001")), "Terminhistorie");
        assertTrue(history, history.contains("class=\"dateHistory\"") && history.contains("<td>2027-03-01</td>"));
        // This is the first catalogue of the sub-project, so its version is 01.
        assertTrue(unreleased, unreleased.contains("Version 01 nicht freigegeben") && unreleased.contains("K1-ARC-GR-007"));
        String release = client.submit(unreleased, "saveMode", "saveMode", "release");
        assertTrue(release, release.contains("<!-- Page: ReleasePlanDeliverCatalogue -->"));
        // Signing with a wrong password stays on the release page with an error block.
        release = client.submit(release, "password", "password", "falsch", "saveMode", "sign");
        assertTrue(release, release.contains("class=\"errors\""));
        catalogue = client.submit(release, "password", "password", "Sign-Pass-1", "saveMode", "sign");
        assertTrue(catalogue, catalogue.contains("<!-- Page: PlanDeliverCatalogueOverview -->")
                && catalogue.contains("Version 01 freigegeben") && catalogue.contains("K1-ARC-GR-001"));
        // The links on the released catalogue lead back to the review section, to the context
        // page, to the [ ] toggle that turns into [x], and to the object and its editor.
        assertTrue(client.follow(catalogue, e("Zurück")).contains("<!-- Page: ReviewSectionOverview -->"));
        assertTrue(client.follow(catalogue, "Kontext").contains("<!-- Page: SelectContext -->"));
        assertTrue(client.follow(catalogue, "[ ]").contains("[x]"));
        assertTrue(client.follow(from(catalogue, "K1 Keller"), "ARC").contains("<!-- Page: ShowObject -->"));
        assertTrue(client.follow(from(catalogue, "K1 Keller"), "Bearbeiten").contains("<!-- Page: EditPlanDeliverCatalogue -->"));
        assertTrue(client.follow(unreleased, "[ ]").contains("[x]"));
        assertTrue(client.follow(from(unreleased, "K1 Keller"), "ARC").contains("<!-- Page: ShowObject -->"));
        // From the unreleased overview an entry's upload link opens the choice of review cycle
        // entry.
        assertTrue(client.follow(from(unreleased, "K1-ARC-GR-001"), "Hochladen").contains("<!-- Page: SelectReviewCycleEntry -->"));
    }

    @Test
    public void administratorImportsACsvRowShorterThanItsHeader() throws Exception {
        CdesClient client = admin();
        // The object list is released first, so the catalogue has a row for the STW planner.
        client.submit(client.submit(addObject(client, "S1", "Stellwerk", "STW", "1"), "saveMode", "saveMode", "release"),
                "password", "password", "Sign-Pass-1", "saveMode", "release");
        String unreleased = client.submit(client.follow(client.follow(hub(client), "Planlieferkatalog"), "Weiter"), "saveMode", "saveMode", "edit");
        String insert = client.submit(client.follow(from(unreleased, "STW"), "Bearbeiten"), "saveMode", "saveMode", "add");
        File csv = folder.newFile("kurz.csv");
        // The data row has only two of the header's three columns.
        Files.write(csv.toPath(), "$NUMBER;$TITLE;$DTYPE\r\n3;Ansicht Nord\r\n".getBytes("CP1252"));
        insert = client.submit(insert, "saveMode", "csvImport", csv, "saveMode", "importCsv");
        // The short row is still imported, with its title filled in.
        assertTrue(insert, insert.contains("value=\"Ansicht Nord\""));
    }

    @Test
    public void administratorEditsTheObjectTypes() throws Exception {
        CdesClient client = admin();
        String networks = client.follow(client.page("Index"), "Netzwerke");
        String masterData = client.follow(client.follow(networks.substring(networks.indexOf("Nordnetz")), "Stammdaten"), "Objektarten");
        // The second argument here is editObjectTypes, not saveMode, so this submit goes through
        // the master-data form's own button.
        String edit = client.submit(masterData, "editObjectTypes", "saveMode", "editObjectTypes");
        assertTrue(edit, edit.contains("<!-- Page: EditObjectTypes -->"));
        masterData = client.submit(edit, "saveMode", "code", "BR", "name", "Bruecke", "saveMode", "saveEnd");
        assertTrue(masterData, masterData.contains("<!-- Page: NetworkMasterDataAdministration -->") && masterData.contains("Bruecke"));
    }

    @Test
    public void administratorMakesAnObjectPlannerDefinitionTemplate() throws Exception {
        CdesClient client = admin();
        String overview = client.follow(client.page("Index"), "Pr&#252;fl&#228;ufe");
        String edit = client.submit(overview, "newDefinition", "saveMode", "newDefinition");
        assertTrue(edit, edit.contains("<!-- Page: EditObjectPlannerDefinitionTemplate -->"));
        // The network checkbox is sent as on, and the edit page later shows it as checked.
        overview = client.submit(edit, "saveMode", "name", "Hochbau", "positionName", "Statik", "network", "on", "saveMode", "saveEnd");
        assertTrue(overview, overview.contains("<!-- Page: ReviewCyclesOverview -->") && overview.contains("Hochbau"));
        edit = client.follow(overview.substring(overview.indexOf("Hochbau")), "Bearbeiten");
        assertTrue(edit, edit.contains("value=\"Statik\"") && edit.contains("checked"));
        overview = client.follow(client.page("Index"), "Pr&#252;fl&#228;ufe");
        // The page is cut at the section of object planner templates, so the delete link followed
        // is the first one in that section.
        overview = client.follow(overview.substring(overview.indexOf("Vorlagen der Objektplaner")), "L&#246;schen");
        assertTrue(overview, !overview.substring(overview.indexOf("Vorlagen der Objektplaner")).contains("Hochbau"));
    }

    /** Copies the object of the code shown on the copy page; answers EditObjectList. */
    private static String copy(CdesClient client, String page, String code) throws Exception {
        // Finds the checkbox whose label is the code: the digits of its value, then the rest of
        // the tag, an optional closing input tag, a blank and the code. For example, value="17"
        // ...> Z1 gives the id 17.
        Matcher box = Pattern.compile("value=\"(\\d+)\"[^>]*>(</input>)? " + code).matcher(page);
        assertTrue(page, box.find());
        return client.submit(page, "saveMode", "selectedObjects", box.group(1), "saveMode", "copyObjects");
    }

    @Test
    public void administratorCopiesObjectsFromAnotherSubProjectAndProject() throws Exception {
        CdesClient client = admin();
        String list = client.follow(hub(client), "Objektliste bearbeiten");
        String copy = client.submit(list, "saveMode", "saveMode", "copyObjects");
        // The copy page offers objects of the other sub-project, including Zugang from AF02.
        assertTrue(copy, copy.contains("<!-- Page: CopyObjects -->") && copy.contains("Zugang"));
        list = copy(client, copy, "Z1");
        // The copied object keeps its planner TWP.
        assertTrue(list, list.contains("<!-- Page: EditObjectList -->") && list.matches("(?s).*<td>Z1</td>\\s*<td>Zugang</td>\\s*<td>TWP; </td>.*"));

        copy = client.submit(list, "saveMode", "saveMode", "copyObjectsFromOtherProject");
        assertTrue(copy, copy.contains("<!-- Page: CopyObjectsFromOtherProject -->") && copy.contains("Nebenbahn"));
        // The first sub-project radio button of the other project is taken, and submitting it
        // lists that sub-project's objects.
        Matcher radio = Pattern.compile("name=\"desiredSubProjectId\" value=\"(\\d+)\"").matcher(copy);
        assertTrue(copy, radio.find());
        copy = client.submit(copy, "saveMode", "desiredSubProjectId", radio.group(1));
        list = copy(client, copy, "N1");
        assertTrue(list, list.contains("Nebengleis"));
    }

    @Test
    public void documentListListsAndDownloadsTheArchive() throws Exception {
        CdesClient client = admin();
        String hub = hub(client);
        // Cutting the hub at AF02 makes the links followed those of the second sub-project, which
        // holds the seeded plan.
        String list = client.follow(client.follow(hub.substring(hub.indexOf("AF02")), "Dokumentliste"), "Weiter");
        // While the object list is unreleased, the plan is listed but the archive button is
        // missing.
        assertTrue(list, list.contains("<!-- Page: DocumentList -->") && list.contains("Z1-TWP-GR-001") && !list.contains("startArchiveService"));
        assertTrue(client.follow(list, "Kontext").contains("<!-- Page: SelectContext -->"));
        // once the object list is released, the plan's planner and review protocol open from the list
        client.submit(client.submit(client.follow(hub.substring(hub.indexOf("AF02")), "Objektliste bearbeiten"), "saveMode", "saveMode", "release"),
                "password", "password", "Sign-Pass-1", "saveMode", "release");
        list = client.follow(client.follow(hub.substring(hub.indexOf("AF02")), "Dokumentliste"), "Weiter");
        assertTrue(client.follow(list, "Objektplaner").contains("<!-- Page: ShowObject -->"));
        assertTrue(client.follow(list, e("Prüfprotokoll")).contains("<!-- Page: ReviewProtocoll -->"));
        list = client.submit(list, "saveMode", "_linkSubmit", "linkColumn");
        assertTrue(list, list.contains("<!-- Page: DocumentList -->") && list.contains("Z1-TWP-GR-001"));
        // Saving a search adds it to the choice list and shows a link to delete it; following that
        // link removes it.
        String saved = client.submit(list, "saveMode", "documentName", "Z1", "searchName", "Zugangsplaene", "saveSearch", "Suche speichern");
        assertTrue(saved, saved.contains(">Zugangsplaene</option>") && saved.contains("Suche l&#246;schen"));
        assertFalse(client.follow(saved, "Suche l&#246;schen").contains("Zugangsplaene"));
        String none = client.submit(list, "saveMode", "documentName", "XYZ", "saveMode", "search");
        // A name filter that matches nothing hides the plan.
        assertFalse(none, none.contains("Z1-TWP-GR-001"));
        // Clearing the filter and estimating the archive size reports a single file.
        list = client.submit(none, "saveMode", "documentName", "", "saveMode", "estimateArchiveSize");
        assertTrue(list, list.contains("1 Dateien"));
        String jobs = client.submit(list, "saveMode", "saveMode", "startArchiveService");
        assertTrue(jobs, jobs.contains("<!-- Page: QueuedServiceInvocations -->") && jobs.contains("Planarchiv"));
        // The archive job runs in the background, so the job list is refreshed until it offers a
        // download, at most 50 times 100 ms, about five seconds.
        for (int i = 0; i < 50 && !jobs.contains("Herunterladen"); i++) {
            Thread.sleep(100);
            jobs = client.submit(jobs, "saveMode", "saveMode", "refresh");
        }
        java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.net.URL("http://localhost:"
                + server.getPort() + CdesClient.link(jobs, "Herunterladen")).openStream());
        // The first entry of the archive is named after the plan number with the suffix _A.
        assertTrue(zip.getNextEntry().getName().equals("Z1-TWP-GR-001_A.pdf"));
    }

    @Test
    public void documentListDownloadsThePlansWithACustomLabel() throws Exception {
        CdesClient client = admin();
        String hub = hub(client);
        String list = client.follow(client.follow(hub.substring(hub.indexOf("AF02")), "Dokumentliste"), "Weiter");
        assertTrue(list, list.contains("enctype=\"multipart/form-data\""));
        File label = folder.newFile("planschild.csv"), plans = folder.newFile("plaene.csv"), none = folder.newFile("keine.csv");
        // Each line of the label CSV is a key and a value separated by a semicolon, and each pair
        // appears in the PDF as key, colon and value.
        Files.write(label.toPath(), "Bauherr;Stadt Graz\nPhase;Einreichung\n".getBytes("UTF-8"));
        // The second number in the list names a plan that does not exist, and the job reports it
        // instead of failing.
        Files.write(plans.toPath(), "Z1-TWP-GR-001\nX9-GR-999\n".getBytes("UTF-8"));
        // An empty plan list is refused before any job is queued.
        String error = client.submit(list, "saveMode", "customLabelInformation", label, "customLabelDocuments", none,
                "saveMode", "startCustomLabelAssemblyDownloadService");
        assertTrue(error, error.contains("Es wurden keine Pl&#228;ne selektiert."));
        String jobs = client.submit(list, "saveMode", "customLabelInformation", label, "customLabelDocuments", plans,
                "customLabelFormat", "1", "saveMode", "startCustomLabelAssemblyDownloadService");
        assertTrue(jobs, jobs.contains("<!-- Page: QueuedServiceInvocations -->") && jobs.contains("getCustomLabelBulkDownload"));
        String job = "";
        for (int i = 0; i < 50 && !job.contains("Herunterladen"); i++) {
            Thread.sleep(100);
            jobs = client.submit(jobs, "saveMode", "saveMode", "refresh");
            // Only this job's table row is checked, from its name up to its end, so a download
            // link of another queued job is not taken for this one.
            job = jobs.substring(jobs.indexOf("getCustomLabelBulkDownload"), jobs.indexOf("</tr>", jobs.indexOf("getCustomLabelBulkDownload")));
        }
        assertTrue(job, job.contains("X9-GR-999: kein Plan im Projekt"));
        java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.net.URL("http://localhost:"
                + server.getPort() + CdesClient.link(job, "Herunterladen")).openStream());
        assertTrue(zip.getNextEntry().getName().equals("Z1-TWP-GR-001_A.pdf"));
        // PDFBox reads the PDF straight from the ZIP stream, which now stands at the first entry.
        try (org.apache.pdfbox.pdmodel.PDDocument pdf = org.apache.pdfbox.pdmodel.PDDocument.load(zip)) {
            String text = new org.apache.pdfbox.text.PDFTextStripper().getText(pdf);
            assertTrue(text, text.contains("Bauherr: Stadt Graz") && text.contains("Phase: Einreichung"));
        }
    }

    @Test
    public void administratorTakesOverAPlanUnchangedIntoTheAsBuiltSubProject() throws Exception {
        CdesClient client = admin();
        String hub = hub(client);
        // The as-built link is taken from the row of the Bestand sub-project.
        String editor = client.follow(hub.substring(hub.indexOf("BE Bestand")), "As-Built");
        assertTrue(editor, editor.contains("<!-- Page: AsBuiltEditor -->") && editor.contains("Z1-TWP-GR-001"));
        editor = client.submit(editor, "saveMode", "saveMode", "takeOver");
        // Taking over with nothing selected is refused with a message.
        assertTrue(editor, editor.contains("Sie haben keine Dokumente ausgew&#228;hlt."));
        editor = client.submit(editor, "saveMode", "selected", "on", "saveMode", "takeOver");
        // Once the plan is selected, the editor answers that it has already been taken over.
        assertTrue(editor, editor.contains("Plan bereits &#252;bernommen"));
    }
}
