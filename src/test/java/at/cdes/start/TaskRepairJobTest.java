/*
 * Runs the administrator's task-list repair actions against a store seeded with inconsistent
 * review data. Setup creates a network and project through the web client, stops the server and
 * seeds the following: a participation, a plan version in review, one cycle cell with the nodes
 * "Fachpruefung" (10 days) and "Freigabe" (5 days), a node result on each, and a review task that
 * is overdue. All dates derive from BEGIN, eight working days before now. Expected dates are built
 * with the same holiday-free calculator through day(). Methods that inspect the store call
 * stored(), which restarts the server and replaces the shared client.
 */
package at.cdes.start;

import static at.cdes.start.JobSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import at.cdes.bo.data.cycle.Realm;
import at.cdes.bo.data.cycle.ReviewCycle;
import at.cdes.bo.data.cycle.ReviewCycleInstanceRelease;
import at.cdes.bo.data.cycle.ReviewCyclePositionReleaseImpl;
import at.cdes.bo.data.cycle.ReviewCyclePositionType;
import at.cdes.bo.data.cycle.cell.ReviewCycleCell;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellInstanceRelease;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellResult;
import at.cdes.bo.data.cycle.node.ReviewCycleNode;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstanceRelease;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeResult;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.object.ObjectPlannerImpl;
import at.cdes.bo.data.object.ReleasedObjectList;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.project.SubProject;
import at.cdes.bo.data.role.Role;
import at.cdes.bo.data.role.RoleType;
import at.cdes.bo.data.task.ReviewTask;
import at.cdes.bo.date.HolidayCalculator;
import at.cdes.impl.store.DataStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The administrator's repairs on the task list. His review task of plan PN-001 (node "Fachpruefung" of
 * ten days, then "Freigabe" of five) began eight working days ago with a deadline a day after (the node's duration
 * changed since): the list shows it delayed with the measures pre-generated for the nodes ahead; the deadline
 * recalculated, it is due in two days. A result of the node "Freigabe" the version has not reached is deleted; the
 * sub-project is marked as working with the additional role types of "Freigabe".
 */
public class TaskRepairJobTest {

    /**
     * Class-wide data directory; the server and the directly opened store both use data/cdes.data
     * under its root.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static CdesServer server;
    private static CdesClient client;
    /**
     * Null until seeding reads the network, so the first login selects no context and each later
     * login selects this network.
     */
    private static Integer networkId;
    /**
     * Holds no holiday dates, so its working-day arithmetic matches the server's only while the
     * project has no holidays.
     */
    private static final HolidayCalculator DAYS = new HolidayCalculator(new ArrayList<java.util.Date>());
    /**
     * Computed once when the class loads: a negative count moves backwards, giving eight working
     * days before today.
     */
    private static final Calendar BEGIN = DAYS.addWorkingDays(Calendar.getInstance(), -8);

