package at.cdes.start;

import static org.junit.Assert.assertTrue;

import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.certificate.CertificateRequest;
import at.cdes.bo.data.cycle.ReviewCycle;
import at.cdes.bo.data.cycle.ReviewCycleInstanceImpl;
import at.cdes.bo.data.document.DocumentImpl;
import at.cdes.bo.data.document.DocumentListImpl;
import at.cdes.bo.data.document.DocumentType;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.network.MasterDataSet;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.number.DocumentNumberPart;
import at.cdes.bo.data.number.DocumentNumberPartGroup;
import at.cdes.bo.data.object.CDESObjectImpl;
import at.cdes.bo.data.object.ObjectListImpl;
import at.cdes.bo.data.object.ObjectPlannerImpl;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.project.SubProject;
import at.cdes.bo.data.role.Role;
import at.cdes.impl.service.CertificateOperationsImpl;
import at.cdes.impl.store.DataStore;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

/** The steps the job tests share, each done through the pages as a user does it. */
final class JobSteps {

    /**
     * Only static steps; there are no instances.
     */
    private JobSteps() {
    }

    /** A new session of the user, with the network (if any) chosen as context. */
    static CdesClient login(CdesServer server, String login, String password, String network) throws Exception {
        CdesClient client = new CdesClient(server);
        client.loginToIndex(login, password);
        // Without a network, the context stays whatever the login chose.
        if (network != null) {
            context(client, network);
        }
        return client;
    }

    /** The documents hub, behind the menu entry "Dokumente". */
    static String hub(CdesClient client) throws Exception {
        return client.follow(client.page("Index"), "Dokumente");
    }

    /** The page behind the menu entry of Index. */
    static String menu(CdesClient client, String text) throws Exception {
        return client.follow(client.page("Index"), text);
    }

    /** Chooses the network as context through the menu "Kontext"; answers the page. */
    static String context(CdesClient client, String network) throws Exception {
        return client.follow(menu(client, "Kontext"), network);
    }

    /** Chooses the network of the id as context, as the navigation frame does. */
    static void context(CdesClient client, int networkId) throws Exception {
        // The tab session id ties the chosen context to this client's tab.
        client.get("/cdes/app?service=UpdatePageContextService&sp=Snetwork&sp=" + networkId + "&ts=" + client.getTabSessionId());
    }

    /** The id of the network chosen as context, as the context service tells it. */
    static int networkId(CdesClient client) throws Exception {
        // The id is taken from "activeNetworkId":<digits> in the service's answer. The assert
        // fails if no network is active.
        Matcher id = Pattern.compile("\"activeNetworkId\":(\\d+)")
                .matcher(client.get("/cdes/app?service=GetPageContextService&ts=" + client.getTabSessionId()));
        assertTrue(id.find());
        return Integer.parseInt(id.group(1));
    }

    /** Creates a network through EditNetwork with the maintainer's administrator as network person; answers the list. */
    static String createNetwork(CdesClient client, String name) throws Exception {
        String edit = client.follow(menu(client, "Netzwerk"), "Netzwerk hinzuf");
        edit = client.submit(edit, "saveMode", "name", name, "saveMode", ""); // choosing the maintainer shows its persons
        // This is the name of the first field right before the label "Administrator", the check
        // box of that person. Checking it with "on" makes the person a network person.
        Matcher administrator = Pattern.compile("name=\"([^\"]+)\"[^>]*>\\s*Administrator").matcher(edit);
        assertTrue(edit, administrator.find());
        return client.submit(edit, "saveMode", "name", name, administrator.group(1), "on", "saveMode", "saveEnd");
    }

    /** Creates a network through EditNetwork with no network person; answers the list. */
    static String createPlainNetwork(CdesClient client, String name) throws Exception {
        return client.submit(client.follow(menu(client, "Netzwerk"), "Netzwerk hinzuf"), "saveMode", "name", name, "saveMode", "saveEnd");
    }

