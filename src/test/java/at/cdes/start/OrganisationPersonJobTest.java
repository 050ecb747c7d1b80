/*
 * Drives the organisation, consortium (ARGE) and person pages through HTTP clients against one
 * server started for the class, whose setup creates a plain network. Each test opens its own
 * client and logs in, then creates, validates, edits, shows and deletes data by following links
 * and submitting forms. Assertions check page markers such as "<!-- Page: EditPerson -->" and
 * fragments of messages. Most helpers delegate to JobSteps, while nameBefore and option read form
 * field names and option values out of the returned HTML. The last test also logs in as a person
 * it created, to change her password, membership data and language.
 */
package at.cdes.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;


/**
 * Jobs of the organisation, consortium and person pages in a network the administrator works in.
 */
public class OrganisationPersonJobTest {

    /**
     * Created before startWithNetwork and removed after the last test; its root is the server's
     * data directory.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * Shared by every test. The tests create organisations and persons under distinct names, so
     * they share one data set without clashing in any order.
     */
    private static CdesServer server;

    @BeforeClass
    public static void startWithNetwork() throws Exception {
        server = CdesClient.start(folder.getRoot());
        // This client serves only the setup; every test builds its own client, so no session is
        // shared between tests.
        CdesClient client = new CdesClient(server);
        client.loginToIndex("admin", "Cdes-Admin-1");
        JobSteps.createPlainNetwork(client, "Testnetz");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /** The administrator, logged in, with the network as context; answers Index. */
    static String admin(CdesClient client) throws Exception {
        // Logs in again and sets the network as context; the answered context page must name it.
        String index = client.loginToIndex("admin", "Cdes-Admin-1");
        String select = JobSteps.context(client, "Testnetz");
        assertTrue(select, select.contains("Kontext: Testnetz"));
        return index;
    }

    static String newOrganisation(CdesClient client, String index, String name) throws Exception {
        return JobSteps.newOrganisation(client, name, "Wien");
    }

    /** The name of the last form field before the text, e.g. the checkbox of a labelled entry. */
    static String nameBefore(String html, String text) {
        // The text must occur in the page, otherwise indexOf gives -1 and substring throws. The
        // offset 7 is the length of ` name="`, so for `<input type="checkbox" name="m$1"/> Beta
        // Bau` and the text "Beta Bau` the result is m$1.
        String before = html.substring(0, html.indexOf(text));
        before = before.substring(before.lastIndexOf(" name=\"") + 7);
        return before.substring(0, before.indexOf('"'));
    }

    @Test
    public void administratorCreatesShowsAndEditsAnOrganisation() throws Exception {
        CdesClient client = new CdesClient(server);
        String index = admin(client);
        String overview = client.follow(index, "Organisationen");
        String edit = client.submit(overview, "Neue Organisation", "saveMode", "add");
        assertTrue(edit, edit.contains("<!-- Page: EditOrganisation -->"));
        // An empty name is saved to reach validation; the answer must hold a list item mentioning
        // Name.
        String again = client.submit(edit, "saveMode", "saveMode", "save", "name", "");
        assertTrue(again, again.contains("<li>") && again.contains("Name"));
        // The form that came back with errors is submitted again with valid values and saveEnd,
        // which answers with the overview.
        overview = client.submit(again, "saveMode", "saveMode", "saveEnd", "name", "Alpha Bau", "localityName", "Wien");
        assertTrue(overview, overview.contains(">Alpha Bau</a>"));
        String show = client.follow(overview, "Alpha Bau");
        assertTrue(show, show.contains("<!-- Page: ShowOrganisation -->") && show.contains("Wien"));
        // Cutting the overview at the organisation's name makes the Bearbeiten link be searched
        // from that entry onward rather than from the page start.
        edit = client.get(CdesClient.link(overview.substring(overview.indexOf("Alpha Bau")), "Bearbeiten"));
        overview = client.submit(edit, "saveMode", "saveMode", "saveEnd", "localityName", "Graz",
                "country", JobSteps.option(edit, "country", "Deutschland"));
        assertTrue(overview, overview.contains("Graz"));
        assertTrue(client.follow(overview, "Alpha Bau").contains("<td>Deutschland</td>"));
        // the live filter keeps the text typed into the list for the exports
        java.util.regex.Matcher filter = java.util.regex.Pattern.compile("(/cdes\\?service=LiveFilterService[^&']*)&amp;(ts=[^'&]*)").matcher(overview);
        assertTrue(overview, filter.find());
        // Sends the typed text Alpha as an extra path segment and rejoins the ts parameter with a
        // plain &; reopening Organisationen must then show Alpha as the filter field's value.
        client.get(filter.group(1) + "/Alpha&" + filter.group(2));
        assertTrue(client.follow(index, "Organisationen").contains("value=\"Alpha\""));
    }

    @Test
    public void administratorCreatesAConsortiumOfTwoOrganisations() throws Exception {
        CdesClient client = new CdesClient(server);
        String index = admin(client);
        newOrganisation(client, index, "Beta Bau");
        newOrganisation(client, index, "Gamma Planung");
        String overview = client.follow(index, "ARGEn");
        String edit = client.submit(overview, "Neue ARGE", "saveMode", "add");
        // Saving a consortium without members is refused with a message asking for at least one
        // organisation.
        String again = client.submit(edit, "saveMode", "saveMode", "saveEnd", "name", "ARGE Beta Gamma");
        assertTrue(again, again.contains("mindestens eine Organisation"));
        // The original form is submitted again with the checkboxes of both organisations, found by
        // nameBefore, sent as "on".
        overview = client.submit(edit, "saveMode", "saveMode", "saveEnd", "name", "ARGE Beta Gamma",
                nameBefore(edit, "Beta Bau"), "on", nameBefore(edit, "Gamma Planung"), "on");
        assertTrue(overview, overview.contains(">ARGE Beta Gamma</a>"));
        String show = client.follow(overview, "ARGE Beta Gamma");
        // The show page must list both organisations as members.
        assertTrue(show, show.contains("<li class=\"member\">Beta Bau</li>") && show.contains(">Gamma Planung</li>"));
    }

    /** The value of the option with the label in the page's selects. */
    static String option(String html, String label) {
        // Appending the closing tag makes the label match only an option whose text ends with it.
        return JobSteps.option(html, label + "</option>");
    }

    static String personsOverview(CdesClient client, String index) throws Exception {
        return JobSteps.personsOverview(client);
    }

    /** As JobSteps.newPerson (kept for the tests that call it here). */
    static String newPerson(CdesClient client, String index, String givenName, String surName, String login,
            String organisation, String role) throws Exception {
        return JobSteps.newPerson(client, givenName, surName, login, organisation, role);
    }

    @Test
    public void aPersonOfTheSameNameIsSavedWhenTheWarningIsIgnored() throws Exception {
        // Hans Gleich is first saved with login hgleich, so that the second person of the same
        // name meets an existing one.
        CdesClient client = JobSteps.login(server, "admin", "Cdes-Admin-1", "Testnetz");
        client.submit(client.follow(personsOverview(client, null), "Neue Person"), "saveMode", "saveMode", "save",
                "givenName", "Hans", "surName", "Gleich", "login", "hgleich", "password", "Gute-Pass-1");
        // A fresh login gives a new session for the second creation.
        client = JobSteps.login(server, "admin", "Cdes-Admin-1", "Testnetz");
        String edit = client.follow(personsOverview(client, null), "Neue Person");
        // The second save sends nameChanged T, and the answer must offer to ignore the warning.
        String warning = client.submit(edit, "saveMode", "saveMode", "save", "givenName", "Hans", "surName", "Gleich",
                "login", "hgleich2", "password", "Gute-Pass-1", "nameChanged", "T");
        assertTrue(warning, warning.contains("Warnung ignorieren"));
        // saveAnyway saves the second Hans Gleich under its own login. The answer is the person
        // page with its organisation memberships section.
        String saved = client.submit(edit, "saveMode", "saveMode", "saveAnyway", "givenName", "Hans", "surName", "Gleich",
                "login", "hgleich2", "password", "Gute-Pass-1"); // the filled form sent again, the warning ignored
        assertTrue(saved, saved.contains("<!-- Page: EditPerson -->") && saved.contains("Organisationszugeh"));
    }

    @Test
    public void administratorCreatesPersonsInOrganisationsAndThePersonLogsIn() throws Exception {
        CdesClient client = new CdesClient(server);
        String index = admin(client);
        newOrganisation(client, index, "Delta Bau");
        newOrganisation(client, index, "Epsilon Planung");
        String edit = client.follow(personsOverview(client, index), "Neue Person");
        assertTrue(edit, edit.contains("<!-- Page: EditPerson -->"));
        // With only a surname, the save stays on EditPerson and lists errors.
        String empty = client.submit(edit, "saveMode", "saveMode", "save", "surName", "Muster");
        assertTrue(empty, empty.contains("<!-- Page: EditPerson -->") && empty.contains("<li>"));
        edit = client.submit(edit, "saveMode", "saveMode", "save", "givenName", "Maria", "surName", "Muster",
                "login", "mmuster", "password", "Gute-Pass-1");
        // saveOP adds a membership in Delta Bau with its email on the person's page; the email
        // must come back as the field value.
        edit = client.submit(edit, "saveMode", "saveMode", "saveOP", "organisation", option(edit, "Delta Bau"),
                "email", "maria@delta.example");
        assertTrue(edit, edit.contains("value=\"maria@delta.example\""));
        // Training type and date are saved, and the date 01.02.2026 must reappear as the field
        // value.
        edit = client.submit(edit, "saveMode", "saveMode", "save", "trainingType", option(edit, "Planer"), "trainingDate", "01.02.2026");
        assertTrue(edit, edit.contains("value=\"01.02.2026\""));
        // Clearing the given name of the saved person is refused with a message naming Vorname.
        String again = client.submit(edit, "saveMode", "saveMode", "save", "givenName", "");
        assertTrue(again, again.contains("Vorname") && again.contains("<li>"));

        String overview = personsOverview(client, index);
        // The second membership is added from the overview entry of Muster Maria, through the link
        // found by a fragment of its label.
        String add = client.get(CdesClient.link(overview.substring(overview.indexOf("Muster Maria")), "Organisation hinzuf"));
        overview = client.submit(add, "saveMode", "saveMode", "saveEnd", "organisation", option(add, "Epsilon Planung"),
                "email", "maria@epsilon.example");
        overview = personsOverview(client, index);
        assertTrue(overview, overview.contains("Delta Bau") && overview.contains("Epsilon Planung"));
        String show = client.follow(overview, "Muster Maria");
        assertTrue(show, show.contains("<td class=\"login\">mmuster</td>"));
        show = client.follow(show, "Epsilon Planung");
        assertTrue(show, show.contains("<td class=\"organisation\">Epsilon Planung</td>"));
        // The Delta Bau organisation's employee list must link to her.
        String employees = client.follow(client.follow(client.follow(index, "Organisationen"), "Delta Bau"), "Mitarbeiter");
        assertTrue(employees, employees.contains(">Muster Maria</a>"));
        edit = client.follow(employees, "Bearbeiten");
        edit = client.follow(edit, "Delta Bau");
        // showParticipationAssignmentsOP opens her participations for that membership, and
        // submitting its form leads back to EditPerson.
        String participations = client.submit(edit, "saveMode", "saveMode", "showParticipationAssignmentsOP");
        assertTrue(participations, participations.contains("<!-- Page: ShowPersonParticipations -->"));
        assertTrue(client.submit(participations, "Form").contains("<!-- Page: EditPerson -->"));

        // Creating a person together with an organisation goes through three steps. Without an
        // organisation the save asks for a choice. With the short password kurz the save fails.
        // With a valid password it succeeds.
        add = client.submit(overview, "Person mit Organisation anlegen", "saveMode", "add");
        again = client.submit(add, "saveMode", "saveMode", "saveEnd", "givenName", "Otto", "surName", "Neu");
        assertTrue(again, again.contains("Bitte w"));
        again = client.submit(again, "saveMode", "saveMode", "saveEnd", "givenName", "Otto", "surName", "Neu",
                "organisation", option(again, "Delta Bau"), "login", "oneu", "password", "kurz");
        assertTrue(again, again.contains("Die Person konnte nicht gespeichert werden!"));
        overview = client.submit(again, "saveMode", "saveMode", "saveEnd", "givenName", "Otto", "surName", "Neu",
                "organisation", option(again, "Delta Bau"), "login", "oneu", "password", "Otto-Pass-1");
        overview = personsOverview(client, index);
        assertTrue(overview, overview.contains("Neu Otto"));
        // Deletes Otto Neu through the link in his overview entry; the overview must then lack
        // him.
        client.get(CdesClient.link(overview.substring(overview.indexOf("Neu Otto")), "schen"));
        assertFalse(personsOverview(client, index).contains("Neu Otto"));

        CdesClient maria = new CdesClient(server);
        // Maria belongs to two organisations, so her login lands on the selection page, where she
        // picks Epsilon Planung.
        String selection = maria.get(maria.login("mmuster", "Gute-Pass-1"));
        assertTrue(selection, selection.contains("<!-- Page: OrganisationPersonSelection -->"));
        String mariaIndex = maria.follow(selection, "Epsilon Planung");
        assertTrue(mariaIndex, mariaIndex.contains("<!-- Page: Index -->"));
        String data = maria.follow(mariaIndex, "Einstellungen");
        // Three submits are sent from the same settings page. The first has new passwords that
        // differ, the second a too short one, and the third a matching valid one.
        String wrong = maria.submit(data, "pwSaveMode", "pwSaveMode", "save", "oldPassword", "Gute-Pass-1",
                "newPassword1", "Neue-Pass-2", "newPassword2", "Neue-Pass-3", "question", "Haustier?", "answer", "Bello Bello");
        assertTrue(wrong, wrong.contains("<li>") && !wrong.contains("erfolgreich"));
        wrong = maria.submit(data, "pwSaveMode", "pwSaveMode", "save", "oldPassword", "Gute-Pass-1",
                "newPassword1", "kurz", "newPassword2", "kurz", "question", "Haustier?", "answer", "Bello Bello");
        assertTrue(wrong, wrong.contains("mindestens"));
        String done = maria.submit(data, "pwSaveMode", "pwSaveMode", "save", "oldPassword", "Gute-Pass-1",
                "newPassword1", "Neue-Pass-2", "newPassword2", "Neue-Pass-2", "question", "Haustier?", "answer", "Bello Bello");
        assertTrue(done, done.contains("erfolgreich"));
        // A fresh login with the new password must be answered with the organisation selection, so
        // the change was stored.
        assertTrue(new CdesClient(server).login("mmuster", "Neue-Pass-2").contains("service=page/OrganisationPersonSelection"));
        String membership = maria.follow(data, "Epsilon Planung");
        // opSaveMode saves the membership data, and the locality Linz must come back as the field
        // value.
        membership = maria.submit(membership, "opSaveMode", "opSaveMode", "save", "localityName", "Linz");
        assertTrue(membership, membership.contains("value=\"Linz\""));
        // the tabs of her own settings ask for no right: Maria holds no role
        String access = maria.follow(membership, "Zugangsdaten");
        assertTrue(access, access.contains("<!-- Page: EditPersonalData -->") && access.contains("Altes Passwort"));
        data = maria.follow(maria.follow(access, "Delta Bau"), "Person");
        // her language takes effect at her next login
        maria.submit(data, "saveMode", "saveMode", "save", "userLocale", JobSteps.option(data, "userLocale", "Italiano"));
        CdesClient italian = new CdesClient(server);
        // A new client logs in and picks Epsilon Planung; its Index must contain the Italian
        // label.
        String choice = italian.get(italian.login("mmuster", "Neue-Pass-2"));
        String it = italian.follow(choice, "Epsilon Planung");
        assertTrue(it, it.contains("Impostazioni"));

        // the administrator deletes Maria's membership in Delta Bau
        edit = client.follow(client.follow(client.follow(client.follow(index, "Organisationen"), "Delta Bau"), "Mitarbeiter"), "Bearbeiten");
        // deleteOP removes the Delta Bau membership. The person page that comes back must carry no
        // error item, and the employee list must no longer link to Maria.
        edit = client.submit(client.follow(edit, "Delta Bau"), "saveMode", "saveMode", "deleteOP");
        assertTrue(edit, edit.contains("<!-- Page: EditPerson -->") && !edit.contains("<li>"));
        employees = client.follow(client.follow(client.follow(index, "Organisationen"), "Delta Bau"), "Mitarbeiter");
        assertFalse(employees, employees.contains(">Muster Maria</a>"));
    }
}
