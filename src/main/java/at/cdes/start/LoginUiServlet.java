/*
 * Serves a login form on GET and checks a posted login and password on POST. The login runs inside
 * a session opened on the SessionOptimizer. That session is committed on success and rolled back
 * on a FrontendException, which re-renders the form with its translated message, or on a
 * RuntimeException, which propagates. On success a tab session is created and tied to the
 * organisation person when there is exactly one, and the browser is redirected with the tab
 * session id.
 */
package at.cdes.start;

import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.person.Person;
import at.cdes.bo.data.sec.TabSession;
import at.cdes.bo.exception.FrontendExceptionTranslator;
import at.cdes.impl.sec.CdesSessionController;
import at.cdes.service.LoginManager;
import at.cdes.service.PersonOperations;
import at.cdes.service.SessionOptimizer;
import at.cdes.service.exception.FrontendException;
import at.cdes.tapestry.i18n.I18nFactory;
import at.cdes.util.ImplContextHelper;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Locale;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xnap.commons.i18n.I18n;

/**
 * The plainest stand-in for the separate login front end ("cdes-ui") that logged users in in the product:
 * a form for login and password; a right pair opens a tab session and sends the browser to the start page
 * of the application, or to the choice of the organisation when the person works for several.
 */
public class LoginUiServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;

    /**
     * German is the language of the form and its messages, and the tab session's locale when the
     * person has no stored user locale.
     */
    private static final Locale LOCALE = Locale.GERMAN;

    private final LoginManager loginManager;
    private final PersonOperations personOperations;
    private final SessionOptimizer sessionOptimizer;
    private final CdesSessionController sessionController;

    public LoginUiServlet(LoginManager loginManager, PersonOperations personOperations,
            SessionOptimizer sessionOptimizer, CdesSessionController sessionController) {
        this.loginManager = loginManager;
        this.personOperations = personOperations;
        this.sessionOptimizer = sessionOptimizer;
        this.sessionController = sessionController;
    }

    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        showForm(resp, null);
    }

    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        I18n i18n = I18nFactory.getI18n(LOCALE);
        String login = req.getParameter("login");
        String password = req.getParameter("password");
        // A missing or whitespace-only login is answered with the wrong login or password text
        // rather than a message of its own, before any session is opened.
        if (login == null || login.trim().length() == 0) {
            showForm(resp, i18n.tr("Sie haben einen falschen Benutzernamen bzw. ein falsches Passwort eingegeben."));
            return;
        }
        // The password is not trimmed, so a value of only spaces passes this check and reaches the
        // login manager.
        if (password == null || password.length() == 0) {
            showForm(resp, i18n.tr("Sie müssen ein Passwort eingeben."));
            return;
        }
        TabSession tabSession;
        String page;
        sessionOptimizer.openSession();
        try {
            Person person = loginManager.login(login.trim(), password);
            Collection<OrganisationPerson> organisationPersons = person.getOrganisationPersons().values();
            Integer organisationPersonId = null;
            // Only exactly one organisation person leads straight to Index; with none or, say,
            // two, page stays OrganisationPersonSelection and no organisation person is set.
            page = "OrganisationPersonSelection";
            if (organisationPersons.size() == 1) {
                organisationPersonId = organisationPersons.iterator().next().getId();
                page = "Index";
            }
            String userLocale = person.getPersonVariables(false).getUserLocale(); // the language chosen in EditPersonalData
            // The stored string becomes a Locale through the one-argument constructor, which takes
            // it as a language, so "en" gives English.
            tabSession = sessionController.createTabSession(person.getId(), null, userLocale == null ? LOCALE : new Locale(userLocale));
            if (organisationPersonId != null) {
                // The tab session is bound only around the update and unbound in finally, so the
                // binding never outlives the call, even when it throws.
                ImplContextHelper.bindTabSession(tabSession);
                try {
                    personOperations.updateTabSessionOnOrganisationPersonChange(organisationPersonId);
                } finally {
                    ImplContextHelper.unbindTabSession();
                }
            }
            sessionOptimizer.commitSession();
        } catch (FrontendException e) {
            // Rolled back before re-rendering, so a failed login commits nothing from this
            // session.
            sessionOptimizer.rollbackSession();
            showForm(resp, FrontendExceptionTranslator.getMessage(i18n, e));
            return;
        } catch (RuntimeException e) {
            // Other runtime failures also roll back, then propagate instead of showing the form.
            sessionOptimizer.rollbackSession();
            throw e;
        }
        // Reached only after a commit; with context path /app, page Index and tab session id 42
        // the redirect is /app/cdes/app?service=page/Index&ts=42.
        resp.sendRedirect(req.getContextPath() + "/cdes/app?service=page/" + page + "&ts=" + tabSession.getTabSessionId());
    }

    /**
     * Writes a whole HTML page; a null message leaves out the error paragraph, and the form posts
     * back to this same URL through its empty action.
     */
    private void showForm(HttpServletResponse resp, String message) throws IOException {
        I18n i18n = I18nFactory.getI18n(LOCALE);
        resp.setContentType("text/html; charset=UTF-8");
        PrintWriter out = resp.getWriter();
        out.println("<!DOCTYPE html>");
        out.println("<html><head><title>c.des Login</title></head><body>");
        out.println("<h1>c.des</h1>");
        if (message != null) {
            out.println("<p class=\"error\">" + escape(message) + "</p>");
        }
        out.println("<form method=\"post\" action=\"\">");
        out.println("<p><label>" + escape(i18n.tr("Login")) + " <input type=\"text\" name=\"login\"/></label></p>");
        out.println("<p><label>" + escape(i18n.tr("Passwort")) + " <input type=\"password\" name=\"password\"/></label></p>");
        out.println("<p><input type=\"submit\" value=\"" + escape(i18n.tr("Anmelden")) + "\"/></p>");
        out.println("</form>");
        out.println("<p><a href=\"" + escape(getServletContext().getContextPath()) + "/cdes/app?service=page/PasswordForgotten\">" + escape(i18n.tr("Passwort vergessen")) + "</a></p>");
        out.println("</body></html>");
    }

    /**
     * Ampersands are replaced first so the entities added for the other characters are not escaped
     * again; "<a&b>" becomes "&lt;a&amp;b&gt;".
     */
    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