    /** Saves the sub-project types (fields code, name, code$0, ...) on EditSubProjectTypes; answers the master data. */
    static String subProjectTypes(CdesClient client, Object... fields) throws Exception {
        String types = client.submit(client.follow(menu(client, "Netzwerk-Stammdaten"), "Projektstatus"), "editSubProjectTypes",
                "saveMode", "editSubProjectTypes");
        assertTrue(types, types.contains("<!-- Page: EditSubProjectTypes -->"));
        // The fields go after saveMode=saveEnd. The second row's fields are named code$0, name$0
        // and so on.
        return client.submit(types, "saveMode", concat(new Object[] {"saveMode", "saveEnd"}, fields));
    }

    /** Adds a number pattern of one part with the rule. */
    static String numberPattern(CdesClient client, String groupName, String rule) throws Exception {
        return client.submit(numberPatternForm(client), "saveMode", "saveMode", "saveEnd", "groupName", groupName, "rule", rule);
    }

    /** Adds the number pattern "Plannummer" object-planner-type-number (K1-ARC-GR-001). */
    static String planNumberPattern(CdesClient client) throws Exception {
        String pattern = numberPatternForm(client);
        // Both static parts use the same field type value.
        String text = option(pattern, "Statisch");
        // The parts are object code, planner code, document type code and the number as %03d, each
        // ended by "-". Number 1 of K1, ARC and GR gives K1-ARC-GR-001, and only the number part
        // is a unique key.
        return client.submit(pattern, "saveMode", "saveMode", "saveEnd", "groupName", "Plannummer",
                "fieldType", text, "rule", "objectPlanner.object.code", "seperator", "-",
                "fieldType$0", text, "rule$0", "objectPlanner.code", "seperator$0", "-",
                "fieldType$1", option(pattern, "Dokumenttyp"), "rule$1", "document.documentType.code", "seperator$1", "-",
                "fieldType$2", option(pattern, "Dokumentnummer"), "rule$2", "document.number", "format$2", "%03d", "uniqueKey$2", "on");
    }

    private static String numberPatternForm(CdesClient client) throws Exception {
        return client.submit(client.follow(menu(client, "Netzwerk-Stammdaten"), "Plannummernschema"), "addNumberPattern",
                "saveMode", "addNumberPattern");
    }

    /** Adds a document type within a new group on the master data page "Plantypen". */
    static String documentType(CdesClient client, String groupCode, String groupName, String code, String name) throws Exception {
        String types = client.follow(menu(client, "Netzwerk-Stammdaten"), "Plantypen");
        // The first submit opens the form for a new type, and the second saves it.
        return client.submit(client.submit(types, "addDocumentType", "saveMode", "addDocumentType"), "saveMode", "saveMode", "saveEnd",
                "groupCode", groupCode, "groupName", groupName, "code", code, "name", name);
    }

    /**
     * A project through the wizard "Neues Projekt": number pattern "Plannummer", template "Objektblatt" (with the position
     * type, if any) and one sub-project of the type; answers the page after the wizard.
     */
    static String newProject(CdesClient client, String name, String code, String positionName, String type, String subProject)
            throws Exception {
        String wizard = menu(client, "Neues Projekt");
        wizard = client.submit(wizard, "saveMode", "name", name, "code", code, "documentNumber", option(wizard, "Plannummer"),
                "saveMode", "saveW");
        wizard = client.submit(wizard, "saveMode", "saveMode", "saveW");
        // Without a position name the field is not sent at all.
        wizard = positionName == null ? client.submit(wizard, "saveMode", "definitionTemplateName", "Objektblatt", "saveMode", "saveW")
                : client.submit(wizard, "saveMode", "definitionTemplateName", "Objektblatt", "positionName", positionName, "saveMode", "saveW");
        wizard = client.submit(wizard, "saveMode", "subProjectType", option(wizard, type), "subProjectName", subProject, "saveMode", "saveW");
        // Only the last wizard step offers "Wizard Beenden". The assert catches a step that stayed
        // on its page.
        assertTrue(wizard, wizard.contains("Wizard Beenden"));
        return client.submit(wizard, "saveMode", "saveMode", "saveEnd");
    }

