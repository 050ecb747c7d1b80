/*
 * Page for a review-cycle plot task that lets the signer accept a plot order, optionally accept
 * and complete it in one step, start a bulk download of its documents, or cancel. initWithTask
 * stores the task id, and pageBeginRender then loads the task, its plot order, its order step and
 * the order's items into page properties that formListener later reads. Accepting and completing
 * both need the signer's certificate and password. A wrong password leaves the page open with the
 * error shown. The page also builds a text summary of plotted area per colour, paper quality and
 * margin, and picks which document to show for each listed item.
 */
package at.cdes.tapestry.pages.order.plott;

import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.document.Document;
import at.cdes.bo.data.document.DocumentImpl;
import at.cdes.bo.data.order.OrderStep;
import at.cdes.bo.data.order.plott.PlottOrder;
import at.cdes.bo.data.order.plott.PlottOrderItem;
import at.cdes.bo.data.order.plott.PlottProperties;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.task.ReviewCyclePlottTask;
import at.cdes.bo.plot.BoundingBox;
import at.cdes.bo.plot.LengthCalculator;
import at.cdes.bo.plot.LengthUnit;
import at.cdes.service.exception.NoCertificateException;
import at.cdes.service.exception.ReviewException;
import at.cdes.service.exception.WrongPasswordException;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.pages.project.QueuedServiceInvocations;
import at.cdes.tapestry.pages.review.RedirectPage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.Collection;
import java.util.Locale;

import org.apache.tapestry.IPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Page to accept a plottOrder and add a note into its orderStep.
 * 
 * @see PlottOrder
 * @see OrderStep
 */
public abstract class AcceptReviewCyclePlottOrder extends CDESBasePage {

    private static final Logger log = LoggerFactory.getLogger(AcceptReviewCyclePlottOrder.class);

    /**
     * called when page is loaded. sets orderStep and plottOrder
     */
    public void pageBeginRender(PageEvent pageEvent) {
        super.pageBeginRender(pageEvent);
        setTabSessionId(TapestryContextHelper.getTabSessionId());
        log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + this.getUserLogin() + "]." + this.getActiveContextString());

        // Without a task id nothing is loaded, and the check at the end of this method throws
        // ReviewException(2) after project validation.
        if (this.getTaskId() != null) {
	        ReviewCyclePlottTask task = (ReviewCyclePlottTask) getTaskOperations().getTask(this.getTaskId());
	        this.setTask(task);
	        this.setOrder(task.getOrder());
	        OrderStep step = task.getOrderStep();
	        // The accepted mode is set to 1 only on a normal render; during the rewind of a form
	        // submission the step keeps the mode it already has.
	        if (!getRequestCycle().isRewinding())
	        	step.setAcceptedMode(1);

	        
	        setOrderStep(step);
	        
	        // fill all collections if necessary
	        if (task.getOrder().getOrderItems() != null) {        	
	        	// Items come from the values of the order's item map; when that map is null the
	        	// items property is left unset.
	        	Collection<PlottOrderItem> items = task.getOrder().getOrderItems().values();
	        	setItems(items);
	        }
        }
               
		Project project = getProjectOperations().getProject(ImplContextHelper.getContextProjectId());
		validatePageAction(project);
		registerPage();

