/*
 * Edits one label content: pageBeginRender loads the label, the content and the context network's
 * review cycles, builds the selection models, and splits the content's text fields into three edit
 * maps for document version, signature and free text fields. Each map also gets three blank rows.
 * The listeners then read these page properties. saveListener either inserts or updates the
 * content, or copies the rows picked in the maps to the alternative review cycle. The syncronize
 * methods copy the current map row into the matching selected-field property. readTextFields reads
 * the label content and the alternative review cycle, so both must be set before it runs.
 */
package at.cdes.tapestry.pages.label;

import at.cdes.bo.data.cycle.ReviewCycle;
import at.cdes.bo.data.cycle.cell.ReviewCycleCell;
import at.cdes.bo.data.cycle.node.ReviewCycleNode;
import at.cdes.bo.data.label.DocumentVersionTextField;
import at.cdes.bo.data.label.FreeTextLabelTextField;
import at.cdes.bo.data.label.Label;
import at.cdes.bo.data.label.LabelContent;
import at.cdes.bo.data.label.SignatureTextField;
import at.cdes.bo.data.label.TextField;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.organisation.Organisation;
import at.cdes.preview.api.IMimeInputStream;
import at.cdes.service.LabelOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.service.exception.NoReviewCyclesException;
import at.cdes.tapestry.bo.data.io.UploadFileMimeInputStream;
import at.cdes.tapestry.components.selections.LabelAllignmentModel;
import at.cdes.tapestry.components.selections.LabelFontStyleModel;
import at.cdes.tapestry.components.selections.LabelTextFieldModel;
import at.cdes.tapestry.components.selections.ReviewCycleSelectionModel;
import at.cdes.tapestry.components.selections.RotationAngelModel;
import at.cdes.tapestry.i18n.I18nFactory;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.form.ListEditMap;
import org.apache.tapestry.form.StringPropertySelectionModel;
import org.apache.tapestry.request.IUploadFile;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xnap.commons.i18n.I18n;

public abstract class EditLabelContent extends CDESBasePage {

  
	private static final Logger log = LoggerFactory.getLogger(EditLabelContent.class);
	
