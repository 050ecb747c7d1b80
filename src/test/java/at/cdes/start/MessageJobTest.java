/*
 * Drives the message-related pages and services of a running server through an HTTP client, with
 * GreenMail standing in as the mail server that receives what the application sends. The class
 * setup starts the mail server and then the application server, so the server can be given its
 * mail settings. It then logs in once, creates a network and chooses it as the context, and keeps
 * that network's id for the context-service test. Every test builds its own client, but all tests
 * share the one server, the mailbox and the static administrator password. The new-password test
 * replaces that password, and later logins read the replacement.
 */
package at.cdes.start;

import static at.cdes.start.JobSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import at.cdes.tapestry.services.Log4JSServlet;

import com.icegreen.greenmail.util.GreenMail;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.internet.MimeMessage;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Jobs on info messages, feedback, support contacts, instant e-mail, application status, a new
 * password, the page-context services and client log messages. Mail is received by GreenMail.
 */
public class MessageJobTest {

    /**
     * The server's files live under this folder, which JUnit creates before the class setup runs
     * and deletes after the class teardown.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static GreenMail greenMail;
    private static CdesServer server;
    /**
     * Filled in by the class setup from what the context service reports, so the context test can
     * compare against the real id rather than an assumed one.
     */
    private static Integer networkId;
    /** The administrator's password; the new-password job changes it. */
    private static String password = "Cdes-Admin-1";

    @BeforeClass
    public static void start() throws Exception {
        // The mail server has to be running before the application starts, because its settings
        // are passed to the server at start-up.
        greenMail = startMail();
        server = CdesClient.start(folder.getRoot(), mailSettings(greenMail));
        // one network for the context services, made through the pages; its id as the context service tells it
        CdesClient client = new CdesClient(server);
        client.loginToIndex("admin", password);
        createPlainNetwork(client, "Testnetz");
        context(client, "Testnetz");
        networkId = networkId(client);
    }

    @AfterClass
    public static void stop() throws Exception {
        // The application is stopped before the mail server, so nothing it sends during shutdown
        // reaches a mailbox that is already closed.
        server.stop();
        greenMail.stop();
    }

    /**
     * Answers the logged-in client and hands back the index page through the one-element array.
     * The static password is read on each call, so the helper keeps working after the new-password
     * test has changed it.
     */
    private static CdesClient login(String[] index) throws Exception {
        CdesClient client = new CdesClient(server);
        index[0] = client.loginToIndex("admin", password);
        return client;
    }

    /**
     * This only gives the body if the mail is plain text. For such a message getContent returns
     * the body as a String; a multipart message would instead give the toString of its container
     * object.
     */
    private static String text(MimeMessage mail) throws Exception {
        return mail.getContent().toString();
    }

    @Test
    public void administratorWritesAndEditsInfoMessage() throws Exception {
        String[] index = new String[1];
        CdesClient client = login(index);
        String overview = client.follow(index[0], "Infos");
        assertTrue(overview, overview.contains("<!-- Page: InfoMessagesOverview -->"));
        String edit = client.follow(overview, "Infoeintrag erstellen");
        // A text made only of a blank is refused with the same message as an empty one.
        String error = client.submit(edit, "saveMode", "text", " ", "saveMode", "save");
        assertTrue(error, error.contains("Bitte geben Sie einen Text ein."));
        // saveAndBack returns to the overview, which then has to show the new text.
        String back = client.submit(edit, "saveMode", "text", "Wartung am Sonntag", "saveMode", "saveAndBack");
        assertTrue(back, back.contains("Wartung am Sonntag"));
        // The edit page is reopened from the overview, so the check reads what was stored and not
        // the form as it was typed.
        edit = client.follow(client.page("InfoMessagesOverview"), "Bearbeiten");
        assertTrue(edit, edit.contains(">Wartung am Sonntag</textarea>"));
        // A plain save stays on the edit page and shows the stored text inside the textarea.
        String saved = client.submit(edit, "saveMode", "text", "Wartung am Montag", "saveMode", "save");
        assertTrue(saved, saved.contains(">Wartung am Montag</textarea>"));
        overview = client.page("InfoMessagesOverview");
        assertTrue(overview, overview.contains("Wartung am Montag"));
        // Editing replaces the old text rather than adding a second message.
        assertFalse(overview, overview.contains("Wartung am Sonntag"));
    }

