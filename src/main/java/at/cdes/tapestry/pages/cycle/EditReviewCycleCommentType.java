/*
 * Backs a Tapestry page that edits a review cycle comment type and its comment options. Every
 * render reloads the type when an id is set and falls back to an empty type. It also rebuilds a
 * ListEditMap of the options plus three blank rows. During form rewind the synchronize listener
 * binds each row, and saveType passes the map's values and deleted keys to ReviewCycleOperations.
 */
package at.cdes.tapestry.pages.cycle;

import at.cdes.bo.data.cycle.ReviewCycleCommentOption;
import at.cdes.bo.data.cycle.ReviewCycleCommentType;
import at.cdes.service.ReviewCycleOperations;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;

import java.util.Iterator;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.ListEditMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class EditReviewCycleCommentType extends CDESBasePage {

	private final static Logger log = LoggerFactory.getLogger(EditReviewCycleCommentType.class);
	
	public abstract Integer getTypeId();
	public abstract void setTypeId(Integer typeId);

	public abstract ReviewCycleCommentType getType();
	public abstract void setType(ReviewCycleCommentType c);
	
	public abstract String getSaveMode();
	
	public abstract ListEditMap getListEditMap();
	public abstract void setListEditMap(ListEditMap listEditMap);
	public abstract void setReviewCycleCommentOption(ReviewCycleCommentOption option);
	
	@Override
	public void pageBeginRender(PageEvent event) {
		
		log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "].");
		
		super.pageBeginRender(event);
		setTabSessionId(TapestryContextHelper.getTabSessionId());
		validatePageAction(null);		
		
		readType();
		
		// readType has already built the blank option rows, so a type created here starts with
		// those three rows only.
		if (this.getType() == null){
			this.setType(new ReviewCycleCommentType());
		}
	}

	private void readType() {
		ReviewCycleOperations reviewCycleOperations = getReviewCycleOperations();
		
		if(getTypeId() != null){
			setType(reviewCycleOperations.getReviewCycleCommentType(getTypeId()));
		}
		
		// Existing options are keyed by id; a null or empty option map leaves the iterator null
		// and adds nothing.
		ListEditMap map = new ListEditMap();
		Iterator it = null;
		if (getType() != null) {
			if (getType().getReviewCycleCommentOptions() != null && !getType().getReviewCycleCommentOptions().isEmpty()) {
				it = getType().getReviewCycleCommentOptions().values().iterator();
			}
			while(it != null && it.hasNext()){
				ReviewCycleCommentOption object = (ReviewCycleCommentOption) it.next();
				map.add(object.getId(), object);
			}
		}
		
		//Append assistant rowSet of comment options
		for(int i = -3; i<0; i++){
			map.add(new Integer(i), new ReviewCycleCommentOption());
		}
		
		this.setListEditMap(map);
	}

	public void saveType(IRequestCycle cycle) {
		if(getSaveMode().contains("save")) {
			ListEditMap map = this.getListEditMap();
			List deletedKeys = map.getDeletedKeys();
			List updates = map.getValues();
			
			ReviewCycleOperations reviewCycleOperations = getReviewCycleOperations();
			
			// A new type is inserted only when it has a non-empty name, so a new unnamed type is
			// neither inserted nor updated. Inserts get only the row values; updates also get the
			// deleted keys.
			if(getType().getId() == null && getType().getName() != null && getType().getName().length() > 0){// new object
				setType(reviewCycleOperations.insertReviewCycleCommentType(getType(), updates));
				setTypeId(getType().getId());
			} else if(getType().getId() != null){
				setType(reviewCycleOperations.updateReviewCycleCommentType(getType(), updates, deletedKeys));
				setTypeId(getType().getId());
			}
		}
		
		// Any mode other than exactly "save" clears the id and leaves for
		// ReviewCyclePositionTypesOverview, so "save" alone persists and stays on the page.
		if(!getSaveMode().equals("save")){
			setTypeId(null);
			cycle.activate("ReviewCyclePositionTypesOverview");
		}
	}
	
	/**
	 * Binds the current rewind row to the page's option, as the cell page's synchronize listeners
	 * do, but redirects without logging when the row is null.
	 */
	public void synchronizeReviewCycleCommentOptions(IRequestCycle cycle){
		ListEditMap map = getListEditMap();
		ReviewCycleCommentOption object = ((ReviewCycleCommentOption) map.getValue());
		if(object==null){
			throw new PageRedirectException(this);
		}
		this.setReviewCycleCommentOption(object);
	}
}
