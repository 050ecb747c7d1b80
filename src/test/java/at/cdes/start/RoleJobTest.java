/*
 * Drives the role pages of a running server over HTTP. One administrator session, opened in the
 * class setup, creates the network Rollennetz and selects it as context. The tests then create,
 * rename, show and delete roles, give roles actions, create and delete an action with rule flags,
 * and edit default roles on the master-data pages. A second person without a role checks that the
 * role pages refuse access. All tests share the server and that session, so each test uses its own
 * role names and deletes what it creates where the page allows.
 */
package at.cdes.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Job tests of the role pages: the administrator creates a network and chooses it as context, then edits its
 * roles, their actions, the actions and the default roles of the network type.
 */
public class RoleJobTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * Shared by every test, and JUnit 4 does not run tests in source order, so no test may depend
     * on what another test left behind.
     */
    private static CdesServer server;
    /**
     * The administrator's session; its context stays Rollennetz for the whole class because the
     * switch to another network in one test uses a separate client.
     */
    private static CdesClient client;

    @BeforeClass
    public static void start() throws Exception {
        // Starts the server on the temporary folder, with the administrator password given as the
        // adminPassword setting and used for the login below.
        server = CdesClient.start(folder.getRoot(), "adminPassword", "Role-Pass-1");
        client = new CdesClient(server);
        client.loginToIndex("admin", "Role-Pass-1");
        // the administrator creates the network and chooses it as context
        JobSteps.createPlainNetwork(client, "Rollennetz");
        // Asserting the context line guarantees that every later page of this session acts on
        // Rollennetz and not on another network.
        String select = JobSteps.context(client, "Rollennetz");
        assertTrue(select, select.contains("Kontext: Rollennetz"));
        // the person without a role
        JobSteps.newPerson(client, "Gert", "Gast", "gast", "CDES Plattformbetrieb", null);
    }

    @Test
    public void personWithoutTheActionIsRefused() throws Exception {
        // A new client has its own session, so logging in as gast does not touch the
        // administrator's session in client.
        CdesClient guest = new CdesClient(server);
        String page = guest.follow(guest.loginToIndex("gast", "Gert-Pass-1"), "Rollen");
        // The error page, and not RoleAdministration, shows that the menu link is refused to a
        // person without a role that grants the action.
        assertTrue(page, page.contains("<!-- Page: ErrorPage -->"));
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    /**
     * Used by the tests as the starting point for each role step; it fails the calling test at
     * once if the menu link does not lead to the administration page.
     */
    private String roleAdministration() throws Exception {
        String page = client.follow(client.page("Index"), "Rollen");
        assertTrue(page, page.contains("<!-- Page: RoleAdministration -->"));
        return page;
    }

    @Test
    public void administratorCreatesShowsAndDeletesARole() throws Exception {
        String edit = client.follow(roleAdministration(), "Neue Rolle");
        // An empty name must keep the edit form with its error, and the second submit is made from
        // that returned form, so the retry also checks that the form still works after a failed
        // save.
        String page = client.submit(edit, "saveMode", "saveMode", "saveEnd", "name", "");
        assertTrue(page, page.contains("Die Rolle konnte nicht gespeichert werden!"));
        page = client.submit(page, "saveMode", "saveMode", "saveEnd", "name", "Bauaufsicht");
        assertTrue(page, page.contains("<!-- Page: RoleAdministration -->") && page.contains("Bauaufsicht"));

        // Follows the first edit link found on the page, so it takes the first role edit link the
        // page lists.
        page = client.follow(roleAdministration(), "Rolle bearbeiten");
        // JobSteps.option reads the value of the option labelled Planung from the select field
        // type; projectFlag 1 shows up later as the Projektteilnahme row on ShowRole.
        page = client.submit(page, "saveMode", "saveMode", "saveEnd", "name", "Bauaufsicht Nord", "projectFlag", "1",
                "type", JobSteps.option(page, "type", "Planung"));
        assertTrue(page, page.contains("Bauaufsicht Nord"));

        page = client.follow(page, "Rolle anzeigen");
        assertTrue(page, page.contains("<!-- Page: ShowRole -->") && page.contains("Rollennetz"));
        assertTrue(page, page.contains("<td>Projektteilnahme</td>"));
        // Deleting from the show page returns to the administration page, and the name check below
        // shows the role is gone.
        page = client.follow(page, "Rolle l&#246;schen");
        assertTrue(page, page.contains("<!-- Page: RoleAdministration -->"));
        assertFalse(page, page.contains("Bauaufsicht"));
    }

    @Test
    public void administratorGivesARoleActionsAndSeesThem() throws Exception {
        // Setting saveMode to new on the administration form opens the same new-role form as the
        // Neue Rolle link.
        String page = client.submit(roleAdministration(), "saveMode", "saveMode", "new");
        page = client.submit(page, "saveMode", "saveMode", "saveEnd", "name", "Prüfstelle");
        // Cutting the HTML at the role's name makes the link search start there, so it finds the
        // add-action link after Prüfstelle and not one belonging to an earlier row; if the name
        // were absent, indexOf gives -1 and substring throws.
        page = client.get(CdesClient.link(page.substring(page.indexOf("Pr&#252;fstelle")), "Aktion hinzuf&#252;gen"));
        assertTrue(page, page.contains("<!-- Page: InsertRoleAction -->") && page.contains("roleAdministration"));
        // The checkbox name is read from the page because it is not fixed in this test; the helper
        // finds the box in the row whose text is showRole.
        String box = checkbox(page, "showRole");
        page = client.submit(page, "saveMode", "saveMode", "saveEnd", box, "on");
        assertTrue(page, page.contains("<!-- Page: RoleAdministration -->"));

        page = client.get(CdesClient.link(page.substring(page.indexOf("Pr&#252;fstelle")), "Aktionen"));
        assertTrue(page, page.contains("<!-- Page: ShowRoleAction -->"));
        assertTrue(page, page.contains("<li>showRole</li>"));
        // Only the checked action may appear in the list, so deleteRole must be missing.
        assertFalse(page, page.contains("<li>deleteRole</li>"));
        page = client.follow(page, "Zur&#252;ck");
        assertTrue(page, page.contains("<!-- Page: RoleAdministration -->"));
        // Deleting the role at the end leaves no Prüfstelle for other tests to find.
        page = client.get(CdesClient.link(page.substring(page.indexOf("Pr&#252;fstelle")), "Rolle l&#246;schen"));
        assertFalse(page, page.contains("Pr&#252;fstelle"));
    }

    @Test
    public void administratorCreatesAnActionWithRulesAndDeletesIt() throws Exception {
        String page = client.follow(roleAdministration(), "Aktion editieren");
        assertTrue(page, page.contains("<!-- Page: EditRoleAction -->") && page.contains("roleAdministration"));
        page = client.submit(page, "saveMode", "saveMode", "new");
        assertTrue(page, page.contains("<!-- Page: EditAction -->") && page.contains("Rollennetz"));
        // The failed save is kept in its own variable, so the next submit still uses the form of
        // the empty EditAction page.
        String error = client.submit(page, "saveMode", "saveMode", "save", "name", "");
        assertTrue(error, error.contains("<li>Es ist ein Fehler aufgetreten: Bitte geben Sie einen Namen ein.</li>"));
        // The three checkboxes are sent as on, together with the name, before returning with
        // saveEnd to EditRoleAction.
        page = client.submit(page, "saveMode", "saveMode", "saveEnd", "name", "planArchive", "global", "on",
                "default", "on", "rule", "on");
        assertTrue(page, page.contains("<!-- Page: EditRoleAction -->") && page.contains("planArchive"));

        // The row text starts at the planArchive cell, so both links below are taken from that
        // row.
        String row = page.substring(page.indexOf("<td>planArchive</td>"));
        page = client.get(CdesClient.link(row, "Bearbeiten"));
        assertTrue(page, page.contains("<!-- Page: EditAction -->") && page.contains("value=\"planArchive\""));
        // The partial text schen matches the delete link in that row; after it the action must
        // vanish from EditRoleAction.
        page = client.get(CdesClient.link(row, "schen"));
        assertTrue(page, page.contains("<!-- Page: EditRoleAction -->") && !page.contains("planArchive"));
    }

    @Test
    public void administratorEditsADefaultRoleThatANewNetworkCopies() throws Exception {
        // The form is chosen by addDefaultRole, and saveMode carries the same value, which opens
        // EditDefaultRole for a new default role.
        String page = client.submit(defaultRoles(), "addDefaultRole", "saveMode", "addDefaultRole");
        assertTrue(page, page.contains("<!-- Page: EditDefaultRole -->"));
        page = client.submit(page, "saveMode", "saveMode", "save", "name", "");
        assertTrue(page, page.contains("Die Rolle konnte nicht editiert werden!"));
        page = client.submit(page, "saveMode", "saveMode", "saveEnd", "name", "Gutachter");
        assertTrue(page, page.contains("<!-- Page: MasterDataAdministration -->") && page.contains("Gutachter"));
        page = client.get(CdesClient.link(page.substring(page.indexOf("Gutachter")), "Bearbeiten"));
        assertTrue(page, page.contains("<!-- Page: EditDefaultRole -->") && page.contains("value=\"Gutachter\""));
        page = client.submit(page, "saveMode", "saveMode", "saveEnd", "name", "Gutachter Nord");
        assertTrue(page, page.contains("<!-- Page: MasterDataAdministration -->") && page.contains("Gutachter Nord"));

        // A fresh default-roles tab is loaded so the link search starts from the list page and not
        // from the page returned by the save.
        page = defaultRoles();
        page = client.get(CdesClient.link(page.substring(page.indexOf("Gutachter")), "Aktion hinzuf"));
        assertTrue(page, page.contains("<!-- Page: InsertRoleDefaultAction -->") && page.contains("Gutachter"));
        page = client.submit(page, "saveMode", "saveMode", "saveEnd", checkbox(page, "showRole"), "on");
        assertTrue(page, page.contains("<!-- Page: MasterDataAdministration -->"));
        page = client.get(CdesClient.link(page.substring(page.indexOf("Gutachter")), "Aktionen"));
        // The flag (?s) lets .* span line breaks; the pattern needs a checked checkbox directly
        // followed by the cell showRole, so the action is stored as selected.
        assertTrue(page, page.matches("(?s).*checked=\"checked\"\\s*/>\\s*</td>\\s*<td>showRole</td>.*"));

        // a network created afterwards gets the role with its actions
        CdesClient other = new CdesClient(server);
        // A second client logs in again, so switching its context to Gutachternetz leaves the
        // shared client on Rollennetz.
        String edit = other.follow(other.follow(other.loginToIndex("admin", "Role-Pass-1"), "Netzwerk"), "Netzwerk hinzuf");
        other.submit(edit, "saveMode", "name", "Gutachternetz", "saveMode", "saveEnd");
        other.follow(other.follow(other.page("Index"), "Kontext"), "Gutachternetz");
        page = other.follow(other.page("Index"), "Rollen");
        // The role named Gutachter is found in the new network's role list, and its action list
        // shows showRole, so both were copied from the default role when the network was created.
        page = other.get(CdesClient.link(page.substring(page.indexOf("Gutachter")), "Aktionen"));
        assertTrue(page, page.contains("<!-- Page: ShowRoleAction -->") && page.contains("<li>showRole</li>"));
    }

    @Test
    public void defaultRoleWithoutNameStaysOnSaveAndEnd() throws Exception {
        String page = client.submit(defaultRoles(), "addDefaultRole", "saveMode", "addDefaultRole");
        // Unlike save, saveEnd would normally return to MasterDataAdministration, so the check
        // below proves an empty name keeps the edit page with its error.
        page = client.submit(page, "saveMode", "saveMode", "saveEnd", "name", "");
        assertTrue(page, page.contains("<!-- Page: EditDefaultRole -->") && page.contains("Die Rolle konnte nicht editiert werden!"));
    }

    /** The default roles tab of MasterDataAdministration, from the menu. */
    private String defaultRoles() throws Exception {
        String page = client.follow(client.page("Index"), "Stammdaten Vorlagen");
        // The HTML is cut at the tab bar so the link search finds the Rollen tab and not the
        // Rollen entry in the menu earlier on the page.
        return client.get(CdesClient.link(page.substring(page.indexOf("class=\"tabs\"")), "Rollen"));
    }

    /** The name of the checkbox in the row of the text. */
    private static String checkbox(String page, String text) {
        // The text is inserted into the pattern unescaped, so it must not hold regex characters;
        // group 1 captures the checkbox's name attribute.
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile(
                "<input type=\"checkbox\" name=\"([^\"]+)\"[^>]*/>\\s*</td>\\s*<td>" + text + "</td>").matcher(page);
        // When nothing matches, the test fails with the whole page as its message, which shows
        // what was rendered.
        assertTrue(page, matcher.find());
        return matcher.group(1);
    }
}
