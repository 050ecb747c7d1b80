package at.cdes.impl.sec;

import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import at.cdes.bo.data.sec.TabSession;

/**
 * Keeps the TabSessions of the logged-in users by their id, the value of the {@code ts} request parameter.
 */
public class CdesSessionController {

    private final ConcurrentMap<String, TabSession> tabSessions = new ConcurrentHashMap<String, TabSession>();

    /**
     * Creates and keeps a session with a new random id, after a successful login.
     */
    public TabSession createTabSession(Integer loginPersonId, Integer contextOrganisationPersonId, Locale locale) {
        TabSession tabSession = new TabSession(loginPersonId, contextOrganisationPersonId);
        tabSession.setLocale(locale);
        String id;
        do {
            id = UUID.randomUUID().toString();
            tabSession.setTabSessionId(id);
        } while (tabSessions.putIfAbsent(id, tabSession) != null);
        return tabSession;
    }

    /** The session with the given id, or null when the id is null or not known. */
    public TabSession getTabSessionIfValid(String tabSessionId) {
        if (tabSessionId == null) {
            return null;
        }
        return tabSessions.get(tabSessionId);
    }
}
