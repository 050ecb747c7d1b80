package at.cdes.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import at.cdes.bo.data.document.DocumentImpl;
import at.cdes.bo.data.document.DocumentListImpl;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.project.SubProject;
import at.cdes.impl.store.DataStore;

/**
 * Archiving a project (issue 18): the administrator gets a signer certificate and project P-100 through the pages;
 * a plan version of the project, put into the store, stands in for an upload. Through ContextProjectsOverview and
 * ArchivateProject, each step signed with the certificate password, the project is archived, its files removed,
 * restored and the project re-activated.
 */
public class ArchiveJobTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static GreenMail greenMail;
    private static String[] settings;
    private static CdesServer server;
    private static CdesClient client;
    private static Integer networkId;

    @BeforeClass
    public static void start() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            settings = new String[] { "smtpHost", "localhost", "smtpPort", String.valueOf(socket.getLocalPort()) };
        }
        greenMail = new GreenMail(new ServerSetup(Integer.parseInt(settings[3]), "localhost", "smtp"));
        greenMail.start();
        login();
        String index = client.page("Index");
        String edit = client.follow(client.follow(index, "Netzwerk"), "Netzwerk hinzuf");
        client.submit(edit, "saveMode", "name", "Testnetz", "saveMode", "saveEnd");
        client.follow(client.follow(client.page("Index"), "Kontext"), "Testnetz");
        // the administrator's signer certificate: root CA, user CA, invitation, request, certificate
        String page = client.submit(menu("Zertifizierungsstellen"), "newRootCA", "saveMode", "newRootCA");
        page = client.submit(page, "subjectDN", "saveMode", "save", "subjectDN", "CN=Root 1, O=CDES, C=AT", "password1", "Root-1", "password2", "Root-1");
        page = client.submit(page, "newUserCA", "saveMode", "newUserCA");
        client.submit(page, "subjectDN", "saveMode", "save", "subjectDN", "CN=User 1, O=CDES, C=AT", "rootCA", option(page, "CN=Root 1"),
                "rootCAPassword", "Root-1", "password1", "User-1", "password2", "User-1");
        page = client.follow(menu("Zertifikate"), "Personen ohne");
        Matcher admin = Pattern.compile("Administrator Erster</td>.*?invite\\('send',(\\d+)\\)", Pattern.DOTALL).matcher(page);
        assertTrue(page, admin.find());
        client.submit(page, "alertBoxSaveParameter", "saveMode", "send", "alertBoxSaveParameter", admin.group(1));
        client.submit(client.follow(menu("Meine Zertifikate"), "Einladung annehmen"), "password1", "saveMode", "save",
                "password1", "Sign-1", "password2", "Sign-1");
        page = client.follow(client.follow(client.page("ContextCertificatesOverview"), "Anforderungen"), "Zertifikat ausstellen");
        page = client.submit(page, "userCAPassword", "saveMode", "sign", "userCAPassword", "User-1");
        assertTrue(page, page.contains("<td class=\"maySign\">true</td>"));
        // project P-100 through the wizard, with the master data it needs
        String masterData = menu("Netzwerk-Stammdaten");
        String types = client.submit(client.follow(masterData, "Projektstatus"), "editSubProjectTypes", "saveMode", "editSubProjectTypes");
        masterData = client.submit(types, "saveMode", "saveMode", "saveEnd", "code", "AP", "name", "Ausführungsplanung");
        client.submit(client.submit(client.follow(masterData, "Plannummernschema"), "addNumberPattern", "saveMode", "addNumberPattern"),
                "saveMode", "saveMode", "saveEnd", "groupName", "Plannummer", "rule", "PN");
        String wizard = menu("Neues Projekt");
        wizard = client.submit(wizard, "saveMode", "name", "Bahnhof Nord", "code", "P-100",
                "documentNumber", option(wizard, "Plannummer"), "saveMode", "saveW");
        wizard = client.submit(wizard, "saveMode", "saveMode", "saveW");
        wizard = client.submit(wizard, "saveMode", "definitionTemplateName", "Objektblatt", "positionName", "Statik", "saveMode", "saveW");
        wizard = client.submit(wizard, "saveMode", "subProjectType", option(wizard, "AP"), "subProjectName", "Ausführung", "saveMode", "saveW");
        client.submit(wizard, "saveMode", "saveMode", "saveEnd");
        server.stop();
        seed();
        login();
    }

    private static void login() throws Exception {
        server = CdesClient.start(folder.getRoot(), settings);
        client = new CdesClient(server);
        client.loginToIndex("admin", "Cdes-Admin-1");
        if (networkId != null) {
            client.get("/cdes/app?service=UpdatePageContextService&sp=Snetwork&sp=" + networkId + "&ts=" + client.getTabSessionId());
        }
    }

    /** An uploaded plan version of the project's sub-project, its file in the data directory. */
    private static void seed() throws Exception {
        DataStore store = new DataStore(new File(folder.getRoot(), "data/cdes.data"));
        store.open();
        networkId = store.findAll(Network.class).get(0).getId();
        DocumentListImpl documents = new DocumentListImpl();
        documents.setSubProject(store.findAll(SubProject.class).get(0));
        store.save(documents);
        DocumentImpl plan = new DocumentImpl();
        plan.setName("PN-001");
        plan.setDocumentList(documents);
        store.save(plan);
        DocumentVersion version = new DocumentVersion();
        version.setDocument(plan);
        version.setFileName("files/plan.pdf");
        version.setUploaded(new Date());
        store.save(version);
        plan.getAllDocumentVersions().add(version);
        store.commit();
        plan().getParentFile().mkdirs();
        Files.write(plan().toPath(), "%PDF-1.4 plan".getBytes("UTF-8"));
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
        greenMail.stop();
    }

    private static File plan() {
        return new File(folder.getRoot(), "data/files/plan.pdf");
    }

    private static File archive() {
        return new File(folder.getRoot(), "data/projectArchives/P-100-Bahnhof_Nord-ende");
    }

    private static String menu(String text) throws Exception {
        return client.follow(client.page("Index"), text);
    }

    private static String option(String html, String label) {
        Matcher m = Pattern.compile("<option[^>]*value=\"([^\"]*)\"[^>]*>" + label).matcher(html);
        assertTrue(html, m.find());
        return m.group(1);
    }

    /** The status change of the overview, signed with the certificate password and the other fields. */
    private static String change(String link, Object... fields) throws Exception {
        String page = client.follow(menu("Projektstati"), link);
        assertTrue(page, page.contains("<!-- Page: ArchivateProject -->") && page.contains("Bahnhof Nord"));
        Object[] values = new Object[fields.length + 4];
        System.arraycopy(new Object[] { "saveMode", "sign", "passwordField", "Sign-1" }, 0, values, 0, 4);
        System.arraycopy(fields, 0, values, 4, fields.length);
        return client.submit(page, "passwordField", values);
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.call());
    }

    @Test
    public void projectIsArchivedRemovedRestoredAndReactivated() throws Exception {
        String overview = menu("Projektstati");
        assertTrue(overview, overview.contains("<!-- Page: ContextProjectsOverview -->") && overview.contains("Aktiv"));
        String wrong = client.submit(client.follow(overview, "Archivierung des Projekts beantragen"), "passwordField",
                "saveMode", "sign", "passwordField", "falsch");
        assertTrue(wrong, wrong.contains("<!-- Page: ArchivateProject -->") && wrong.contains("falsches Passwort"));
        assertTrue(menu("Projektstati").contains("<td class=\"status\">Aktiv</td>"));

        String page = change("Archivierung des Projekts beantragen");
        assertTrue(page, page.contains("<td class=\"status\">Archivierung beantragt</td>"));
        page = change("Projekt archivieren", "pathName", "ende");
        assertTrue(page, page.contains("<!-- Page: QueuedServiceInvocations -->") && page.contains("Projektarchivierung"));
        await(() -> new File(archive(), "files/files/plan.pdf").isFile() && new File(archive(), "archive.sig").isFile());
        assertTrue(new String(Files.readAllBytes(new File(archive(), "archive.properties").toPath()), "UTF-8").contains("file.0=files/plan.pdf"));

        change("Datenfiles des Projekts l");
        await(() -> !plan().exists());
        page = change("Restaurierung des Projekts beantragen");
        assertTrue(page, page.contains("<td class=\"status\">Restaurierung beantragt</td>"));
        page = client.follow(menu("Projektstati"), "Projekt restaurieren");
        client.submit(page, "passwordField", "saveMode", "sign", "passwordField", "Sign-1", "restorePath", option(page, "P-100-Bahnhof_Nord-ende"));
        await(() -> plan().isFile());

        page = change("Projekt reaktivieren");
        assertTrue(page, page.contains("<!-- Page: QueuedServiceInvocations -->"));
        assertTrue(page, page.contains("removeProjectDataFiles") && page.contains("restoreProjectFiles"));
        overview = menu("Projektstati");
        assertTrue(overview, overview.contains("<td class=\"status\">Aktiv</td>"));
        assertFalse(overview, overview.contains("Projekt reaktivieren"));
    }
}
