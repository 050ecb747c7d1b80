package at.cdes.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.certificate.CertificateRequest;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.network.NetworkType;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.project.SubProject;
import at.cdes.bo.data.role.Role;
import at.cdes.impl.service.CertificateOperationsImpl;
import at.cdes.impl.store.DataStore;

import java.io.File;
import java.util.Date;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * In a sub-project the administrator edits the object list with its planners, and works with the plan
 * deliver catalogue and the document list, reaching them through the hub "Dokumente".
 */
public class ObjectCatalogueJobTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static CdesServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // the project pages are built elsewhere: network, project and sub-project are put into the store
        File data = new File(folder.getRoot(), "data");
        data.mkdirs();
        DataStore store = new DataStore(new File(data, "cdes.data"));
        Properties settings = CdesServer.loadSettings(null);
        settings.setProperty("adminPassword", "Admin-Pass-1");
        new BaseData(store, settings).create();
        store.open();
        OrganisationPerson admin = store.findAll(OrganisationPerson.class).get(0);
        Network network = new Network();
        network.setName("Nordnetz");
        network.setNetworkType(store.findAll(NetworkType.class).get(0));
        network.setMaintainer(admin.getOrganisation());
        store.save(network);
        admin.getOrganisation().getNetworks().put(network.getId(), network);
        network.getOrganisations().put(admin.getOrganisation().getId(), admin.getOrganisation());
        Project project = new Project();
        project.setCode("P1");
        project.setName("Hauptbahnhof");
        project.setNetwork(network);
        store.save(project);
        Role role = new Role();
        role.setName("Planer");
        role.setNetwork(network);
        store.save(role);
        ProjectParticipation participation = new ProjectParticipation();
        participation.setProject(project);
        participation.setOrganisation(admin.getOrganisation());
        participation.setRole(role);
        store.save(participation);
        ProjectParticipant participant = new ProjectParticipant();
        participant.setParticipation(participation);
        participant.setOrganisationPerson(admin);
        participant.setMainParticipant(true);
        store.save(participant);
        participation.getProjectParticipants().put(participant.getId(), participant);
        project.getProjectParticipations().put(participation.getId(), participation);
        SubProject subProject = new SubProject();
        subProject.setProject(project);
        subProject.setCodeWithoutNumber("AF");
        subProject.setNumber(1);
        subProject.setName("Ausfuehrung");
        store.save(subProject);
        project.getSubProjects().put(subProject.getId(), subProject);
        // the administrator's signer certificate, its key sealed with the password "Sign-Pass-1"
        CertificateRequest invitation = new CertificateRequest();
        invitation.setRequestType("invitation");
        invitation.setCreatedBy(admin);
        invitation.setCreatedFor(admin);
        store.save(invitation);
        CDESCertificate cert = new CertificateOperationsImpl(store).generateCertificateRequest(invitation, admin, "Sign-Pass-1");
        cert.setEncoded(new byte[] {1});
        cert.setValidFrom(new Date(System.currentTimeMillis() - 60000));
        cert.setValidTo(new Date(System.currentTimeMillis() + 86400000L));
        store.save(cert);
        store.commit();
        server = CdesClient.start(folder.getRoot(), "adminPassword", "Admin-Pass-1");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /** The administrator in the context of the network, on the hub "Dokumente". */
    private static CdesClient admin() throws Exception {
        CdesClient client = new CdesClient(server);
        client.loginToIndex("admin", "Admin-Pass-1");
        client.follow(client.follow(client.page("Index"), "Kontext"), "Nordnetz");
        return client;
    }

    private static String hub(CdesClient client) throws Exception {
        String hub = client.follow(client.page("Index"), "Dokumente");
        assertTrue(hub, hub.contains("<!-- Page: DocumentSectionOverview -->") && hub.contains("AF01 Ausfuehrung"));
        return hub;
    }

    /** Adds an object with one planner on EditObjectList; answers the list. */
    private static String addObject(CdesClient client, String code, String name, String plannerCode) throws Exception {
        String list = client.follow(hub(client), "Objektliste bearbeiten");
        String edit = client.submit(list, "saveMode", "saveMode", "addObject");
        assertTrue(edit, edit.contains("<!-- Page: EditObject -->"));
        return client.submit(edit, "saveMode", "objectCode", code, "objectName", name, "plannerCode", plannerCode,
                "saveMode", "saveEnd");
    }

    @Test
    public void administratorEditsTheObjectList() throws Exception {
        CdesClient client = admin();
        String list = client.follow(hub(client), "Objektliste bearbeiten");
        assertTrue(list, list.contains("<!-- Page: EditObjectList -->") && list.contains("nicht freigegeben"));
        String edit = client.submit(list, "saveMode", "saveMode", "addObject");
        edit = client.submit(edit, "saveMode", "objectCode", "", "objectName", "Bahnsteig", "saveMode", "save");
        assertTrue(edit, edit.contains("Sie m&#252;ssen einen Objektcode bzw. eine Objektsbezeichnung eingeben."));

        list = addObject(client, "B1", "Bahnsteig", "ARCH");
        assertTrue(list, list.contains("<!-- Page: EditObjectList -->"));
        assertTrue(list, list.matches("(?s).*<td>B1</td>\\s*<td>Bahnsteig</td>\\s*<td>ARCH; </td>.*"));

        edit = client.follow(list.substring(list.indexOf("B1")), "Bearbeiten");
        assertTrue(edit, edit.contains("value=\"B1\"") && edit.contains("value=\"ARCH\""));
        list = client.submit(edit, "saveMode", "objectName", "Bahnsteig Nord", "saveMode", "saveEnd");
        assertTrue(list, list.contains("Bahnsteig Nord"));

        list = client.follow(list.substring(list.indexOf("B1")), "Kopieren");
        assertTrue(list, list.contains("Kopie1_B1"));
        list = client.follow(list.substring(list.indexOf("Kopie1_B1")), "L&#246;schen");
        assertFalse(list, list.contains("Kopie1_B1"));
    }

    @Test
    public void objectListOverviewShowsNoReleaseYet() throws Exception {
        CdesClient client = admin();
        String overview = client.follow(hub(client), "Objektliste");
        assertTrue(overview, overview.contains("<!-- Page: ObjectListOverview -->"));
        String edit = client.submit(overview, "saveMode", "saveMode", "add");
        assertTrue(edit, edit.contains("<!-- Page: EditObjectList -->"));
    }

    @Test
    public void administratorReleasesTheObjectList() throws Exception {
        CdesClient client = admin();
        String list = addObject(client, "T1", "Tunnel", "TRAG");
        String release = client.submit(list, "saveMode", "saveMode", "release");
        assertTrue(release, release.contains("<!-- Page: ReleaseObjectList -->") && release.contains("Tunnel"));
        release = client.submit(release, "password", "password", "falsch", "saveMode", "release");
        assertTrue(release, release.contains("<!-- Page: ReleaseObjectList -->") && release.contains("class=\"errors\""));
        String overview = client.submit(release, "password", "password", "Sign-Pass-1", "saveMode", "release");
        assertTrue(overview, overview.contains("<!-- Page: ObjectListOverview -->") && overview.contains("Version 01 freigegeben"));
        assertTrue(overview, overview.matches("(?s).*<td>T1</td>\\s*<td>Tunnel</td>\\s*<td>TRAG; </td>.*"));

        String show = client.follow(overview.substring(overview.indexOf("T1")), "Anzeigen");
        assertTrue(show, show.contains("<!-- Page: ShowObject -->") && show.contains("Tunnel") && show.contains("TRAG"));
        list = client.follow(hub(client), "Objektliste bearbeiten");
        assertTrue(list, list.contains("Version 02 nicht freigegeben") && list.contains("Tunnel"));
    }
}
