/*
 * Lists the projects of the current context network that the context organisation person may see.
 * A click on a project or subproject entry switches the context to that entry and routes to its
 * target page. pageBeginRender needs a context network id and fails without one; it checks the
 * page action against that network and loads the project list. selected reads the link's service
 * parameters and stores the old context in the person's variables. It then rewrites the network,
 * project and subproject context and activates a named page, passes through a RedirectPage, or
 * initialises a page first.
 */
package at.cdes.tapestry.pages.sectionOverview;

import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.person.PersonVariables;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.SubProject;
import at.cdes.service.NetworkOperations;
import at.cdes.service.PersonOperations;
import at.cdes.service.ProjectOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.delegates.CDESValidationDelegate;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.pages.order.plott.ProjectPlotOrderOverview;
import at.cdes.tapestry.pages.project.AsBuiltEditor;
import at.cdes.tapestry.pages.project.ProjectParticipationAdministration;
import at.cdes.tapestry.pages.review.RedirectPage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.List;

import org.apache.tapestry.IPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.valid.ValidatorException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Page object for DocumentSectionOverview
 * @see at.cdes.tapestry.pages.sectionOverview
 */
public abstract class DocumentSectionOverview extends CDESBasePage
    {
    
    private static final Logger log = LoggerFactory.getLogger(DocumentSectionOverview.class);

    public abstract Project getProject();
    
    public abstract void setProject(Project p);

    public abstract SubProject getSubProject();

    public abstract void setProjects (List pList);
    public abstract List getProjects ();
  
    public void pageBeginRender(PageEvent pageEvent_p)
        {
        log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]." + getActiveContextString());

		super.pageBeginRender(pageEvent_p);        
        setTabSessionId(TapestryContextHelper.getTabSessionId());
        getCDESRequestCycle().setActionName("reviewSectionOverview");
        ProjectOperations op = getProjectOperations();
          
        // Without a context network id the page cannot be built, so rendering stops with a
        // NoIdException.
        if ( ImplContextHelper.getContextNetworkId() == null )
            {
                throw new NoIdException(0);
            }
        
              NetworkOperations no = super.getNetworkOperations();
              Network network = no.getNetwork(ImplContextHelper.getContextNetworkId());
              validatePageAction(network);
              
              registerBasePage();
              
                            
              // The third argument is passed as null, and the list is replaced on every render.
              setProjects(op.getAllVisiblePersonalProjects(ImplContextHelper.getContextNetworkId(), ImplContextHelper.getContextOrganisationPersonId(), null));
        }
  
  
    public IPrimaryKeyConvertor getIdConvertor()
        {
        return m_objLocaleConvertor;
        }

    private IPrimaryKeyConvertor m_objLocaleConvertor = new PrimaryKeyConvertor();

    /**
     * getPrimaryKey casts the row to Project and returns its id. getValue reloads the project for
     * an Integer key, so a row restored from its key is a fresh service lookup, not the object
     * that was rendered.
     */
    public class PrimaryKeyConvertor implements IPrimaryKeyConvertor
        {


        public Object getPrimaryKey(Object objValue)
            {
            Project objLocale = (Project) objValue;
            return objLocale.getId();
            }

        public Object getValue(Object objPrimaryKey)
            {
            return getProjectOperations().getProject((Integer) objPrimaryKey);
            }
        }                  
       

    public void selected(IRequestCycle rcycle){
        
        // Service parameters: index 0 is the entry type, index 1 the target page name, index 2 the
        // Integer id of the project or subproject. An optional index 3 is read only when exactly
        // four parameters are sent.
        String pageName = (String)rcycle.getServiceParameters()[1];
        String type = (String)rcycle.getServiceParameters()[0];  
        String mines = "";
        if (rcycle.getServiceParameters().length == 4){
            mines = (String)rcycle.getServiceParameters()[3];           
        }
        
        PersonOperations pe = super.getPersonOperations();
        // The active project and subproject stored on the person are taken from the context before
        // it changes below, so they record the context being left.
        PersonVariables pv = pe.getOrganisationPerson(ImplContextHelper.getContextOrganisationPersonId()).getPerson().getPersonVariables(false);
                
        pv.setActiveSubProjectId(ImplContextHelper.getContextSubProjectId());
        pv.setActiveProjectId( ImplContextHelper.getContextProjectId());  
        Global global = (Global) getCDESRequestCycle().getEngine().getGlobal();
        global.getImplBooleanConfigValue("enableCustomerLogo").booleanValue();
        
        // A missing type records a validation error on the page's delegate and returns without
        // navigating.
        if (type == null){
                CDESValidationDelegate delegate = (CDESValidationDelegate) getBeans().getBean("delegate");
                delegate.record(new ValidatorException("Die gesuchte Seite wurde nicht gefunden."));
                return;
                
            }
        
        // At most one type branch matches. A type other than these two sets no context and
        // activates no page.
        if (type.equals("subProject")){
            
            SubProject sp = null;
                sp = getProjectOperations().getSubProject((Integer)(rcycle.getServiceParameters()[2]));                                   
                // The network and project come from the subproject's own project, so all three
                // context ids stay consistent.
                ImplContextHelper.setContextNetworkId(sp.getProject().getNetwork().getId());
                ImplContextHelper.setContextProjectId(sp.getProject().getId());
                ImplContextHelper.setContextSubProjectId(sp.getId());
            
                if (pageName.equals("AsBuiltEditor")){
                AsBuiltEditor page = (AsBuiltEditor) rcycle.getPage(pageName);
                // AsBuiltEditor is initialised with the subproject id before activation.
                page.init(sp.getId());
                rcycle.activate (page);    
                
                
                return;
                }
                
                if (pageName.equals("PlanDeliverCatalogueOverview")){
                    
                    // These targets go through RedirectPage with a target key and the current tab
                    // session id, so the redirected request keeps this tab's session.
                    IPage targetPage = rcycle.getPage("RedirectPage");  
                    RedirectPage redirectPage = (RedirectPage) targetPage;  
                    redirectPage.setRedirectTarget("planDeliverCatalogue");                    
                    redirectPage.setTabSessionId(getTabSessionId());
                    rcycle.activate(redirectPage);                    

                    return;
                }
                
                if (pageName.equals("DocumentList")) {
                    IPage targetPage = rcycle.getPage("RedirectPage");
                    RedirectPage redirectPage = (RedirectPage) targetPage;
                    redirectPage.setRedirectTarget("documentList");
                    redirectPage.setTabSessionId(getTabSessionId());
                    rcycle.activate(redirectPage);                          
                return;
 	                }               
                // Any other page name is activated by name with the new context in place.
                rcycle.activate(pageName);
        }     
        if (type.equals("project"))
            {
                                
                Project p = getProjectOperations().getProject((Integer)(rcycle.getServiceParameters()[2]));
                
                ImplContextHelper.setContextNetworkId(p.getNetwork().getId());
                ImplContextHelper.setContextProjectId(p.getId());
                // Choosing a project clears the subproject context.
                ImplContextHelper.setContextSubProjectId(null);
                        
                
                // For example, parameters project, ProjectPlotOrderOverview, 42, "true" set mines
                // on that page and then redirect to plotOrders. Because of the cast, a "true" flag
                // requires pageName to name a ProjectPlotOrderOverview page.
                if (mines.equals("true"))
 	                {
 	                    ProjectPlotOrderOverview nextPage = (ProjectPlotOrderOverview) rcycle.getPage(pageName);
 	                    nextPage.setMines(true);
 	                }
                
                // The participation page is shown without its back button and is then activated by
                // name below.
                if (pageName.equals("ProjectParticipationAdministration"))
 	                {
 	                
 	                ProjectParticipationAdministration nextPage = (ProjectParticipationAdministration) rcycle.getPage(pageName);
 	                nextPage.setShowBackButton(false);
 	                }
                	                
                else if (pageName.equals("ProjectPlotOrderOverview")){
                
                	    IPage targetPage = rcycle.getPage("RedirectPage");
	                RedirectPage redirectPage = (RedirectPage) targetPage;	  
	                redirectPage.setRedirectTarget("plotOrders");	                
                        redirectPage.setTabSessionId(getTabSessionId());
                	rcycle.activate(redirectPage);
                
                	return;	
 	                
                }   
                                         
                
                rcycle.activate(pageName);
            }
           
        
    }
           

    /**
     * Returns a subset of subProjects.<br>
     * If the project has subproject restrictions, this method returns the subprojects visible for the context organisation person. Otherwise returns all subprojects sorted by code name.
     * @return List (of subProject)
     */
    public List getVisibleSubProjects(){

        if(!getProject().isWithSubProjectRestrictions()){
            return getProject().getSubProjectsSortedByCodeName();
        }else{
            return getProjectOperations().getVisibleSubProjectForOrganisationPerson(getProject().getId(),ImplContextHelper.getContextOrganisationPersonId());
        }
    }    
}