    @Test
    public void feedbackArrivesAtTheOperator() throws Exception {
        String[] index = new String[1];
        CdesClient client = login(index);
        String feedback = client.follow(index[0], "Feedback");
        String error = client.submit(feedback, "saveMode", "text", "", "saveMode", "save");
        assertTrue(error, error.contains("Bitte geben Sie einen Text ein."));
        String saved = client.submit(feedback, "saveMode", "text", "Die Plattform ist schnell.", "saveMode", "save");
        assertTrue(saved, saved.contains(">Die Plattform ist schnell.</textarea>"));
        // The feedback goes to the administrator's address, and its subject carries the sender's
        // display name.
        MimeMessage mail = mail(greenMail, "admin@localhost", "c.des Feedback: Erster Administrator");
        assertTrue(text(mail).contains("Die Plattform ist schnell."));
    }

    @Test
    public void supportContactIsEditedAndMailed() throws Exception {
        String[] index = new String[1];
        CdesClient client = login(index);
        String support = client.follow(index[0], "Support");
        assertTrue(support, support.contains("<!-- Page: ShowSupport -->"));
        // The link text is given only up to the umlaut, which the page writes as an HTML entity.
        String edit = client.follow(support, "Supportkontaktdaten hinzuf");
        String error = client.submit(edit, "saveMode", "title", "", "email", "x@localhost", "saveMode", "save");
        assertTrue(error, error.contains("Bitte geben Sie einen Titel ein."));
        client.submit(edit, "saveMode", "title", "Planserver", "email", "support@localhost", "saveMode", "saveAndBack");
        support = client.page("ShowSupport");
        assertTrue(support, support.contains("Planserver"));

        // The contact's e-mail address is itself a link to the instant-mail form, whose subject is
        // already filled from the contact title.
        String instant = client.follow(support, "support@localhost");
        assertTrue(instant, instant.contains("value=\"Anfrage zu Supportbereich: Planserver\""));
        error = client.submit(instant, "saveMode", "message", "", "saveMode", "send");
        assertTrue(error, error.contains("Der Inhalt des Emails darf nicht leer sein!"));
        // After a failed send the form is opened again from the support page instead of reusing
        // the error page.
        instant = client.follow(client.page("ShowSupport"), "support@localhost");
        client.submit(instant, "saveMode", "message", "Der Server steht.", "saveMode", "send");
        // A single send produces two mails: the message to the support address, and a copy to the
        // administrator who sent it.
        assertTrue(text(mail(greenMail, "support@localhost", "Planserver")).contains("Der Server steht."));
        assertTrue(text(mail(greenMail, "admin@localhost", "Planserver")).contains("Kopie der von Ihnen"));

        edit = client.follow(client.page("ShowSupport"), "Bearbeiten");
        // Only the title is resubmitted; the check below shows the old title is gone and the entry
        // itself remains.
        client.submit(edit, "saveMode", "title", "Plotserver", "saveMode", "saveAndBack");
        support = client.page("ShowSupport");
        assertTrue(support, support.contains("Plotserver") && !support.contains("Planserver"));
        support = client.follow(support, "L&#246;schen");
        assertFalse(support, support.contains("Plotserver"));
    }

    @Test
    public void appStatusAnswersWithoutLogin() throws Exception {
        // The status page is fetched by a client that never logged in.
        String status = new CdesClient(server).get("/cdes/app?service=page/AppStatus");
        assertTrue(status, status.contains(System.getProperty("java.version")));
        // A fresh server has no projects, and either of the two markups the page may use for that
        // count is accepted.
        assertTrue(status, status.contains("<span class=\"projectCount\">0</span>") || status.contains(">0</td>"));
    }

