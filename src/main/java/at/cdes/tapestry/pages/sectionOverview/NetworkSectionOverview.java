/*
 * Lists the user's personal networks. A click on a network, project or subproject entry switches
 * the context to it and routes to its target page. pageBeginRender loads the network list once and
 * reuses it while the property stays set. selected reads the link's service parameters and records
 * the old project and subproject on the person's variables. It then sets the new context ids and
 * activates a named page, a RedirectPage or an initialised administration page. newNetworkSelected
 * opens EditNetwork with its fields cleared for a new network.
 */
package at.cdes.tapestry.pages.sectionOverview;

import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.network.NetworkPerson;
import at.cdes.bo.data.person.PersonVariables;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.SubProject;
import at.cdes.service.NetworkOperations;
import at.cdes.service.PersonOperations;
import at.cdes.tapestry.delegates.CDESValidationDelegate;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.pages.network.EditNetwork;
import at.cdes.tapestry.pages.network.NetworkMasterDataAdministration;
import at.cdes.tapestry.pages.review.RedirectPage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.List;

import org.apache.tapestry.IPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.valid.IValidationDelegate;
import org.apache.tapestry.valid.ValidatorException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Page object for NetworkSectionOverview
 * @see at.cdes.tapestry.pages.sectionOverview
 *
 */