    @BeforeClass
    public static void start() throws Exception {
        login();
        createPlainNetwork(client, "Testnetz");
        context(client, "Testnetz");
        subProjectTypes(client, "code", "AP", "name", "Ausführungsplanung");
        numberPattern(client, "Plannummer", "PN");
        newProject(client, "Bahnhof Nord", "P-100", null, "AP", "Ausführung");
        server.stop();
        // The store is opened only after the server has been stopped, and it is committed before
        // the second login starts the server again.
        DataStore store = store();
        seed(store);
        store.commit();
        login();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    private static void login() throws Exception {
        // Starts a new server on the same folder and replaces the shared server and client, so
        // methods holding the old client must not use it afterwards.
        server = CdesClient.start(folder.getRoot());
        client = new CdesClient(server);
        client.loginToIndex("admin", "Cdes-Admin-1");
        if (networkId != null) {
            context(client, networkId);
        }
    }

    private static DataStore store() throws Exception {
        DataStore store = new DataStore(new File(folder.getRoot(), "data/cdes.data"));
        store.open();
        return store;
    }

    /** The store after the server stopped (the server starts again). */
    private static DataStore stored() throws Exception {
        // Stops the server, then logs in again on a fresh server before returning the store, so
        // the shared client stays usable by later methods.
        server.stop();
        DataStore store = new DataStore(new File(folder.getRoot(), "data/cdes.data"));
        login();
        return store;
    }

    private static void seed(DataStore store) {
        Network network = store.findAll(Network.class).get(0);
        networkId = network.getId();
        Project project = store.findAll(Project.class).get(0);
        SubProject subProject = store.findAll(SubProject.class).get(0);
        OrganisationPerson admin = null;
        for (OrganisationPerson person : store.findAll(OrganisationPerson.class)) {
            // Keeps the last person whose login is "admin", or null if there is none.
            admin = "admin".equals(person.getPerson().getLogin()) ? person : admin;
        }
        Role reviewer = null;
        for (Role role : store.findAll(Role.class)) {
            // Picks the role named "Prüfer" of this network only, so a role of the same name in
            // another network is never chosen.
            reviewer = role.getNetwork() == network && "Pr\u00fcfer".equals(role.getName()) ? role : reviewer;
        }
        ProjectParticipation participation = seedParticipation(store, project, admin, reviewer);
        ObjectPlannerImpl planner = seedObject(store, subProject, "K1", "Keller");
        subProject.setActiveObjectList(store.save(new ReleasedObjectList()));
        // Takes the first version of the seeded plan and backdates its upload to BEGIN.
        DocumentVersion version = seedPlanInReview(store, subProject, planner, "PN-001").getAllDocumentVersions().get(0);
        version.setUploaded(BEGIN.getTime());

        ReviewCycle cycle = new ReviewCycle();
        cycle.setName("Standardpruefung");
        store.save(cycle);
        ReviewCycleCell cell = new ReviewCycleCell();
        cell.setName("Pruefung");
        cell.setPosition(1);
        cell.setReviewCycle(cycle);
        store.save(cell);
        cycle.getReviewCycleCells().add(cell);
        ReviewCycleInstanceRelease sheet = new ReviewCycleInstanceRelease();
        sheet.setName("Pruefblatt A");
        // Sheet duration of 20 days, which matches the task's overall end date of BEGIN plus 20
        // working days set below.
        sheet.setDuration(20);
        sheet.setReviewCycle(cycle);
        sheet.setSubProject(subProject);
        store.save(sheet);
        ReviewCycleCellInstanceRelease cellInstance = new ReviewCycleCellInstanceRelease();
        cellInstance.setReviewCycleCell(cell);
        cellInstance.setReviewCycleInstance(sheet);
        sheet.getReviewCycleCellInstances().put(store.save(cellInstance).getId(), cellInstance);
        Realm realm = new Realm();
        realm.setName("Statik");
        realm.setProject(project);
        store.save(realm);
        ReviewTask task = new ReviewTask();
        ReviewCycleCellResult cellResult = new ReviewCycleCellResult();
        cellResult.setReviewCycleCell(cell);
        cellResult.setDocumentVersion(version);
        store.save(cellResult);
        // Two passes: i = 1 builds "Fachpruefung" with 10 days and i = 2 builds "Freigabe" with 5
        // days; both have a minimum of 2 days and role type 4.
        for (int i = 1; i <= 2; i++) {
            ReviewCycleNode node = new ReviewCycleNode();
            node.setName(i == 1 ? "Fachpruefung" : "Freigabe");
            node.setPosition(i);
            node.setReviewCycleCell(cell);
            node.setRoleType(store.get(RoleType.class, 4));
            node.setReviewCyclePositionType(store.findAll(ReviewCyclePositionType.class).get(0));
            cell.getReviewCycleNodes().put(store.save(node).getId(), node);
            ReviewCycleNodeInstanceRelease nodeInstance = new ReviewCycleNodeInstanceRelease();
            nodeInstance.setReviewCycleNode(node);
            nodeInstance.setReviewCycleCellInstance(cellInstance);
            nodeInstance.setDuration(i == 1 ? 10 : 5);
            nodeInstance.setDurationMin(2);
            // Saved before insertion because the maps are keyed by the id that save assigns.
            cellInstance.getReviewCycleNodeInstances().put(store.save(nodeInstance).getId(), nodeInstance);
            ReviewCyclePositionReleaseImpl position = new ReviewCyclePositionReleaseImpl();
            position.setProjectParticipation(participation);
            position.setRealm(realm);
            position.setReviewCycleNodeInstance(nodeInstance);
            nodeInstance.getReviewCyclePositions().put(store.save(position).getId(), position);
            ReviewCycleNodeResult result = new ReviewCycleNodeResult(); // arrived at the first node; the second is a leftover
            result.setReviewCycleNode(node);
            result.setReviewCycleCellResult(cellResult);
            // Both results get the arrival date BEGIN, including the one for "Freigabe", which the
            // version never reaches.
            result.setDocumentArrivalDate(BEGIN.getTime());
            cellResult.getReviewCycleNodeResults().put(store.save(result).getId(), result);
            if (i == 1) {
                // Only the first node becomes the version's current node and only its position
                // joins the task, so the result for "Freigabe" is the inconsistent one.
                version.setActualReviewCycleNode(node);
                version.setActualReviewCycleNodeInstance(nodeInstance);
                task.getReviewCyclePositionReleases().put(position.getId(), position);
            } else {
                // Only "Freigabe" gets additional role type 2; the sub-project marking later
                // depends on it.
                node.getAdditionalRoleTypes().put(2, store.get(RoleType.class, 2));
            }
        }
        task.setName("PN-001 (A)");
        task.setDisplayName("Fachpruefung: PN-001 (A)");
        task.setProjectParticipationId(participation.getId());
        task.setObjectPlanner(planner);
        task.setDocumentVersion(version);
        task.setBeginDate(BEGIN);
        // The end date is BEGIN plus one working day, which is seven working days ago, so the task
        // counts as delayed.
        task.setEndDate(DAYS.addWorkingDays(BEGIN, 1));
        task.setContractualDeadline(task.getEndDate());
        task.setOptimalDeadline(task.getEndDate());
        task.setOverallEndDate(DAYS.addWorkingDays(BEGIN, 20));
        store.save(task);
    }

    /**
     * Formats as yyyy-MM-dd, the form in which the task list prints deadlines after "Termin:".
     */
    private static String day(Calendar start, int workingDays) {
        return new SimpleDateFormat("yyyy-MM-dd").format(DAYS.addWorkingDays(start, workingDays).getTime());
    }

    @Test
    public void theDelayedTaskShowsItsMeasuresAndItsDeadlineIsRecalculated() throws Exception {
        String delayed = client.follow(menu(client, "Aufgaben"), "Versp&#228;tet");
        // The delayed list must still show the stale deadline of BEGIN plus 1.
        assertTrue(delayed, delayed.contains("Fachpruefung: PN-001 (A)") && delayed.contains("Termin: </small>" + day(BEGIN, 1)));
        // the run ends in 12 working days, "Freigabe" needs 5 of them: the node has 7 days left
        assertTrue(delayed, delayed.contains("aktuellen Knotens einzuhalten<br>Die Aufgabe sollte bis zum "
                + day(BEGIN, 15) + " erledigt werden"));
        delayed = client.follow(delayed, "Termine pr&#252;fen");
        assertTrue(delayed, delayed.contains("<!-- Page: TasksOverview -->") && delayed.contains("Fachpruefung: PN-001 (A)"));
        // After recalculation the task leaves the delayed list.
        delayed = client.follow(delayed, "Termine neu berechnen");
        assertFalse(delayed, delayed.contains("Fachpruefung: PN-001 (A)"));
        String distant = client.follow(delayed, "Zuk&#252;nftig");
        // The new deadline is BEGIN plus 10, the full ten days of "Fachpruefung" counted from its
        // arrival at BEGIN.
        assertTrue(distant, distant.contains("Fachpruefung: PN-001 (A)") && distant.contains("Termin: </small>" + day(BEGIN, 10)));
        // two project holidays within the node's days, one deleted: the task's deadline counts the one left
        String options = client.follow(client.follow(menu(client, "Projekte"), "Bearbeiten"), "Optionen");
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
        // The first holiday goes in the plain "holidayDate" field on BEGIN plus 2; the second goes
        // in "holidayDate$0" on BEGIN plus 3.
        options = client.submit(options, "holidayDate", "holidayDate", format.format(DAYS.addWorkingDays(BEGIN, 2).getTime()), "saveMode", "save");
        options = client.submit(options, "holidayDate", "holidayDate$0", format.format(DAYS.addWorkingDays(BEGIN, 3).getTime()), "saveMode", "save");
        client.follow(options, "L&#246;schen");
        // Models the one holiday left at BEGIN plus 3. Because that day lies within the ten
        // counted days, the expected deadline moves one working day past BEGIN plus 10.
        HolidayCalculator left = new HolidayCalculator(java.util.Arrays.asList(DAYS.addWorkingDays(BEGIN, 3).getTime()));
        distant = client.follow(menu(client, "Aufgaben"), "Zuk&#252;nftig");
        assertTrue(distant, distant.contains("Termin: </small>" + new SimpleDateFormat("yyyy-MM-dd").format(left.addWorkingDays(BEGIN, 10).getTime())));
    }

    @Test
    public void theResultOfANodeTheVersionHasNotReachedIsDeleted() throws Exception {
        String tasks = client.follow(menu(client, "Aufgaben"), "Knotenergebnisse pr&#252;fen");
        // Deletes the inconsistent node results, then returns to the task overview.
        tasks = client.follow(tasks, "Inkonsistente Knotenergebnisse l&#246;schen");
        assertTrue(tasks, tasks.contains("<!-- Page: TasksOverview -->"));
        DataStore store = stored();
        // Of the two seeded results only one remains, and it must belong to "Fachpruefung", the
        // node the version actually reached.
        assertEquals(1, store.findAll(ReviewCycleNodeResult.class).size());
        assertEquals("Fachpruefung", store.findAll(ReviewCycleCellResult.class).get(0).getReviewCycleNodeResults().values()
                .iterator().next().getReviewCycleNode().getName());
    }

    @Test
    public void theSubProjectIsMarkedWithAdditionalRoleTypes() throws Exception {
        String tasks = client.follow(menu(client, "Aufgaben"), "Zusatzgewerke auswerten");
        // Updates the sub-projects' additional role types; the single sub-project must then be
        // flagged, because "Freigabe" carries one.
        tasks = client.follow(tasks, "Zusatzgewerke der Teilprojekte aktualisieren");
        assertTrue(tasks, tasks.contains("<!-- Page: TasksOverview -->"));
        assertTrue(stored().findAll(SubProject.class).get(0).isWithAdditionalRoleTypes());
    }
}
