/*
 * Runs the server end to end against a temporary folder, with a GreenMail server for outgoing mail
 * and the page helpers of JobSteps. Class setup builds the master data through the pages, stops
 * the server to write a document version straight into the data file, and starts the server again.
 * The single test then walks the project's status through the ArchivateProject page and waits on
 * the file system for each queued job. The static fields carry the server, client and network id
 * across these restarts, so setup must run in this order.
 */
package at.cdes.start;

import static at.cdes.start.JobSteps.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.icegreen.greenmail.util.GreenMail;

import at.cdes.bo.data.document.DocumentImpl;
import at.cdes.bo.data.document.DocumentListImpl;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.project.SubProject;
import at.cdes.impl.store.DataStore;

/**
 * Archiving a project: the administrator gets a signer certificate and project P-100 through the pages;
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
        greenMail = startMail();
        // The mail settings are kept so that each later start uses the same mail server.
        settings = mailSettings(greenMail);
        login();
        createPlainNetwork(client, "Testnetz");
        context(client, "Testnetz");
        signerCertificate(client, "Administrator Erster", "Sign-1");
        // project P-100 through the wizard, with the master data it needs
        subProjectTypes(client, "code", "AP", "name", "Ausführungsplanung");
        numberPattern(client, "Plannummer", "PN");
        newProject(client, "Bahnhof Nord", "P-100", "Statik", "AP", "Ausführung");
        // The server is stopped before seed opens the data file directly and is started again
        // afterwards, so the pages see the seeded version.
        server.stop();
        seed();
        login();
    }

    private static void login() throws Exception {
        server = CdesClient.start(folder.getRoot(), settings);
        client = new CdesClient(server);
        client.loginToIndex("admin", "Cdes-Admin-1");
        // This is null on the first login, before seed has read the network id; after that, the
        // context is chosen by id and not by name.
        if (networkId != null) {
            context(client, networkId);
        }
    }

    /** An uploaded plan version of the project's sub-project, its file in the data directory. */
    private static void seed() throws Exception {
        // The server keeps its store at data/cdes.data under the folder root, and the version's
        // file name is taken relative to data, which is where plan() writes the bytes.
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
        // The directory name joins the project number, the project name with its space turned into
        // an underscore, and the path name ende entered when archiving.
        return new File(folder.getRoot(), "data/projectArchives/P-100-Bahnhof_Nord-ende");
    }

    /** The status change of the overview, signed with the certificate password and the other fields. */
    private static String change(String link, Object... fields) throws Exception {
        String page = client.follow(menu(client, "Projektstati"), link);
        assertTrue(page, page.contains("<!-- Page: ArchivateProject -->") && page.contains("Bahnhof Nord"));
        // The four leading values put the sign mode and the certificate password first, so
        // change(link, "pathName", "ende") submits six values in all.
        Object[] values = new Object[fields.length + 4];
        System.arraycopy(new Object[] { "saveMode", "sign", "passwordField", "Sign-1" }, 0, values, 0, 4);
        System.arraycopy(fields, 0, values, 4, fields.length);
        return client.submit(page, "passwordField", values);
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        // Polls up to 100 times, every 100 ms, for about ten seconds, then asserts once more so
        // that a job which never finishes fails the test.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.call());
    }

    @Test
    public void projectIsArchivedRemovedRestoredAndReactivated() throws Exception {
        String overview = menu(client, "Projektstati");
        assertTrue(overview, overview.contains("<!-- Page: ContextProjectsOverview -->") && overview.contains("Aktiv"));
        // The wrong password is submitted without change, so the page can be checked for the error
        // and the status shown as still active.
        String wrong = client.submit(client.follow(overview, "Archivierung des Projekts beantragen"), "passwordField",
                "saveMode", "sign", "passwordField", "falsch");
        assertTrue(wrong, wrong.contains("<!-- Page: ArchivateProject -->") && wrong.contains("falsches Passwort"));
        assertTrue(menu(client, "Projektstati").contains("<td class=\"status\">Aktiv</td>"));

        String page = change("Archivierung des Projekts beantragen");
        assertTrue(page, page.contains("<td class=\"status\">Archivierung beantragt</td>"));
        page = change("Projekt archivieren", "pathName", "ende");
        assertTrue(page, page.contains("<!-- Page: QueuedServiceInvocations -->") && page.contains("Projektarchivierung"));
        // The archive copies the plan under files/files/, one level below the relative name
        // files/plan.pdf that archive.properties records.
        await(() -> new File(archive(), "files/files/plan.pdf").isFile() && new File(archive(), "archive.sig").isFile());
        assertTrue(new String(Files.readAllBytes(new File(archive(), "archive.properties").toPath()), "UTF-8").contains("file.0=files/plan.pdf"));

        change("Datenfiles des Projekts l");
        await(() -> !plan().exists());
        page = change("Restaurierung des Projekts beantragen");
        assertTrue(page, page.contains("<td class=\"status\">Restaurierung beantragt</td>"));
        page = client.follow(menu(client, "Projektstati"), "Projekt restaurieren");
        // Restoring is submitted by hand because it also needs the restorePath option that names
        // the archive directory written above.
        client.submit(page, "passwordField", "saveMode", "sign", "passwordField", "Sign-1", "restorePath", option(page, "P-100-Bahnhof_Nord-ende"));
        await(() -> plan().isFile());

        page = change("Projekt reaktivieren");
        assertTrue(page, page.contains("<!-- Page: QueuedServiceInvocations -->"));
        // Both file jobs are expected among the queued invocations after reactivation.
        assertTrue(page, page.contains("removeProjectDataFiles") && page.contains("restoreProjectFiles"));
        overview = menu(client, "Projektstati");
        assertTrue(overview, overview.contains("<td class=\"status\">Aktiv</td>"));
        // Once the project is back to active, the overview no longer offers reactivation.
        assertFalse(overview, overview.contains("Projekt reaktivieren"));
    }
}