		if(this.getTask() == null)
		{
			throw new ReviewException(2);
		}		
    }
    
    /**
     * class used to convert plottOrderItems into their ids and back
     */
    public class PrimaryKeyConvertor implements IPrimaryKeyConvertor 
    {
        public Object getValue(Object objPrimaryKey) 
        {
            return getOrderOperations().getPlottOrderItem((Integer) objPrimaryKey);
        }

        public Object getPrimaryKey(Object objValue) 
        {
            PlottOrderItem objLocale = (PlottOrderItem) objValue;
            return objLocale.getId();
        }
    }

    
    private IPrimaryKeyConvertor m_objLocaleConvertor = new PrimaryKeyConvertor();
    
    public IPrimaryKeyConvertor getIdConvertor() 
    {
        return m_objLocaleConvertor;
    }
        
    public void formListener(IRequestCycle cycle) 
    {	
    	// contains("accept") matches both "accept" and "acceptAndSign"; the last argument to
    	// acceptPlottOrder is true only for the exact "accept".
    	if (this.getSaveMode() != null && getSaveMode().contains("accept")) {
	    	ProjectParticipant signer = getReviewOperations().getSignerByParticipation(ImplContextHelper.getContextOrganisationPersonId(), getTask().getProjectParticipationId());
	    	CDESCertificate cert = getCertificateOperations().getSignerCertificate(ImplContextHelper.getContextOrganisationPersonId(), false);
	    	if( cert == null ) throw new NoCertificateException();
	    	
	    	PlottOrder order = this.getOrder();
	    	try
			{
	    		// Acceptance is only attempted while its finished value is null, so an already
	    		// accepted order skips straight to the completion and navigation steps.
	    		if(order.getAcceptance().getFinished() == null) {
					getOrderOperations().acceptPlottOrder(this.getOrder(), signer, cert, this.getPassword(), this.getTask(), getSaveMode().equals("accept"));
	    		}
			}
			catch(WrongPasswordException e) 
			{
				log.error("Caught Exception", e);			
				this.setError(e);
				// Finished is set back to null so that a resubmission with the right password
				// tries the acceptance again; returning keeps the user on this page.
				order.getAcceptance().setFinished(null);
				return;
			}
	    	// The accepted mode comes from the order step as the form submitted it, and it decides
	    	// the destination page below.
	    	int acceptance = this.getOrderStep().getAcceptedMode();
	    	
	    	if (getSaveMode().equals("acceptAndSign"))
	    	{
	    		// the order may already be completed at this point; use the completing task if so
	    		ReviewCyclePlottTask task;
	    		// If the order already has a completed step, that step's task is used; otherwise
	    		// the task of the acceptance step is used.
	    		if(order.getCompleted() != null) {
	    			task = getTaskOperations().getReviewCyclePlottTask(order.getCompleted().getId());
	    		} else {
	    			task = getTaskOperations().getReviewCyclePlottTask(order.getAcceptance().getId());
	    		}
	    		try 
	    		{
		    		Integer orderId = order.getId();
		    		String comment = this.getOrderStep().getComment();
		    		order = getOrderOperations().completePlottOrder(orderId, comment, acceptance, signer, cert, this.getPassword(), task);
		    		// completePlottOrder returns the updated order, which replaces the page's
		    		// order so the redirect below uses its id.
		    		this.setOrder(order);
	    		}
	    		catch(WrongPasswordException e) 
	    		{
					log.error("Caught Exception", e);			
					this.setError(e);
					return;
				}		    		
	    	}  

	    	// Mode 1 sends the user through RedirectPage to the plot order edit view for this
	    	// order, carrying the tab session id; every other mode goes back.
	    	if(acceptance == 1) {
	    		// go to plottOrderEdit
	    		IPage targetPage = cycle.getPage("RedirectPage");
	    		RedirectPage redirectPage = (RedirectPage) targetPage;
	    		redirectPage.setRedirectTarget("plotOrderEdit&id=" + order.getId());
	    		redirectPage.setTabSessionId(this.getTabSessionId());
	    		
	    		cycle.activate(redirectPage);
	    		
	    	} else {		
	    		goBack(cycle);
	    	}

    	} else if(this.getSaveMode() != null && this.getSaveMode().equals("bulkDownload")) {
    		String mimeSource;
			// Only ARCHIVE_FILEFORMAT_ORIGINAL selects the original mime source; any other value,
			// PDF included, selects the PDF one.
			if (getArchiveFileFormat() == ARCHIVE_FILEFORMAT_ORIGINAL)
    			mimeSource="documentVersionMimeSource";
    		else
    			mimeSource="documentVersionPdfMimeSource";
    		CDESCertificate cert = getCertificateOperations().getSignerCertificate(ImplContextHelper.getContextOrganisationPersonId(), false);
    	    if(cert==null) throw new NoCertificateException();

			// The download is queued through the archive service for the context project and
			// sub-project, and the QueuedServiceInvocations page is then shown rather than a file.
			getArchiveService().getPlotStudioBulkDownload(ImplContextHelper.getContextProjectId(), cert.getId(), ImplContextHelper.getContextSubProjectId(), this.getOrder(), mimeSource);
			QueuedServiceInvocations page = (QueuedServiceInvocations) cycle.getPage("QueuedServiceInvocations");

			cycle.activate(page);
    		
    	} else if(this.getSaveMode() != null && this.getSaveMode().equals("cancel")) {
    		// On cancel the goBackToTaskList flag chooses between the tasks overview and the
    		// previous page; a null or unrecognised save mode runs no branch at all.
    		if(this.isGoBackToTaskList())
    		{
    			// go to TASKS
    			IPage targetPage = cycle.getPage("RedirectPage");
    			RedirectPage redirectPage = (RedirectPage) targetPage;
    			redirectPage.setRedirectTarget("gwtTasksOverview");
    			redirectPage.setTabSessionId(this.getTabSessionId());
    			
    			cycle.activate(redirectPage);
    		}
    		else
    		{
    			goBack(cycle);
    		}
    	}
    	
    }
    
    /**
     * Values that getArchiveFileFormat is compared against when choosing the bulk download format.
     */
    public final static int ARCHIVE_FILEFORMAT_PDF = 1;
    public final static int ARCHIVE_FILEFORMAT_ORIGINAL = 2;

    public void initWithTask(Integer taskId) {
    	this.setTaskId(taskId);
    }    
    
    /** 
     * method called to get calculated total area.
     * 
     * @return String  - label with metric area is returned
     */
    public String getTotalArea(Collection<PlottOrderItem> items) {
    	
    	// Items whose version is invalidated, invalidated for all, or deleted are skipped. An item
    	// counts only if its bounding box has an area in square metres, and that area is
    	// multiplied by the item's count. When the scale maps to a known paper format, that
    	// format's area times the count is used instead. Each item's area goes into the total and
    	// into exactly one colour sum (1 colour, 0 black and white, any other value as shown),
    	// plus any paper quality and margin whose names match ignoring case. Example: two items of
    	// 0.5 m² with count 2, one coloured and one black and white, give 1.00 each and a total of
    	// 2.00.
    	String res="";
    	
    	double resD=0d;
    	double resDTotal=0d;
    	double resDColor=0d;
    	double resDSW=0d;
    	double resDLikeTemplate=0d;
    	double []resDPaperQuality = new double[PlottProperties.paperQualities.length];
    	double []resDPaperMargin = new double[PlottProperties.margins.length];
		for (PlottOrderItem item: items)    		
    	{
    		if (item.getDocumentVersion().isInvalidated() || item.getDocumentVersion().isInvalidatedAll() || item.getDocumentVersion().isDeleted() ) continue;
    		BoundingBox bb = item.getPlottProperties();
    		if (LengthCalculator.getBBoxArea(bb, LengthUnit.METER)!=null)
    		{
        		resD = LengthCalculator.getBBoxArea(bb, LengthUnit.METER)*item.getPlottProperties().getCount();
        		if(LengthCalculator.getPaperFormatSquareSize(item.getPlottProperties().getScale(), LengthUnit.METER)!=null) {
        			resD = LengthCalculator.getPaperFormatSquareSize(item.getPlottProperties().getScale(), LengthUnit.METER)*item.getPlottProperties().getCount();
        		}
        		resDTotal+=resD;
        		if (item.getPlottProperties().getColor()==1)
        			resDColor+=resD;
        		else if (item.getPlottProperties().getColor()==0)
        			resDSW+=resD;
        		else
        			resDLikeTemplate+=resD;
        		for(int i=0; i<PlottProperties.paperQualities.length; i++) {
        			if (PlottProperties.paperQualities[i].equalsIgnoreCase(item.getPlottProperties().getPaperQuality())) {
        				resDPaperQuality[i]+=resD;
        			}
        		}
        		for(int i=0; i<PlottProperties.margins.length; i++) {
        			if (PlottProperties.margins[i].equalsIgnoreCase(item.getPlottProperties().getMargin())) {
        				resDPaperMargin[i]+=resD;
        			}
        		}
    		}    		
    	}
		// Only non-zero sums produce a line, while the total line is always appended, even as
		// 0.00; Locale.US keeps a decimal point and two places whatever the user's locale.
		if (resDColor!=0d)
			res=getI18n().tr("Farbe") +" "+ String.format(Locale.US, "%.2f", resDColor)+" "+LengthCalculator.getSquareUnitLabel(LengthUnit.METER);
		if (resDSW!=0d)
			res+="\n"+getI18n().tr("S/W")+" "+ String.format(Locale.US, "%.2f", resDSW)+" "+LengthCalculator.getSquareUnitLabel(LengthUnit.METER);
		if (resDLikeTemplate!=0d)
			res+="\n"+getI18n().tr("wie dargestellt") +" "+ String.format(Locale.US, "%.2f", resDLikeTemplate)+" "+LengthCalculator.getSquareUnitLabel(LengthUnit.METER);
		for(int i=0; i<PlottProperties.paperQualities.length; i++) {
			if (resDPaperQuality[i]!=0d)
				res+="\n"+ PlottProperties.paperQualities[i] +" "+ String.format(Locale.US, "%.2f", resDPaperQuality[i])+" "+LengthCalculator.getSquareUnitLabel(LengthUnit.METER);				
		}
		for(int i=0; i<PlottProperties.margins.length; i++) {
			if (resDPaperMargin[i]!=0d)
				res+="\n"+ PlottProperties.margins[i] +" "+ String.format(Locale.US, "%.2f", resDPaperMargin[i])+" "+LengthCalculator.getSquareUnitLabel(LengthUnit.METER);				
		}
		res+="\n"+getI18n().tr("gesamt") + " "+ String.format(Locale.US, "%.2f", resDTotal)+" "+LengthCalculator.getSquareUnitLabel(LengthUnit.METER);    	
    	
    	return res;
    }
    
    /**
     * method searches and returns correct document
     */
    public Document getDocument(){		
		// For a DocumentImpl the last released or implementation document is shown; when that
		// lookup returns null, the version's own document is used.
		Document releasedOrImplDocument = 
    		getItem().getDocumentVersion().getDocument(); 
		if(releasedOrImplDocument instanceof DocumentImpl)
			releasedOrImplDocument = 
				((DocumentImpl)releasedOrImplDocument).getLastReleasedOrImplDocument();
		
		return releasedOrImplDocument != null ? releasedOrImplDocument 
				: getItem().getDocumentVersion().getDocument();
	}
    
    /**
     * The item of the row currently being rendered, which getDocument reads.
     */
    public abstract PlottOrderItem getItem();
    
    public abstract String getPassword();
    
    public abstract String getSaveMode();
    
    public abstract Integer getTaskId();
    public abstract void setTaskId(Integer taskId);
    
    public abstract void setTask(ReviewCyclePlottTask task);
    public abstract ReviewCyclePlottTask getTask();
    
    public abstract void setOrder(PlottOrder order);
    public abstract PlottOrder getOrder();
    
    public abstract void setOrderStep(OrderStep orderStep);
    public abstract OrderStep getOrderStep();
    
    public abstract void setItems(Collection<PlottOrderItem> items);
    
	/**
	 * Delivery-note, sort and ascending properties are declared here; no code in this class reads
	 * them.
	 */
	public abstract boolean isDeliveryNote();	    
	public abstract String getSortColumn();
	
	public abstract boolean isAscending();
	
	public abstract int getArchiveFileFormat();
	
	public abstract void setGoBackToTaskList(boolean goBackToTaskList);
	public abstract boolean isGoBackToTaskList();
}
