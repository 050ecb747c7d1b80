/*
 * Backs a waiting page for a PDF conversion. On render it records the tab session and fetches the
 * conversion ticket from the file engine by its unique id, but only when no ticket is held yet.
 * getReloadURL builds the link that calls the conversion service again for the same ticket and
 * tab.
 */
package at.cdes.tapestry.pages.ooo;

import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;

import org.apache.tapestry.event.PageEvent;
import org.clazzes.ooo.engine.OOoFileEngine;
import org.clazzes.ooo.engine.OOoFileTicket;

public abstract class OOo2PDFWaiting extends CDESBasePage  {

	public abstract String getUniqueTicketId();
	public abstract void setUniqueTicketId(String uniqueTicketId);
	
	public abstract OOoFileTicket getTicket();
	public abstract void setTicket(OOoFileTicket ticket);
	
	public String getReloadURL() {
		return getEngine().getServletPath() + "?service=OOo2PDFService/2/" + getUniqueTicketId() + "&ts=" + getTabSessionId();
	}

	@Override
	public void pageBeginRender(PageEvent pageEvent) {
		super.pageBeginRender(pageEvent);
		setTabSessionId(TapestryContextHelper.getTabSessionId());
		if (getTicket() == null) {
			OOoFileEngine engine = getOOoFileEngine();
			OOoFileTicket ticket = engine.getTicket(getUniqueTicketId());
			setTicket(ticket);
		}
	}

}
