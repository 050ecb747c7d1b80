/*
 * Creates a master data set for the network held in context. Rendering requires a network id,
 * validates the page action against the active network and stores a fresh MasterDataSet for the
 * form. The form listener then acts on the save mode: it either inserts the empty set with network
 * and creation time filled in, or has the service insert a default set built from the bound one.
 * For any non-null mode it opens NetworkMasterDataAdministration on the resulting set.
 */
package at.cdes.tapestry.pages.network;

import at.cdes.bo.data.network.MasterDataSet;
import at.cdes.bo.data.network.Network;
import at.cdes.service.NetworkOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.Date;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class CreateNewMasterDataSet extends CDESBasePage {
	//Logger
    private static final Logger log = LoggerFactory.getLogger(CreateNewMasterDataSet.class);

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

		// Rendering stops with NoIdException when the context holds no network id.
		if (ImplContextHelper.getContextNetworkId() == null) 
			throw new NoIdException(0);
		/* validate page action */
		validatePageAction(this.getActiveNetwork());
		// A new, unsaved set is created on every render; the form fills it and formListener reads
		// it back.
		this.setMasterDataSet(new MasterDataSet());
        //at last register current page
        registerPage();
	}
	
	public void formListener(IRequestCycle cycle){
		MasterDataSet mds = getMasterDataSet();
		// "createNewEmptySet" saves the page's own set after attaching the context network and the
		// current time.
		if (this.getSaveMode() != null && this.getSaveMode().equals("createNewEmptySet")) {
			NetworkOperations no = getNetworkOperations();
	        Network network = no.getNetwork(ImplContextHelper.getContextNetworkId());
	        mds.setNetwork(network);
	        mds.setCreated(new Date(System.currentTimeMillis()));
	        //saving will be done immediately
	        mds = getNetworkOperations().insertMasterDataSet(mds);
		}
		//Insert filled named MasterDataSet with actual set into Bean
		if (this.getSaveMode() != null && this.getSaveMode().equals("createNewDefaultSet")) {
			// The service result replaces mds, so the id handed onward belongs to the stored
			// default set.
			mds = getNetworkOperations().insertNewDefaultMasterDataSet(
					ImplContextHelper.getContextNetworkId(), 
					this.getMasterDataSet());
		}
		// Any non-null save mode opens the administration page with the id of whatever mds last
		// held.
		if (this.getSaveMode() != null) {
			NetworkMasterDataAdministration networkMasterDataAdmin = 
				(NetworkMasterDataAdministration) cycle.getPage(
						"NetworkMasterDataAdministration");
			networkMasterDataAdmin.setMasterDataSetId(mds.getId());
			cycle.activate(networkMasterDataAdmin);
		}
	}
	
	public abstract String getSaveMode();

	public abstract MasterDataSet getMasterDataSet();
    
	public abstract void setMasterDataSet(MasterDataSet mds);
}
