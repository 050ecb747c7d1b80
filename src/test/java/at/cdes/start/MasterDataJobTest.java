package at.cdes.start;

import static org.junit.Assert.assertFalse;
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

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static CdesServer server;
    private static CdesClient client;

    @BeforeClass
    public static void start() throws Exception {
        server = CdesClient.start(folder.getRoot());
        client = new CdesClient(server);
        client.loginToIndex("admin", "Cdes-Admin-1");
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    /** MasterDataAdministration from the menu, on the tab of the label. */
    private String defaults(String tab) throws Exception {
        String page = client.follow(client.page("Index"), "Stammdaten Vorlagen");
        assertTrue(page, page.contains("<!-- Page: MasterDataAdministration -->"));
        return client.follow(page, tab);
    }

    @Test
    public void documentTypeGroupDefaults() throws Exception {
        String page = defaults("Plantypen");
        page = client.submit(page, "addDocumentType", "saveMode", "addDocumentType");
        assertTrue(page, page.contains("<!-- Page: EditDocumentTypesDefault -->"));
        String error = client.submit(page, "saveMode", "saveMode", "saveEnd", "groupCode", "A");
        assertTrue(error, error.contains("Bitte geben Sie eine Bezeichnung ein."));
        page = client.submit(client.submit(defaults("Plantypen"), "addDocumentType", "saveMode", "addDocumentType"),
                "saveMode", "saveMode", "save", "groupCode", "A", "groupName", "Architektur", "code", "AG", "name", "Grundriss");
        assertTrue(page, page.contains("value=\"Grundriss\""));
        page = client.submit(page, "saveMode", "saveMode", "saveEnd");
        assertTrue(page, page.contains("<!-- Page: MasterDataAdministration -->") && page.contains("Architektur"));
        page = client.follow(page, "Bearbeiten");
        assertTrue(page, page.contains("value=\"AG\""));
    }

    @Test
    public void subProjectAndObjectTypeDefaults() throws Exception {
        String page = client.submit(defaults("Projektstatus"), "editSubProjectTypeDefault", "saveMode", "editSubProjectTypeDefault");
        assertTrue(page, page.contains("<!-- Page: EditSubProjectTypeDefault -->"));
        assertTrue(client.submit(page, "saveMode", "saveMode", "saveEnd", "code", "E").contains("Bitte geben Sie eine Bezeichnung ein."));
        page = client.submit(client.submit(defaults("Projektstatus"), "editSubProjectTypeDefault", "saveMode", "editSubProjectTypeDefault"),
                "saveMode", "saveMode", "saveEnd", "code", "E", "name", "Einreichung");
        assertTrue(page, page.contains("Einreichung"));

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
        assertTrue(client.submit(page, "saveMode", "saveMode", "saveEnd").contains("Bitte geben Sie eine Bezeichnung ein."));
        page = client.submit(client.submit(defaults("Plannummernschema"), "addDocumentNumber", "saveMode", "addDocumentNumber"),
                "saveMode", "saveMode", "saveEnd", "groupName", "Standardschema", "rule", "PL", "seperator", "-");
        assertTrue(page, page.contains("Standardschema"));
    }
}
