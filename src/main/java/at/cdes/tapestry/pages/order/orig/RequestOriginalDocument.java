/*
 * Lets the current organisation person order the original of a document version, either for
 * themselves alone or together with organisations of the context project that they select. A
 * caller must first run initWithDocumentVersionId, which stores the version id, clears the comment
 * and picks the personal option. On each render, pageBeginRender checks the context ids, loads the
 * version, the acting person and the project's organisations, and turns those organisations into
 * selectable options. formListener reads the chosen mode and the selected options, places the
 * order through OrderOperations and returns to the previous page.
 */
package at.cdes.tapestry.pages.order.orig;

import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.organisation.Organisation;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.project.Project;
import at.cdes.service.OrderOperations;
import at.cdes.service.OrganisationOperations;
import at.cdes.service.PersonOperations;
import at.cdes.service.ProjectOperations;
import at.cdes.service.exception.DefaultException;
import at.cdes.service.exception.NoIdException;
import at.cdes.service.exception.OrderException;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.tapestry.util.selection.MultiSelectionListFactory;
import at.cdes.tapestry.util.selection.OrganisationOption;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class RequestOriginalDocument extends CDESBasePage{

    private static final Logger log = LoggerFactory.getLogger(RequestOriginalDocument.class);

	/**
	 * The two values the requested-for property can hold; formListener compares against them to
	 * pick between a personal request and a request that includes other organisations.
	 */
	private final String PERSONAL = "p";		
	private final String ORGANISATIONAL = "o";	
			
	public void pageBeginRender(PageEvent ev)
    {
    	log.info("Page ["+this.getClass().getSimpleName()+"] loaded by User ["+this.getUserLogin()+"]." + this.getActiveContextString());
		super.pageBeginRender(ev);            
				
		setTabSessionId(TapestryContextHelper.getTabSessionId());
		// An empty version id means initWithDocumentVersionId was never called, so rendering stops
		// with OrderException(0).
		if(getDocumentVersionId()==null)
			throw new OrderException(0);
		
		// The sub-project id is checked before the project id, so a context lacking both reports
		// NoIdException(2).
		if(ImplContextHelper.getContextSubProjectId()==null)
			throw new NoIdException(2);
		if(ImplContextHelper.getContextProjectId()==null)
			throw new NoIdException(1);			
		
		ProjectOperations po = getProjectOperations();
		PersonOperations ppo = getPersonOperations();
		Project project = po.getProject(ImplContextHelper.getContextProjectId());

		DocumentVersion version = getReviewOperations().getDocumentVersion(getDocumentVersionId());
				
		// Access is checked against the document's object planner, and registerPage only runs once
		// that check passes.
		validatePageAction(version.getDocument().getObjectPlanner());
		registerPage();

		Collection<Organisation> organisations = po.getOrganisationsOfProject(project.getId());
		OrganisationPerson organisationPerson = ppo.getOrganisationPerson(ImplContextHelper.getContextOrganisationPersonId());
		Organisation organisation = organisationPerson.getOrganisation();
		
		// This guard comes after the project and the person have already been loaded.
		if(organisations==null)	throw new OrderException(2);
		
		setDocumentVersion(version);
		setOrganisation(organisation);
		
		// Each organisation is wrapped in an option that carries an id and a selected flag, which
		// formListener reads back; the 3 and the request locale are passed on as they are.
		Collection multiselectionList = MultiSelectionListFactory.getList(organisations, 3, getCDESRequestCycle().getLocale());
		setOrganisations(multiselectionList);
		setOrganisationPerson(organisationPerson);
    }	
	
	/**
	 * Any save mode other than "request" goes back without placing an order.
	 */
	public void formListener(IRequestCycle cycle)
	{	
		if("request".equals(getSaveMode()))
		{
			OrderOperations oo = getOrderOperations();
			OrganisationOperations opo = getOrganisationOperations();
			DocumentVersion version = getDocumentVersion();
			OrganisationPerson organisationPerson = getOrganisationPerson();
			Collection<OrganisationOption> opts = getOrganisations();

			Collection<Organisation> orgs = new ArrayList<Organisation>();
			// Each selected option is turned back into a full Organisation through
			// OrganisationOperations; with nothing selected the list stays empty.
			for(OrganisationOption option : opts)
			{
				if(option.isSelected())
				{
					orgs.add(opo.getOrganisation(option.getId()));
				}
			}
			
			// request for others
			if(ORGANISATIONAL.equals(getRequestedFor()))
			{
				// Only this branch passes the selected organisations; the personal branch below
				// ignores them and passes only the version and person ids.
				oo.requestOriginalDocumentOrderWithOthers(version, organisationPerson, orgs, getComment());
				
			}
			// request for yourself
			else if(PERSONAL.equals(getRequestedFor()))
			{
			    oo.requestOriginalDocumentOrder(version.getId(), organisationPerson.getId(), getComment());
			}
			// if something different appears
			else 
			{
				// An unexpected requested-for value throws here, so goBack is never reached and no
				// order is placed.
				throw new DefaultException("asd");	
			}				
			
			goBack(cycle);
		}		
		else {
			goBack(cycle);
		}
	}
	
	public void initWithDocumentVersionId(Integer documentVersionId)
    {
		setDocumentVersionId(documentVersionId);		
		setComment(null);
		setRequestedFor(PERSONAL);
    }
    
    // Accessors
	public abstract String getSaveMode();
	public abstract String getRequestedFor();
	public abstract void setRequestedFor(String requestedFor);
	public abstract void setDocumentVersionId(Integer documentVersionId);
	public abstract Integer getDocumentVersionId();
	public abstract void setDocumentVersion(DocumentVersion documentVersion);
	public abstract DocumentVersion getDocumentVersion();
	public abstract void setOrganisations(Collection<OrganisationOption> organisations);
	public abstract Collection<OrganisationOption> getOrganisations();
	public abstract void setOrganisation(Organisation organisation);
	public abstract Organisation getOrganisation();
	public abstract void setOrganisationPerson(OrganisationPerson organisationPerson);
	public abstract OrganisationPerson getOrganisationPerson();
	public abstract String getComment();
	public abstract void setComment(String comment);	
}
