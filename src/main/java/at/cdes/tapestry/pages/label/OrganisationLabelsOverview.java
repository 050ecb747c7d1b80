/*
 * Lists the labels of one organisation in the context network. pageBeginRender requires a context
 * network, checks the page action against it, and takes the organisation from the passed id or
 * else from the network's maintainer. On a normal render it then loads the labels, hiding inactive
 * ones from users who may not edit labels. The listeners either open EditLabel, EditLabelContent
 * or AssignLabelContent with the ids they need, or call LabelOperations to copy or delete.
 */
package at.cdes.tapestry.pages.label;

import at.cdes.bo.data.label.Label;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.organisation.Organisation;
import at.cdes.service.LabelOperations;
import at.cdes.service.exception.DuplicateEntryException;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class OrganisationLabelsOverview extends CDESBasePage {
  
  private static final Logger log = LoggerFactory.getLogger(OrganisationLabelsOverview.class);

  /**
   * Override the page synchronization for loading the organisation and its labels.
   * 
   * @param ev
   */
  @Override
  public void pageBeginRender(PageEvent ev) {
    log.info("Page [" + getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]." + getActiveContextString());
    
    super.pageBeginRender(ev);
    
    setTabSessionId(TapestryContextHelper.getTabSessionId());
    
    if (ImplContextHelper.getContextNetworkId() == null)
    {
    	throw new NoIdException(0);
    }

    Network nw = this.getNetworkOperations().getNetwork(ImplContextHelper.getContextNetworkId());  

    // Auth check
    validatePageAction(nw);
    
    // Without an id, the network's maintainer is used and its id is stored, so the listeners can
    // pass it on.
    if(getOrganisationId()!=null)
    {
    	setOrganisation(getOrganisationOperations().getOrganisation(getOrganisationId())) ;
    }
    else
    {
        setOrganisation(nw.getMaintainer());
        setOrganisationId(getOrganisation().getId());
    }	
  
    // Labels are loaded only on a normal render, not while a submitted form is being rewound.
    if (!ev.getRequestCycle().isRewinding()) {
      Collection labels = new ArrayList();
      Collection l = getLabelOperations().getLabelsOfOrganisation(getOrganisation().getId(),null);	
	    for (Object object : l) {
	        // Users without the right to edit labels only see active labels.
	        if (!getActionValidator().checkAction("editLabel", nw) &&
	        		 !((Label)object).isActive() )
	        {
	        	continue;
	        	
	        }	
	        labels.add(object);
	    }
      
      setLabels(labels);
     
      
    }
    registerPage();
  }

  /** 
   * Redirects to the edit Label page. 
   * 
   * @param rcycle
   */
  public void formListener(IRequestCycle rcycle)
  {
    Integer id = getOrganisationId();
    
    // A null label id makes EditLabel start a new label for this organisation.
    EditLabel page = (EditLabel) rcycle.getPage("EditLabel");
    page.setOrganisationId(id);
    page.setLabelId(null);
    
    rcycle.activate(page);
  }
  
  /** 
   * Redirects to the edit Label page. 
   * 
   * @param rcycle
   */
  public void editLabelListener(IRequestCycle rcycle)
  {
    Integer id = (Integer)rcycle.getServiceParameters()[0];
    
    EditLabel page = (EditLabel) rcycle.getPage("EditLabel");
    page.setLabelId(id);
    page.setOrganisationId(getOrganisationId());
    rcycle.activate(page);
  }
  
  /** 
   * Redirects to the edit Label Content page. 
   * 
   * @param rcycle
   */
  public void editLabelContentListener(IRequestCycle rcycle)
  {
    Integer labelId = (Integer)rcycle.getServiceParameters()[0];
    Integer labelContentId = (Integer)rcycle.getServiceParameters()[1];

    // EditLabelContent loads the content when its id is non-null; otherwise it builds a new
    // content for the label and needs the organisation id.
    EditLabelContent page = (EditLabelContent) rcycle.getPage("EditLabelContent");
    page.setLabelContentId(labelContentId);
    page.setLabelId(labelId);
    page.setOrganisationId(getOrganisationId());
    
    rcycle.activate(page);
  }
  
  /** 
   * Listener method for copying the selected label.
   * 
   * @param rcycle
   */
  public void copyLabel(IRequestCycle rcycle)
  {
    Integer id = (Integer)rcycle.getServiceParameters()[0];  
    LabelOperations lo = getLabelOperations();
    Label copyLabel = null;
    try
    {
    	// A DuplicateEntryException is logged and turned into a localized error message, after
    	// which the page renders as usual.
    	copyLabel = lo.copyLabel(id);
    }
    catch(DuplicateEntryException e)
    {
    	log.error("Caught Exception",e);
        setError(getI18n().tr("Der Musterplanschild konnte nicht kopiert werden, da kein einzigartiger Name generiert werden konnte! Bitte benennen Sie vorher kopierte Elemente um!"));
    }
  }
  
  /** 
   * Listener method for deleting the selected label.
   * 
   * @param rcycle
   */
  public void deleteLabelListener(IRequestCycle rcycle)
  {
    Integer id = (Integer)rcycle.getServiceParameters()[0];  
    LabelOperations lo = getLabelOperations();
    // The action is logged before the delete call, so it is recorded even if the deletion fails.
    logCriticalAction(this.getClass().getSimpleName(), "delete label", "labelId="+id);
    lo.delete(id);
  }
  
  /** 
   * Listener method for deleting the selected label content.
   * 
   * @param rcycle
   */
  public void deleteLabelContentListener(IRequestCycle rcycle)
  {
    Integer id = (Integer)rcycle.getServiceParameters()[0];  
    LabelOperations lo = getLabelOperations();
    logCriticalAction(this.getClass().getSimpleName(), "delete labelContent", "labelContentId="+id);
    lo.deleteLabelContent(id);
  }
  
  /**
   * Opens AssignLabelContent for the content with the network id cleared, so only the organisation
   * id is passed.
   */
  public void assignDocumentTypeListener(IRequestCycle rcycle)
  {
    Integer id = (Integer)rcycle.getServiceParameters()[0];  
    
    AssignLabelContent page = (AssignLabelContent) rcycle.getPage("AssignLabelContent");
    page.setLabelContentId(id);
    page.setOrganisationId(getOrganisationId());
    page.setNetworkId(null);
    
    rcycle.activate(page);
  }
  
  //We use the organisationId to fill the model. 
  public abstract Integer getOrganisationId();
  public abstract void setOrganisationId(Integer organisationId);
  //***********************
  // Getters and Setters
  //***********************
  public abstract void setLabels(Collection labels);
  public abstract Organisation getOrganisation();
  public abstract void setOrganisation(Organisation organisation);
  public abstract Collection getLabels();
}
