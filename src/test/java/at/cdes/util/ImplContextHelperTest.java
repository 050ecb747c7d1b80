/*
 * Checks the per-thread context of ImplContextHelper. Binding a TabSession makes the session, its
 * ids, its locale, its page list, its page filters and its sign object slots readable through
 * static getters, and a ticket id can be bound beside it. Without a bound session the getters
 * return null, false or an empty list, while a setter throws IllegalStateException. Because the
 * binding stays with the thread, the @After method removes both the session and the ticket after
 * every test.
 */
package at.cdes.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.clazzes.util.aop.ThreadLocalManager;
import org.junit.After;
import org.junit.Test;

import at.cdes.bo.data.sec.TabSession;
import at.cdes.tapestry.util.TapestryContextHelper;

public class ImplContextHelperTest {

    @After
    public void unbind() {
        // Both calls also run when the test bound nothing, as in
        // gettersWithoutBoundSessionReturnNothing, and they must not fail then.
        ImplContextHelper.unbindTabSession();
        ImplContextHelper.unbindTicketIdIfBound();
    }

    /**
     * Binds a session with login person 7 and context organisation person 11, the values the first
     * test reads back.
     */
    private static TabSession bind(Locale locale) {
        TabSession tabSession = new TabSession(7, 11);
        tabSession.setTabSessionId("ts-1");
        tabSession.setLocale(locale);
        ImplContextHelper.bindTabSession(tabSession);
        return tabSession;
    }

    @Test
    public void bindingExposesTheSessionAndItsLocaleUntilUnbound() {
        TabSession tabSession = bind(Locale.ITALIAN);
        ImplContextHelper.bindTicketId("ticket");

        assertSame(tabSession, ImplContextHelper.getTabSession());
        // The same binding is readable through TapestryContextHelper, and the session's locale is
        // also set as the login locale of ThreadLocalManager.
        assertEquals("ts-1", TapestryContextHelper.getTabSessionId());
        assertEquals("ticket", TapestryContextHelper.getTicketId());
        assertEquals(Integer.valueOf(7), ImplContextHelper.getLoginPersonId());
        assertEquals(Integer.valueOf(11), ImplContextHelper.getContextOrganisationPersonId());
        assertEquals(Locale.ITALIAN, ImplContextHelper.getLocale());
        assertEquals(Locale.ITALIAN, ThreadLocalManager.getLoginLocale());

        // Setters write into the bound session object itself.
        ImplContextHelper.setContextProjectId(3);
        assertEquals(Integer.valueOf(3), tabSession.getContextProjectId());

        ImplContextHelper.unbindTabSession();
        ImplContextHelper.unbindTicketIdIfBound();
        assertNull(ImplContextHelper.getTabSession());
        assertNull(TapestryContextHelper.getTicketId());
        // Unbinding the session also clears the login locale key in ThreadLocalManager.
        assertNull(ThreadLocalManager.getBoundResource(ThreadLocalManager.LOGIN_LOCALE_KEY));
    }

    @Test
    public void sessionWithoutLocaleDropsTheLoginLocaleOfAnEarlierSession() {
        bind(Locale.ITALIAN);
        // Rebinding with a session whose locale is null clears the Italian login locale left by
        // the earlier binding instead of keeping it.
        ImplContextHelper.bindTabSession(new TabSession(null, null));
        assertNull(ThreadLocalManager.getBoundResource(ThreadLocalManager.LOGIN_LOCALE_KEY));
    }

    @Test
    public void gettersWithoutBoundSessionReturnNothing() {
        assertNull(ImplContextHelper.getTabSession());
        assertNull(ImplContextHelper.getLoginPersonId());
        assertNull(ImplContextHelper.getContextOrganisationPersonId());
        assertNull(ImplContextHelper.getLocale());
        assertNull(ImplContextHelper.getContextNetworkId());
        assertNull(ImplContextHelper.getTemporaryDocumentVersion());
        assertNull(ImplContextHelper.getPageFilter("Page"));
        assertNull(ImplContextHelper.getSignObject());
        assertNull(ImplContextHelper.getSignObjectEntry(1));
        assertFalse(ImplContextHelper.isVisitedEditReviewCyclePopup());
        assertTrue(ImplContextHelper.getPageList().isEmpty());
        // Resetting and unbinding must not throw without a session.
        ImplContextHelper.resetSignObject();
        ImplContextHelper.unbindTicketIdIfBound();
    }

    @Test(expected = IllegalStateException.class)
    public void settersWithoutBoundSessionFail() {
        // Writing needs a bound session, so this call throws IllegalStateException.
        ImplContextHelper.setContextNetworkId(1);
    }

    @Test
    public void pageListBelongsToTheSession() {
        TabSession tabSession = bind(Locale.GERMAN);
        // The list returned is the session's own, so pushing Index onto it changes the session's
        // page list.
        ImplContextHelper.getPageList().push("Index");
        assertEquals(Arrays.asList("Index"), tabSession.getPageList());
    }

    @Test
    public void pageFiltersAreKeptPerPage() {
        bind(Locale.GERMAN);
        // Filters are kept per page name; a page without a filter gives null, and setting null
        // removes only that page's filter.
        ImplContextHelper.setPageFilter("ContextPersonsOverview", "A");
        ImplContextHelper.setPageFilter("ContextOrganisationsOverview", "B");

        assertEquals("A", ImplContextHelper.getPageFilter("ContextPersonsOverview"));
        assertEquals("B", ImplContextHelper.getPageFilter("ContextOrganisationsOverview"));
        assertNull(ImplContextHelper.getPageFilter("EditObjectList"));

        ImplContextHelper.setPageFilter("ContextPersonsOverview", null);
        assertNull(ImplContextHelper.getPageFilter("ContextPersonsOverview"));
        assertEquals("B", ImplContextHelper.getPageFilter("ContextOrganisationsOverview"));
    }

    @Test
    public void signObjectSlotsAreFilledAndDropped() {
        bind(Locale.GERMAN);
        List<String> members = Arrays.asList("org");
        assertNull(ImplContextHelper.getSignObjectEntry(10));

        ImplContextHelper.resetSignObject();
        // The entry stores the list object itself, and getSignObject() returns the live map, so a
        // put on it is seen by getSignObjectEntry.
        ImplContextHelper.addSignObject(10, members);
        ImplContextHelper.getSignObject().put(9, "import");
        assertSame(members, ImplContextHelper.getSignObjectEntry(10));
        assertEquals("import", ImplContextHelper.getSignObjectEntry(9));

        // initSignObject drops the earlier slots. resetSignObject also empties them and leaves an
        // empty map, not null.
        ImplContextHelper.initSignObject();
        assertNull(ImplContextHelper.getSignObjectEntry(10));
        ImplContextHelper.addSignObject(2, members);
        ImplContextHelper.resetSignObject();
        assertNull(ImplContextHelper.getSignObjectEntry(2));
        assertTrue(ImplContextHelper.getSignObject().isEmpty());
    }
}
