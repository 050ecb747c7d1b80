/*
 * External page whose link parameters activateExternalPage stores on the request cycle, so
 * pageBeginRender can read them back. The first parameter is kept as the UUID string. ticketId is
 * a plain field that this class never sets.
 */
package at.cdes.tapestry.pages.frameset;

import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;

import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;

public abstract class RequestNewPassword extends CDESBasePage implements IExternalPage {

	private Integer ticketId;
	
	private String ticketUuid;
	

	@Override
	public void pageBeginRender(PageEvent ev) {
	  super.pageBeginRender(ev);
	  this.setTabSessionId(TapestryContextHelper.getTabSessionId());
	  Object[] serviceParams = ev.getRequestCycle().getServiceParameters();
	  
	  // An empty parameter array, or a first parameter that is not a String, makes the render fail
	  // here.
	  String uuid = (String) serviceParams[0];
		this.setTicketUuid(uuid);
	}

	@Override
	public void activateExternalPage(Object[] parameters, IRequestCycle cycle) {

		cycle.setServiceParameters(parameters);
	}

	public void setTicketId(Integer ticketId) {
		this.ticketId = ticketId;
	}

	public Integer getTicketId() {
		return this.ticketId;
	}

	public void setTicketUuid(String ticketUuid) {
		this.ticketUuid = ticketUuid;
	}

	public String getTicketUuid() {
		return ticketUuid;
	}
}
