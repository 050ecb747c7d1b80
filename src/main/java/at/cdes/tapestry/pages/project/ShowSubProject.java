/*
 * Loads one sub project for display. It requires a project id in the context, then loads and
 * validates that project. It fetches the sub project only when the page has a sub project id. The
 * form listener returns to SubProjectAdministration.
 */
package at.cdes.tapestry.pages.project;

import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.SubProject;
import at.cdes.service.ProjectOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ShowSubProject
 */
public abstract class ShowSubProject extends CDESBasePage {

	private static final Logger log = LoggerFactory.getLogger(ShowSubProject.class);

	@Override
	public void pageBeginRender(PageEvent pageEvent) {

		log.info("Page [" + getClass().getSimpleName() + "] loaded by User [" + getUserLogin()
				+ "]." + getActiveContextString());
		super.pageBeginRender(pageEvent);

		setTabSessionId(TapestryContextHelper.getTabSessionId());
		ProjectOperations po = super.getProjectOperations();

		// Without a project id in the context the page stops with NoIdException before anything is
		// loaded.
		if (ImplContextHelper.getContextProjectId() == null) {
			throw new NoIdException(1);
		}
		Project project = po.getProject(ImplContextHelper.getContextProjectId());
		validatePageAction(project);

		// With no sub project id, the sub project property keeps whatever value it had.
		if (this.getSubProjectId() != null) {
			this.setSubProject(po.getSubProject(this.getSubProjectId()));
		}
	}

	public void formListener(IRequestCycle rcycle) {
		rcycle.activate("SubProjectAdministration");
	}

	public abstract void setSubProject(SubProject bean);

	public abstract SubProject getSubProject();

	public abstract void setSubProjectId(Integer i);

	public abstract Integer getSubProjectId();

}