    /** Creates an organisation through EditOrganisation; answers the list. */
    static String newOrganisation(CdesClient client, String name, String locality) throws Exception {
        String edit = client.submit(menu(client, "Organisationen"), "Neue Organisation", "saveMode", "add");
        return client.submit(edit, "saveMode", "saveMode", "saveEnd", "name", name, "localityName", locality);
    }

    static String personsOverview(CdesClient client) throws Exception {
        return client.follow(menu(client, "Personen"), "Alle");
    }

    /**
     * Creates through NewOrgPerson a person of the organisation with the login, password given name + "-Pass-1",
     * mail login@localhost and the global role of the label (null: none); answers the persons list.
     */
    static String newPerson(CdesClient client, String givenName, String surName, String login, String organisation, String role)
            throws Exception {
        // Appending "</option>" to the label makes the organisation and role labels match whole,
        // not as a prefix. "0" selects no role. The password is, for example, "Petra-Pass-1".
        String add = client.submit(personsOverview(client), "Person mit Organisation anlegen", "saveMode", "add");
        String list = client.submit(add, "saveMode", "saveMode", "saveEnd", "givenName", givenName, "surName", surName,
                "organisation", option(add, organisation + "</option>"), "login", login, "password", givenName + "-Pass-1",
                "email", login + "@localhost", "role", role == null ? "0" : option(add, role + "</option>"));
        assertTrue(list, list.contains("<!-- Page: ContextPersonsOverview -->"));
        return list;
    }

    /** Creates through EditPerson a person with the password "Gute-Pass-1" in the organisation; answers the page. */
    static String newPersonInOrganisation(CdesClient client, String givenName, String surName, String login, String organisation,
            String email) throws Exception {
        String edit = client.follow(personsOverview(client), "Neue Person");
        // The person is saved first, and then the membership with organisation and mail is saved
        // as a second step.
        edit = client.submit(edit, "saveMode", "saveMode", "save", "givenName", givenName, "surName", surName, "login", login,
                "password", "Gute-Pass-1");
        return client.submit(edit, "saveMode", "saveMode", "saveOP", "organisation", option(edit, organisation), "email", email);
    }

    /** Adds the organisation to the project of the context with the main participant and role; answers the list. */
    static String newParticipant(CdesClient client, String organisation, String mainParticipant, String role) throws Exception {
        String edit = client.follow(client.follow(menu(client, "Projekte"), "Projektteilnehmer"), "Neuer Projektteilnehmer");
        // An empty saveMode reloads the form with the persons of the chosen organisation, which
        // the main participant is picked from.
        edit = client.submit(edit, "saveMode", "organisation", option(edit, organisation), "saveMode", "");
        return client.submit(edit, "saveMode", "mainParticipant", option(edit, mainParticipant), "role", option(edit, role),
                "saveMode", "saveEnd");
    }