	/**
   * Override the page synchronization for loading the review cycles of the network
   * and the label content given by the page parameters.
   */
  @Override
  @SuppressWarnings( { "rawtypes", "unchecked" })
  public void pageBeginRender(PageEvent ev) {
    
    log.info("Page [" + getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]." + getActiveContextString());
    
  	super.pageBeginRender(ev);
  	
  	setTabSessionId(TapestryContextHelper.getTabSessionId());
  	
    Organisation organisation=null;
    
    I18n i18n = I18nFactory.getI18n(ImplContextHelper.getLocale());
    i18n.tr("Planung");
   
    // The label is reloaded only when a label id was passed; otherwise the label property keeps
    // its current value, which the new-content branch below attaches to a fresh LabelContent.
    if(getLabelId()!=null)
    {	
    	setLabel(getLabelOperations().getLabel(getLabelId()));
    }
    
    // Without a network in the context the render stops here, before any network lookup.
    if (ImplContextHelper.getContextNetworkId() == null)
    {
    	throw new NoIdException(0);
    }

    Network n = this.getNetworkOperations().getNetwork(ImplContextHelper.getContextNetworkId());  
    // A null or empty review cycle map aborts the page, so the code below can rely on the network
    // having at least one cycle.
    if (n.getReviewCycles() == null || n.getReviewCycles().isEmpty())
    {
    	throw new NoReviewCyclesException("No review cycles in editReviewCycleInstance");
    }	 
   
    Collection<ReviewCycle> reviewCycles = n.getReviewCycles().values();
    Collection<ReviewCycle> reviewCyclesWithoutLabelsCycle = new ArrayList<ReviewCycle>();
    
    // Existing content: it is loaded by id, and the organisation and its id are taken from the
    // content's label.
    if(getLabelContentId()!=null)
    {
    	setLabelContent(getLabelOperations().getLabelContent(getLabelContentId()));
        
    	setOrganisationId(this.getLabelContent().getLabel().getOrganisation().getId());
    	organisation = this.getLabelContent().getLabel().getOrganisation();

    	 
         // A cycle is offered when the label has no review cycle, or when the cycle has an
         // as-built-unchanged destination cell and is not the label's own cycle. Example: the
         // label is bound to cycle 5; cycle 7 with such a cell is kept, while cycle 5 and a cycle
         // 8 without such a cell are skipped.
         for (ReviewCycle reviewCycle : reviewCycles)
         {
        	boolean isAsBuiltUnchangedDestination = false;
         	List<ReviewCycleCell> reviewCycleCells = reviewCycle.getReviewCycleCellsSortedByPosition();
         	
         	for(ReviewCycleCell reviewCycleCell : reviewCycleCells)
         	{
         		if(reviewCycleCell.isAsBuiltUnchangedDestination())
         		{
         			isAsBuiltUnchangedDestination = true;
         		}
         	}
         	
         	// The keep rule is negated here, so continue drops every cycle that fails it.
         	if (!(this.getLabelContent().getLabel().getReviewCycle() == null
         			|| ( isAsBuiltUnchangedDestination && !reviewCycle.getId().equals(this.getLabelContent().getLabel().getReviewCycle().getId()))))
         	{

         		continue;
         	}
         	
         	reviewCyclesWithoutLabelsCycle.add(reviewCycle);
         }
         
         
    	ReviewCycle reviewCycle = null;
    	// The review cycle property is cleared first, so a cycle from an earlier render does not
    	// stay when the label's cycle is missing or has no cells.
    	this.setReviewCycle(reviewCycle);
    	
		// The label's own cycle is used only if it has at least one cell.
		if (this.getLabelContent().getLabel().getReviewCycle()!= null
		     && this.getLabelContent().getLabel().getReviewCycle().getReviewCycleCells()!= null
		     && this.getLabelContent().getLabel().getReviewCycle().getReviewCycleCells().size()>0)
		{
			reviewCycle = this.getLabelContent().getLabel().getReviewCycle();
		}
		Collection nodes = new ArrayList();
		if(reviewCycle!=null)
		{
			this.setReviewCycle(reviewCycle);
		}
		else
		{
			ReviewCycleNode dummyNode = new ReviewCycleNode();
			dummyNode.setId(1);
			dummyNode.setName("dummy Node");
			nodes.add(dummyNode);
		}
    }
    else
    {
    	// A new content cannot be built without an organisation; the page fails with NoIdException
    	// code 4.
    	if(getOrganisationId()==null)
    	{
    		 throw new NoIdException("No organisation in EditLabelContent page.", 4); 
    	}
        organisation = this.getOrganisationOperations().getOrganisation(getOrganisationId());
        // The new content has no id yet; saveListener checks for that to choose insert over
        // update.
        LabelContent lc = new LabelContent();
        lc.setLabel(this.getLabel());
    	this.setLabelContent(lc);
    	// For a new content, cycles are offered only when the label has no cycle of its own;
    	// otherwise the list stays empty.
    	if (this.getLabelContent().getLabel().getReviewCycle()== null)
		{
    		reviewCyclesWithoutLabelsCycle.addAll(reviewCycles);
		}
    }
    
	// The model lists only the filtered cycles; the boolean tells it whether the label already has
	// its own cycle.
	setReviewCycleModel(new ReviewCycleSelectionModel(reviewCyclesWithoutLabelsCycle, getI18n(), this.getLabel().getReviewCycle()!=null));
	
	// A default alternative cycle is chosen only if none is set yet and the label has no cycle. It
	// is the first filtered cycle in the iteration order of the network's map values, so a choice
	// made on an earlier render is kept.
	if(getAlternativeReviewCycle()==null
		&& this.getLabel().getReviewCycle()==null
		&& reviewCyclesWithoutLabelsCycle.iterator().hasNext())
 	{
		setAlternativeReviewCycle(reviewCyclesWithoutLabelsCycle.iterator().next());
 	}

    // organisation is set on both branches above. The action is checked against all networks of
    // that organisation.
    validatePageAction(organisation.getNetworks().values());

    String[] fontModel = new String[] {"Helvetica", "Courier"};
    setFontModel(new StringPropertySelectionModel(fontModel));
    
    setAllignmentModel(new LabelAllignmentModel(getI18n()));
    setFontStyleModel(new LabelFontStyleModel(getI18n()));
    
    setRotationAngelModel(new RotationAngelModel());
    // The stored angle in degrees becomes a quarter-turn index, for example 270 becomes 3.
    // saveListener multiplies it back by 90.
    this.setRotation((this.getLabelContent().getRotationAngle() != 0 ? this.getLabelContent().getRotationAngle() / 90 : 0));
    
    setTextFieldModel(new LabelTextFieldModel(getI18n()));
    
    // This must run after the label content and the alternative cycle are set, because
    // readTextFields reads both.
    this.readTextFields();
    
    registerPage();
  }
  
  
  /**
   * Helper method to read the text fields from the label content
   * into the page editMap. 
   * 
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  private void readTextFields(){
	    // There is one map per field type, keyed by text field id. Stored fields get their own ids
	    // and blank rows get keys 0, -1 and -2.
	    ListEditMap dMap = new ListEditMap();
	    ListEditMap sMap = new ListEditMap();
	    ListEditMap fMap = new ListEditMap();
	    
	    Integer alternativeReviewCycleId = null;
	    if(this.getAlternativeReviewCycle()!=null)
	    {	
	    	alternativeReviewCycleId = this.getAlternativeReviewCycle().getId();
	    }	 
		
    	if (this.getLabelContent().getTextFields() != null){
    		Integer labelReviewCycleId = null;
    		if(this.getLabelContent().getLabel().getReviewCycle()!=null)
    		{
    			labelReviewCycleId = this.getLabelContent().getLabel().getReviewCycle().getId();
    		}	 
    		
    		List<TextField> textfields = new ArrayList<TextField>();
    		textfields.addAll(this.getLabelContent().getTextFields().values());
    		// Fields are ordered by ascending review cycle id. A pair in which either field has no
    		// cycle compares as equal.
    		Collections.sort(textfields, new Comparator<TextField>() 
    				{public int compare(TextField o1, TextField o2)
    				{ 	
    					if(o1.getReviewCycle()!=null
    						&& o2.getReviewCycle()!=null)
    					{	
    						return o1.getReviewCycle().getId().compareTo(o2.getReviewCycle().getId());
    					}
    					return 0;
    				}});
    		
		      for (Iterator it = textfields.iterator(); it.hasNext();)
		      {
			      TextField textField = (TextField)it.next();
			      
			      // A signature field with neither a cycle nor a node gets a placeholder node with
			      // id 1, set directly on the field object.
			      if(textField.getReviewCycle()==null
			    		  && textField instanceof SignatureTextField
			    		  && ((SignatureTextField)textField).getReviewCycleNode()==null)
			      {
					ReviewCycleNode dummyNode = new ReviewCycleNode();
					dummyNode.setId(1);
					dummyNode.setName("dummy Node");
					((SignatureTextField)textField).setReviewCycleNode(dummyNode);	
			      }
			      
			      // A field belongs to the alternative cycle when its cycle id equals the selected
			      // alternative id.
			      boolean isAlternativeReviewCycleTextField = alternativeReviewCycleId != null 
			      	&& textField.getReviewCycle()!=null
			    	&& textField.getReviewCycle().getId().equals(alternativeReviewCycleId);
			      
			      // A field belongs to the label's cycle when it has no cycle and no alternative
			      // is chosen, or when its cycle id equals the label's cycle id. Example: with
			      // label cycle 5 and alternative 7, fields of cycles 5 and 7 are shown, while
			      // fields of cycle 9 and fields without a cycle are skipped.
			      boolean islabelReviewCycleTextField = (textField.getReviewCycle() == null && alternativeReviewCycleId == null)
			      	||(labelReviewCycleId != null && textField.getReviewCycle()!=null && textField.getReviewCycle().getId().equals(labelReviewCycleId));
			      
				  if (!(islabelReviewCycleTextField || isAlternativeReviewCycleTextField)) {  
					  continue;
				  }
			      // TextField subtypes other than these three are not put in any map.
			      if (textField instanceof DocumentVersionTextField) {
	                  dMap.add(
	                          textField.getId(),
	                          textField);	                  
	              }
	              else if (textField instanceof SignatureTextField) {
	                  sMap.add(
	                          textField.getId(),
	                          textField);	                  
	              }
	              else if (textField instanceof FreeTextLabelTextField) {
	                  fMap.add(
	                          textField.getId(),
	                          textField);	                  
	              }
	          }
	      }
    	
    	// i takes the values 0, -1 and -2, so each map gets three blank rows under those keys.
    	for (int i=0; i>-3; i--){
            SignatureTextField newSignatureTextField = new SignatureTextField();
            DocumentVersionTextField newDocumentVersionTextField = new DocumentVersionTextField();
            FreeTextLabelTextField newFreeTextLabelTextField = new FreeTextLabelTextField();
            
            newSignatureTextField.setLabelContent(this.getLabelContent());
            newDocumentVersionTextField.setLabelContent(this.getLabelContent());
            newFreeTextLabelTextField.setLabelContent(this.getLabelContent());
            
            // Blank rows take the alternative cycle if one is selected, otherwise the label's
            // cycle, which may be null.
            if(this.getAlternativeReviewCycle()!=null)
            {
            	newSignatureTextField.setReviewCycle(this.getAlternativeReviewCycle());
            	newDocumentVersionTextField.setReviewCycle(this.getAlternativeReviewCycle());
            	newFreeTextLabelTextField.setReviewCycle(this.getAlternativeReviewCycle());
            }	
            else
            {
            	newSignatureTextField.setReviewCycle(this.getLabelContent().getLabel().getReviewCycle());
            	newDocumentVersionTextField.setReviewCycle(this.getLabelContent().getLabel().getReviewCycle());
            	newFreeTextLabelTextField.setReviewCycle(this.getLabelContent().getLabel().getReviewCycle());
            }	
            	      
            sMap.add(
                    i,
                    newSignatureTextField);

            dMap.add(
                    i,
                    newDocumentVersionTextField);

            fMap.add(
                    i,
                    newFreeTextLabelTextField);
        
	    }
    	
        // The new maps replace those of any earlier render, so rows added by a previous submit are
        // rebuilt from the content.
        this.setDocumentVersionFields(dMap);
        this.setSignatureFields(sMap);
        this.setFreeTextFields(fMap);
  }
  
  /** 
   * Change the selected signature bean in the page model on select. 
   * 
   * @param rcycle
   */
  public void syncronizeSignatureFields(IRequestCycle rcycle){
	  // getValue returns the row of the map's current key. If there is no row for that key, the
	  // page is rendered again through PageRedirectException instead of storing null.
	  ListEditMap map = this.getSignatureFields();
	  SignatureTextField o = (SignatureTextField) map.getValue();
	  if(o==null)
	  {
		  throw new PageRedirectException(this);
	  }
	  this.setSignatureTextField(o);
  }
  
