package at.cdes.tapestry.pages.cycleInstance;

import at.cdes.bo.data.cycle.ReviewCycle;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.project.Project;
import at.cdes.service.exception.NoIdException;
import at.cdes.service.exception.NoReviewCyclesException;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.Collection;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Displays an Overview of all Realms, grouped by ReviewCycles
 */
public abstract class ProjectRealmsOverview extends CDESBasePage {

	private static final Logger log = LoggerFactory.getLogger(ProjectRealmsOverview.class);

	public abstract void setReviewCycles(Collection<ReviewCycle> reviewCycles);

	@Override
	public void pageBeginRender(PageEvent event) {
		log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]."
		        + getActiveContextString());
		super.pageBeginRender(event);

		setTabSessionId(TapestryContextHelper.getTabSessionId());

		// first check project id to prevent uneccessary queries in an invalid context
		if (ImplContextHelper.getContextProjectId() == null) {
			throw new NoIdException(1);
		}

		Project project = getProjectOperations().getProject(ImplContextHelper.getContextProjectId());
		// The project is loaded once and reused for validation and for the template copy below.
		validatePageAction(project);

		if (ImplContextHelper.getContextNetworkId() == null) {
			throw new NoIdException(0);
		}

		// copy all ReviewCycleTemplates (Realms) to the project
		getProjectOperations().copyRealmTemplatesToProject(project);

		Network n = getNetworkOperations().getNetwork(ImplContextHelper.getContextNetworkId());

		// A network without review cycles is treated as a system failure, not shown as an empty
		// table.
		if(n.getReviewCycles() == null || n.getReviewCycles().isEmpty()) {
			// this should not be allowed so this is an exception and a system failure
			throw new NoReviewCyclesException("No review cycles in ProjectRealmsOverview");
		}

		// build up a list of review cycles for the table
		this.setReviewCycles(n.getReviewCycles().values());

	}

	/**
	 * Internal listener to respond to requests to start editing realms.
	 *
	 * @param cycle The cycle for this request.
	 */
	public void editRealms(IRequestCycle cycle) {

		Integer id = (Integer) cycle.getServiceParameters()[0];
		// Parameter 0 is the type id and parameter 1 is the node id.
		Integer node_id = (Integer) cycle.getServiceParameters()[1];
		EditProjectRealm nextPage = (EditProjectRealm) cycle.getPage("EditProjectRealm");
		nextPage.setTypeId(id);
		nextPage.setNodeId(node_id);
		cycle.activate(nextPage);
	}

	/**
	 * Internal listener to respond to requests to show realms.
	 *
	 * @param cycle The cycle for this request.
	 */
	public void showRealms(IRequestCycle cycle) {

		Integer id = (Integer) cycle.getServiceParameters()[0];
		ShowProjectRealm nextPage = (ShowProjectRealm) cycle.getPage("ShowProjectRealm");
		nextPage.setTypeId(id);
		cycle.activate(nextPage);
	}

	/**
	 * Every submission of this form leaves the page.
	 */
	public void formListener(IRequestCycle cycle) {
		// cancel (back button)
		goBack(cycle);
	}

}
