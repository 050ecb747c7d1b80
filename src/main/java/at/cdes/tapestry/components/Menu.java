/*
 * Navigation menu component. It records the browser's user agent at render time and lists the
 * user's projects and networks through operation proxies fetched by name from the request cycle.
 * menuSelected picks the target page from the service parameters, prepares some pages before
 * activating them, and then empties the shared page list.
 */
package at.cdes.tapestry.components;

import at.cdes.service.NetworkOperations;
import at.cdes.service.ProjectOperations;
import at.cdes.tapestry.CDESRequestCycle;
import at.cdes.tapestry.pages.network.NetworkMasterDataAdministration;
import at.cdes.tapestry.pages.order.plott.ProjectPlotOrderOverview;
import at.cdes.tapestry.pages.order.plott.ProjectPlottOrderTemplatesOverview;
import at.cdes.tapestry.pages.project.ProjectParticipationAdministration;
import at.cdes.tapestry.pages.project.SubProjectAdministration;
import at.cdes.util.ImplContextHelper;

import java.util.List;
import java.util.Stack;

import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IPage;
import org.apache.tapestry.IRequestCycle;

public class Menu extends CDESBaseComponent {

	/**
	 * Set on each render and read by isMSIE; before the first render it is null, so isMSIE returns
	 * false.
	 */
	private String useragent;
	
	private String tabSessionId;

	public void setTabSessionId(String tabSessionId) {
		this.tabSessionId = tabSessionId;
	}

	public String getTabSessionId() {
		return tabSessionId;
	}
	
	protected void renderComponent(IMarkupWriter writer, IRequestCycle cycle) {
		// Captured before the template renders so that isMSIE answers correctly while the body is
		// being rendered.
		useragent = cycle.getRequestContext().getRequest().getHeader("User-Agent");
		super.renderComponent(writer, cycle);
	}
	
	private ProjectOperations getProjectOperations() {
		CDESRequestCycle requestCycle = (CDESRequestCycle) getPage().getRequestCycle();
		// The cast fails if the bean registered under this name has another type.
		return (ProjectOperations) requestCycle.getOperations("projectOperationsProxy");
	}

	public List getPersonalProjects() {
		return getProjectOperations().getPersonalProjects();
	}
	
	private NetworkOperations getNetworkOperations() {
		CDESRequestCycle requestCycle = (CDESRequestCycle) getPage().getRequestCycle();
		return (NetworkOperations) requestCycle.getOperations("networkOperationsProxy");
	}

	public List getPersonalNetworks() {
		return getNetworkOperations().getPersonalNetworks();
	}

	public void menuSelected(IRequestCycle rcycle) {

			// The first service parameter names the target page; an optional second one carries
			// the mines flag as text.
			String sp = (String) rcycle.getServiceParameters()[0];
			
			String mines = "";
			
			// With any parameter count other than two, mines stays empty, so the mines branch for
			// ProjectPlotOrderOverview is not taken and the page is opened by name as is.
			if(rcycle.getServiceParameters().length == 2) {
				mines = (String) rcycle.getServiceParameters()[1];
			}
			IPage nextPage = null;
			
			// defaultName maps to ReviewSectionOverview; each listed page is prepared (back button
			// hidden, mines view, master data init, insert wizard) before activation, and any
			// other name is fetched unchanged.
			if(sp.equals("defaultName")) {
				nextPage = rcycle.getPage("ReviewSectionOverview");
			} else if(sp.equals("ProjectPlotOrderOverview") && mines.equals("true")) {
				nextPage = (ProjectPlotOrderOverview) rcycle.getPage(sp);
				((ProjectPlotOrderOverview) nextPage).setMines(true);
			} else if(sp.equals("ProjectPlottOrderTemplatesOverview")) {
				nextPage = (ProjectPlottOrderTemplatesOverview) rcycle.getPage(sp);
				((ProjectPlottOrderTemplatesOverview) nextPage).setShowBackButton(false);
			} else if(sp.equals("NetworkMasterDataAdministration")) {
				nextPage = (NetworkMasterDataAdministration) rcycle.getPage(sp);
				((NetworkMasterDataAdministration) nextPage).initPage(null, false);
			} else if(sp.equals("ProjectParticipationAdministration")) {
				nextPage = (ProjectParticipationAdministration) rcycle.getPage(sp);
				((ProjectParticipationAdministration) nextPage).setShowBackButton(false);
			} else if(sp.equals("EditProject")) {
				// EditProject is opened in insert mode as a wizard, in that order.
				nextPage = rcycle.getPage(sp);
				((at.cdes.tapestry.pages.project.EditProject) nextPage).initInsertMode();
				((at.cdes.tapestry.pages.project.EditProject) nextPage).setWizard(true);
			} else if(sp.equals("SubProjectAdministration")) {
				nextPage = (SubProjectAdministration) rcycle.getPage(sp);
				((SubProjectAdministration) nextPage).setShowBackButton(false);
			} else {	
				nextPage = (IPage) rcycle.getPage(sp);
			}

			// The page stack from ImplContextHelper is emptied only after activation, so the menu
			// target starts with an empty stack.
			rcycle.activate(nextPage);
			Stack<String> pageList = ImplContextHelper.getPageList();
			pageList.clear();

	}
	
	public boolean isMSIE() {
		// A plain substring test on the User-Agent header; a null or non-matching header gives
		// false.
		if(useragent != null && useragent.contains("MSIE")) {
			return true;
		} else {
			return false;
		}
	}	
}