    /**
     * The signer certificate of the person (the row label, e.g. "Administrator Erster") whose session the client is:
     * root CA and user CA, invitation, accepted with the password, signed; answers the requests page.
     */
    static String signerCertificate(CdesClient client, String person, String password) throws Exception {
        String page = client.submit(menu(client, "Zertifizierungsstellen"), "newRootCA", "saveMode", "newRootCA");
        // The root CA has to exist before the user CA, which is created under it with the root's
        // password.
        page = client.submit(page, "subjectDN", "saveMode", "save", "subjectDN", "CN=Root 1, O=CDES, C=AT", "password1", "Root-1", "password2", "Root-1");
        page = client.submit(page, "newUserCA", "saveMode", "newUserCA");
        client.submit(page, "subjectDN", "saveMode", "save", "subjectDN", "CN=User 1, O=CDES, C=AT", "rootCA", option(page, "CN=Root 1"),
                "rootCAPassword", "Root-1", "password1", "User-1", "password2", "User-1");
        page = client.follow(menu(client, "Zertifikate"), "Personen ohne");
        // The pattern runs from the person's row label to the nearest invite('send',id) after it,
        // across lines. The id is the one sent as the alert box parameter.
        Matcher invite = Pattern.compile(person + "</td>.*?invite\\('send',(\\d+)\\)", Pattern.DOTALL).matcher(page);
        assertTrue(page, invite.find());
        client.submit(page, "alertBoxSaveParameter", "saveMode", "send", "alertBoxSaveParameter", invite.group(1));
        // The invitation is accepted with the password that later seals the certificate's key.
        client.submit(client.follow(menu(client, "Meine Zertifikate"), "Einladung annehmen"), "password1", "saveMode", "save",
                "password1", password, "password2", password);
        page = client.follow(client.follow(client.page("ContextCertificatesOverview"), "Anforderungen"), "Zertifikat ausstellen");
        // The request is signed with the user CA's password set above. The page must then show
        // that the certificate may sign.
        page = client.submit(page, "userCAPassword", "saveMode", "sign", "userCAPassword", "User-1");
        assertTrue(page, page.contains("<td class=\"maySign\">true</td>"));
        return page;
    }

    /**
     * The review tests' start from Index: the network "Nordnetz" with the administrator, sub-project type AF and number
     * pattern PN, the project "Hauptbahnhof" with its sub-project "Ausfuehrung", and Petra of the platform's organisation.
     */
    static void reviewProject(CdesClient client, String index) throws Exception {
        String edit = client.follow(client.follow(index, "Netzwerk"), "Netzwerk hinzuf");
        edit = client.submit(edit, "saveMode", "name", "Nordnetz", "saveMode", "");
        Matcher administrator = Pattern.compile("name=\"([^\"]+)\"[^>]*>\\s*Administrator").matcher(edit);
        assertTrue(edit, administrator.find());
        client.submit(edit, "saveMode", "name", "Nordnetz", administrator.group(1), "on", "saveMode", "saveEnd");
        // The new network becomes the context before its master data is edited, since the master
        // data belongs to the context network.
        client.follow(client.follow(client.page("Index"), "Kontext"), "Nordnetz");
        String masterData = client.follow(client.page("Index"), "Netzwerk-Stammdaten");
        masterData = client.submit(client.submit(client.follow(masterData, "Projektstatus"), "editSubProjectTypes", "saveMode",
                "editSubProjectTypes"), "saveMode", "saveMode", "saveEnd", "code", "AF", "name", "Ausfuehrung");
        client.submit(client.submit(client.follow(masterData, "Plannummernschema"), "addNumberPattern", "saveMode", "addNumberPattern"),
                "saveMode", "saveMode", "saveEnd", "groupName", "Plannummer", "rule", "PN");
        String wizard = client.follow(client.page("Index"), "Neues Projekt");
        wizard = client.submit(wizard, "saveMode", "name", "Hauptbahnhof", "code", "P1", "documentNumber", option(wizard, "Plannummer"),
                "saveMode", "saveW");
        wizard = client.submit(wizard, "saveMode", "saveMode", "saveW");
        wizard = client.submit(wizard, "saveMode", "definitionTemplateName", "Objektblatt", "saveMode", "saveW");
        wizard = client.submit(wizard, "saveMode", "subProjectType", option(wizard, "AF"), "subProjectName", "Ausfuehrung", "saveMode", "saveW");
        client.submit(wizard, "saveMode", "saveMode", "saveEnd");
        OrganisationPersonJobTest.newPerson(client, client.page("Index"), "Petra", "Pruefer", "petra", "CDES Plattformbetrieb", null);
    }

