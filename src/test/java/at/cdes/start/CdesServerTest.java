/*
 * Drives a running server over HTTP the way a logged-in browser would, and checks the HTML and XML
 * it returns. Each test gets a fresh temporary folder from the rule. It starts its own server
 * there through start, which stores the server in a field so the After method can stop it. The one
 * restart test stops its first server by hand. Firms is the model that the live text field test
 * names in its request by class name.
 */
package at.cdes.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import at.cdes.tapestry.components.LiveTextFieldModel;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.tapestry.IRequestCycle;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Starts the program as its main class does, logs in through the login form and reads the pages.
 */
public class CdesServerTest {

    /**
     * A new folder for every test, so no store carries over between tests; only the restart test
     * reuses the same root within itself.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Holds only the most recently started server; it stays null when a test fails before start,
     * which is why stopServer checks it.
     */
    private CdesServer server;

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.stop();
        }
    }

    private CdesClient start(String adminPassword) throws Exception {
        // The setting name adminPassword is followed by its value. The returned client is bound to
        // this server.
        server = CdesClient.start(folder.getRoot(), "adminPassword", adminPassword);
        return new CdesClient(server);
    }

    @Test
    public void administratorLogsInAndSeesIndexWithMenu() throws Exception {
        CdesClient client = start("Start-Pass-1");
        // On success login returns the target page address, and the check expects a ts parameter
        // in it; later requests reuse that address.
        String target = client.login("admin", "Start-Pass-1");
        assertTrue(target, target.contains("/cdes/app?service=page/Index&ts="));
        String index = client.get(target);
        assertTrue(index, index.contains("<!-- Page: Index -->"));
        assertTrue(index, index.contains("service=SecureDirectService/0/Index/tasksOverview/$Menu"));
        assertTrue(index, index.contains(">Aufgaben</a>"));
    }

    @Test
    public void failingRequestShowsTheErrorPage() throws Exception {
        CdesClient client = start("Start-Pass-1");
        String target = client.login("admin", "Start-Pass-1");
        // Only the page name in the target is swapped, so the ts value and everything else stay as
        // after login, and the one wrong thing is the unknown page.
        String page = client.get(target.replace("page/Index", "page/NoSuchPage"));
        assertTrue(page, page.contains("<!-- Page: ErrorPage -->"));
        assertTrue(page, page.contains("<li>Es ist ein Fehler aufgetreten: Page 'NoSuchPage' not found"));
    }

    @Test
    public void staleFormShowsTheStaleLinkPage() throws Exception {
        CdesClient client = start("Start-Pass-1");
        String edit = client.follow(client.follow(client.loginToIndex("admin", "Start-Pass-1"), "Netzwerk"), "Netzwerk hinzuf");
        // the form as an older page showed it: its fields are no longer the page's
        String page = client.submit(edit, "saveMode", "Form0", "nameOfAnOlderField");
        assertTrue(page, page.contains("stale link"));
    }

    @Test
    public void wrongPasswordAndEmptyFieldsShowTheFormAgain() throws Exception {
        CdesClient client = start("Start-Pass-1");
        // An unknown login gets the same message as a wrong password. An empty password gets its
        // own required-field message instead.
        assertTrue(client.login("admin", "wrong").contains("falsches Passwort"));
        assertTrue(client.login("nobody", "Start-Pass-1").contains("falsches Passwort"));
        assertTrue(client.login("admin", "").contains("Sie müssen ein Passwort eingeben."));
    }

    @Test
    public void storeSurvivesRestartAndAdministratorIsCreatedOnlyOnce() throws Exception {
        CdesClient client = start("First-Pass-1");
        // The first server is stopped here because start replaces the field, and stopServer only
        // reaches the second one.
        server.stop();
        client = start("Second-Pass-2");
        // The second start reuses the same folder and store. Its new password is not applied to
        // the existing administrator, so only the first password still logs in.
        assertTrue(client.login("admin", "Second-Pass-2").contains("falsches Passwort"));
        assertTrue(client.login("admin", "First-Pass-1").contains("service=page/Index"));
    }

    /** A model for the live service: one firm whose name and extra info need escaping. */
    public static class Firms implements LiveTextFieldModel {
        public void filter(String query, IRequestCycle cycle) {
        }

        public int getSize() {
            return 1;
        }

        public String getText(int index) {
            return "M\u00fcller & S\u00f6hne <Wien>";
        }

        public String getExtraInfo(int index) {
            return "O'Neill & Co";
        }
    }

    @Test
    public void liveTextFieldServiceAnswersWellFormedXml() throws Exception {
        CdesClient client = start("Start-Pass-1");
        client.loginToIndex("admin", "Start-Pass-1");
        // A nested class's binary name contains $, which is written as %24 in the query string.
        // The ts value comes from the client's tab session after login.
        String answer = client.get("/cdes/app?service=live&sp=S" + Firms.class.getName().replace("$", "%24") + "&query=M&ts=" + client.getTabSessionId());
        // Parsing fails on any unescaped & or < in the answer, so a successful parse plus equal
        // text shows both strings were escaped and restored.
        Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(answer)));
        assertEquals("M\u00fcller & S\u00f6hne <Wien>", xml.getElementsByTagName("li").item(0).getTextContent());
        // The extra info comes back as the value attribute of the first input element.
        assertEquals("O'Neill & Co", ((Element) xml.getElementsByTagName("input").item(0)).getAttribute("value"));
    }
}
