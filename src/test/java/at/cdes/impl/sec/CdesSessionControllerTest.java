/*
 * Checks CdesSessionController's tab sessions. createTabSession makes a session for a login person
 * id, an organisation person id and a locale, with a generated id. getTabSessionIfValid returns
 * that same object by its id, and null for an id never issued, for an empty id and for null.
 */
package at.cdes.impl.sec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.junit.Test;

import at.cdes.bo.data.sec.TabSession;

public class CdesSessionControllerTest {

    /**
     * JUnit makes a new test instance per test method, so each test starts with a fresh
     * controller.
     */
    private final CdesSessionController controller = new CdesSessionController();

    @Test
    public void createdSessionIsFoundByItsId() {
        TabSession tabSession = controller.createTabSession(1, 2, Locale.GERMAN);

        // Same object, not an equal copy, so changes to the returned session are changes to the
        // stored one.
        assertSame(tabSession, controller.getTabSessionIfValid(tabSession.getTabSessionId()));
        assertEquals(Integer.valueOf(1), tabSession.getLoginPersonId());
        assertEquals(Integer.valueOf(2), tabSession.getContextOrganisationPersonId());
        assertEquals(Locale.GERMAN, tabSession.getLocale());
    }

    @Test
    public void unknownOrNullIdGivesNull() {
        // One session exists, so the null results do not come from an empty controller.
        controller.createTabSession(1, 2, Locale.GERMAN);
        assertNull(controller.getTabSessionIfValid("no-such-session"));
        // Neither the empty id nor null may fail; both give null.
        assertNull(controller.getTabSessionIfValid(""));
        assertNull(controller.getTabSessionIfValid(null));
    }

    @Test
    public void idsAreUnique() {
        Set<String> ids = new HashSet<String>();
        // 1000 sessions from one controller; a set of 1000 shows no id was issued twice.
        for (int i = 0; i < 1000; i++) {
            ids.add(controller.createTabSession(1, 2, Locale.GERMAN).getTabSessionId());
        }
        assertEquals(1000, ids.size());
    }
}
