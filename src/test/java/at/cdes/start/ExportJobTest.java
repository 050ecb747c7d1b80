/*
 * Seeds a store with a network, a master data set with one document type, two projects, a
 * consortium, a root CA and an open invitation. It then starts the server on that store and
 * follows export links as the logged-in administrator. Each test reaches a page through the menus
 * and hands it to JobSteps.export, which follows the waiting page until the file arrives. ODT and
 * ODS files are checked through their content.xml, and PDF files through their first five bytes.
 * All tests share one server, client and context network, so data a test changes, such as the
 * deleted project, is seen by any test that runs after it.
 */
package at.cdes.start;

import static at.cdes.start.JobSteps.*;
import static org.junit.Assert.assertTrue;

import at.cdes.bo.data.document.DocumentType;
import at.cdes.bo.data.network.MasterDataSet;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.network.NetworkType;
import at.cdes.bo.data.organisation.Organisation;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.person.Person;
import at.cdes.bo.data.project.Project;
import at.cdes.impl.service.CertificateOperationsImpl;
import at.cdes.impl.store.DataStore;

import java.io.File;
import java.util.Date;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.icegreen.greenmail.util.GreenMail;

/**
 * Exports of pages into their ODT/ODS templates and to PDF through LibreOffice, and the platform statistics.
 */
public class ExportJobTest {

    /**
     * Holds the server's data directory for the whole class; the rule deletes it after the last
     * test.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static CdesServer server;
    private static CdesClient client;
    /**
     * Security code of the invitation inserted during setup; certificatesAsOdt looks for it in the
     * invitation's export.
     */
    private static String securityCode;
    /**
     * Mail server whose SMTP port is passed to the server as a setting.
     */
    private static GreenMail greenMail;

    @BeforeClass
    public static void start() throws Exception {
        // Starting and stopping once creates the data directory and the store file, including the
        // network type and the administrator person read below.
        CdesClient.start(folder.getRoot()).stop();
        // The store is written directly while no server holds it; the commit at the end closes
        // this seeding.
        DataStore store = new DataStore(new File(folder.getRoot(), "data/cdes.data"));
        store.open();
        Network network = new Network();
        network.setName("Netz A");
        network.setNetworkType(store.findAll(NetworkType.class).get(0));
        store.save(network);
        MasterDataSet set = new MasterDataSet();
        set.setName("Erster Satz");
        set.setNetwork(network);
        // The id exists only after save, so the set is saved before it is put into the network's
        // map under that id.
        network.getMasterDataSets().put(store.save(set).getId(), set);
        DocumentType type = new DocumentType();
        type.setCode("AG");
        type.setName("Grundriss Übersicht");
        set.getDocumentTypes().put(store.save(type).getId(), type);
        for (String name : new String[] {"Bahnhof Nord", "Brücke Süd"}) {
            Project project = new Project();
            // Codes are the first two letters upper-cased, so the two names give BA and BR.
            project.setCode(name.substring(0, 2).toUpperCase());
            project.setName(name);
            project.setNetwork(network);
            project.setCreated(new Date());
            store.save(project);
        }
        // the administrator's organisation in the network, a consortium, a root CA and an open invitation
        OrganisationPerson admin = store.findAll(Person.class).get(0).getOrganisationPersons().values().iterator().next();
        admin.setStreet("Ringstraße 1");
        Organisation organisation = admin.getOrganisation();
        // The link is set on both sides, organisation to network and network to organisation, so
        // the administrator's organisation is listed in the network.
        organisation.getNetworks().put(network.getId(), network);
        network.getOrganisations().put(organisation.getId(), organisation);
        Organisation consortium = new Organisation();
        consortium.setName("ARGE Nordbahn");
        consortium.setConsortiumHead(true);
        consortium.getConsortiumMembers().put(organisation.getId(), organisation);
        consortium.getNetworks().put(network.getId(), network);
        network.getOrganisations().put(store.save(consortium).getId(), consortium);
        CertificateOperationsImpl co = new CertificateOperationsImpl(store);
        // Root CA whose subject name certificatesAsOdt finds in the certification authority
        // export.
        co.insertCA(co.generateRootCA("CN=Export Root, O=CDES, C=AT", "Seed-1", 10, null));
        // An invitation from the administrator to itself; accepting it later through the pages
        // creates the certificate request that certificatesAsOdt exports.
        securityCode = co.insertCertRequest(co.generateInvitation(admin, admin)).getSecurityCode();
        store.commit();
        greenMail = startMail(); // accepting an invitation mails the request
        // The second start reads the seeded store, and the SMTP port setting routes the server's
        // mails to the GreenMail instance started above.
        server = CdesClient.start(folder.getRoot(), "smtpPort", String.valueOf(greenMail.getSmtp().getPort()));
        client = new CdesClient(server);
        client.loginToIndex("admin", "Cdes-Admin-1");
        // Sets the seeded network as context by its id, so the menu pages show its master data,
        // organisations and persons.
        context(client, network.getId());
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
        greenMail.stop();
    }

    /**
     * Opens the network master data page from the Index menu and checks the page marker to confirm
     * the navigation landed there.
     */
    private static String masterData() throws Exception {
        String page = client.follow(client.page("Index"), "Netzwerk-Stammdaten");
        assertTrue(page, page.contains("<!-- Page: NetworkMasterDataAdministration -->"));
        return page;
    }