  /** 
   * Change the selected free text bean in the page model on select. 
   * 
   * @param rcycle
   */
  public void syncronizeFreeTextFields(IRequestCycle rcycle)
  {
	  // Same pattern as the signature case, for the free text map.
	  ListEditMap map = this.getFreeTextFields();
	  FreeTextLabelTextField o = (FreeTextLabelTextField) map.getValue();
	  if(o==null)
	  {
		  throw new PageRedirectException(this);
	  }
	  this.setFreeTextField(o);
  }
  
  /** 
   * Change the selected documentVersion bean in the page model on select. 
   * 
   * @param rcycle
   */
  public void syncronizeDocumentVersionFields(IRequestCycle rcycle){
	  // Same pattern as the signature case, for the document version map.
	  ListEditMap map = this.getDocumentVersionFields();
	  DocumentVersionTextField o = (DocumentVersionTextField) map.getValue();
	  if(o==null)
	  {
		  throw new PageRedirectException(this);
	  }
	  this.setDocumentVersionTextField(o);
  }
  /** 
   * Listener method for saving the label content with all its text fields,
   * or for copying the selected text fields, depending on the save mode.
   * 
   * @param rcycle
   */
  public void saveListener(IRequestCycle rcycle)
  {    
	  // contains("save") matches both "save" and "saveEnd", so both modes persist the content.
	  if(this.getSaveMode()!=null && this.getSaveMode().contains("save"))
	  {
		 
		  // The quarter-turn index is converted back to degrees, for example 3 becomes 270.
		  this.getLabelContent().setRotationAngle(this.getRotation()*90);
		  
		  // A null id means the content was never stored. It is inserted with the organisation id,
		  // the label's cycle id (or null) and the uploaded files.
		  if(this.getLabelContent().getId() == null)
		  {
			  // An upload of size 0 is treated as no file and passed as a null stream.
			  IMimeInputStream origMS = (this.getOrigFile().getSize() > 0) ? new UploadFileMimeInputStream(this.getOrigFile()) : null ; 
		      IMimeInputStream viewMS = (this.getViewFile().getSize() > 0) ? new UploadFileMimeInputStream(this.getViewFile()) : null ;
		      
		      this.setLabelContent(this.getLabelOperations().insertLabelContent(this.getLabelContent(), this.getOrganisationId(), this.getLabel().getReviewCycle()!=null ? this.getLabel().getReviewCycle().getId() : null, origMS, viewMS));
		      // The new id is kept, so the next render loads the saved content through the
		      // existing-content branch.
		      setLabelContentId(this.getLabelContent().getId());
		  }
		  else
		  {
			  IMimeInputStream origMS = (this.getOrigFile().getSize() > 0) ? new UploadFileMimeInputStream(this.getOrigFile()) : null ; 
		      IMimeInputStream viewMS = (this.getViewFile().getSize() > 0) ? new UploadFileMimeInputStream(this.getViewFile()) : null ;
			
			// Get all present fields. They may be new or just updated...
			List supdates = this.getSignatureFields().getAllValues();
			// The values include the blank rows with keys 0, -1 and -2 built by readTextFields.
			List dupdates = this.getDocumentVersionFields().getAllValues();
			List fupdates = this.getFreeTextFields().getAllValues();
			
			// no deletion...
			List sdeletions = new ArrayList();
		        List ddeletions = new ArrayList();
		        List fdeletions = new ArrayList();
			
			// Compared with the copy call below, the last two arguments here are false and no
			// cycle id.
			this.setLabelContent(this.getLabelOperations().updateLabelContent2(this.getLabelContent(), supdates, dupdates, fupdates, sdeletions, ddeletions, fdeletions, origMS, viewMS, false, null));
		 }
	  }
	  else if(this.getSaveMode()!=null && this.getSaveMode().equals("copyTextFields"))
	  {
		 List supdates = new ArrayList();
		 List dupdates = new ArrayList();
		 List fupdates = new ArrayList();
		 // In copy mode, the keys marked as deleted in each map are the selection. They go in the
		 // deletion slots, with empty update lists, the copy flag true and the alternative cycle
		 // id.
		 List sselected = this.getSignatureFields().getDeletedKeys();
		 List dselected = this.getDocumentVersionFields().getDeletedKeys();
		 List fselected = this.getFreeTextFields().getDeletedKeys();
		 this.setLabelContent(this.getLabelOperations().updateLabelContent2(this.getLabelContent(), supdates,dupdates,fupdates, sselected, dselected, fselected, null, null, true, this.getAlternativeReviewCycle() != null ? this.getAlternativeReviewCycle().getId() : null));
	  }
	  
	  // "cancel" saves nothing and goes back; "saveEnd" saves first and then goes back.
	  if(this.getSaveMode()!=null && (this.getSaveMode().equals("cancel") || this.getSaveMode().equals("saveEnd")))
	  {
		  goBack(rcycle);
	  }
	  // The mode is cleared so that a later submit only acts on the mode it sets itself.
	  this.setSaveMode(null);
  }
  
