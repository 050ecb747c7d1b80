package at.cdes.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.HashMap;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.network.NetworkType;
import at.cdes.bo.data.organisation.Organisation;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.person.Person;
import at.cdes.bo.sec.PasswordHash;
import at.cdes.impl.store.DataStore;

/**
 * Job tests of the role pages: roles of the context network, their actions, the actions and the default
 * roles of the network type.
 */
public class RoleJobTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static CdesServer server;
    private static CdesClient client;
    private static Integer networkId;

    @BeforeClass
    public static void start() throws Exception {
        // the network pages are built in parallel: until then the test writes its network into the store
        Properties settings = CdesServer.loadSettings(null);
        settings.setProperty("adminPassword", "Role-Pass-1");
        File data = new File(folder.getRoot(), "data");
        data.mkdirs();
        DataStore store = new DataStore(new File(data, "cdes.data"));
        new BaseData(store, settings).create();
        store.open();
        Network network = new Network();
        network.setName("Rollennetz");
        network.setNetworkType(store.findAll(NetworkType.class).get(0));
        store.save(network);
        networkId = network.getId();
        Person guest = new Person(); // a person without any role
        guest.setLogin("gast");
        guest.setPassword(PasswordHash.hash("Gast-Pass-1"));
        guest.setSurName("Gast");
        guest.setOrganisationPersons(new HashMap<Integer, OrganisationPerson>());
        store.save(guest);
        OrganisationPerson membership = new OrganisationPerson();
        membership.setPerson(guest);
        membership.setOrganisation(store.findAll(Organisation.class).get(0));
        store.save(membership);
        guest.getOrganisationPersons().put(membership.getId(), membership);
        membership.getOrganisation().getOrganisationPersons().put(membership.getId(), membership);
        store.commit();
        server = CdesClient.start(folder.getRoot());
        client = login("admin", "Role-Pass-1");
    }

    private static CdesClient login(String login, String password) throws Exception {
        CdesClient client = new CdesClient(server);
        client.loginToIndex(login, password);
        client.get("/cdes/app?service=UpdatePageContextService&sp=Snetwork&sp=" + networkId + "&ts="
                + client.getTabSessionId());
        return client;
    }

    @Test
    public void personWithoutTheActionIsRefused() throws Exception {
        CdesClient guest = login("gast", "Gast-Pass-1");
        String page = guest.follow(guest.page("Index"), "Rollen");
        assertTrue(page, page.contains("<!-- Page: ErrorPage -->"));
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    private String roleAdministration() throws Exception {
        String page = client.follow(client.page("Index"), "Rollen");
        assertTrue(page, page.contains("<!-- Page: RoleAdministration -->"));
        return page;
    }

    @Test
    public void administratorCreatesShowsAndDeletesARole() throws Exception {
        String edit = client.follow(roleAdministration(), "Neue Rolle");
        String page = client.submit(edit, "saveMode", "saveMode", "saveEnd", "name", "");
        assertTrue(page, page.contains("Die Rolle konnte nicht gespeichert werden!"));
        page = client.submit(page, "saveMode", "saveMode", "saveEnd", "name", "Bauaufsicht");
        assertTrue(page, page.contains("<!-- Page: RoleAdministration -->") && page.contains("Bauaufsicht"));

        page = client.follow(roleAdministration(), "Rolle bearbeiten");
        page = client.submit(page, "saveMode", "saveMode", "saveEnd", "name", "Bauaufsicht Nord");
        assertTrue(page, page.contains("Bauaufsicht Nord"));

        page = client.follow(page, "Rolle anzeigen");
        assertTrue(page, page.contains("<!-- Page: ShowRole -->") && page.contains("Rollennetz"));
        page = client.follow(page, "Rolle l&#246;schen");
        assertTrue(page, page.contains("<!-- Page: RoleAdministration -->"));
        assertFalse(page, page.contains("Bauaufsicht"));
    }

    @Test
    public void administratorGivesARoleActionsAndSeesThem() throws Exception {
        String page = client.submit(roleAdministration(), "saveMode", "saveMode", "new");
        page = client.submit(page, "saveMode", "saveMode", "saveEnd", "name", "Prüfstelle");
        page = client.get(CdesClient.link(page.substring(page.indexOf("Pr&#252;fstelle")), "Aktion hinzuf&#252;gen"));
        assertTrue(page, page.contains("<!-- Page: InsertRoleAction -->") && page.contains("roleAdministration"));
        String box = checkbox(page, "showRole");
        page = client.submit(page, "saveMode", "saveMode", "saveEnd", box, "on");
        assertTrue(page, page.contains("<!-- Page: RoleAdministration -->"));

        page = client.get(CdesClient.link(page.substring(page.indexOf("Pr&#252;fstelle")), "Aktionen"));
        assertTrue(page, page.contains("<!-- Page: ShowRoleAction -->"));
        assertTrue(page, page.contains("<li>showRole</li>"));
        assertFalse(page, page.contains("<li>deleteRole</li>"));
        page = client.follow(page, "Zur&#252;ck");
        assertTrue(page, page.contains("<!-- Page: RoleAdministration -->"));
        page = client.get(CdesClient.link(page.substring(page.indexOf("Pr&#252;fstelle")), "Rolle l&#246;schen"));
        assertFalse(page, page.contains("Pr&#252;fstelle"));
    }

    @Test
    public void administratorCreatesAnActionWithRulesAndDeletesIt() throws Exception {
        String page = client.follow(roleAdministration(), "Aktion editieren");
        assertTrue(page, page.contains("<!-- Page: EditRoleAction -->") && page.contains("roleAdministration"));
        page = client.submit(page, "saveMode", "saveMode", "new");
        assertTrue(page, page.contains("<!-- Page: EditAction -->") && page.contains("Rollennetz"));
        page = client.submit(page, "saveMode", "saveMode", "saveEnd", "name", "planArchive", "global", "on",
                "default", "on", "rule", "on");
        assertTrue(page, page.contains("<!-- Page: EditRoleAction -->") && page.contains("planArchive"));

        String row = page.substring(page.indexOf("<td>planArchive</td>"));
        page = client.get(CdesClient.link(row, "Bearbeiten"));
        assertTrue(page, page.contains("<!-- Page: EditAction -->") && page.contains("value=\"planArchive\""));
        page = client.get(CdesClient.link(row, "schen"));
        assertTrue(page, page.contains("<!-- Page: EditRoleAction -->") && !page.contains("planArchive"));
    }

    @Test
    public void administratorEditsADefaultRole() throws Exception {
        // opened by MasterDataAdministration (issue 10): here through the page service, for a new default role
        String page = client.page("EditDefaultRole");
        page = client.submit(page, "saveMode", "saveMode", "save", "name", "");
        assertTrue(page, page.contains("Die Rolle konnte nicht editiert werden!"));
        page = client.submit(page, "saveMode", "saveMode", "save", "name", "Gutachter");
        assertTrue(page, page.contains("value=\"Gutachter\""));
        page = client.page("InsertRoleDefaultAction");
        assertTrue(page, page.contains("<!-- Page: InsertRoleDefaultAction -->") && page.contains("roleAdministration"));
    }

    /** The name of the checkbox in the row of the text. */
    private static String checkbox(String page, String text) {
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile(
                "<input type=\"checkbox\" name=\"([^\"]+)\"[^>]*/>\\s*</td>\\s*<td>" + text + "</td>").matcher(page);
        assertTrue(page, matcher.find());
        return matcher.group(1);
    }
}