    @Test
    public void networkMasterDataAsOdt() throws Exception {
        // The ODT export is a zip, so its content.xml is read and searched for the seeded document
        // type name and master data set name.
        String content = entry(export(client, masterData(), "ODT-Export"), "content.xml");
        assertTrue(content, content.contains("Grundriss Übersicht") && content.contains("Erster Satz"));
    }

    @Test
    public void networkMasterDataAsPdf() throws Exception {
        byte[] pdf = export(client, masterData(), "PDF-Export");
        // ISO-8859-1 maps each byte to one char, so the first five chars are the PDF header; the
        // whole body serves as the failure message.
        assertTrue(new String(pdf, "ISO-8859-1"), new String(pdf, 0, 5, "ISO-8859-1").equals("%PDF-"));
    }

    @Test
    public void appStatusAsOdt() throws Exception {
        String content = entry(export(client, client.page("AppStatus"), "ODT-Export"), "content.xml");
        // The status export must contain the java.version property of the JVM running the test.
        assertTrue(content, content.contains(System.getProperty("java.version")));
    }

    private static String statistics() throws Exception {
        String page = client.follow(client.page("Index"), "Statistik");
        assertTrue(page, page.contains("<!-- Page: PlatformStatistics -->"));
        return page;
    }

    @Test
    public void platformStatisticsCountAndRefuseAnEndBeforeTheStart() throws Exception {
        String page = statistics();
        // Two projects were seeded, so the projects cell reads 2 (2).
        assertTrue(page, page.contains("<td class=\"projects\">2 (2)</td>") && page.contains("Bahnhof Nord"));
        // An end date one month before the start must be refused with the negative difference
        // message.
        page = client.submit(page, "saveMode", "saveMode", "search", "statisticsStartDate", "01.03.2026", "statisticsEndDate", "01.02.2026");
        assertTrue(page, page.contains("Die Differenz zwischen Start- und Enddatum ist negativ."));
        page = client.submit(page, "saveMode", "saveMode", "search", "statisticsStartDate", "01.01.2026", "statisticsEndDate", "01.02.2026");
        // A valid range shows the month label and no longer the error.
        assertTrue(page, page.contains("Jan.26") && !page.contains("negativ"));
        page = client.submit(page, "saveMode", "saveMode", "showPlotStatistics");
        // No plot orders were seeded, so both counts are zero.
        assertTrue(page, page.contains("Plotauftr&#228;ge: 0, Positionen: 0"));
    }

    @Test
    public void platformStatisticsAsOdsAndPdfThenDeleteAProject() throws Exception {
        // The spreadsheet export is an ODF zip as well; its content.xml lists both seeded
        // projects.
        String content = entry(export(client, statistics(), "Export nach Excel"), "content.xml");
        assertTrue(content, content.contains("Bahnhof Nord") && content.contains("Brücke Süd"));
        assertTrue(new String(export(client, statistics(), "PDF-Export"), 0, 5, "ISO-8859-1").equals("%PDF-"));
        // The link text is matched entity-escaped, as the page writes it; the first delete link
        // removes Bahnhof Nord, and the remaining project shows escaped in the same way.
        String page = client.follow(statistics(), "L&#246;schen");
        assertTrue(page, !page.contains("Bahnhof Nord") && page.contains("Br&#252;cke S&#252;d"));
    }

    @Test
    public void organisationsConsortiumsAndPersonsAsOdt() throws Exception {
        String persons = menu(client, "Personen");
        assertTrue(persons, persons.contains("<!-- Page: ContextPersonsOverview -->"));
        String content = content(client, persons, "ODT-Export");
        assertTrue(content, content.contains("Administrator Erster") && content.contains("CDES Plattformbetrieb"));
        // Only the detailed variant of the persons export includes the street set during seeding.
        assertTrue(content(client, persons, "ODT-Export mit Details").contains("Ringstraße 1"));
        assertTrue(content(client, menu(client, "Organisationen"), "ODT-Export").contains("CDES Plattformbetrieb"));
        // The consortium export names the consortium and its member organisation added in setup.
        content = content(client, menu(client, "ARGEn"), "ODT-Export");
        assertTrue(content, content.contains("ARGE Nordbahn") && content.contains("CDES Plattformbetrieb"));
    }

    @Test
    public void certificatesAsOdt() throws Exception {
        assertTrue(content(client, client.follow(menu(client, "Zertifizierungsstellen"), "Anzeigen"), "ODT-Export").contains("CN=Export Root"));
        String invitation = client.follow(client.follow(menu(client, "Zertifikate"), "Einladungen"), "Anzeigen");
        assertTrue(content(client, invitation, "ODT-Export").contains(securityCode));
        // Accepting the invitation with a matching password pair creates the request page, whose
        // export names the network and the administrator.
        String request = client.submit(client.follow(menu(client, "Meine Zertifikate"), "Einladung annehmen"), "password1",
                "saveMode", "save", "password1", "Cert-1", "password2", "Cert-1");
        assertTrue(request, request.contains("<!-- Page: ShowCreatedCertificateRequest -->"));
        String content = content(client, request, "ODT-Export");
        assertTrue(content, content.contains("Netz A") && content.contains("Erster Administrator"));
        // The settings page links to the administrator's organisation, whose export shows the
        // seeded street.
        content = content(client, client.follow(menu(client, "Einstellungen"), "CDES Plattformbetrieb"), "ODT-Export");
        assertTrue(content, content.contains("Ringstraße 1") && content.contains("Erster Administrator"));
    }
}
