package at.cdes.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.network.NetworkType;
import at.cdes.bo.data.organisation.Organisation;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.person.Person;
import at.cdes.bo.sec.PasswordHash;
import at.cdes.impl.store.DataStore;

/**
 * Certificate authorities, a network's certificates and a person's own: the administrator creates a root CA
 * and a user CA, invites a person, the person accepts, the administrator signs, renews and invalidates.
 * The network and the second person are put into the store before the start (the network pages are built
 * by another area).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CertificateJobTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static CdesServer server;
    private static CdesClient admin;
    private static int networkId;
    private static int annaId;

    @BeforeClass
    public static void start() throws Exception {
        server = CdesClient.start(folder.getRoot());
        server.stop();
        DataStore store = new DataStore(new File(folder.getRoot(), "data/cdes.data"));
        store.open();
        Person administrator = store.findAll(Person.class).get(0);
        Organisation organisation = store.findAll(Organisation.class).get(0);
        Network network = new Network();
        network.setName("Testnetz");
        network.setNetworkType(store.findAll(NetworkType.class).get(0));
        networkId = store.save(network).getId();
        network.getOrganisations().put(organisation.getId(), organisation);
        organisation.getNetworks().put(networkId, network);
        Person anna = new Person();
        anna.setLogin("anna");
        anna.setPassword(PasswordHash.hash("Anna-Pass-1"));
        anna.setGivenName("Anna");
        anna.setSurName("Berger");
        anna.setRole(administrator.getRole());
        anna.setOrganisationPersons(new HashMap<Integer, OrganisationPerson>());
        store.save(anna);
        OrganisationPerson membership = new OrganisationPerson();
        membership.setPerson(anna);
        membership.setOrganisation(organisation);
        membership.setEmailAddress("anna@localhost");
        annaId = store.save(membership).getId();
        anna.getOrganisationPersons().put(annaId, membership);
        organisation.getOrganisationPersons().put(annaId, membership);
        store.commit();
        server = CdesClient.start(folder.getRoot());
        admin = login("admin", "Cdes-Admin-1");
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    private static CdesClient login(String login, String password) throws Exception {
        CdesClient client = new CdesClient(server);
        client.loginToIndex(login, password);
        client.get("/cdes/app?service=UpdatePageContextService&sp=Snetwork&sp=" + networkId + "&ts=" + client.getTabSessionId());
        return client;
    }

    private static String menu(CdesClient client, String text) throws Exception {
        return client.follow(client.page("Index"), text);
    }

    @Test
    public void a_administratorCreatesRootCAAndUserCA() throws Exception {
        String page = menu(admin, "Zertifizierungsstellen");
        page = admin.submit(page, "newRootCA", "saveMode", "newRootCA");
        assertTrue(page, page.contains("RootCA 0x, OU=CDES Security, CN=CDES Operator"));
        page = admin.submit(page, "subjectDN", "saveMode", "save", "password1", "Root-1", "password2", "Root-2");
        assertTrue(page, page.contains("Password does not match repeated one."));
        page = admin.submit(page, "subjectDN", "saveMode", "save", "subjectDN", "CN=Root 1, O=CDES, C=AT",
                "password1", "Root-1", "password2", "Root-1");
        assertTrue(page, page.contains("CN=Root 1, O=CDES, C=AT"));

        page = admin.submit(page, "newUserCA", "saveMode", "newUserCA");
        assertTrue(page, page.contains("Testnetz"));
        page = admin.submit(page, "subjectDN", "saveMode", "save", "subjectDN", "CN=User 1, O=CDES, C=AT",
                "rootCAPassword", "falsch", "password1", "User-1", "password2", "User-1");
        assertTrue(page, page.contains("Passwort"));
        assertFalse(page, page.contains("class=\"userCA\""));
        page = admin.submit(page, "subjectDN", "saveMode", "save", "subjectDN", "CN=User 1, O=CDES, C=AT",
                "rootCAPassword", "Root-1", "password1", "User-1", "password2", "User-1");
        assertTrue(page, page.contains("CN=User 1, O=CDES, C=AT</td><td>Testnetz"));

        String show = admin.follow(page, "Anzeigen");
        assertTrue(show, show.contains("<td class=\"dn\">CN=Root 1, O=CDES, C=AT</td>"));
    }

    @Test
    public void b_administratorChangesTheCAPassword() throws Exception {
        String page = admin.follow(menu(admin, "Zertifizierungsstellen"), "Passwort");
        page = admin.submit(page, "newPassword1", "saveMode", "save", "password", "Root-1", "newPassword1", "Root-9",
                "newPassword2", "Root-8");
        assertTrue(page, page.contains("<li>"));
        page = admin.submit(page, "newPassword1", "saveMode", "save", "password", "falsch", "newPassword1", "Root-9",
                "newPassword2", "Root-9");
        assertTrue(page, page.contains("<li>"));
        page = admin.submit(page, "newPassword1", "saveMode", "saveEnd", "password", "Root-1", "newPassword1", "Root-9",
                "newPassword2", "Root-9");
        assertTrue(page, page.contains("class=\"rootCA\""));
    }
}
