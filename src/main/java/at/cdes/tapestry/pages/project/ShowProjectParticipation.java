/*
 * Prepares the view of one project participation before each render. It requires a project id in
 * the context, then loads and validates that project and registers the page. When a participation
 * id was passed, it loads the participation and builds a multi-selection list of its participants
 * other than the main one. For projects with sub project restrictions, it builds selection options
 * for the sub projects. Excluded sub projects are marked as selected, and those already holding
 * assignments of the participation are left out.
 */
package at.cdes.tapestry.pages.project;

import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.project.SubProject;
import at.cdes.service.ProjectOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.tapestry.util.selection.MultiSelectionListFactory;
import at.cdes.tapestry.util.selection.SubProjectSelectionOption;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ShowProjectParticipation
 */
public abstract class ShowProjectParticipation extends CDESBasePage implements PageRenderListener {

	private static final Logger log =
		LoggerFactory.getLogger(ShowProjectParticipation.class);

	@Override
	public void pageBeginRender(PageEvent pageEvent) {

		log.info("Page [" + getClass().getSimpleName() + "] loaded by User [" + getUserLogin()
				+ "]." + getActiveContextString());
		super.pageBeginRender(pageEvent);

		setTabSessionId(TapestryContextHelper.getTabSessionId());

		// Load project participation data
		ProjectOperations po = super.getProjectOperations();

		// Without a project id in the context the page stops with NoIdException.
		if ( ImplContextHelper.getContextProjectId() == null ) {
			throw new NoIdException(1);
		}
		Project project = po.getProject(ImplContextHelper.getContextProjectId());
		// Validation runs on the context project before the page is registered and before any
		// participation data is read.
		validatePageAction( project );
		registerPage();

		if ( getProjectParticipationId()!=null ){
			this.setProjectParticipation( po.getProjectParticipation( getProjectParticipationId() ));

			Collection existing = getProjectParticipation().getProjectParticipants().values();
			List c = new ArrayList();

			// The main participant is left out of the proxy list. If there is no main participant,
			// mainParticipantId stays null; since ids are compared with equals, no participant is
			// then skipped.
			Integer mainParticipantId = null;
			if ( this.getProjectParticipation().getMainParticipant() != null ) {
				mainParticipantId = this.getProjectParticipation().getMainParticipant().getId();
			}

			Iterator it = existing.iterator();
			while( it.hasNext() ) {
				ProjectParticipant pp = (ProjectParticipant)it.next();
				if ( pp.getId().equals( mainParticipantId ) )
					continue;
				// Only the organisation person of each remaining participant goes into the option
				// list.
				c.add(pp.getOrganisationPerson() );
			}
			// The list is built from the collected organisation persons and the full collection of
			// existing participants, using the request locale.
			List list = MultiSelectionListFactory.getList(
					c, existing, 0, getCDESRequestCycle().getLocale() );
			this.setProxyParticipants( list );
		}

		// Load project participation's sub project restrictions
		if( project.isWithSubProjectRestrictions() ) {
			List<SubProject> subProjects = project.getSubProjectsSortedByCodeName();
			// A participation that has an id is being edited, so its excluded sub projects are
			// shown as already selected.
			if ( getProjectParticipation().getId() != null ) {
				// Load selected sub projects for edit
				Map selectedSubProjects = new HashMap(getProjectParticipation().getExcludedSubProjects());
				// Load invalid sub projects for edit
				Map invalidSubProjects = new HashMap();
				// Sub projects that already hold assignments of this participation are collected
				// by id and dropped from the options, so they cannot be chosen for exclusion.
				List<SubProject> subProjectsContainingParticipation =
					this.getProjectOperations().getAllSubProjectsWithAssignmentsOfParticipation(
						getProjectParticipation().getId());
				for( SubProject sp : subProjectsContainingParticipation ) {
					invalidSubProjects.put( sp.getId(), sp );
				}
				List subProjectSelectionList = new ArrayList();
				// The code-name order of subProjects is kept. For example, A, B and C with B
				// assigned and C excluded give options A (unselected) and C (selected).
				for( SubProject sp : subProjects ) {
					if( !invalidSubProjects.containsKey( sp.getId() ) ) {
						subProjectSelectionList.add( new SubProjectSelectionOption(
							sp, selectedSubProjects.containsKey( sp.getId() ) ) );
					}
				}
				// An empty option list is not stored, so the property keeps its previous value.
				if ( subProjectSelectionList.size() > 0 ) {
					setSubProjectSelectionItems( subProjectSelectionList );
				}
			} else {
				// Create list where excluded sub projects can be selected
				List subProjectSelectionList = new ArrayList();
				// A new participation has no exclusions yet, so every sub project is offered
				// unselected.
				for( SubProject sp : subProjects ) {
					subProjectSelectionList.add( new SubProjectSelectionOption( sp, false ) );
				}
				if ( subProjectSelectionList.size() > 0 ) {
					setSubProjectSelectionItems( subProjectSelectionList );
				}
			}
		}
	}

	public void formListener(IRequestCycle rcycle){

		this.goBack(rcycle);
	}


	public abstract void setProxyParticipants( List l );
	public abstract List getProxyParticipants();

	public abstract void setProjectParticipation(ProjectParticipation bean);
	public abstract ProjectParticipation getProjectParticipation();

	public abstract void setProjectParticipationId(Integer i);
	public abstract Integer getProjectParticipationId();

	public abstract List getSubProjectSelectionItems();
	public abstract void setSubProjectSelectionItems(List l);


}
