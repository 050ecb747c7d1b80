/*
 * Reacts to servlet session lifecycle events: creation is ignored, and on destruction an info line
 * is logged with the organisation person id that ImplContextHelper provides.
 */
package at.cdes.tapestry.util;

import at.cdes.tapestry.CDESEngine;
import at.cdes.util.ImplContextHelper;

import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import org.apache.log4j.Logger;

/**
 * Class to handle HttpSession events.
 */
public class CDESHttpSessionListener implements HttpSessionListener {

	static Logger logger = Logger.getLogger("CDESHttpSessionListener");

	public void sessionCreated(HttpSessionEvent se) {
	}

	/**
	 * logs the destroyed session
	 */
	public void sessionDestroyed(HttpSessionEvent se) {
		CDESEngine engine = (CDESEngine) se.getSession().getAttribute("org.apache.tapestry.engine:cdes");
		if (ImplContextHelper.getTemporaryDocumentVersion() != null) {
		}

		// The id is read from ImplContextHelper, not from the attributes of the session being
		// destroyed, so it reflects whatever that helper returns on the thread running this
		// callback.
		logger.info("HTTPSession of user with activeOrganisationPersonId=["
				+ ImplContextHelper.getContextOrganisationPersonId() + "] destroyed");
	}
}
