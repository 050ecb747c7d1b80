/*
 * Lists the sub projects of the context project and routes the list's actions. Before rendering it
 * loads the project and records a validation failure as a page error instead of stopping. With sub
 * project restrictions, the list holds all sub projects sorted by code name; otherwise it holds
 * those visible to the context organisation person. Each listener reads the sub project id from
 * the first service parameter. It either hands the id to another page (edit, show, copy, take-over
 * wizard, object list) or acts on it directly (delete or invalidate, change access mode).
 */
package at.cdes.tapestry.pages.project;

import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.SubProject;
import at.cdes.service.ProjectOperations;
import at.cdes.service.exception.ActionValidationException;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.pages.object.ObjectListOverview;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.Collection;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * SubProjectAdministration
 */
public abstract class SubProjectAdministration extends CDESBasePage {

	private static final Logger log =
			LoggerFactory.getLogger(SubProjectAdministration.class);

	public static final String BUTTONDELETE = "delete";
	public static final String BUTTONEDIT = "edit";
	public static final String BUTTONNEW = "new";
	public static final String BUTTONCANCEL = "cancel";

	@Override
	public void pageBeginRender(PageEvent pageEvent) {

		log.info("Page [" + getClass().getSimpleName() + "] loaded by User [" + getUserLogin()
				+ "]." + getActiveContextString());
		super.pageBeginRender(pageEvent);

		setTabSessionId(TapestryContextHelper.getTabSessionId());
		Project project = null;
		ProjectOperations po = super.getProjectOperations();

		if (ImplContextHelper.getContextProjectId() == null) {
			throw new NoIdException(1);
		}

		if (ImplContextHelper.getContextProjectId() != null) {
			project = po.getProject(ImplContextHelper.getContextProjectId());
		}

		// A failed validation does not abort rendering: the exception is logged and set as the
		// page error, and the list is still filled.
		try {
			validatePageAction(project);
		} catch (ActionValidationException e) {
			log.error("Caught Exception: ", e);
			setError(e);
		}

		if (project != null) {
			if (project.isWithSubProjectRestrictions() ) {
				setSubProjects( project.getSubProjectsSortedByCodeName() );
			} else {
				setSubProjects(
					getProjectOperations().getVisibleSubProjectForOrganisationPerson(
						project.getId() ,
						ImplContextHelper.getContextOrganisationPersonId() ));
			}
			setProject(project);
		}
	}

	/**
	 * The first service parameter must be an Integer id; it is set on EditSubProject before that
	 * page is activated.
	 */
	public void editSubProjectSelected(IRequestCycle rcycle) {
		Integer subProjectId = (Integer) rcycle.getServiceParameters()[0];
		EditSubProject nextPage = (EditSubProject) rcycle.getPage("EditSubProject");
		nextPage.setSubProjectId(subProjectId);
		rcycle.activate(nextPage);
	}

	public void showSubProjectSelected(IRequestCycle rcycle) {
		Integer subProjectId = (Integer) rcycle.getServiceParameters()[0];
		ShowSubProject nextPage = (ShowSubProject) rcycle.getPage("ShowSubProject");
		nextPage.setSubProjectId(subProjectId);
		rcycle.activate(nextPage);
	}

	/**
	 * Dispatches on the saveMode property: "add" opens the edit page for a new entry and "goBack"
	 * leaves the page. Any other value does nothing, and the save mode must not be null.
	 */
	public void formListener(IRequestCycle rcycle) {
		if (getSaveMode().equals("add")) {
			this.listenNewEntry(rcycle);
		} else if (this.getSaveMode().equals("goBack")) {
			goBack(rcycle);
		}
	}

	public void listenNewEntry(IRequestCycle rcycle) {
		//activate Edit-Page
		this.getCDESRequestCycle().setActionName("editSubProject");
		EditSubProject nextPage = (EditSubProject) rcycle.getPage("EditSubProject");
		// The id is set explicitly to null so that EditSubProject carries no sub project id from
		// an earlier use.
		nextPage.setSubProjectId(null);
		rcycle.activate(nextPage);
	}