  /** 
   * Listener method for deleting one text field of the label content instance. 
   * 
   * @param rcycle
   */
  public void deleteTextField(IRequestCycle rcycle)
  {
	  // The first service parameter must be an Integer text field id, or the cast fails.
	  Integer textFieldId = (Integer)rcycle.getServiceParameters()[0];
	  LabelOperations lo = getLabelOperations();
	  lo.deleteTextField(textFieldId);
  }

  /** 
   * Listener method for moving one text field by the given offset.
   * 
   * @param rcycle
   */
  public void moveTextField(IRequestCycle rcycle)
  {
	  // The service parameters are, in order, the text field id, the x offset and the y offset.
	  Integer textFieldId = (Integer)rcycle.getServiceParameters()[0];
	  Integer deltaX = (Integer)rcycle.getServiceParameters()[1];
	  Integer deltaY = (Integer)rcycle.getServiceParameters()[2];
	  LabelOperations lo = getLabelOperations();
	  lo.moveTextField(textFieldId, deltaX, deltaY);
  }
  
  /** 
   * Listener method for moving all text fields of a label content by the given offset.
   * 
   * @param rcycle
   */
  public void moveAllTextFields(IRequestCycle rcycle)
  {
	  // Here the first parameter is a label content id, not a text field id.
	  Integer labelContentId = (Integer)rcycle.getServiceParameters()[0];
	  Integer deltaX = (Integer)rcycle.getServiceParameters()[1];
	  Integer deltaY = (Integer)rcycle.getServiceParameters()[2];
	  LabelOperations lo = getLabelOperations();
	  lo.moveAllTextFields(labelContentId, deltaX, deltaY);
  }
  
