package at.cdes.start;

import static org.junit.Assert.assertTrue;

import at.cdes.bo.data.document.DocumentType;
import at.cdes.bo.data.network.MasterDataSet;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.network.NetworkType;
import at.cdes.impl.store.DataStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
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
}
