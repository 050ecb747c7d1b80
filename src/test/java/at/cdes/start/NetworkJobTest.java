/*
 * Tests network administration through the pages of one server started with a fixed administrator
 * password. The class setup creates a guest network, chooses it as the context and creates a
 * person there, whom the last test uses to show that a page is refused. The other tests log in as
 * the administrator with a fresh client each time, then create, edit, repair and delete networks,
 * or switch the context network from the context page, the networks hub and the index.
 */
package at.cdes.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static at.cdes.start.JobSteps.*;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The administrator creates, edits and deletes networks and chooses the context network; a person without
 * a global role is refused.
 */
public class NetworkJobTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static CdesServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The administrator password is passed to the server as a start setting, and every admin
        // login in this class uses it.
        server = CdesClient.start(folder.getRoot(), "adminPassword", "Admin-Pass-1");
        // the person without a role is created through the pages, in a network chosen as context
        CdesClient client = new CdesClient(server);
        String index = client.loginToIndex("admin", "Admin-Pass-1");
        createNetwork(client, "Gastnetz");
        context(client, "Gastnetz");
        // The person is created while Gastnetz is the context, which is why the network has to be
        // chosen first.
        newPerson(client, "Gustav", "Gast", "guest", "CDES Plattformbetrieb", null);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /**
     * Each test gets its own logged-in client, so a context chosen in one test does not carry over
     * to another.
     */
    private CdesClient admin() throws Exception {
        CdesClient client = new CdesClient(server);
        client.loginToIndex("admin", "Admin-Pass-1");
        return client;
    }

    private static String index(CdesClient client) throws Exception {
        return client.page("Index");
    }

    @Test
    public void administratorCreatesEditsAndDeletesNetwork() throws Exception {
        CdesClient client = admin();
        String edit = client.follow(client.follow(index(client), "Netzwerk"), "Netzwerk hinzuf");
        edit = client.submit(edit, "saveMode", "saveMode", "save");
        assertTrue(edit, edit.contains("Bitte geben Sie einen Namen f&#252;r das Netzwerk ein."));

        String list = createNetwork(client, "Nordnetz");
        assertTrue(list, list.contains("<!-- Page: NetworkAdministration -->"));
        // The new row must list, in this order, the name, the type Standard, the operating
        // organisation and the administrators, each administrator followed by a semicolon.
        assertTrue(list, list.matches("(?s).*<td>Nordnetz</td>\\s*<td>Standard</td>\\s*<td>CDES Plattformbetrieb</td>\\s*<td><span>Erster Administrator; </span>.*"));

        // The page is cut from the network's name onward, so the link followed is the first edit
        // link at or after that row.
        edit = client.follow(list.substring(list.indexOf("Nordnetz")), "Bearbeiten");
        assertTrue(edit, edit.contains("value=\"Nordnetz\""));
        list = client.submit(edit, "saveMode", "name", "Westnetz", "saveMode", "saveEnd");
        assertTrue(list, list.contains("Westnetz") && !list.contains("Nordnetz"));
        // Repairing the upload signatures returns to the network list, and the renamed network is
        // still there.
        list = client.follow(list.substring(list.indexOf("Westnetz")), "Upload-Signaturen reparieren");
        assertTrue(list, list.contains("<!-- Page: NetworkAdministration -->") && list.contains("Westnetz"));

        list = client.follow(list.substring(list.indexOf("Westnetz")), "L&#246;schen");
        assertFalse(list, list.contains("Westnetz"));
    }

    @Test
    public void administratorChoosesTheContextNetwork() throws Exception {
        CdesClient client = admin();
        createNetwork(client, "Ostnetz");
        createNetwork(client, "Suednetz");

        String select = client.follow(index(client), "Kontext");
        assertTrue(select, select.contains("<!-- Page: SelectContext -->"));
        select = client.follow(select, "Suednetz");
        assertTrue(select, select.contains("Kontext: Suednetz"));
        // The index marks the context network with an asterisk right after its link.
        assertTrue(index(client).contains("Suednetz</a>*"));

        String hub = client.follow(index(client), "Netzwerke");
        hub = client.follow(hub.substring(hub.indexOf("Ostnetz")), "Ausw&#228;hlen");
        assertTrue(hub, hub.contains("Kontext: Ostnetz"));
        assertTrue(index(client).contains("Ostnetz</a>*"));

        hub = client.follow(index(client), "Suednetz");
        assertTrue(hub, hub.contains("<!-- Page: NetworkSectionOverview -->") && hub.contains("Kontext: Suednetz"));
    }

    @Test
    public void personWithoutTheActionIsRefused() throws Exception {
        CdesClient client = new CdesClient(server);
        String index = client.loginToIndex("guest", "Gustav-Pass-1");
        String page = client.follow(client.follow(index, "Netzwerk"), "Netzwerk hinzuf");
        // Following the add-network link is refused with the error page instead of opening the
        // form.
        assertTrue(page, page.contains("<!-- Page: ErrorPage -->"));
    }
}