  /** 
   * Set the selected document version text field in the page model. 
   */
  public abstract void setDocumentVersionTextField(DocumentVersionTextField documentVersionTextField);
  
  /** 
   * Set the selected signature text field in the page model. 
   */
  public abstract void setSignatureTextField(SignatureTextField signatureTextField);
  
  /** 
   * Get the selected signature text field from the page model. 
   */
  public abstract SignatureTextField getSignatureTextField();
  
  /**
   * saveListener recognises "save", "saveEnd", "copyTextFields" and "cancel".
   */
  public abstract String getSaveMode();
  public abstract void setSaveMode(String saveMode);
  
  //***********************
  // Model Getters and Setters
  //***********************
  public abstract void setSignatureFields(ListEditMap signatureFields);
  public abstract ListEditMap getSignatureFields();
  public abstract void setDocumentVersionFields(ListEditMap documentVersionFields);
  public abstract ListEditMap getDocumentVersionFields();
  
  public abstract void setFontModel(IPropertySelectionModel fontModel);
  public abstract void setAllignmentModel(IPropertySelectionModel allignmentModel);
  public abstract void setFontStyleModel(IPropertySelectionModel fontStyleModel);
  public abstract void setRotationAngelModel(IPropertySelectionModel rotationAngelModel);
  
