package at.cdes.tapestry.util;

import at.cdes.bo.data.person.Person;
import at.cdes.bo.data.sec.TabSession;
import at.cdes.service.PersonOperations;
import at.cdes.tapestry.CDESRequestCycle;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.util.ImplContextHelper;

import org.apache.tapestry.IRequestCycle;
import org.clazzes.util.aop.ThreadLocalManager;

/**
 * This helper complements the ImplContextHelper with functionalities which
 * are only available to the web client like getLoginPerson()
 * 
 * 
 */
public class TapestryContextHelper {

	/**
	 * Convenience overload that uses the page's request cycle.
	 */
	public static Person getLoginPerson(CDESBasePage basePage) {
		return getLoginPerson(basePage.getRequestCycle());
	}

	/**
	 * Read the login person of this request
	 * 
	 * @return the person who logged in
	 */
	public static Person getLoginPerson(IRequestCycle givenRequestCycle) {
		// Get the login person from this request
		final Integer loginPersonId = ImplContextHelper.getLoginPersonId();
		// The cycle must be a CDESRequestCycle, or this cast throws.
		CDESRequestCycle requestCycle = (CDESRequestCycle) givenRequestCycle;

		// The person who is associated with this request
		final Person user = ((PersonOperations) requestCycle
				.getOperations("personOperationsProxy"))
				.getPerson(loginPersonId);

		return user;
	}

	public static String getTabSessionId() {
		// Reads the tab session bound to the current thread. Returns null when none is bound.
		TabSession tabSession = (TabSession) ThreadLocalManager
				.getBoundResource("at.cdes.util.ImplContextHelper::TabSession");
		return tabSession != null ? tabSession.getTabSessionId() : null;
	}

	public static String getTicketId() {
		// The bound resource is cast to String and returned without a null check.
		String ticketId = (String) ThreadLocalManager
				.getBoundResource("at.cdes.util.ImplContextHelper::TicketId");
		return ticketId;
	}
}