    /** The object K1 (planner ARC, "Pruefblatt A") released, then the catalogue with "Grundriss Keller"; answers the catalogue. */
    static String releasedCatalogue(CdesClient client) throws Exception {
        String list = client.follow(menu(client, "Dokumente"), "Objektliste bearbeiten");
        String edit = client.submit(list, "saveMode", "saveMode", "addObject");
        list = client.submit(edit, "saveMode", "objectCode", "K1", "objectName", "Keller", "plannerCode", "ARC",
                "planner", option(edit, "planner", "CDES"), "reviewCycleInstance", option(edit, "reviewCycleInstance", "Pruefblatt A"),
                "saveMode", "saveEnd");
        // Releasing asks for the signing password, and the caller's signer certificate must have
        // been made with "Sign-Pass-1".
        client.submit(client.submit(list, "saveMode", "saveMode", "release"), "password", "password", "Sign-Pass-1", "saveMode", "release");
        String catalogue = client.follow(client.follow(menu(client, "Dokumente"), "Planlieferkatalog"), "Weiter");
        String unreleased = client.submit(catalogue, "saveMode", "saveMode", "edit");
        // Cutting the page at "ARC" makes "Bearbeiten" the link of the ARC planner's row, not an
        // earlier one.
        edit = client.follow(unreleased.substring(unreleased.indexOf("ARC")), "Bearbeiten");
        edit = client.submit(client.submit(edit, "saveMode", "saveMode", "add"), "saveMode", "content", "Grundriss Keller", "saveMode", "saveEnd");
        unreleased = client.submit(edit, "saveMode", "saveMode", "saveEnd");
        // The release opens a password form, and "sign" completes it.
        catalogue = client.submit(client.submit(unreleased, "saveMode", "saveMode", "release"), "password", "password", "Sign-Pass-1",
                "saveMode", "sign");
        return catalogue;
    }

    // what the pages cannot make yet, put into the store while the server is stopped

    /** The person's signer certificate, valid for a day, its key sealed with the password. */
    static CDESCertificate seedSignerCertificate(DataStore store, OrganisationPerson person, String password) throws Exception {
        CertificateRequest invitation = new CertificateRequest();
        invitation.setRequestType("invitation");
        invitation.setCreatedBy(person);
        invitation.setCreatedFor(person);
        store.save(invitation);
        CDESCertificate cert = new CertificateOperationsImpl(store).generateCertificateRequest(invitation, person, password);
        cert.setEncoded(new byte[] {1});
        // The certificate is valid from a minute ago, so it is valid at once, until 86400000 ms
        // (24 hours) from now.
        cert.setValidFrom(new Date(System.currentTimeMillis() - 60000));
        cert.setValidTo(new Date(System.currentTimeMillis() + 86400000L));
        return store.save(cert);
    }

    /** The network's role of the name. */
    static Role role(DataStore store, Network network, String name) {
        for (Role role : store.findAll(Role.class)) {
            // The network is compared by identity, so it must be the instance taken from this
            // store.
            if (name.equals(role.getName()) && role.getNetwork() == network) {
                return role;
            }
        }
        throw new AssertionError("no role " + name);
    }

    /** The document type GR in the group PL, and the project's plan numbers as object-planner-type-number (K1-ARC-GR-001). */
    static void seedPlanNumbers(DataStore store, Project project) {
        // The document types go into the master data set of the project's number pattern.
        MasterDataSet masterData = project.getDocumentNumberPartGroup().getMasterDataSet();
        DocumentType groundPlan = new DocumentType();
        groundPlan.setCode("GR");
        groundPlan.setName("Grundriss");
        store.save(groundPlan);
        DocumentType plans = new DocumentType();
        plans.setCode("PL");
        plans.setName("Plaene");
        // GR hangs under the group PL, and only PL is put into the master data set directly.
        plans.getDocumentTypes().put(groundPlan.getId(), groundPlan);
        masterData.getDocumentTypes().put(store.save(plans).getId(), plans);
        DocumentNumberPartGroup pattern = project.getDocumentNumberPartGroup();
        // The existing parts are dropped, so the pattern consists of exactly these four.
        pattern.getParts().clear();
        // Each row is field type, rule and format. The positions run from 1 to 4, in this order.
        String[][] parts = {{"0", "objectPlanner.object.code", ""}, {"0", "objectPlanner.code", ""},
                {"3", "document.documentType.code", ""}, {"2", "document.number", "%03d"}};
        for (int i = 0; i < parts.length; i++) {
            DocumentNumberPart part = new DocumentNumberPart();
            part.setPosition(i + 1);
            part.setFieldType(Integer.parseInt(parts[i][0]));
            part.setRule(parts[i][1]);
            part.setFormat(parts[i][2]);
            part.setSeperator("-");
            // Only the fourth part, the number, has a length of 3 and is a unique key: 1 becomes
            // "001".
            part.setLength(i == 3 ? 3 : 0);
            part.setUniqueKey(i == 3);
            store.save(part);
            pattern.getParts().put(part.getId(), part);
        }
    }

