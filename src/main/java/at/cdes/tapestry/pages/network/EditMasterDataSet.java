package at.cdes.tapestry.pages.network;

import at.cdes.bo.data.network.MasterDataSet;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class EditMasterDataSet extends CDESBasePage {
	//Logger
    private static final Logger log = LoggerFactory.getLogger(EditMasterDataSet.class);

	/****************************************************************
	 *	                  Page Lifecycle                            *
	 ****************************************************************/		
	/**
	 * Loads the page and its needed data.
	 * @throws NoIdException
	 * @see org.apache.tapestry.AbstractPage#pageBeginRender(PageEvent)
	 */
	@Override
	public void pageBeginRender(PageEvent ev) {
		log.info("Page [" + getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]." + getActiveContextString());
        super.pageBeginRender(ev);
	    
		this.setTabSessionId(TapestryContextHelper.getTabSessionId());

		if (ImplContextHelper.getContextNetworkId() == null) 
			throw new NoIdException(0);
		/* validate page action */
		validatePageAction(this.getActiveNetwork());
		// The set is reloaded by id on every render, so initPage has to supply the id before this
		// page is activated.
		this.setMasterDataSet(getNetworkOperations().getMasterDataSet(getMasterDataSetId()));
        //at last register current page
        registerPage();
	}
	
	public void formListener(IRequestCycle cycle){
		// contains() lets every mode with "save" in its name persist changes, while the check
		// below tells plain "save" apart from the rest.
		if (this.getSaveMode() != null && (this.getSaveMode().contains("save"))) {
			MasterDataSet mds = this.getMasterDataSet();
            //update new Mds in Bean
			mds = getNetworkOperations().updateMasterDataSet(mds);
			//replaces old Mds in page with new one with all updated values
			this.setMasterDataSet(mds);
		}
		// Only plain "save" keeps the user on the page. Every other mode leaves, after evicting
		// the set from the session cache so later pages read it fresh.
		if (this.getSaveMode() != null && !this.getSaveMode().equals("save")) {
			// A set without an id was never loaded into the session, so there is nothing to evict.
			if (getMasterDataSet().getId() != null) {
				this.getSessionOptimizer().evictId(MasterDataSet.class, getMasterDataSet().getId());
			}
			this.goBack(cycle);
		}
	}

	/**
	 * Specific initializer method used to send the page specific parameters (Ids) before activating it.
	 * <p> Must be done this way in order to be compatible with page listeners.
	 *  
	 * @param masterDataSetId
	 */
	public void initPage(Integer masterDataSetId) {
		this.setMasterDataSetId(masterDataSetId);
	}
	
	public abstract String getSaveMode();
	   
    public abstract Integer getMasterDataSetId();
	
	public abstract MasterDataSet getMasterDataSet();
    
	public abstract void setMasterDataSet(MasterDataSet mds);
    
	public abstract void setMasterDataSetId(Integer masterDataSetId);
}
