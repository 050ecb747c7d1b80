/*
 * Checks the master data pages of a running server: defaults for document types, sub-project and
 * object types, number patterns and statutory duties, and the master data sets of one network. One
 * server and one administrator client serve the whole class, and the setup creates the network
 * Netz A and chooses it as context. Two helpers open the defaults page or the network master data
 * page from the index, assert its marker and follow a tab. Each test also has a form without a
 * name refused. The class fixes no test order, so each test creates the names it later looks for.
 */
package at.cdes.start;

import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Jobs of the master data: the defaults of the network type and the master data sets of a network.
 */
public class MasterDataJobTest {

    /**
     * Created before the first test and removed after the last; its root is handed to the server
     * start.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static CdesServer server;
    private static CdesClient client;

    @BeforeClass
    public static void start() throws Exception {
        server = CdesClient.start(folder.getRoot());
        client = new CdesClient(server);
        // The login result is not kept; later navigation starts from client.page("Index") instead.
        client.loginToIndex("admin", "Cdes-Admin-1");
        // the administrator creates the network (with a master data set from the defaults) and chooses it as context
        String edit = client.follow(client.follow(client.page("Index"), "Netzwerk"), "Netzwerk hinzuf");
        client.submit(edit, "saveMode", "name", "Netz A", "saveMode", "saveEnd");
        // The page after choosing must show Kontext: Netz A; the network master data tests work
        // under this context.
        assertTrue(client.follow(client.follow(client.page("Index"), "Kontext"), "Netz A").contains("Kontext: Netz A"));
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    /** MasterDataAdministration from the menu, on the tab of the label. */
    private String defaults(String tab) throws Exception {
        // The marker check fails early, with the whole page as the message, when the menu link
        // leads elsewhere, before any tab link is followed.
        String page = client.follow(client.page("Index"), "Stammdaten Vorlagen");
        assertTrue(page, page.contains("<!-- Page: MasterDataAdministration -->"));
        return client.follow(page, tab);
    }

    @Test
    public void documentTypeGroupDefaults() throws Exception {
        String page = defaults("Plantypen");
        page = client.submit(page, "addDocumentType", "saveMode", "addDocumentType");
        assertTrue(page, page.contains("<!-- Page: EditDocumentTypesDefault -->"));
        // Only a group code is sent, with no name, so saveEnd must be refused with the prompt to
        // enter a name.
        String error = client.submit(page, "saveMode", "saveMode", "saveEnd", "groupCode", "A");
        assertTrue(error, error.contains("Bitte geben Sie eine Bezeichnung ein."));
        // Starts again from a fresh tab page. Save, unlike saveEnd, returns the edit page with the
        // entered values, which the next line checks.
        page = client.submit(client.submit(defaults("Plantypen"), "addDocumentType", "saveMode", "addDocumentType"),
                "saveMode", "saveMode", "save", "groupCode", "A", "groupName", "Architektur", "code", "AG", "name", "Grundriss");
        assertTrue(page, page.contains("value=\"Grundriss\""));
        // saveEnd leads back to the administration page, which lists the group name.
        page = client.submit(page, "saveMode", "saveMode", "saveEnd");
        assertTrue(page, page.contains("<!-- Page: MasterDataAdministration -->") && page.contains("Architektur"));
        // Reopening the group for editing must show the stored code AG.
        page = client.follow(page, "Bearbeiten");
        assertTrue(page, page.contains("value=\"AG\""));
    }

