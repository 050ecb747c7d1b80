package at.cdes.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Properties;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the program as its main class does, logs in through the login form and reads the pages.
 */
public class CdesServerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private CdesServer server;

    @BeforeClass
    public static void keepCookies() {
        CookieHandler.setDefault(new CookieManager());
    }

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.stop();
        }
    }

    private void start(String adminPassword) throws Exception {
        Properties settings = CdesServer.loadSettings(null);
        settings.setProperty("port", "0");
        settings.setProperty("dataDir", new File(folder.getRoot(), "data").getPath());
        settings.setProperty("tempDir", new File(folder.getRoot(), "tmp").getPath());
        settings.setProperty("adminPassword", adminPassword);
        server = new CdesServer(settings);
        server.start();
    }

    /** Posts the login form; the answer is the redirect target, or the form again. */
    private String login(String login, String password) throws IOException {
        HttpURLConnection connection = open("/cdes-ui/");
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        OutputStream out = connection.getOutputStream();
        out.write(("login=" + URLEncoder.encode(login, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8"))
                .getBytes("UTF-8"));
        out.close();
        if (connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
            return connection.getHeaderField("Location");
        }
        return read(connection);
    }

    private HttpURLConnection open(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(path.startsWith("http") ? path
                : "http://localhost:" + server.getPort() + path).openConnection();
        connection.setInstanceFollowRedirects(false);
        return connection;
    }

    private String get(String path) throws IOException {
        HttpURLConnection connection = open(path);
        assertEquals(200, connection.getResponseCode());
        return read(connection);
    }

    private static String read(HttpURLConnection connection) throws IOException {
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0;) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }

    @Test
    public void administratorLogsInAndSeesIndexWithMenu() throws Exception {
        start("Start-Pass-1");
        String target = login("admin", "Start-Pass-1");
        assertTrue(target, target.contains("/cdes/app?service=page/Index&ts="));
        String index = get(target);
        assertTrue(index, index.contains("<!-- Page: Index -->"));
        assertTrue(index, index.contains("service=SecureDirectService/0/Index/tasksOverview/$Menu"));
        assertTrue(index, index.contains(">Aufgaben</a>"));
    }

    @Test
    public void failingRequestShowsTheErrorPage() throws Exception {
        start("Start-Pass-1");
        String target = login("admin", "Start-Pass-1");
        String page = get(target.replace("page/Index", "page/NoSuchPage"));
        assertTrue(page, page.contains("<!-- Page: ErrorPage -->"));
        assertTrue(page, page.contains("<li>Es ist ein Fehler aufgetreten: Page 'NoSuchPage' not found"));
    }

    @Test
    public void wrongPasswordAndEmptyFieldsShowTheFormAgain() throws Exception {
        start("Start-Pass-1");
        assertTrue(login("admin", "wrong").contains("falsches Passwort"));
        assertTrue(login("nobody", "Start-Pass-1").contains("falsches Passwort"));
        assertTrue(login("admin", "").contains("Sie müssen ein Passwort eingeben."));
    }

    @Test
    public void storeSurvivesRestartAndAdministratorIsCreatedOnlyOnce() throws Exception {
        start("First-Pass-1");
        server.stop();
        start("Second-Pass-2");
        assertTrue(login("admin", "Second-Pass-2").contains("falsches Passwort"));
        assertTrue(login("admin", "First-Pass-1").contains("service=page/Index"));
    }
}