    @Test
    public void applicationAddressAloneLeadsToTheLoginForm() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + server.getPort() + "/cdes/app").openConnection();
        // Automatic redirects are turned off so the 302 itself can be checked; its Location is
        // then fetched by hand and must be the login form.
        connection.setInstanceFollowRedirects(false);
        assertEquals(HttpURLConnection.HTTP_MOVED_TEMP, connection.getResponseCode());
        assertTrue(new CdesClient(server).get(connection.getHeaderField("Location")).contains("Passwort vergessen"));
    }

    @Test
    public void newPasswordIsRequestedAndMailed() throws Exception {
        CdesClient client = new CdesClient(server);
        String login = client.get("/cdes-ui/");
        String forgotten = client.follow(login, "Passwort vergessen");
        // An unknown login name is refused on the same form.
        String error = client.submit(forgotten, "login", "login", "niemand");
        assertTrue(error, error.contains("falschen Benutzernamen"));
        String sent = client.submit(forgotten, "login", "login", "admin");
        assertTrue(sent, sent.contains("per e-mail automatisch informiert"));
        // The reset link is taken from the first mail as the whole run of non-blank characters
        // that starts with http and contains RequestNewPassword.
        Matcher link = Pattern.compile("http\\S*RequestNewPassword\\S*")
                .matcher(text(mail(greenMail, "admin@localhost", "Passwort vergessen")));
        assertTrue(text(mail(greenMail, "admin@localhost", "Passwort vergessen")), link.find());
        // Opening the link is what sends the second mail, the one that carries the new password.
        String done = client.get(link.group());
        assertTrue(done, done.contains("Ihr neues Passwort wurde Ihnen per E-Mail zugesandt."));
        // The new password is the non-blank run after "Passwort für admin: ".
        Matcher mailed = Pattern.compile("Passwort für admin: (\\S+)")
                .matcher(text(mail(greenMail, "admin@localhost", "c.des: neues Passwort")));
        assertTrue(mailed.find());
        // The shared password is replaced only after the mailed one has logged in successfully, so
        // other tests that call login afterwards use the password that is now valid.
        synchronized (MessageJobTest.class) {
            assertTrue(client.login("admin", mailed.group(1)).contains("service=page/Index"));
            password = mailed.group(1);
        }
        // Opening the same link a second time is refused as already used.
        assertTrue(client.get(link.group()).contains("schon verwendet"));
    }

    @Test
    public void contextServicesSetAndReturnTheContext() throws Exception {
        String[] index = new String[1];
        CdesClient client = login(index);
        // Every service call carries the tab session id of this client's login.
        String ts = "&ts=" + client.getTabSessionId();
        String context = client.get("/cdes/app?service=GetPageContextService" + ts);
        // Right after login no network is active in this client's context.
        assertTrue(context, context.contains("\"activeNetworkId\":null"));
        client.get("/cdes/app?service=UpdatePageContextService&sp=Snetwork&sp=" + networkId + ts);
        context = client.get("/cdes/app?service=GetPageContextService" + ts);
        // The trailing comma stops the match at the end of the number, so for example an id of 1
        // cannot be matched by a report of 12.
        assertTrue(context, context.contains("\"activeNetworkId\":" + networkId + ","));
        // Choosing the network also fills in the person within its organisation.
        assertFalse(context, context.contains("\"activeOrganisationPersonId\":null"));
        // the page stack: Feedback's back button returns to the registered base page
        client.get("/cdes/app?service=UpdatePageContextService&sp=SregisterBasePage&sp=0&sp=SAppStatus" + ts);
        String back = client.submit(client.page("Feedback"), "saveMode", "saveMode", "back");
        assertTrue(back, back.contains("<!-- Page: AppStatus -->"));
    }

    @Test
    public void clientLogMessageReachesTheServerLog() throws Exception {
        final List<String> logged = new ArrayList<String>();
        // Collects the rendered message of every event that reaches the servlet's logger, so the
        // test can read what the server logged.
        AppenderSkeleton appender = new AppenderSkeleton() {
            protected void append(LoggingEvent event) {
                logged.add(event.getRenderedMessage());
            }
            public void close() {
            }
            public boolean requiresLayout() {
                return false;
            }
        };
        Logger.getLogger(Log4JSServlet.class).addAppender(appender);
        try {
            // Posts one log4js event set as XML, the way a browser-side logger would send it.
            HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + server.getPort() + "/log4js")
                    .openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml");
            OutputStream out = connection.getOutputStream();
            out.write(("<log4js:eventSet xmlns:log4js=\"http://log4js.berlios.de/log4js/\"><log4js:event logger=\"ui\""
                    + " level=\"ERROR\" timestamp=\"1\" referer=\"test\" useragent=\"junit\"><log4js:message>Knopf kaputt"
                    + "</log4js:message></log4js:event></log4js:eventSet>").getBytes("UTF-8"));
            out.close();
            assertEquals(200, connection.getResponseCode());
            // With the delimiter \A the scanner returns the whole response as a single token.
            assertTrue(new java.util.Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("state=\"OK\""));
        } finally {
            // The appender is removed even when an assertion fails, so it does not keep collecting
            // for the rest of the run.
            Logger.getLogger(Log4JSServlet.class).removeAppender(appender);
        }
        // The expected line is built from the posted attributes in this order: timestamp 1, level
        // ERROR, the message, then logger ui, referer test and user agent junit in parentheses.
        assertTrue(logged.toString(), logged.toString().contains("1 ERROR Knopf kaputt (ui,test,junit)"));
    }
}