    /** The person's organisation takes part in the project in the role, the person as main participant. */
    static ProjectParticipation seedParticipation(DataStore store, Project project, OrganisationPerson person, Role role) {
        ProjectParticipation participation = new ProjectParticipation();
        participation.setProject(project);
        participation.setOrganisation(person.getOrganisation());
        participation.setRole(role);
        store.save(participation);
        ProjectParticipant participant = new ProjectParticipant();
        participant.setParticipation(participation);
        participant.setOrganisationPerson(person);
        participant.setMainParticipant(true);
        participation.getProjectParticipants().put(store.save(participant).getId(), participant);
        project.getProjectParticipations().put(participation.getId(), participation);
        return participation;
    }

    /** Unless the person takes part in the project already: the person's organisation as "Planer", a new role of the network. */
    static void seedPlanner(DataStore store, Network network, Project project, OrganisationPerson person) {
        for (ProjectParticipation participation : project.getProjectParticipations().values()) {
            for (ProjectParticipant other : participation.getProjectParticipants().values()) {
                // The person is compared by identity, so a person taking part in any participation
                // already ends the method.
                if (other.getOrganisationPerson() == person) {
                    return;
                }
            }
        }
        Role role = new Role();
        role.setName("Planer");
        role.setNetwork(network);
        // Each call that gets this far saves another role named "Planer".
        seedParticipation(store, project, person, store.save(role));
    }

    /** A sub-project of the project, code and number. */
    static SubProject seedSubProject(DataStore store, Project project, String code, int number) {
        SubProject subProject = new SubProject();
        subProject.setProject(project);
        subProject.setCodeWithoutNumber(code);
        subProject.setNumber(number);
        project.getSubProjects().put(store.save(subProject).getId(), subProject);
        return subProject;
    }

    /** An object list of the sub-project with the object and its planner TWP; answers the planner. */
    static ObjectPlannerImpl seedObject(DataStore store, SubProject subProject, String code, String name) {
        ObjectListImpl list = new ObjectListImpl();
        list.setSubProject(subProject);
        list.setVersion(1);
        store.save(list);
        // The new list becomes the sub-project's list to edit. A second call replaces it.
        subProject.setEditObjectList(list);
        CDESObjectImpl object = new CDESObjectImpl();
        object.setCodeWithoutType(code);
        object.setName(name);
        object.setObjectList(list);
        store.save(object);
        list.getObjects().put(object.getId(), object);
        ObjectPlannerImpl planner = new ObjectPlannerImpl();
        planner.setCode("TWP");
        planner.setObject(object);
        store.save(planner);
        object.getObjectPlanners().put(planner.getId(), planner);
        return planner;
    }