    @Test
    public void subProjectAndObjectTypeDefaults() throws Exception {
        String page = client.submit(defaults("Projektstatus"), "editSubProjectTypeDefault", "saveMode", "editSubProjectTypeDefault");
        assertTrue(page, page.contains("<!-- Page: EditSubProjectTypeDefault -->"));
        // The code alone is refused for lack of a name, as in the document type defaults.
        assertTrue(client.submit(page, "saveMode", "saveMode", "saveEnd", "code", "E").contains("Bitte geben Sie eine Bezeichnung ein."));
        page = client.submit(client.submit(defaults("Projektstatus"), "editSubProjectTypeDefault", "saveMode", "editSubProjectTypeDefault"),
                "saveMode", "saveMode", "saveEnd", "code", "E", "name", "Einreichung");
        assertTrue(page, page.contains("Einreichung"));

        // Object type defaults follow the same refuse-then-save pattern on their own tab.
        page = client.submit(defaults("Objektarten"), "editObjectTypeDefault", "saveMode", "editObjectTypeDefault");
        assertTrue(page, page.contains("<!-- Page: EditObjectTypeDefault -->"));
        assertTrue(client.submit(page, "saveMode", "saveMode", "saveEnd", "code", "B").contains("Bitte geben Sie eine Bezeichnung ein."));
        page = client.submit(client.submit(defaults("Objektarten"), "editObjectTypeDefault", "saveMode", "editObjectTypeDefault"),
                "saveMode", "saveMode", "saveEnd", "code", "B", "name", "Bruecke");
        assertTrue(page, page.contains("Bruecke"));
    }

    @Test
    public void numberPatternDefaults() throws Exception {
        String page = client.submit(defaults("Plannummernschema"), "addDocumentNumber", "saveMode", "addDocumentNumber");
        assertTrue(page, page.contains("<!-- Page: EditNumberPatternDefault -->"));
        // A completely empty form is refused.
        assertTrue(client.submit(page, "saveMode", "saveMode", "saveEnd").contains("Bitte geben Sie eine Bezeichnung ein."));
        // The name, rule PL and a dash as seperator are sent, and the returned page must list the
        // name.
        page = client.submit(client.submit(defaults("Plannummernschema"), "addDocumentNumber", "saveMode", "addDocumentNumber"),
                "saveMode", "saveMode", "saveEnd", "groupName", "Standardschema", "rule", "PL", "seperator", "-");
        assertTrue(page, page.contains("Standardschema"));
    }

    /** NetworkMasterDataAdministration from the menu, on the tab of the label. */
    private String network(String tab) throws Exception {
        String page = client.follow(client.page("Index"), "Netzwerk-Stammdaten");
        assertTrue(page, page.contains("<!-- Page: NetworkMasterDataAdministration -->"));
        return client.follow(page, tab);
    }

    @Test
    public void masterDataSetFromDefaultsWithDocumentTypeAndNumberPattern() throws Exception {
        String page = client.follow(network("Plantypen"), "Neuer Stammdatensatz");
        assertTrue(page, page.contains("<!-- Page: CreateNewMasterDataSet -->"));
        // Creating a set from the defaults without setName is refused.
        assertTrue(client.submit(page, "saveMode", "saveMode", "createNewDefaultSet").contains("Bitte geben Sie eine Bezeichnung ein."));
        page = client.submit(client.follow(network("Plantypen"), "Neuer Stammdatensatz"), "saveMode", "saveMode", "createNewDefaultSet", "setName", "Zweiter Satz");
        // The new set Zweiter Satz appears on the network master data page that comes back.
        assertTrue(page, page.contains("<!-- Page: NetworkMasterDataAdministration -->") && page.contains("Zweiter Satz"));

        // The add action is sent straight from the returned page, without reopening the tab.
        page = client.submit(page, "addDocumentType", "saveMode", "addDocumentType");
        assertTrue(page, page.contains("<!-- Page: EditDocumentTypes -->"));
        // Only the start of this message is matched; it differs from the name prompt of the other
        // forms.
        assertTrue(client.submit(page, "saveMode", "saveMode", "saveEnd", "groupCode", "T").contains("Bitte geben Sie K"));
        page = client.submit(client.submit(network("Plantypen"), "addDocumentType", "saveMode", "addDocumentType"),
                "saveMode", "saveMode", "saveEnd", "groupCode", "T", "groupName", "Tragwerk", "code", "TS", "name", "Schalplan");
        assertTrue(page, page.contains("Tragwerk"));

        page = client.submit(network("Plannummernschema"), "addNumberPattern", "saveMode", "addNumberPattern");
        assertTrue(page, page.contains("<!-- Page: EditNumberPattern -->"));
        assertTrue(client.submit(page, "saveMode", "saveMode", "saveEnd").contains("Bitte geben Sie eine Bezeichnung ein."));
        // The second rule field, rule$0, carries 001, which the show page must later contain.
        page = client.submit(client.submit(network("Plannummernschema"), "addNumberPattern", "saveMode", "addNumberPattern"),
                "saveMode", "saveMode", "saveEnd", "groupName", "Netzschema", "rule", "NS", "rule$0", "001");
        page = client.follow(network("Plannummernschema"), "Anzeigen");
        assertTrue(page, page.contains("<!-- Page: ShowNumberPattern -->") && page.contains("Netzschema") && page.contains("001"));
        // The number pattern overview, opened by its page name, must list the saved pattern as
        // well.
        assertTrue(client.page("NetworkNumberPatternOverview").contains("Netzschema"));
    }

