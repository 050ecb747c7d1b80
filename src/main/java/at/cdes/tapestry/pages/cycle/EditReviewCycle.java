/*
 * Creates or edits one review cycle on a Tapestry page. On render, the page loads the cycle by id
 * or starts a blank one. It also picks up the cycle's version-part settings and wraps every
 * network with a selected flag taken from the cycle's network map. Saving inserts or updates the
 * cycle together with the network ids to link and unlink. If the saved cycle is the default, the
 * default flag is then cleared on every other cycle. The other methods read the review cycle,
 * which pageBeginRender sets, so it must run first.
 */
package at.cdes.tapestry.pages.cycle;

import at.cdes.bo.data.cycle.ReviewCycle;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.network.NetworkWrapper;
import at.cdes.bo.data.number.DocumentNumberVersionPart;
import at.cdes.service.ReviewCycleOperations;
import at.cdes.tapestry.components.selections.DocumentVersionStatusSelectionModel;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class EditReviewCycle extends CDESBasePage {

	private static final Logger log = LoggerFactory.getLogger(EditReviewCycle.class);
	public abstract void setNetworks(List<NetworkWrapper> networks);
	public abstract List<NetworkWrapper> getNetworks();
	public abstract void setReviewCycleId(Integer reviewCycleId);
	public abstract Integer getReviewCycleId();
	public abstract void setReviewCycle(ReviewCycle reviewCycle);
	public abstract ReviewCycle getReviewCycle();
	public abstract String getSaveMode();
	public abstract void setSaveMode(String saveMode);
	
	public abstract void setDocumentStatusModel(IPropertySelectionModel model);
	
	public abstract DocumentNumberVersionPart getDocumentNumberVersionPart();
	public abstract void setDocumentNumberVersionPart(DocumentNumberVersionPart documentNumberVersionPart);

	public void pageBeginRender(PageEvent e) {
		log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "].");
		super.pageBeginRender(e);
		setTabSessionId(TapestryContextHelper.getTabSessionId());
		validatePageAction(null);
		
		ReviewCycleOperations reviewCycleOperations = super.getReviewCycleOperations();
		//read Data
		if (this.getReviewCycleId() != null) {
			reviewCycleOperations.checkReviewCycle(this.getReviewCycleId());
			this.setReviewCycle(reviewCycleOperations
					.getReviewCycle(this.getReviewCycleId()));
		} else {
			this.setReviewCycle(new ReviewCycle());
		}
		// A cycle without a version part gets a fresh one, so the form always binds to a non-null
		// object.
		if(this.getReviewCycle().getDocumentNumberVersionPart()==null){
			this.setDocumentNumberVersionPart(new DocumentNumberVersionPart());
		}else{
			this.setDocumentNumberVersionPart(this.getReviewCycle().getDocumentNumberVersionPart());
		}
		
		// This must follow setReviewCycle because setNetworkWrappers reads the cycle's network
		// map.
		this.setNetworkWrappers(this.getNetworkOperations().getAllNetworks());
		
		this.setDocumentStatusModel(new DocumentVersionStatusSelectionModel(
				true, true, ImplContextHelper.getLocale()));
	}

	/**
	 * Builds one wrapper per network, in input order, marked selected when the network's id is a
	 * key in the cycle's network map. A null map leaves every wrapper unselected.
	 */
	public void setNetworkWrappers(List<Network> allNetworks) {
		
		Map existingNetworks = this.getReviewCycle().getNetworks();
		List<NetworkWrapper> networkWrappers = new ArrayList<NetworkWrapper>();

		for(int i=0; i< allNetworks.size(); i++){
			if(existingNetworks != null && existingNetworks.containsKey(allNetworks.get(i).getId())){
				networkWrappers.add(new NetworkWrapper(allNetworks.get(i), true));
			}else{
				networkWrappers.add(new NetworkWrapper(allNetworks.get(i), false));
			}
		}
		this.setNetworks(networkWrappers);
		
	}

	public void saveReviewCycle(IRequestCycle cycle) {

		ReviewCycle rcycle = null;
		ReviewCycleOperations reviewCycleOperations = super.getReviewCycleOperations();
		//Save-Mechanism
		if (this.getSaveMode() != null && this.getSaveMode().contains("save")) {
			rcycle = this.getReviewCycle();
			if(rcycle.getId() == null){
				rcycle = reviewCycleOperations.insertReviewCycle(rcycle, getInsertList(this.getNetworks()), getDeleteList(this.getNetworks()), this.getDocumentNumberVersionPart());
			}else{
				rcycle = reviewCycleOperations.updateReviewCycle(rcycle, getInsertList(this.getNetworks()), getDeleteList(this.getNetworks()), this.getDocumentNumberVersionPart());
			}
			// The new id is stored so that the loop below can skip this cycle when comparing ids.
			this.setReviewCycleId(rcycle.getId());
			
			/*
			 * a new default cycle: clear the default flag on all other review cycles
			 */
			List<ReviewCycle> reviewCycles = reviewCycleOperations.getReviewCycles();
			if(reviewCycles != null && rcycle.isDefaultCycle()){
				for (ReviewCycle reviewCycle : reviewCycles) {
					// Objects.equals keeps the comparison from throwing if either id is null.
					if(!Objects.equals(this.getReviewCycleId(), reviewCycle.getId())){
						reviewCycle.setDefaultCycle(false);
						reviewCycleOperations.updateReviewCycle(reviewCycle, null, null, null);
					}
				}			
			}
		}
		if (this.getSaveMode() != null && !this.getSaveMode().equals("save")) {
			if (this.getReviewCycleId() != null) {
				// The cycle's id is evicted from the session optimizer before switching to the
				// overview page.
				this.getSessionOptimizer().evictId(ReviewCycle.class, this.getReviewCycleId());
			}
			cycle.activate("ReviewCyclesOverview");
		}
	}

	/**
	 * Collects every selected network id, including ones already linked. For example, selected
	 * {1,2} with existing links {2,3} gives [1,2].
	 */
	public List<Integer> getInsertList(List<NetworkWrapper> networkWrappers) {
		List<Integer> inserts = new ArrayList<Integer>();
		
		for(int i = 0; i<networkWrappers.size(); i++){
			if(networkWrappers.get(i).isSelected()){
				inserts.add(networkWrappers.get(i).getId());
			}
		}
		
		return inserts;
	}

	/**
	 * Collects ids that are unselected but present in the cycle's network map. For example,
	 * selected {1,2} with existing links {2,3} gives [3]. A null map gives an empty list.
	 */
	public List<Integer> getDeleteList(List<NetworkWrapper> networkWrappers) {
		List<Integer> deletes = new ArrayList<Integer>();
		
		Map existingNetworks = this.getReviewCycle().getNetworks();
		
		if(existingNetworks == null){
			return deletes;
		}
		
		for(int i = 0; i<networkWrappers.size(); i++){
			if(!networkWrappers.get(i).isSelected() && existingNetworks.containsKey(networkWrappers.get(i).getId())){
				deletes.add(networkWrappers.get(i).getId());
			}
		}
		
		return deletes;
	}
	
}