  public abstract LabelContent getLabelContent();
  public abstract void setLabelContent(LabelContent labelContent);
  
  public abstract IUploadFile getViewFile();
  public abstract void setViewFile(IUploadFile viewFile);
  
  public abstract IUploadFile getOrigFile();
  public abstract void setOrigFile(IUploadFile origFile);
  
  public abstract Integer getLabelContentId();
  public abstract void setLabelContentId(Integer labelContentId);
  
  public abstract Integer getOrganisationId();
  public abstract void setOrganisationId(Integer organisationId);

  
  /**
   * The rotation is a quarter-turn index, not degrees.
   */
  public abstract int getRotation();
  public abstract void setRotation(int rotation);
  
  public abstract Label getLabel();
  public abstract void setLabel(Label label);
  
  public abstract Integer getLabelId();
  public abstract void setLabelId(Integer labelId);
  
  public abstract void setTextFieldModel(IPropertySelectionModel textFieldModel);
  public abstract void setFreeTextField(FreeTextLabelTextField freeTextField);
  public abstract void setFreeTextFields(ListEditMap freeTextFields);
  public abstract ListEditMap getFreeTextFields();
  
  public abstract void setReviewCycleModel(IPropertySelectionModel reviewCycleModel);
   
  public abstract ReviewCycle getAlternativeReviewCycle();
  public abstract void setAlternativeReviewCycle(ReviewCycle alternativeReviewCycle);
  
  public abstract ReviewCycle getReviewCycle();
  public abstract void setReviewCycle(ReviewCycle reviewCycle);
  

}
