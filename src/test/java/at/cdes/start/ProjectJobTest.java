/*
 * Drives the web application end to end: a CdesClient talks to a CdesServer whose data lives in a
 * temporary folder, and each check reads the HTML pages that come back. The class setup builds one
 * data set through the pages: a network with master data, a planning office with two persons, a
 * project with a sub-project and a Planer participant. It then stops the server, writes further
 * objects straight into the DataStore file, and starts the server again with a fresh login. All
 * tests share that one server, session and data, and each starts its navigation again from the
 * index page.
 */
package at.cdes.start;

import static org.junit.Assert.assertFalse;
import static at.cdes.start.JobSteps.*;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import at.cdes.bo.data.cycle.ReviewCyclePositionImpl;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.object.ObjectPlannerImpl;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.project.SubProject;
import at.cdes.impl.store.DataStore;

/**
 * Job tests of projects, sub-projects and participations. The administrator creates a network with
 * its master data, a planning office with two persons and project P-100 through the wizard; Hanna Huber of the
 * planning office takes part as Planer. A review position of hers, put into the store, stands in for the review
 * sheets that make a change of her role conflict.
 */
public class ProjectJobTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static CdesServer server;
    private static CdesClient client;
    /**
     * HTML of the page returned by the last login; the tests find their first links in it.
     */
    private static String index;
    /**
     * Stays null during the first login and is set by seed(), so only the second login restores
     * the network as the page context.
     */
    private static Integer networkId;

    @BeforeClass
    public static void start() throws Exception {
        // The network must exist and be the context before the organisation and the project are
        // created, because the person logins name that network.
        login();
        createNetworkWithMasterData();
        createPlanningOffice();
        String wizard = client.follow(index, "Neues Projekt");
        // Each wizard step posts its form with saveMode saveW and returns the next step; the
        // number pattern made in createNetworkWithMasterData is picked here.
        wizard = client.submit(wizard, "saveMode", "name", "Bahnhof Nord", "code", "P-100",
                "documentNumber", option(wizard, "Plannummer"), "saveMode", "saveW");
        assertTrue(wizard, wizard.contains("Feiertage"));
        wizard = client.submit(wizard, "saveMode", "holidayDate", "24.12.2026", "holidayName", "Heiliger Abend", "saveMode", "saveW");
        wizard = client.submit(wizard, "saveMode", "definitionTemplateName", "Objektblatt", "positionName", "Statik",
                "saveMode", "saveW");
        wizard = client.submit(wizard, "saveMode", "subProjectType", option(wizard, "AP"), "subProjectName",
                "Ausführung", "saveMode", "saveW");
        // Reaching the finish button proves the holiday, object-sheet and sub-project steps were
        // all accepted.
        assertTrue(wizard, wizard.contains("Wizard Beenden"));
        client.submit(wizard, "saveMode", "saveMode", "saveEnd");
        String edit = newParticipant(client, "Planungsb", "Huber", "Planer");
        assertTrue(edit, text(edit).contains("Planungsbüro Huber"));
        // seed() opens the server's data file directly, so the server is stopped first and started
        // again by login() afterwards.
        server.stop();
        seed();
        login();
    }

    /** The planning office with Hanna Huber and Paul Berger, through the organisation and person pages. */
    private static void createPlanningOffice() throws Exception {
        newOrganisation(client, "Planungsbüro Huber", "Graz");
        for (String[] name : new String[][] { { "Hanna", "Huber" }, { "Paul", "Berger" } }) {
            // a session of its own for each new person: EditPerson keeps the organisation person it edited last
            String edit = newPersonInOrganisation(JobSteps.login(server, "admin", "Cdes-Admin-1", "Testnetz"), name[0], name[1],
                    name[1].toLowerCase(), "Planungsb", name[1].toLowerCase() + "@huber.example");
            assertTrue(edit, edit.contains("@huber.example"));
        }
    }

    /**
     * The network through EditNetwork, its master-data set with the sub-project types (EditSubProjectTypes)
     * and a number pattern; the network becomes the context.
     */
    private static void createNetworkWithMasterData() throws Exception {
        createNetwork(client, "Testnetz");
        context(client, "Testnetz");
        // Repeated rows are passed as field names with suffixes: the first row has none and the
        // next rows have $0 and $1. Only the third row, BE, is marked as built, which the as-built
        // wizard test needs.
        String masterData = subProjectTypes(client, "code", "AP", "name", "Ausführungsplanung",
                "code$0", "EP", "name$0", "Einreichplanung", "code$1", "BE", "name$1", "Bestand", "asBuilt$1", "on");
        assertTrue(masterData, text(masterData).contains("Ausführungsplanung"));
        numberPattern(client, "Plannummer", "PN");
    }

    private static void login() throws Exception {
        // Each call starts a new server on the same folder and a new client with its own session,
        // so the fields are replaced on every call.
        server = CdesClient.start(folder.getRoot(), "showAsBuiltLinks", "true");
        client = new CdesClient(server);
        index = client.loginToIndex("admin", "Cdes-Admin-1");
        if (networkId != null) {
            // A new session has no page context, so once seed() has set the id, the network is
            // made the context again, with the client's tab session id.
            client.get("/cdes/app?service=UpdatePageContextService&sp=Snetwork&sp=" + networkId + "&ts=" + client.getTabSessionId());
        }
    }

    @AfterClass
    public static void stop() throws Exception {
        // Stops the server that the last login() started.
        server.stop();
    }

    /**
     * A review position of Hanna Huber's participation, which review sheets would give her; an object W1 of the
     * sub-project with the planners TWP and ELT, each with an uploaded plan, to take over into an as-built sub-project.
     */
    private static void seed() throws Exception {
        // Opens the file that the stopped server wrote; findAll(...).get(0) takes the one network
        // and the one sub-project made by the wizard.
        DataStore store = new DataStore(new File(folder.getRoot(), "data/cdes.data"));
        store.open();
        networkId = store.findAll(Network.class).get(0).getId();
        SubProject subProject = store.findAll(SubProject.class).get(0);
        ObjectPlannerImpl structure = seedObject(store, subProject, "W1", "Weiche");
        ObjectPlannerImpl electrics = new ObjectPlannerImpl();
        electrics.setCode("ELT");
        // The second planner hangs on the same object as the first. save() runs before put()
        // because the map is keyed by the id that save() returns.
        electrics.setObject(structure.getObject());
        structure.getObject().getObjectPlanners().put(store.save(electrics).getId(), electrics);
        seedPlanInReview(store, subProject, structure, "W1-TWP-001");
        seedPlanInReview(store, subProject, electrics, "W1-ELT-001");
        // Only participations of organisations whose name starts with "Planungs" get a review
        // position, so the administrator's own participation has none.
        for (ProjectParticipation participation : store.findAll(ProjectParticipation.class)) {
            if (participation.getOrganisation().getName().startsWith("Planungs")) {
                ReviewCyclePositionImpl position = new ReviewCyclePositionImpl();
                position.setProjectParticipation(participation);
                store.save(position);
            }
        }
        // Writes the seeded objects to the file before login() starts the server on it again.
        store.commit();
    }

    /** The first link with the text in the first table row that shows the row text. */
    private static String inRow(String html, String row, String link) throws Exception {
        // The text is cut at each "<tr" and the first piece holding the row text wins. For
        // example, inRow(list, "EP01", "Anzeigen") follows the Anzeigen link of the EP01 row. If
        // no piece matches, the test fails with the whole page.
        for (String part : text(html).split("<tr")) {
            if (part.contains(row)) {
                return client.get(CdesClient.link(part, link));
            }
        }
        throw new AssertionError("no row " + row + " in " + html);
    }

    private static String participations() throws Exception {
        // Starts from index every time, so a test never depends on the page a previous step left
        // open.
        return client.follow(client.follow(index, "Projekte"), "Projektteilnehmer");
    }

    private static String subProjects() throws Exception {
        return client.follow(client.follow(index, "Projekte"), "Projektstatus");
    }

    @Test
    public void startPageListsProjectsAndHandsListsToTheirPages() throws Exception {
        String start = text(client.follow(index, "Start"));
        // "AP Ausführung" is the type code followed by the name of the sub-project from the
        // wizard.
        assertTrue(start, start.contains("P-100") && start.contains("AP Ausführung"));
        // The Dokumente link answers with a redirect page whose target is the document list, not
        // with the list itself.
        String redirect = client.follow(start, "Dokumente");
        assertTrue(redirect, redirect.contains("<!-- Page: RedirectPage -->") && redirect.contains("service=page/DocumentList&amp;ts="));
    }

    @Test
    public void projectHubShowsAndEditsTheProject() throws Exception {
        String show = text(client.follow(client.follow(index, "Projekte"), "Anzeigen"));
        assertTrue(show, show.contains("<!-- Page: ShowProject -->") && show.contains("Plannummer"));
        assertTrue(show, show.contains("Administrator"));
        show = text(client.follow(show, "Optionen"));
        assertTrue(show, show.contains("24.12.2026 Heiliger Abend"));
        String positions = client.follow(show, "Objektblattdefinition"); // its position Statik has no role type
        assertTrue(positions, positions.contains("<li>Statik</li>"));
        String edit = client.follow(client.follow(index, "Projekte"), "Bearbeiten");
        // An empty name with save stays on the form and lists the error for the project name.
        String error = client.submit(edit, "saveMode", "name", "", "saveMode", "save");
        assertTrue(error, error.contains("<li>") && error.contains("Projektname"));
        // Renames the project; the checks in the other tests use only the code P-100, not the
        // name.
        client.submit(edit, "saveMode", "name", "Bahnhof Nord-Ost", "saveMode", "saveEnd");
        String hub = client.follow(index, "Projekte");
        assertTrue(hub, hub.contains("Bahnhof Nord-Ost"));
        String masterData = client.follow(hub, "Stammdaten");
        assertTrue(masterData, masterData.contains("<!-- Page: NetworkMasterDataAdministration -->"));
        edit = client.follow(client.follow(index, "Projekte"), "Bearbeiten");
        assertTrue(client.follow(edit, "Projektteilnehmer").contains("<!-- Page: ProjectParticipationAdministration -->"));
        String options = client.follow(client.follow(client.follow(index, "Projekte"), "Bearbeiten"), "Optionen");
        // $0 addresses the first existing holiday row; a value that is not a date is rejected with
        // an error about the date.
        error = text(client.submit(options, "saveMode", "holidayDate$0", "morgen", "saveMode", "save"));
        assertTrue(error, error.contains("<li>") && error.contains("Datum"));
        // The same row is overwritten, and the new name shows up as the value of its input.
        options = text(client.submit(options, "saveMode", "holidayDate$0", "31.12.2026", "holidayName$0", "Silvester", "saveMode", "save"));
        assertTrue(options, options.contains("value=\"Silvester\""));
    }

    @Test
    public void subProjectsAreAddedShownAndCopied() throws Exception {
        String edit = client.submit(subProjects(), "saveMode", "saveMode", "add");
        // A sub-project without a type is refused even though a name is given.
        String error = text(client.submit(edit, "saveMode", "name", "Einreichung", "saveMode", "saveEnd"));
        assertTrue(error, error.contains("Sie müssen einen Projektstatus auswählen."));
        // The type code and the two-digit number make the code: EP with 1 gives EP01.
        String list = client.submit(edit, "saveMode", "subProjectType", option(edit, "EP"), "number", "1",
                "name", "Einreichung", "saveMode", "saveEnd");
        assertTrue(list, list.contains("EP01"));
        String show = inRow(list, "EP01", "Anzeigen");
        assertTrue(show, show.contains("<!-- Page: ShowSubProject -->") && show.contains("Einreichung"));
        assertTrue(client.submit(show, "Form0").contains("<!-- Page: SubProjectAdministration -->"));
        // only an as-built sub-project offers its as-built planning; the write protection is switched on and off
        assertFalse(list, list.substring(list.indexOf("EP01")).split("</tr>")[0].contains("Bestandsplanung"));
        String hub = text(client.follow(index, "Projekte"));
        assertFalse(hub, hub.substring(hub.indexOf("EP01")).split("</li>")[0].contains("Bestandsplanung"));
        // Schreibschutz switches the protection, so the first call adds "(nur lesen)" and the
        // second removes it again.
        list = text(inRow(list, "EP01", "Schreibschutz"));
        assertTrue(list, list.contains("Einreichung (nur lesen)"));
        assertFalse(text(inRow(list, "EP01", "Schreibschutz")).contains("(nur lesen)"));

        String copy = inRow(subProjects(), "EP01", "Kopieren");
        error = text(client.submit(copy, "saveMode", "saveMode", "save"));
        assertTrue(error, error.contains("Bitte wählen Sie einen Projektstatus aus!"));
        // Number 1 would give EP01 again, which already exists, so the copy is refused.
        error = text(client.submit(copy, "saveMode", "subProjectType", option(copy, "EP"), "number", "1", "saveMode", "save"));
        assertTrue(error, error.contains("Der gewählte Code existiert bereits."));
        list = client.submit(copy, "saveMode", "subProjectType", option(copy, "EP"), "number", "2", "name", "Kopie",
                "saveMode", "save");
        assertTrue(list, list.contains("EP02") && list.contains("Kopie") && list.contains("EP01"));
        // Deleting the copy leaves EP01 as the only EP sub-project.
        list = inRow(list, "EP02", "Löschen");
        assertFalse(list, list.contains("EP02"));
    }

    @Test
    public void asBuiltWizardOffersTheSourceSubProjects() throws Exception {
        String edit = client.submit(subProjects(), "saveMode", "saveMode", "add");
        // BE is the type marked as built, and editAsBuilt opens the take-over wizard in place of
        // the plain save.
        String wizard = client.submit(edit, "saveMode", "subProjectType", option(edit, "BE"), "name", "Bestand",
                "saveMode", "editAsBuilt");
        assertTrue(wizard, wizard.contains("<!-- Page: SubProjectTakeOverWizard -->"));
        wizard = text(client.submit(wizard, "saveMode", "saveMode", "takeOver"));
        assertTrue(wizard, wizard.contains("AP Ausführung"));
        // AP Ausführung is the sub-project that seed() gave object W1 with its two planners.
        wizard = client.follow(wizard, "AP Ausführung");
        String error = text(client.submit(wizard, "saveMode", "saveMode", "saveTakeOver"));
        assertTrue(error, error.contains("Sie haben keine Objektblätter ausgewählt."));
        // without objects to show, the overview goes on to the step that takes them over
        String overview = client.follow(error, "Übersicht");
        assertTrue(overview, text(overview).contains("Schritt 3 von 4") && !overview.contains("<li>"));
        String hub = text(client.follow(index, "Dokumente"));
        // The As-Built link is looked up only after the first ">BE", so it belongs to the new BE
        // sub-project's entry.
        String asBuilt = CdesClient.link(hub.substring(hub.indexOf(">BE")), "As-Built");
        assertTrue(client.get(asBuilt).contains("<!-- Page: AsBuiltEditor -->")); // before any take-over: no source yet
        // The first group captures the name of the checkbox field for the planners.
        String planners = find(overview, "name=\"(selectedPlanners[^\"]*)\"");
        // Each pattern captures the value of the checkbox in the cell just before the TWP or the
        // ELT cell, and both values are sent under the one field name.
        wizard = client.submit(overview, "saveMode", "saveMode", "saveTakeOver", planners, java.util.Arrays.asList(
                find(overview, "value=\"(\\d+)\"[^>]*>\\s*</td>\\s*<td>TWP"), find(overview, "value=\"(\\d+)\"[^>]*>\\s*</td>\\s*<td>ELT")));
        String editor = text(client.get(asBuilt));
        assertTrue(editor, editor.contains("Übernahme aus AP Ausführung") && editor.contains("W1-TWP-001") && editor.contains("W1 / ELT"));
        String again = client.follow(wizard, e("Objekte übernehmen")); // both planners taken over: ELT is given back
        // Only TWP is sent this time, and the editor then loses ELT.
        client.submit(again, "saveMode", "saveMode", "saveTakeOver", planners, find(again, "value=\"(\\d+)\"[^>]*>\\s*</td>\\s*<td>TWP"));
        editor = text(client.get(asBuilt));
        assertTrue(editor, editor.contains("W1 / TWP") && !editor.contains("W1 / ELT"));
    }

    @Test
    public void organisationPersonsTakePartWithRolesAndDeputies() throws Exception {
        String list = text(participations());
        assertTrue(list, list.contains("Projektleiter") && list.contains("Hanna Huber"));
        String edit = client.follow(list, "Neuer Projektteilnehmer");
        String error = text(client.submit(edit, "saveMode", "saveMode", "saveEnd"));
        assertTrue(error, error.contains("Bitte wählen sie eine Organisation aus"));
        // The post with an empty saveMode only changes the organisation; the page it returns holds
        // the person and role options used next.
        edit = client.submit(edit, "saveMode", "organisation", option(edit, "Planungsb"), "saveMode", "");
        // With proxySelected on, the other person of the organisation is shown as the deputy,
        // which the row check below expects.
        list = text(client.submit(edit, "saveMode", "mainParticipant", option(edit, "Berger"), "role", option(edit, "Prüfer"),
                "proxySelected", "on", "saveMode", "saveEnd"));
        assertTrue(list, list.contains("Paul Berger"));
        String row = list.substring(list.indexOf("Paul Berger"));
        // Only the part of the text up to the first "</tr>" after the new person's name is
        // searched, so the deputy is looked for in that row alone.
        assertTrue(list, row.contains("Prüfer") && row.substring(0, row.indexOf("</tr>")).contains("Hanna Huber"));
        String show = text(inRow(list, "Paul Berger", "Anzeigen"));
        assertTrue(show, show.contains("<!-- Page: ShowProjectParticipation -->") && show.contains("Hanna Huber"));
        assertTrue(show, show.contains("hinzugefügt"));
        String mail = inRow(participations(), "Paul Berger", "E-Mail");
        assertTrue(mail, mail.contains("<!-- Page: InstantEmailPage -->"));
        mail = client.follow(participations(), "E-Mail an alle Projektteilnehmer");
        assertTrue(mail, mail.contains("<!-- Page: InstantEmailPage -->"));
        String history = text(inRow(participations(), "Paul Berger", "Verlauf"));
        assertTrue(history, history.contains("class=\"participationHistory\"") && history.contains("Paul Berger</td>"));
        // Deleting from the history row removes the participant from the list as well.
        list = text(inRow(history, "Paul Berger", "Löschen"));
        assertFalse(list, list.contains("Paul Berger"));
    }

    @Test
    public void changingTheRoleOfAReviewerShowsTheRoleConflict() throws Exception {
        // The only Planer row is the one with the review position that seed() added.
        String edit = inRow(participations(), "Planer", "Bearbeiten");
        String conflict = text(client.submit(edit, "saveMode", "role", option(edit, "Prüfer"), "saveMode", "saveEnd"));
        // The conflict page names the old and the new role and lists the review position that
        // causes the conflict.
        assertTrue(conflict, conflict.contains("<!-- Page: RoleConflictPage -->") && conflict.contains("Planer &rarr; Prüfer"));
        assertTrue(conflict, conflict.contains("class=\"position\""));
        // Saving on the conflict page confirms the change, so no participant is left with the
        // Planer role.
        client.submit(conflict, "saveMode", "saveMode", "save");
        String list = text(participations());
        assertFalse(list, list.contains("Planer"));
    }

    @Test
    public void subProjectTypesInUseAreNotDeleted() throws Exception {
        String masterData = client.follow(client.follow(client.page("Index"), "Netzwerk-Stammdaten"), "Projektstatus");
        String types = client.submit(masterData, "editSubProjectTypes", "saveMode", "editSubProjectTypes");
        // The row is found by the value of its code input. AP is used by the wizard's sub-project,
        // so the delete is refused.
        String error = text(inRow(types, "value=\"AP\"", "Löschen"));
        assertTrue(error, error.contains("Der Subprojekttyp konnte nicht gelöscht werden, da Referenzen bestehen."));
        // A new type is added in the free row with suffix $4, and its code then appears as the
        // value of an input.
        types = client.submit(types, "saveMode", "saveMode", "save", "code$4", "VP", "name$4", "Vorentwurf");
        assertTrue(types, types.contains("value=\"VP\""));
    }
}
