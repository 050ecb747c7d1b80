package at.cdes.start;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import at.cdes.bo.data.cycle.ReviewCycle;
import at.cdes.bo.data.document.DocumentType;
import at.cdes.bo.data.network.MasterDataSet;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.network.NetworkType;
import at.cdes.bo.data.organisation.Organisation;
import at.cdes.impl.store.DataStore;

/**
 * Jobs of the label pages: a label of the network's maintainer with a content, assigned to a document type.
 */
public class LabelJobTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static CdesServer server;
    private static Integer networkId;

    /** Until the network, cycle and master data pages are there, the network comes straight into the store. */
    @BeforeClass
    public static void startWithNetwork() throws Exception {
        CdesClient.start(folder.getRoot()).stop();
        DataStore store = new DataStore(new File(folder.getRoot(), "data/cdes.data"));
        store.open();
        Network network = new Network();
        network.setName("Stempelnetz");
        network.setNetworkType(store.findAll(NetworkType.class).get(0));
        network.setMaintainer(store.findAll(Organisation.class).get(0));
        store.save(network);
        ReviewCycle cycle = new ReviewCycle();
        cycle.setName("Prüflauf");
        store.save(cycle);
        network.getReviewCycles().put(cycle.getId(), cycle);
        MasterDataSet masterDataSet = new MasterDataSet();
        masterDataSet.setName("Stammdaten");
        masterDataSet.setNetwork(network);
        store.save(masterDataSet);
        network.getMasterDataSets().put(masterDataSet.getId(), masterDataSet);
        DocumentType type = new DocumentType();
        type.setCode("GR");
        type.setName("Grundriss");
        store.save(type);
        masterDataSet.getDocumentTypes().put(type.getId(), type);
        networkId = network.getId();
        store.commit();
        server = CdesClient.start(folder.getRoot());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void administratorCreatesALabelWithContentAndAssignsIt() throws Exception {
        CdesClient client = new CdesClient(server);
        String index = client.loginToIndex("admin", "Cdes-Admin-1");
        client.get("/cdes/app?service=UpdatePageContextService&sp=Snetwork&sp=" + networkId + "&ts=" + client.getTabSessionId());
        String overview = client.follow(index, "Stempel");
        assertTrue(overview, overview.contains("<!-- Page: OrganisationLabelsOverview -->"));
        String edit = client.submit(overview, "Neuer Stempel");
        String again = client.submit(edit, "saveMode", "saveMode", "save", "name", "");
        assertTrue(again, again.contains("<li>") && again.contains("Name"));
        edit = client.submit(again, "saveMode", "saveMode", "save", "name", "Planstempel");
        assertTrue(edit, edit.contains("value=\"Planstempel\""));
        String content = client.submit(edit, "saveMode", "saveMode", "addLabelContent");
        assertTrue(content, content.contains("<!-- Page: EditLabelContent -->"));
        File pdf = folder.newFile("stempel.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4".getBytes("UTF-8"));
        content = client.submit(content, "saveMode", "saveMode", "save", "name", "Standard A3",
                "origFile", pdf, "viewFile", pdf);
        content = client.submit(content, "saveMode", "saveMode", "save", "origFile", pdf, "viewFile", pdf,
                "freeText", "Freigegeben", "freeLlx", "10", "freeLly", "20", "freeUrx", "110", "freeUry", "40");
        assertTrue(content, content.contains("value=\"Freigegeben\""));

        overview = client.follow(index, "Stempel");
        assertTrue(overview, overview.contains(">Standard A3</a>"));
        String assign = client.follow(overview, "Dokumenttypen zuordnen");
        assertTrue(assign, assign.contains("GR Grundriss"));
        assign = client.follow(assign, "Zuordnen");
        assertTrue(assign, assign.contains("Zuordnung entfernen"));
        overview = client.follow(index, "Stempel");
        assertTrue(overview, overview.contains("(1 Dokumenttypen)"));
    }
}
