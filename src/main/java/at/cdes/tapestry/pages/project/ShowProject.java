/*
 * Prepares a read-only project view before each render. It requires a network in the context,
 * loads the project by the page's project id and defaults the tab to "project". It then fills page
 * properties with the project's holidays, the uploads of all its sub projects, a tab model and the
 * object planner positions. The abstract getters and setters are page properties that the
 * listeners and helpers read and write. readHolidays and readProjectUploads read the project and
 * project id set earlier in pageBeginRender, so they depend on that order.
 */
package at.cdes.tapestry.pages.project;

import at.cdes.bo.data.object.ObjectPlannerDefinition;
import at.cdes.bo.data.object.ObjectPlannerPositionDefinition;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.project.SubProject;
import at.cdes.bo.project.ProjectParticipationHelper;
import at.cdes.service.ObjectOperations;
import at.cdes.service.PlanDeliverCatalogueOperations;
import at.cdes.service.ProjectOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.components.selections.EditProjectTabSelectionModel;
import at.cdes.tapestry.components.selections.TabSelectionModel;
import at.cdes.tapestry.i18n.TapestryDocumentTranslator;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shows a project with its tabs, holidays, uploads and object planner positions.
 */
public abstract class ShowProject extends CDESBasePage {

	private static final Logger log = LoggerFactory.getLogger(ShowProject.class);

	@Override
	public void pageBeginRender(PageEvent pageEvent) {

		log.info("Page [" + getClass().getSimpleName() + "] loaded by User [" + getUserLogin()
				+ "]." + getActiveContextString());
		super.pageBeginRender(pageEvent);

		setTabSessionId(TapestryContextHelper.getTabSessionId());

		// A network id in the context is required; without one the page stops with NoIdException
		// before any data is loaded.
		if (ImplContextHelper.getContextNetworkId() == null) {
			throw new NoIdException(0);
		}

		ProjectOperations po = super.getProjectOperations();

		// The project is loaded only when an id was passed; every later step reads it through
		// getProject().
		if (getProjectId() != null) {
			setProject(po.getProject(this.getProjectId()));
		}

		if(getTab() == null) {
			setTab("project");
		}

		// Holidays and uploads are read after the project is set, because both read the project or
		// its id from the page.
		this.readHolidays();
		readProjectUploads();

		// The tab model is rebuilt on every render from the current project and the page's i18n.
		this.setTabs(new EditProjectTabSelectionModel(this.getProject(), this
				.getI18n()));

		ObjectOperations oo = super.getObjectOperations();

		ObjectPlannerDefinition def = oo
				.getObjectPlannerDefinitionByProject(this.getProject().getId());
		// With no planner definition for the project, the definition and positions properties are
		// left untouched. With one, positions become the values of its position map, or an empty
		// list if that gives null.
		if (def != null) {
			setDefinition(def);
			if (def.getPositions() != null) {
				Collection<ObjectPlannerPositionDefinition> positions = def
						.getPositions().values();
				if (positions == null)
					positions = new ArrayList<ObjectPlannerPositionDefinition>();
				this.setPositions(positions);
			}
		}

	}

	/**
	 * Returns an empty list for a project whose id is null. Otherwise it returns the list
	 * ProjectParticipationHelper builds from the project.
	 */
	public List<ProjectParticipation> getProjectManagers() {

		List<ProjectParticipation> managers = new ArrayList<ProjectParticipation>();
		if (getProject().getId() != null)
			managers = ProjectParticipationHelper.getProjectManagers(getProject());

		return managers;
	}

	/**
	 * Copies the values of the project's holiday map into the holidays property; a null map gives
	 * an empty list, so the property is never set to null.
	 */
	public void readHolidays() {

		Collection c = null;

		c = this.getProject().getHolidays() != null ? this.getProject()
				.getHolidays().values() : null;

		if (c == null)
			c = new ArrayList();

		this.setHolidays(c);
	}

	/**
	 * Sets the action name to projectsOverview on the request cycle before returning with goBack.
	 */
	public void formListener(IRequestCycle cycle) {

		this.getCDESRequestCycle().setActionName("projectsOverview");

		this.goBack(cycle);

	}

	/**
	 * The tab name comes from the first service parameter; a null parameter falls back to the same
	 * "project" tab that pageBeginRender uses as default.
	 */
	public void selectTab(IRequestCycle cycle) {

		if (cycle.getServiceParameters()[0] == null) {
			this.setTab("project");
		} else {
			this.setTab(cycle.getServiceParameters()[0]);
		}
	}

	public abstract void setProject(Project bean);

	public abstract Project getProject();

	public abstract void setProjectId(Integer i);

	public abstract Integer getProjectId();

	public abstract void setTabs(TabSelectionModel model);

	public abstract void setTab(Object tab);

	public abstract Object getTab();

	public abstract Collection getHolidays();

	public abstract void setHolidays(Collection c);

	public abstract void setDefinition(ObjectPlannerDefinition def);

	public abstract Collection getPositions();

	public abstract void setPositions(Collection c);

	/**
	 * Fetches all sub projects of the page's project id, then asks the plan deliver catalogue
	 * operations for the documents of that list and stores them as project uploads.
	 */
	public void readProjectUploads() {
		ProjectOperations po = super.getProjectOperations();
		PlanDeliverCatalogueOperations pco = super
				.getPlanDeliverCatalogueOperations();
		List<SubProject> currentProjectSubProjects = po
				.getAllProjectsSubProjects(this.getProjectId());
		this
				.setProjectUploads(pco
						.getAllDocumentsOfSubproject(currentProjectSubProjects));
	}

	public abstract void setProjectUploads(List l);

	public abstract List getProjectUploads();

	public boolean statusNotification = false;

	/**
	 * Maps a numeric status to its translated name through TapestryDocumentTranslator and the
	 * page's i18n.
	 */
	public String translateStatusName(int status) {
		return TapestryDocumentTranslator.getStatusName(getI18n(), status);
	}

	/**
	 * Reads the boolean implementation setting enableCustomerLogo from the engine's Global object.
	 */
	public boolean isOEBBProject() {
		Global global = ((Global) getPage().getRequestCycle().getEngine().getGlobal());
		return global.getImplBooleanConfigValue("enableCustomerLogo");
	}

}