public abstract class NetworkSectionOverview extends CDESBasePage
    {

    private static final Logger log = LoggerFactory.getLogger(NetworkSectionOverview.class);

    /**
     * The delegate bean is looked up on each call, and setError records a message on it as a
     * validation error.
     */
    protected IValidationDelegate getValidationDelegate()
        {
        return (IValidationDelegate) getBeans().getBean("delegate");
        }

      public void setError(String message)
         {
        IValidationDelegate delegate = getValidationDelegate();
        delegate.record(new ValidatorException(message));
         }

    public abstract Integer getNetworkId();
    public abstract void setNetworks (List nList);
    public abstract List getNetworks ();
    public abstract Network getNetwork ();

    public abstract void setNetwork (Network nl);
    public abstract NetworkPerson getNetworkPerson ();
    public abstract void setNetworkPerson (NetworkPerson np);
    
    
    public IPrimaryKeyConvertor getIdConvertor()
        {
        return m_objLocaleConvertor;
        }

    private IPrimaryKeyConvertor m_objLocaleConvertor = new PrimaryKeyConvertor();

    /**
     * Maps a Network row to its id and back; getValue loads the network from the service for an
     * Integer key.
     */
    public class PrimaryKeyConvertor implements IPrimaryKeyConvertor
        {

        public Object getPrimaryKey(Object objValue)
            {
            Network objLocale = (Network) objValue;
            return objLocale.getId();
            }

        public Object getValue(Object objPrimaryKey)
            {
            return getNetworkOperations().getNetwork((Integer) objPrimaryKey);
            }
        }                  

    public void pageBeginRender(PageEvent pageEvent_p)
        {
        log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]." + getActiveContextString());

          super.pageBeginRender(pageEvent_p);
          setTabSessionId(TapestryContextHelper.getTabSessionId());          
                    
        // The list is loaded only while it is null, so once set it is reused on later renders.
        if (getNetworks()==null){
       NetworkOperations op = super.getNetworkOperations();
        setNetworks(op.getPersonalNetworks());

        }

        registerBasePage();

       
        }
    
    
    public void newNetworkSelected(IRequestCycle rcycle){
        	EditNetwork nextPage = (EditNetwork) rcycle.getPage("EditNetwork");
                // Clearing the id, type and maintainer and turning off showAllOrganisationPersons
                // makes EditNetwork start empty instead of with values the page object still
                // holds.
                nextPage.setNetworkId(null);
                nextPage.setNetworkTypeId(null);
                nextPage.setMaintainerId(null);
                nextPage.setShowAllOrganisationPersons(false);
                rcycle.activate(nextPage);
        }
        
    public void selected(IRequestCycle rcycle){
        
        // Service parameters: index 0 is the entry type, index 1 the target page name, index 2 the
        // Integer id of the entry.
        String pageName = (String)rcycle.getServiceParameters()[1];
        String type = (String)rcycle.getServiceParameters()[0];           
        PersonOperations pe = super.getPersonOperations();
        // The person's active project and subproject are saved from the context before it changes,
        // so they record what was active until now.
        PersonVariables pv = pe.getOrganisationPerson(ImplContextHelper.getContextOrganisationPersonId()).getPerson().getPersonVariables(false);
                
        pv.setActiveSubProjectId(ImplContextHelper.getContextSubProjectId());
        pv.setActiveProjectId( ImplContextHelper.getContextProjectId());  

       
        
        // With no type, a validation error is recorded and no page is activated.
        if (type == null){
                CDESValidationDelegate delegate = (CDESValidationDelegate) getBeans().getBean("delegate");
                delegate.record(new ValidatorException("Die gesuchte Seite wurde nicht gefunden."));
                return;
                
            }
        
        if (type.equals("subProject")){
            
            SubProject sp = null;
                sp = getProjectOperations().getSubProject((Integer)(rcycle.getServiceParameters()[2]));                                   
                // The network and project come from the subproject itself, so the three context
                // ids match.
                ImplContextHelper.setContextNetworkId(sp.getProject().getNetwork().getId());
                ImplContextHelper.setContextProjectId(sp.getProject().getId());
                ImplContextHelper.setContextSubProjectId(sp.getId());
                rcycle.activate(pageName);
        }     
        if (type.equals("project"))
            {                
            	
            	
                Project p = getProjectOperations().getProject((Integer)(rcycle.getServiceParameters()[2]));
            
                ImplContextHelper.setContextNetworkId(p.getNetwork().getId());
                ImplContextHelper.setContextProjectId(p.getId());
                ImplContextHelper.setContextSubProjectId(null);
                rcycle.activate(pageName);
            }
        // Choosing a network clears the project and subproject context. For example, type network
        // with id 5 and page ContextPersonsOverview sets network 5 and redirects to personList.
        if (type.equals("network"))
            {
                Network p = getNetworkOperations().getNetwork((Integer)(rcycle.getServiceParameters()[2]));
                ImplContextHelper.setContextNetworkId(p.getId());
                ImplContextHelper.setContextProjectId(null);
                ImplContextHelper.setContextSubProjectId(null);            
                if (pageName.equals("NetworkMasterDataAdministration")){
                NetworkMasterDataAdministration page = (NetworkMasterDataAdministration) rcycle.getPage(pageName);
                // initPage is called with null and true before activation. The other network pages
                // either go through RedirectPage with a target key and the tab session id, or are
                // activated by name.
                page.initPage(null, true);              
                rcycle.activate(page);
                					
					} else if (pageName.equals("ContextPersonsOverview")) {
					IPage targetPage = rcycle.getPage("RedirectPage");
					RedirectPage redirectPage = (RedirectPage) targetPage;
					redirectPage.setRedirectTarget("personList");
					redirectPage.setTabSessionId(getTabSessionId());
					rcycle.activate(redirectPage);
                } else if (pageName.equals("ContextOrganisationsOverview")) {
					IPage targetPage = rcycle.getPage("RedirectPage");
					RedirectPage redirectPage = (RedirectPage) targetPage;
					redirectPage.setRedirectTarget("organisationList");
					redirectPage.setTabSessionId(getTabSessionId());
					rcycle.activate(redirectPage);

              } else if (pageName.equals("ContextConsortiumsOverview")) {
			    	IPage targetPage = rcycle.getPage("RedirectPage");
				RedirectPage redirectPage = (RedirectPage) targetPage;
				redirectPage.setRedirectTarget("consortiumList");
				redirectPage.setTabSessionId(getTabSessionId());
            	rcycle.activate(redirectPage);
																						
                } else {                
                rcycle.activate(pageName);
                }
            }

        if(type.equals("editDocumentType")){

        }
        
    }
   
        

}