    /** A document list of the sub-project with the planner's plan number 1, its version A uploaded (files/plan.pdf), in review. */
    static DocumentImpl seedPlanInReview(DataStore store, SubProject subProject, ObjectPlannerImpl planner, String name) {
        DocumentListImpl documents = new DocumentListImpl();
        documents.setSubProject(subProject);
        documents.setVersion(1);
        store.save(documents);
        subProject.setEditDocumentList(documents);
        DocumentImpl plan = new DocumentImpl();
        plan.setName(name);
        plan.setNumber(1);
        plan.setDocumentList(documents);
        plan.setObjectPlanner(planner);
        store.save(plan);
        planner.getDocuments().put(plan.getId(), plan);
        DocumentVersion version = new DocumentVersion();
        version.setDocument(plan);
        version.setName("A");
        version.setFileName("files/plan.pdf");
        version.setUploaded(new Date());
        version.setStatus(DocumentVersion.STATUS_IN_REVIEW);
        store.save(version);
        plan.getAllDocumentVersions().add(version);
        return plan;
    }

    /** A review cycle of the name (no cells) and its review sheet (Prüfblatt) of ten days for the sub-project. */
    static ReviewCycleInstanceImpl seedReviewSheet(DataStore store, SubProject subProject, String cycleName, String name) {
        ReviewCycle cycle = new ReviewCycle();
        cycle.setName(cycleName);
        store.save(cycle);
        ReviewCycleInstanceImpl sheet = new ReviewCycleInstanceImpl();
        sheet.setName(name);
        sheet.setDuration(10);
        sheet.setReviewCycle(cycle);
        sheet.setSubProject(subProject);
        return store.save(sheet);
    }

    /** A one-page PDF plan in the folder, the text at its bottom right. */
    static File plan(File folder, String text) throws Exception {
        // The file is always plan.pdf, so a second call in the same folder overwrites the first.
        File file = new File(folder, "plan.pdf");
        try (PDDocument pdf = new PDDocument()) {
            PDPage page = new PDPage();
            pdf.addPage(page);
            try (PDPageContentStream content = new PDPageContentStream(pdf, page)) {
                content.beginText();
                content.setFont(PDType1Font.HELVETICA, 12);
                // The text is placed 400 points right of and 40 points above the bottom-left
                // corner of PDFBox's default page.
                content.newLineAtOffset(400, 40);
                content.showText(text);
                content.endText();
            }
            pdf.save(file);
        }
        return file;
    }

    /** A mail server on a free port, started. */
    static GreenMail startMail() throws Exception {
        // Port 0 makes the system pick a free port.
        try (ServerSocket socket = new ServerSocket(0)) {
            GreenMail greenMail = new GreenMail(new ServerSetup(socket.getLocalPort(), "localhost", "smtp"));
            // The port has to be released before GreenMail binds it. The try block would close it
            // only after start.
            socket.close();
            greenMail.start();
            return greenMail;
        }
    }

    /** The server settings that send mails to the mail server. */
    static String[] mailSettings(GreenMail greenMail, String... more) {
        return concat(new String[] {"smtpHost", "localhost", "smtpPort", String.valueOf(greenMail.getSmtp().getPort())}, more);
    }

