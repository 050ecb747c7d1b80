/*
 * Tapestry page that lists a project's participations and handles the row actions on them:
 * showing, editing, mailing, adding or removing proxy participants, deleting, marking for deletion
 * and unmarking. pageBeginRender loads the project, either from the third service parameter or
 * from the context project id. It filters out participations with status 2 and, when rendering a
 * PDF, sorts them the way the list page is sorted. A delete attempt that fails even to invalidate
 * stores the participation id and raises the popup flags. The next render then calls
 * initReferencedObjects, which fills the popup texts from that stored id. Page state lives in the
 * abstract property accessors.
 */
package at.cdes.tapestry.pages.project;

import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.project.ProjectParticipationHelper;
import at.cdes.service.PersonOperations;
import at.cdes.service.ProjectOperations;
import at.cdes.service.exception.ActionException;
import at.cdes.service.exception.ActionValidationException;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.pages.CDESOOo2PDFPage;
import at.cdes.tapestry.pages.mail.InstantEmailPage;
import at.cdes.tapestry.pages.person.ShowPerson;
import at.cdes.tapestry.util.I18n4jsHelper;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ProjectParticipationAdministration extends CDESOOo2PDFPage implements IExternalPage, PageRenderListener {

	private static final Logger log = LoggerFactory.getLogger(ProjectParticipationAdministration.class);
	
	/** Uses the ids of ProjectParticipation objects as primary keys. */
	public class PrimaryKeyConvertor implements IPrimaryKeyConvertor {
		public Object getPrimaryKey(Object objValue) {
			ProjectParticipation objLocale = (ProjectParticipation)objValue;

			return objLocale.getId();
		}
	
		public Object getValue(Object objPrimaryKey) {
			return getProjectOperations().getProjectParticipation((Integer)objPrimaryKey);
		}
	}
	/**
	 * A single converter instance is shared, and getIdConvertor hands out this same instance each
	 * time.
	 */
	private IPrimaryKeyConvertor m_objLocaleConvertor = new PrimaryKeyConvertor();
	/**
	 * Holds the tab session id taken from TapestryContextHelper at the start of each render.
	 */
	private String tabSessionId;
	
	public IPrimaryKeyConvertor getIdConvertor() {
		return m_objLocaleConvertor;
	}

	@Override
	public void setTabSessionId(String tabSessionId) {
		this.tabSessionId = tabSessionId;
	}

	@Override
	public String getTabSessionId() {
		return this.tabSessionId;
	}	
	
	@Override
	public void pageBeginRender(PageEvent event) {
		// Logging happens before super.pageBeginRender, so an exception thrown in the base render
		// still leaves a trace of who opened the page.
		log.info("Page ["+getClass().getSimpleName()+"] loaded by User ["+getUserLogin()+"]."+getActiveContextString());
		super.pageBeginRender(event);
		setTabSessionId(TapestryContextHelper.getTabSessionId());
		ProjectOperations po = getProjectOperations();
		Object[] params = getRequestCycle().getServiceParameters();
		Integer projectId = null;
		Project project = null;

		// The project id is read from the third service parameter when one is present, and that
		// parameter must then be an Integer. With fewer parameters the context project is used,
		// and if neither gives an id, NoIdException stops the render.
		if (params != null && params.length > 2) {
			projectId = (Integer) params[2];
		} else {
			projectId = ImplContextHelper.getContextProjectId();
		}
		if (projectId == null) {
			throw new NoIdException(1);
		}

		project = po.getProject(projectId);

		try {
			// If validation throws ActionValidationException, the error is stored and the
			// participation list is not refreshed. The project itself is still set below.
			validatePageAction(project);

			// Outside PDF rendering, a project with status 7 is registered with registerPage and
			// any other status with registerBasePage. A PDF render registers nothing.
			if (!isOOoRendering() && project.getStatus() != 7) {
				registerBasePage();
			} else if (!isOOoRendering()) {
				registerPage();
			}
			
			if (project.getProjectParticipations() != null) {

				Map cons = project.getProjectParticipations();
				List projectParticipations = new ArrayList();
				Iterator it = cons.values().iterator();
				while (it.hasNext()) {

					ProjectParticipation pp = (ProjectParticipation) it.next();

					//leave out participations with status 2
					if (pp.getStatus() != 2) {
						projectParticipations.add(pp);
					}
				}

				//take the sort order of the list page when rendering a PDF document.
				if (isOOoRendering()) {
					// A PDF render runs on its own page instance, so the sort column and direction
					// are read from the list page of the same name in this request cycle. With no
					// sort column, the list keeps the iteration order of the participations map.
					ProjectParticipationAdministration motherPage = (ProjectParticipationAdministration)
						getRequestCycle().getPage("ProjectParticipationAdministration");
					if (motherPage.getSortColumn() != null){
						Comparator comp = getPOJOComparator(
							ProjectParticipation.class, 
							motherPage.getSortColumn(),
							motherPage.isAscending());
						Collections.sort(projectParticipations, comp);
					}
				}

				setProjectParticipations(projectParticipations);
			}
		} catch (ActionValidationException e) {
			log.error("Caught Exception: ", e);
			setError(e);
		}
		setProject(project);
		//load the reference details for the delete error popup
		if(isDrawPopupDiv()){
			initReferencedObjects(project);
		}
	}

	public void showProjectParticipationSelected(IRequestCycle rcycle) {

		Integer ppId = (Integer) rcycle.getServiceParameters()[0];

		ShowProjectParticipation nextPage = (ShowProjectParticipation) rcycle.getPage("ShowProjectParticipation");
		nextPage.setProjectParticipationId(ppId);
		rcycle.activate(nextPage);
	}

	/**
	 * Without service parameters the mail page opens in project mode for the context project.
	 * Otherwise parameter 0 is the id, and a second parameter whose text is "0" selects
	 * organisation-person mode instead of participation mode.
	 */
	public void mailProjectParticipationSelected(IRequestCycle rcycle) {
		InstantEmailPage nextPage = (InstantEmailPage)rcycle.getPage("InstantEmailPage");
		
		if (rcycle.getServiceParameters() != null){
			Integer ppId = (Integer)rcycle.getServiceParameters()[0];
			if (rcycle.getServiceParameters()[1].toString().equals("0")) {
				//init for organisationperson
				nextPage.initOrganisationPersonMode(ppId);
			} else {
				//init for projectparticipation
				nextPage.initProjectParticipationMode(ppId);
			}			
		} else {
			//init for project-mode
			nextPage.initProjectMode(ImplContextHelper.getContextProjectId());
		}
		
		rcycle.activate(nextPage);
	}
	
	public void editProjectParticipationSelected(IRequestCycle rcycle) {

		Integer ppId = (Integer) rcycle.getServiceParameters()[0];

		EditProjectParticipation nextPage = (EditProjectParticipation) rcycle.getPage("EditProjectParticipation");
		nextPage.initEdit(ppId);
		rcycle.activate(nextPage);
	}

    /**
     * Adds the current organisation person as proxy participant of the selected project participation.
     * @param rcycle request cycle
     */
    public void insertMeAsProjectParticipantProxy(IRequestCycle rcycle) {

		// The participation is loaded before the context organisation person is checked, so a
		// missing context person still costs one lookup before NoIdException is thrown.
		ProjectOperations po = super.getProjectOperations();
		PersonOperations personOp = super.getPersonOperations();

		Integer ppId = (Integer) rcycle.getServiceParameters()[0];
		ProjectParticipation participation = po.getProjectParticipation(ppId);
		if (ImplContextHelper.getContextOrganisationPersonId() == null)  {
			throw  new NoIdException(1) ;
		}
		OrganisationPerson meOp = personOp.getOrganisationPerson(ImplContextHelper.getContextOrganisationPersonId());


		ProjectParticipant me = new ProjectParticipant();
		me.setParticipation(participation);
		me.setOrganisationPerson(meOp);
		me.setMainParticipant(false);

	    // The insert list starts with every current proxy that the helper returns and gets the new
	    // participant appended. The update therefore receives the complete proxy set, not only the
	    // addition.
	    List insertParticipants = new ArrayList();
		List<ProjectParticipant> existingPps = ProjectParticipationHelper.getProxyParticipants(participation, getLocale(), true);
		insertParticipants.addAll(existingPps);

		// The current person counts as already taking part if they are an active proxy or the main
		// participant. Inactive proxy entries for the same person do not block re-adding them.
		boolean orgPersonWasParticipantBefore = false;
		for (ProjectParticipant existingPp : existingPps) {
			if (!existingPp.isInactive() && existingPp.getOrganisationPerson().getId().equals(me.getOrganisationPerson().getId())) {
				orgPersonWasParticipantBefore = true;
				break;
			}
		}
		if (participation.getMainParticipant().getOrganisationPerson().getId().equals(me.getOrganisationPerson().getId())) {
			orgPersonWasParticipantBefore = true;
		}

		if (!orgPersonWasParticipantBefore) {
			insertParticipants.add(me);
			participation = po.updateProjectParticipation(participation,
													participation.getMainParticipant(),
													insertParticipants,
													null,
													null,
													null,
													null,
													getLocale(),
													ImplContextHelper.getContextOrganisationPersonId());
			setProjectParticipation(participation);
		}
		else {
			// Nothing is saved in this case; the user only sees the error that the person is
			// already entered as responsible person or deputy.
			setError(getI18n().tr("Projektteilnehmer bereits als Verantwortlicher oder Stellvertreter eingetragen!"));
		}
    }

    /**
     * Removes one proxy by passing it alone in the delete list, keeping the participation's main
     * participant unchanged. The updated participation then becomes the current one.
     */
    public void deleteProjectParticipantProxy(IRequestCycle rcycle){
       	ProjectOperations po = super.getProjectOperations();
	    Integer projectParticipantId = (Integer) rcycle.getServiceParameters()[0];
	    ProjectParticipant participantToDelete =  po.getProjectParticipant(projectParticipantId);
	    List deleteParticipants = new ArrayList();
	    deleteParticipants.add(participantToDelete);
	    ProjectParticipation pp = po.updateProjectParticipation(participantToDelete.getParticipation(),
	                                                            participantToDelete.getParticipation().getMainParticipant(),
	                                                            null,
	                                                            deleteParticipants,
	                                                            null,
	                                                            null,
	                                                            null,
	                                                            getLocale(),
	                                                            ImplContextHelper.getContextOrganisationPersonId());
        setProjectParticipation(pp);
    }

	public void showPersonSelected(IRequestCycle rcycle) {

		Integer personId = (Integer) rcycle.getServiceParameters()[0];

		ShowPerson nextPage = (ShowPerson) rcycle.getPage("ShowPerson");
		nextPage.setPersonId(personId);
		nextPage.setTab(null);
		rcycle.activate(nextPage);
	}

	/**
	 * Dispatches on the save mode set by the alert box: "new" opens an empty edit page,
	 * "markAsDeleted" marks the participation named by the alert parameter, and "back" navigates
	 * back. Any other mode does nothing.
	 */
	public void listenNewEntry(IRequestCycle rcycle) {
		if ("new".equals(getSaveMode())) {
			EditProjectParticipation nextPage = (EditProjectParticipation) rcycle.getPage("EditProjectParticipation");
			nextPage.initInsert();
			rcycle.activate(nextPage);

		}
		else if ("markAsDeleted".equals(getSaveMode())) {
			try {
				// A missing or non-numeric alert parameter ends up in the NumberFormatException
				// handler, which shows an error and changes nothing.
				Integer parameterId = Integer.parseInt(getAlertBoxSaveParameter());
				Project project = getProjectOperations().getProject(ImplContextHelper.getContextProjectId());
				logCriticalAction(getClass().getSimpleName(), "mark for deletion", "projectParticipationId="+parameterId);
				//auto remove participation and mark entry for deletion.
				getProjectOperations().
					deleteAssignmentsOfParticipationAndInvalidateOrMarkForDeletion(
					        parameterId);
				// Both the project and the participation are evicted from the session optimizer so
				// the next render reloads them with the changed state.
				getSessionOptimizer().evictId(
					Project.class, project.getId());
				getSessionOptimizer().evictId(
					ProjectParticipation.class, parameterId);
			} catch (NumberFormatException e) {
				log.error("Caught Exception: ", e);
				setError(getI18n().tr("Projektteilnehmer konnte nicht zum löschen markiert werden!"));
			}
		} else if ("back".equals(getSaveMode())) {
			goBack(rcycle);
		}
	}

	public void newProjectParticipationSelected(IRequestCycle rcycle) {
		EditProjectParticipation nextPage = (EditProjectParticipation) rcycle.getPage("EditProjectParticipation");
		nextPage.initInsert();

		rcycle.activate(nextPage);
	}


	public void deleteProjectParticipationSelected(IRequestCycle rcycle) {
		Integer ppId = (Integer) rcycle.getServiceParameters()[0];
		logCriticalAction(getClass().getSimpleName(), "delete ProjectParticipation", "projectParticipationId="+ppId);
		ProjectParticipation pp = getProjectOperations().getProjectParticipation(ppId);

		// A participation whose role has project flag 2, 3 or 8 may only go if another
		// participation with one of these flags remains. That other participation must have a
		// different id and must not be invalidated. Example: deleting the only non-invalidated
		// flag-3 participation leaves deletePossible false, so an error is set and nothing is
		// deleted.
		if (pp.getRole().getProjectFlag() == 2
			|| pp.getRole().getProjectFlag() == 3
			|| pp.getRole().getProjectFlag() == 8) {
			boolean deletePossible = false;

			Collection<ProjectParticipation> parts = getActiveProject().getProjectParticipations().values();
			for (ProjectParticipation part : parts) {
				if (!part.isInvalidated() && !part.getId().equals(ppId) &&
						(part.getRole().getProjectFlag() == 3
						|| part.getRole().getProjectFlag() == 2
						|| part.getRole().getProjectFlag() == 8)) {
					deletePossible = true;
					break;
				}
			}
			if (!deletePossible) {
				// The error text depends on project status: status 10 names a different required
				// role than every other status.
				if(pp.getProject().getStatus() != 10) {
					setError("Der Projektteilnehmer konnte nicht gelöscht werden, da mindestens ein Teilnehmer mit der Rolle 'Projektleiter' bzw. 'Projektadministrator' existieren muss.");
				}
				else {
					setError("Der Projektteilnehmer konnte nicht gelöscht werden, da mindestens ein Teilnehmer mit der Rolle 'Bescheidüberwachung Administrator' existieren muss.");
				}
				return;
			}
		}
		// Open plot tasks that reference the participation block deletion before any delete is
		// attempted.
		if (getTaskOperations().hasPlotTaskReferences(ppId)) {
			setError("Der Projektteilnehmer konnte nicht gelöscht werden, " +
					"da noch offene Plotaufträge existieren, die diesen Teilnehmer referenzieren.");
			return;
		}
		// Any failure of the hard delete falls back to invalidation. Only when invalidation also
		// throws ActionException is the id recorded and the popup flags set for the next render.
		try {
			getProjectOperations().deleteProjectParticipation(pp);
		} catch (Exception e) {
			log.error("Caught Exception: ", e);
			//invalidate the participation if deletion was not possible
			try{
				getProjectOperations().invalidateProjectParticipation(ppId);
			} catch (ActionException e1){
				log.error("Caught Exception: ", e1);
				setProcessedParticipationId(ppId.toString());
				setDrawPopupDiv(true);
				setShowErrorMessage(true);
			}
		}
	}

	@Override
	public void activateExternalPage(Object[] objects, IRequestCycle rcycle) {
	}

	public List<ProjectParticipant> getProxyParticipants() {
		// Proxies of the participation currently bound to the page, resolved with the request
		// cycle's locale.
		return ProjectParticipationHelper.getProxyParticipants(getProjectParticipation(),
			getCDESRequestCycle().getLocale(),
			true);
	}

	public abstract void setProjectParticipations(List projectParticipations);

	public abstract List getProjectParticipations();

	public abstract ProjectParticipation getProjectParticipation();

	public abstract void setProjectParticipation(ProjectParticipation projectParticipation);

	public abstract ProjectParticipant getProjectParticipant();

	public abstract Object getContextListItem();

	public abstract void setContextListItem(Object contextListItem);

	public abstract List getContextList();

	public abstract void setContextList(List contextList);

	public abstract void setProject(Project project);

	public abstract String getSortColumn();

	public abstract boolean isAscending();

	public abstract String getSaveMode();

	public abstract void setShowErrorMessage(boolean showErrorMessage);

	public abstract String getAlertBoxSaveParameter();

	public abstract void setProcessedParticipationId(String processedParticipationId);

	public abstract String getProcessedParticipationId();

	public abstract void setShowBackButton(boolean showBackButton);
	
	public abstract void setDrawPopupDiv(boolean drawPopupDiv);
	
	public abstract boolean isDrawPopupDiv();

	public abstract void setReferencedObjects(List referencedObjects);

	public abstract void setErrorMessageDescription(String property);

	public abstract void setErrorDeleteOptionText(String property);

	public abstract void setErrorDeleteOptionHeadline(String property);

	public abstract void setErrorCancelOptionText(String property);
	
	public abstract void setAffectedSubProjects(List affectedSubProjects);
	
	/**
	 * unmark the projectParticipation for deletion.
	 * @param cycle request cycle
	 */
	public void unmarkProjectParticipationDeleted(IRequestCycle cycle){
		// Service parameter 0 must be the participation id; it is set back to status 0.
		Integer participationId = (Integer) cycle.getServiceParameters()[0];
		getProjectOperations().changeProjectParticipationStatus(participationId,
																0);
	}
	
	/**
	 * Precondition: the processed participation id must be a numeric string, otherwise parseInt
	 * throws NumberFormatException. For projects not in status 10 the popup data comes from one
	 * service call. Its six slots are read as references, description, delete headline, delete
	 * text, cancel text and affected sub-projects. Status 10 projects get fixed texts and no
	 * reference lists.
	 */
	public void initReferencedObjects(Project project) {
		Integer ppId = Integer.parseInt(getProcessedParticipationId());

		if(project.getStatus()!=10){
			Object[] refs = getProjectOperations().getAllReferencesOfParticipation(ppId);
			setReferencedObjects((List)refs[0]);
			setErrorMessageDescription((String)refs[1]);
			setErrorDeleteOptionHeadline((String)refs[2]);
			setErrorDeleteOptionText((String)refs[3]);
			setErrorCancelOptionText((String)refs[4]);
			setAffectedSubProjects((List)refs[5]);
		}
		else{
			setReferencedObjects(null);
			setErrorMessageDescription("Der Projektteilnehmer konnte nicht gelöscht werden, da Referenzen gefunden wurden.");
			setErrorDeleteOptionHeadline("Mit dem Löschen des Projektteilnehmers fortfahren");
			setErrorDeleteOptionText("Es wird versucht den Projektteilehmer zu löschen. Wenn das Löschen scheitert, " +
					"scheint dieser weiterhin in der Liste auf. Es erfolgt kein weiterer Hinweis.");
			setErrorCancelOptionText("Abbrechen und den Projektteilehmer nicht löschen.");
			setAffectedSubProjects(null);
		}
	}

	/**
	 * Returns the translated resources for the JavaScript i18n helper.
	 */
	public String getI18n4jsResources() {
		// These strings are handed, together with the page's i18n object, to I18n4jsHelper under
		// the name "i18nResources" for use by the page's scripts.
		List<String> resources = new ArrayList<String>();

		resources.add("Es ist ein Fehler aufgetreten:");

		resources.add("Die Projektbeteiligung konnte nicht gelöscht werden, " +
				"da diese in einem oder mehreren Prüfblättern eingeteilt ist. " +
				"Wenn Sie diese Projektbeteiligung löschen möchten, " +
				" entfernen Sie bitte vorher alle Einteilungen dieser Projektbeteiligung aus etwaigen Prüfblättern!");
		resources.add("Automatisch aus allen Prüfblättern entfernen und zum Löschen markieren");
		resources.add("Die Projektbeteiligung wird aus allen nicht freigegebenen Prüfblättern entfernt und " +
				"zum Löschen markiert. Diese Projektbeteiligung wird anschließend automatisch aus allen Projekten gelöscht, " +
				"wenn alle zugehörigen Objektlisten freigegeben wurden.");
		
		
		resources.add("Die Projektbeteiligung konnte nicht gelöscht werden, da diese in einem oder mehreren Prüfblättern oder " +
				"Objektblättern eingeteilt ist. " +
				"Wenn Sie diese Projektbeteiligung löschen möchten, entfernen Sie bitte vorher alle Einteilungen dieses " +
				"Teilnehmers aus etwaigen Prüfblättern und Objektblättern!");
		resources.add("Automatisch aus allen Prüfblättern/Objektblättern entfernen und zum Löschen markieren.");
		resources.add("Abbruch");
		resources.add("Abbrechen und die Person nicht zum Löschen markieren.");
		
		resources.add("Abbrechen");
		
		resources.add("Weiter");		
		

		return I18n4jsHelper.getI18n4jsResources(resources, getI18n(), "i18nResources");
	}
	
	/**
	 * Returns a formatted String which represents the current participant for PDF rendering. 
	 */
	public String getProxyStringForPDF() {
		// Builds the proxy label from the person's inverse common name. The unit name is added
		// only when it is non-empty, and the organisation name only when it differs from the
		// participation's organisation. For example "Name (Unit) (Other Org)" covers a proxy from
		// another organisation with a unit set.
		OrganisationPerson op = getProjectParticipant().getOrganisationPerson();
		String res = op.getPerson().getInverseCommonName();

		if (op.getOrganisationalUnitName() != null && !op.getOrganisationalUnitName().isEmpty()) {
			res +=  " ("+op.getOrganisationalUnitName()+")";
		}
		if (!op.getOrganisation().getId().equals(getProjectParticipation().getOrganisation().getId())) {
			res += " ("+op.getOrganisation().getName() +")";
		}

		return res;
	}

	public void showPopUp(IRequestCycle cycle) {
		// Loads the clicked participation into the history property shown by the popup, without
		// changing the current participation.
		Integer ppId = (Integer) cycle.getServiceParameters()[0];
		
		ProjectParticipation pp = getProjectOperations().getProjectParticipation(ppId);
		setProjectParticipationHistory(pp);
	}

	public abstract void setProjectParticipationHistory(ProjectParticipation projectParticipationHistory);	
	
	public boolean isShowCustomerLogo() {
		// Reads the "enableCustomerLogo" flag from the implementation configuration kept in the
		// engine's Global object.
		Global global = (Global) getCDESRequestCycle().getEngine().getGlobal();
		Boolean enableCustomerLogo = global.getImplBooleanConfigValue("enableCustomerLogo");
		return enableCustomerLogo;		
	}
}