    @Test
    public void defaultNumberPatternCopiedIntoNetworkAndMasterDataSetRenamed() throws Exception {
        client.submit(client.submit(defaults("Plannummernschema"), "addDocumentNumber", "saveMode", "addDocumentNumber"),
                "saveMode", "saveMode", "saveEnd", "groupName", "Kopierschema", "rule", "KS");
        String page = client.follow(defaults("Plannummernschema"), "Anzeigen");
        // The shown default pattern must render at least one element of class part.
        assertTrue(page, page.contains("<!-- Page: ShowNumberPatternDefault -->") && page.contains("class=\"part\""));
        page = client.submit(network("Plannummernschema"), "copyNumberPatternFromMasterData", "saveMode", "copyNumberPatternFromMasterData");
        assertTrue(page, page.contains("<!-- Page: CopyNumberPatterns -->"));
        page = client.submit(page, "saveMode", "saveMode", "copy", "copy", "on", "copy$0", "on", "copy$1", "on");
        // The copied default pattern must now appear among the network's number patterns.
        assertTrue(client.page("NetworkNumberPatternOverview").contains("Kopierschema"));

        // Bearbeiten on the Plantypen tab opens the network's master data set for editing.
        page = client.follow(network("Plantypen"), "Bearbeiten");
        assertTrue(page, page.contains("<!-- Page: EditMasterDataSet -->"));
        // An empty set name is refused.
        assertTrue(client.submit(page, "saveMode", "saveMode", "saveEnd", "setName", "").contains("Bitte geben Sie eine Bezeichnung ein."));
        // The rename to Umbenannt starts from a fresh page and must show on the page returned.
        page = client.submit(client.follow(network("Plantypen"), "Bearbeiten"), "saveMode", "saveMode", "saveEnd", "setName", "Umbenannt");
        assertTrue(page, page.contains("Umbenannt"));
    }

    @Test
    public void statutoryDutyDefaults() throws Exception {
        // Statutory duty defaults open an editor whose page marker is EditNetworkMasterData.
        String page = client.submit(defaults("Rechtspflichten"), "editStatutoryDutys", "saveMode", "editStatutoryDutys");
        assertTrue(page, page.contains("<!-- Page: EditNetworkMasterData -->"));
        page = client.submit(page, "saveMode", "saveMode", "saveEnd", "name", "Baubewilligung");
        assertTrue(page, page.contains("Baubewilligung"));
        // Here the empty name is tried after a valid save, on a freshly opened editor.
        page = client.submit(client.submit(defaults("Rechtspflichten"), "editStatutoryDutys", "saveMode", "editStatutoryDutys"),
                "saveMode", "saveMode", "saveEnd", "name", "");
        assertTrue(page, page.contains("Bitte geben Sie eine Bezeichnung ein."));
    }
}
