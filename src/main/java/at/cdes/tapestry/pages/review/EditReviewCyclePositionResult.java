/*
 * Loads and edits the comment of one review cycle position result, whose id arrives as a string
 * page property. `pageBeginRender` parses that id, reads the stored result and puts its comment
 * into the page. `formListener` writes the edited comment back only when the save mode is
 * "saveEnd", then returns to the previous page.
 */
package at.cdes.tapestry.pages.review;

import at.cdes.bo.data.cycle.ReviewCyclePositionResult;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;

/**
 * <b>Page to change the Comment of an existing Result</b><br>
 */
public abstract class EditReviewCyclePositionResult extends CDESBasePage {

	// ------------------------------------------------------------------------
	// Page Location
	// ------------------------------------------------------------------------

	public void pageBeginRender(PageEvent pEvent) {

		super.pageBeginRender(pEvent);
		setTabSessionId(TapestryContextHelper.getTabSessionId());

		// With a null or empty id the comment property is left untouched; a non-numeric id makes
		// `Integer.parseInt` throw `NumberFormatException`.
		if(getPosResId() != null && !getPosResId().isEmpty()){
			Integer posResId = Integer.parseInt(getPosResId());

			ReviewCyclePositionResult result = getReviewOperations().getReviewCyclePositionResult(posResId);
			setComment(result.getComment());
		}
	}

	// ------------------------------------------------------------------------
	// Listeners
	// ------------------------------------------------------------------------

	public void formListener(IRequestCycle rc){

		// A null or "update" mode leaves without saving or navigating, so the same page renders
		// again.
		if(getSaveMode() == null || getSaveMode().equals("update")) return;

		// Only "saveEnd" stores the comment; any other mode with a usable id skips the update but
		// still reaches `goBack`.
		if(getSaveMode().equals("saveEnd") && getPosResId() != null && !getPosResId().isEmpty()){
			Integer posResId = Integer.parseInt(getPosResId());

			getReviewOperations().updateReviewCyclePositionResultComment(posResId, getComment());
		} else if(getPosResId() == null || getPosResId().isEmpty()) return;

		goBack(rc);
	}

	// ------------------------------------------------------------------------
	// Abstract Getter Setter
	// ------------------------------------------------------------------------

	public abstract String getSaveMode();

	public abstract String getPosResId();

	public abstract void setComment(String comment);
    public abstract String getComment();

}
