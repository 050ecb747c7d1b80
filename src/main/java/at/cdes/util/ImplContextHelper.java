package at.cdes.util;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;

import org.clazzes.util.aop.ThreadLocalManager;
import org.clazzes.util.comparators.POJOComparatorFactory;

import at.cdes.bo.data.document.TemporaryDocumentVersion;
import at.cdes.bo.data.sec.TabSession;
import at.cdes.bo.role.RoleMap;

/**
 * Access to the TabSession bound to the current request thread. CdesMainServlet binds the session at the
 * start of a request and unbinds it at the end; everything the pages keep per browser tab is read and
 * written here. Without a bound session (session-expiry thread, code outside a request) the getters return
 * null (false, an empty page list) and the setters throw an IllegalStateException.
 */
public class ImplContextHelper {

    static final String TAB_SESSION_KEY = "at.cdes.util.ImplContextHelper::TabSession";
    static final String TICKET_ID_KEY = "at.cdes.util.ImplContextHelper::TicketId";

    private ImplContextHelper() {
    }

    /** Binds the session and its locale (as the login locale) to the current thread. */
    public static void bindTabSession(TabSession tabSession) {
        ThreadLocalManager.bindResource(TAB_SESSION_KEY, tabSession);
        if (tabSession.getLocale() != null) {
            ThreadLocalManager.bindResource(ThreadLocalManager.LOGIN_LOCALE_KEY, tabSession.getLocale());
        } else {
            ThreadLocalManager.unbindResource(ThreadLocalManager.LOGIN_LOCALE_KEY);
        }
    }

    public static void unbindTabSession() {
        ThreadLocalManager.unbindResource(TAB_SESSION_KEY);
        ThreadLocalManager.unbindResource(ThreadLocalManager.LOGIN_LOCALE_KEY);
    }

    public static void bindTicketId(String ticketId) {
        ThreadLocalManager.bindResource(TICKET_ID_KEY, ticketId);
    }

    public static void unbindTicketIdIfBound() {
        if (ThreadLocalManager.getBoundResource(TICKET_ID_KEY) != null) {
            ThreadLocalManager.unbindResource(TICKET_ID_KEY);
        }
    }

    /** The session bound to the current thread, or null. */
    public static TabSession getTabSession() {
        return (TabSession) ThreadLocalManager.getBoundResource(TAB_SESSION_KEY);
    }

    private static TabSession requireTabSession() {
        TabSession tabSession = getTabSession();
        if (tabSession == null) {
            throw new IllegalStateException("No TabSession is bound to the current thread.");
        }
        return tabSession;
    }

    public static Integer getLoginPersonId() {
        TabSession tabSession = getTabSession();
        return tabSession != null ? tabSession.getLoginPersonId() : null;
    }

    public static Integer getContextOrganisationPersonId() {
        TabSession tabSession = getTabSession();
        return tabSession != null ? tabSession.getContextOrganisationPersonId() : null;
    }

    public static Locale getLocale() {
        TabSession tabSession = getTabSession();
        return tabSession != null ? tabSession.getLocale() : null;
    }

    /** Comparators for the locale of the current session (the default locale without a session). */
    public static POJOComparatorFactory getPOJOComparatorFactory() {
        TabSession tabSession = getTabSession();
        return tabSession != null ? tabSession.getPOJOComparatorFactory() : new POJOComparatorFactory(Locale.getDefault());
    }

    public static Integer getContextNetworkId() {
        TabSession tabSession = getTabSession();
        return tabSession != null ? tabSession.getContextNetworkId() : null;
    }

    public static void setContextNetworkId(Integer id) {
        requireTabSession().setContextNetworkId(id);
    }

    public static Integer getContextProjectId() {
        TabSession tabSession = getTabSession();
        return tabSession != null ? tabSession.getContextProjectId() : null;
    }

    public static void setContextProjectId(Integer id) {
        requireTabSession().setContextProjectId(id);
    }

    public static Integer getContextSubProjectId() {
        TabSession tabSession = getTabSession();
        return tabSession != null ? tabSession.getContextSubProjectId() : null;
    }

    public static void setContextSubProjectId(Integer id) {
        requireTabSession().setContextSubProjectId(id);
    }

    public static void setPnContextNetworkId(Integer id) {
        requireTabSession().setPnContextNetworkId(id);
    }

    public static void setPnContextProjectId(Integer id) {
        requireTabSession().setPnContextProjectId(id);
    }

    public static void setPnViewActive(boolean active) {
        requireTabSession().setPnViewActive(active);
    }

    /**
     * The names of the pages visited in the current tab; never null. Without a bound session this is an
     * empty stack that belongs to no session.
     */
    public static Stack<String> getPageList() {
        TabSession tabSession = getTabSession();
        return tabSession != null ? tabSession.getPageList() : new Stack<String>();
    }

    public static String getPageFilter(String pageName) {
        TabSession tabSession = getTabSession();
        return tabSession != null ? tabSession.getPageFilter(pageName) : null;
    }

    public static void setPageFilter(String pageName, String filter) {
        requireTabSession().setPageFilter(pageName, filter);
    }

    public static boolean isVisitedEditReviewCyclePopup() {
        TabSession tabSession = getTabSession();
        return tabSession != null && tabSession.isVisitedEditReviewCyclePopup();
    }

    public static void setVisitedEditReviewCyclePopup(boolean visited) {
        requireTabSession().setVisitedEditReviewCyclePopup(visited);
    }

    public static RoleMap getRoleMap() {
        TabSession tabSession = getTabSession();
        return tabSession != null ? tabSession.getRoleMap() : null;
    }

    public static void setRoleMap(RoleMap roleMap) {
        requireTabSession().setRoleMap(roleMap);
    }

    /** Starts a new, empty sign object; entries of an earlier one are dropped. */
    public static void initSignObject() {
        requireTabSession().setSignObject(new HashMap<Integer, Object>());
    }

    /** Drops the sign object. */
    public static void resetSignObject() {
        TabSession tabSession = getTabSession();
        if (tabSession != null) {
            tabSession.setSignObject(null);
        }
    }

    /**
     * The sign object of the current session, keyed by the slots of at.cdes.tapestry.FormerVConstants; an
     * empty one is started when there is none. Null without a bound session.
     */
    public static Map<Integer, Object> getSignObject() {
        TabSession tabSession = getTabSession();
        if (tabSession == null) {
            return null;
        }
        if (tabSession.getSignObject() == null) {
            tabSession.setSignObject(new HashMap<Integer, Object>());
        }
        return tabSession.getSignObject();
    }

    /** The entry of the sign object in the given slot, or null. */
    public static Object getSignObjectEntry(int slot) {
        TabSession tabSession = getTabSession();
        if (tabSession == null || tabSession.getSignObject() == null) {
            return null;
        }
        return tabSession.getSignObject().get(slot);
    }

    /** Puts the list into the given slot of the sign object, starting one when there is none. */
    public static void addSignObject(int slot, List<?> list) {
        requireTabSession();
        getSignObject().put(slot, list);
    }

    public static TemporaryDocumentVersion getTemporaryDocumentVersion() {
        TabSession tabSession = getTabSession();
        return tabSession != null ? tabSession.getTemporaryDocumentVersion() : null;
    }

    public static void setTemporaryDocumentVersion(TemporaryDocumentVersion temporaryDocumentVersion) {
        requireTabSession().setTemporaryDocumentVersion(temporaryDocumentVersion);
    }
}