    /** The mail with the subject that arrived at the address (waits up to 5 seconds). */
    static MimeMessage mail(GreenMail greenMail, String address, String subject) throws Exception {
        // 50 rounds of 100 ms make the wait of 5 seconds.
        for (int i = 0; i < 50; i++) {
            for (MimeMessage message : greenMail.getReceivedMessages()) {
                if (message.getSubject().contains(subject)
                        && message.getRecipients(Message.RecipientType.TO)[0].toString().contains(address)) {
                    return message;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no mail '" + subject + "' to " + address);
    }

    /** The file behind an export link of the page, through the waiting page while LibreOffice works. */
    static byte[] export(CdesClient client, String page, String linkText) throws Exception {
        String answer = client.follow(page, linkText);
        // The waiting page is followed through "Weiter" up to 60 times, until the file or another
        // page comes back.
        for (int i = 0; i < 60 && answer.contains("<!-- Page: OOo2PDFWaiting -->"); i++) {
            answer = client.follow(answer, "Weiter");
        }
        // ISO-8859-1 turns each character below 256 back into one byte of the same value, which
        // gives the zip or PDF bytes.
        return answer.getBytes("ISO-8859-1");
    }

    /** The entry of the zip (an ODF file) as text. */
    static String entry(byte[] zip, String name) throws Exception {
        ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip));
        for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
            if (entry.getName().equals(name)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0;) {
                    out.write(buffer, 0, n);
                }
                // ODF stores its XML as UTF-8.
                return out.toString("UTF-8");
            }
        }
        // This is also reached for an answer that is no zip, for example an error page.
        throw new AssertionError("no " + name);
    }

    /** content.xml of the ODF file behind an export link of the page. */
    static String content(CdesClient client, String page, String linkText) throws Exception {
        return entry(export(client, page, linkText), "content.xml");
    }

    /** The page with numeric character entities decoded. */
    static String text(String html) {
        // Only decimal entities are decoded, for example "Pr&#252;fung" to "Prüfung". Named and
        // hexadecimal entities stay as they are.
        Matcher m = Pattern.compile("&#(\\d+);").matcher(html);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, String.valueOf((char) Integer.parseInt(m.group(1))));
        }
        return m.appendTail(sb).toString();
    }

    /** The text as Tapestry writes it: characters beyond ASCII as numeric entities. */
    static String e(String text) {
        StringBuilder escaped = new StringBuilder();
        for (char c : text.toCharArray()) {
            // e("Prüfläufe") gives "Pr&#252;fl&#228;ufe".
            escaped.append(c < 128 ? String.valueOf(c) : "&#" + (int) c + ";");
        }
        return escaped.toString();
    }

    /** The first group of the regular expression's first match in the page. */
    static String find(String html, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(html);
        // The whole page is part of the message when the pattern is not found.
        assertTrue(regex + " in " + html, matcher.find());
        return matcher.group(1);
    }

    /** The whole text of the page's first cut text, as its link (CollapsableText) fetches it from TextCollapseService. */
    static String wholeText(CdesClient client, String html) throws Exception {
        String url = find(html, "url: '([^']*TextCollapseService[^']*)'").replace("&amp;", "&");
        // The id of the hidden field goes after the service name, for example
        // service=TextCollapseService/42.
        return client.get(url.replaceFirst("(service=[^&]*)", "$1/" + find(html, "id=\"rcprId_\\w+\" value=\"(\\d+)\"")));
    }

    /** The part of the page from the first occurrence of the text on. */
    static String from(String html, String text) {
        assertTrue(text + " in " + html, html.contains(text));
        return html.substring(html.indexOf(text));
    }

    /** The value of the first option whose label (entities decoded) starts with the text (a regular expression). */
    static String option(String html, String label) {
        // The label is an unquoted regular expression, matched against the decoded page, and a
        // prefix is enough: "Plannummer" also matches a longer label.
        Matcher m = Pattern.compile("<option[^>]*value=\"([^\"]*)\"[^>]*>\\s*" + label).matcher(text(html));
        assertTrue(label + " in " + html, m.find());
        return m.group(1);
    }

    /** The value of the option with the label in the select of the name. */
    static String option(String html, String select, String label) {
        // Only the options inside this select are searched. The label is taken literally and the
        // page is not decoded, so labels need e() for non-ASCII characters.
        Matcher matcher = Pattern.compile("<select[^>]*name=\"" + Pattern.quote(select) + "\"[^>]*>(.*?)</select>", Pattern.DOTALL).matcher(html);
        assertTrue(select + " in " + html, matcher.find());
        Matcher option = Pattern.compile("<option[^>]*value=\"([^\"]*)\"[^>]*>\\s*" + Pattern.quote(label)).matcher(matcher.group(1));
        assertTrue(label + " in " + matcher.group(1), option.find());
        return option.group(1);
    }

    @SuppressWarnings("unchecked")
    private static <T> T[] concat(T[] first, T... second) {
        List<T> all = new ArrayList<T>(Arrays.asList(first));
        all.addAll(Arrays.asList(second));
        // The empty copy of first gives the result first's runtime type, String[] for
        // mailSettings, instead of Object[].
        return all.toArray(Arrays.copyOf(first, 0));
    }
}