	public void deleteSubProjectSelected(IRequestCycle rcycle) {

		Integer subProjectId = (Integer) rcycle.getServiceParameters()[0];
		SubProject sp = getProjectOperations().getSubProject(subProjectId);
		sp.getProject().getId();

		// A sub project with an active object list is only invalidated, after the critical action
		// is logged. If invalidation returns false, a translated error about open plot orders is
		// set and the method returns before the context is touched. Without an active object list,
		// the sub project is deleted by id.
		if (sp.getActiveObjectList() != null) {
			// Invalidate subProject
			logCriticalAction(
					this.getClass().getSimpleName(), "invalidate subProject", "subProjectId="
							+ subProjectId);
			if (!getProjectOperations().invalidateSubProject(subProjectId)) {
				setError(getI18n().tr(
						"Das Subprojekt konnte nicht gelöscht werden,\nda offene Plotaufträge existieren!"));
				return;
			}
		} else {
			// Delete subProject
			logCriticalAction(
					this.getClass().getSimpleName(), "delete subProject", "subProjectId="
							+ subProjectId);
			getProjectOperations().deleteSubProjectById(sp.getId());
		}
		// reset context subproject if this is deleted!
		if (ImplContextHelper.getContextSubProjectId() != null
				&& ImplContextHelper.getContextSubProjectId().equals(subProjectId)) {
			ImplContextHelper.setContextSubProjectId(null);
		}
	}

	public void objectListOverview(IRequestCycle rcycle) {

		Integer subProjectId = (Integer) rcycle.getServiceParameters()[0];

		SubProject sp = getProjectOperations().getSubProject(subProjectId);

		// Network, project and sub project ids in the context are all taken from the chosen sub
		// project and its project before ObjectListOverview is activated.
		ImplContextHelper.setContextNetworkId(sp.getProject().getNetwork().getId());
		ImplContextHelper.setContextProjectId(sp.getProject().getId());
		ImplContextHelper.setContextSubProjectId(sp.getId());

		ObjectListOverview nextPage = (ObjectListOverview) rcycle.getPage("ObjectListOverview");

		rcycle.activate(nextPage);

	}

	public abstract String getSaveMode();

	public abstract Collection getSubProjects();

	public abstract void setSubProjects(Collection c);

	public abstract SubProject getSubProject();

	public abstract void setSubProject(SubProject bean);

	public abstract Object getContextListItem();

	public abstract void setContextListItem(Object o);

	public abstract List getContextList();

	public abstract void setContextList(List l);

	public abstract void setProject(Project project);
	public abstract Project getProject();

	/**
	 * Builds the delete confirmation from getSubProject(). When it has an active object list, a
	 * warning that its objects and documents are deleted too is appended. The two parts are joined
	 * by a backslash followed by n, as two characters rather than a line break.
	 */
	public String getConfirmDeleteText() {
		String ret = getI18n().tr("Wollen Sie den Projektstatus (SubProjekt) unwiederbringlich löschen?");
		if (this.getSubProject().getActiveObjectList() == null) {
			return ret;
		} else {
			return ret + "\\n" + getI18n().tr("Achtung: Wenn Sie den Projektstatus löschen, werden auch alle zugehörigen Objekte und Dokumente gelöscht!");
		}
	}

	public void copySubProject(IRequestCycle cycle) {
		Integer subProjectId = (Integer) cycle.getServiceParameters()[0];
		CopySubProject page = (CopySubProject) cycle.getPage("CopySubProject");
		// CopySubProject is initialised with the id through initPage before it is activated.
		page.initPage(subProjectId);
		cycle.activate(page);
	}

	public void editAsBuiltStatus(IRequestCycle cycle) {
		Integer subProjectId = (Integer) cycle.getServiceParameters()[0];
		SubProjectTakeOverWizard page = (SubProjectTakeOverWizard) cycle.getPage("SubProjectTakeOverWizard");
		// The wizard is put into its editor view for this id before activation.
		page.initForEditorView(subProjectId);
		cycle.activate(page);
	}

	public void changeSubProjectAccess(IRequestCycle cycle) {
		Integer subProjectId = (Integer)cycle.getServiceParameters()[0];
		// The second service parameter is the current read-only flag and must be a non-null
		// Boolean; the access mode is set to its negation.
		Boolean readOnly = (Boolean)cycle.getServiceParameters()[1];
		getProjectOperations().changeSubProjectAccessMode(subProjectId, !readOnly);
	}

	public abstract void setShowBackButton(boolean showBackButton);

}
