package at.cdes.start;

import static org.junit.Assert.assertTrue;

import at.cdes.bo.data.document.DocumentType;
import at.cdes.bo.data.network.MasterDataSet;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.network.NetworkType;
import at.cdes.bo.data.project.Project;
import at.cdes.impl.store.DataStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Exports of pages into their ODT/ODS templates and to PDF through LibreOffice, and the platform statistics.
 */
public class ExportJobTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static CdesServer server;
    private static CdesClient client;

    @BeforeClass
    public static void start() throws Exception {
        CdesClient.start(folder.getRoot()).stop();
        DataStore store = new DataStore(new File(folder.getRoot(), "data/cdes.data"));
        store.open();
        Network network = new Network();
        network.setName("Netz A");
        network.setNetworkType(store.findAll(NetworkType.class).get(0));
        store.save(network);
        MasterDataSet set = new MasterDataSet();
        set.setName("Erster Satz");
        set.setNetwork(network);
        network.getMasterDataSets().put(store.save(set).getId(), set);
        DocumentType type = new DocumentType();
        type.setCode("AG");
        type.setName("Grundriss Übersicht");
        set.getDocumentTypes().put(store.save(type).getId(), type);
        for (String name : new String[] {"Bahnhof Nord", "Brücke Süd"}) {
            Project project = new Project();
            project.setCode(name.substring(0, 2).toUpperCase());
            project.setName(name);
            project.setNetwork(network);
            project.setCreated(new Date());
            store.save(project);
        }
        store.commit();
        server = CdesClient.start(folder.getRoot());
        client = new CdesClient(server);
        client.loginToIndex("admin", "Cdes-Admin-1");
        client.get("/cdes/app?service=UpdatePageContextService&sp=Snetwork&sp=" + network.getId() + "&ts=" + client.getTabSessionId());
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    /** The file behind an export link of the page, through the waiting page while LibreOffice works. */
    private static byte[] export(String page, String linkText) throws Exception {
        String answer = client.follow(page, linkText);
        for (int i = 0; i < 60 && answer.contains("<!-- Page: OOo2PDFWaiting -->"); i++) {
            answer = client.follow(answer, "Weiter");
        }
        return answer.getBytes("ISO-8859-1");
    }

    private static String entry(byte[] zip, String name) throws Exception {
        ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip));
        for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
            if (entry.getName().equals(name)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0;) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            }
        }
        throw new AssertionError("no " + name);
    }

    private static String masterData() throws Exception {
        String page = client.follow(client.page("Index"), "Netzwerk-Stammdaten");
        assertTrue(page, page.contains("<!-- Page: NetworkMasterDataAdministration -->"));
        return page;
    }

    @Test
    public void networkMasterDataAsOdt() throws Exception {
        String content = entry(export(masterData(), "ODT-Export"), "content.xml");
        assertTrue(content, content.contains("Grundriss Übersicht") && content.contains("Erster Satz"));
    }

    @Test
    public void networkMasterDataAsPdf() throws Exception {
        byte[] pdf = export(masterData(), "PDF-Export");
        assertTrue(new String(pdf, "ISO-8859-1"), new String(pdf, 0, 5, "ISO-8859-1").equals("%PDF-"));
    }

    @Test
    public void appStatusAsOdt() throws Exception {
        String content = entry(export(client.page("AppStatus"), "ODT-Export"), "content.xml");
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
        assertTrue(page, page.contains("<td class=\"projects\">2 (2)</td>") && page.contains("Bahnhof Nord"));
        page = client.submit(page, "saveMode", "saveMode", "search", "statisticsStartDate", "01.03.2026", "statisticsEndDate", "01.02.2026");
        assertTrue(page, page.contains("Die Differenz zwischen Start- und Enddatum ist negativ."));
        page = client.submit(page, "saveMode", "saveMode", "search", "statisticsStartDate", "01.01.2026", "statisticsEndDate", "01.02.2026");
        assertTrue(page, page.contains("Jan.26") && !page.contains("negativ"));
        page = client.submit(page, "saveMode", "saveMode", "showPlotStatistics");
        assertTrue(page, page.contains("Plotauftr&#228;ge: 0, Positionen: 0"));
    }

    @Test
    public void platformStatisticsAsOdsAndPdfThenDeleteAProject() throws Exception {
        String content = entry(export(statistics(), "Export nach Excel"), "content.xml");
        assertTrue(content, content.contains("Bahnhof Nord") && content.contains("Brücke Süd"));
        assertTrue(new String(export(statistics(), "PDF-Export"), 0, 5, "ISO-8859-1").equals("%PDF-"));
        String page = client.follow(statistics(), "L&#246;schen");
        assertTrue(page, !page.contains("Bahnhof Nord") && page.contains("Br&#252;cke S&#252;d"));
    }
}
