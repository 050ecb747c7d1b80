/*
 * Backs an admin page that lists review-cycle position types and comment types and sends the user
 * to edit pages or deletes entries. On each render it loads both lists from the review-cycle
 * service into abstract page properties. Two inner converters map table rows to Integer ids and
 * back, looking each row up again through the same service. Edit and delete listeners read the id
 * from the first service parameter. New entries come through formListener by save-mode string and
 * hand a null id to the edit page. Delete failures are logged and shown through setError instead
 * of being rethrown.
 */
package at.cdes.tapestry.pages.cycle;

import at.cdes.bo.data.cycle.ReviewCycleCommentType;
import at.cdes.bo.data.cycle.ReviewCyclePositionType;
import at.cdes.service.ReviewCycleOperations;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;

import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.valid.IValidationDelegate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ReviewCyclePositionTypesOverview extends CDESBasePage {

	private static final Logger log = LoggerFactory.getLogger(ReviewCyclePositionTypesOverview.class);

	protected IValidationDelegate getValidationDelegate() {
		// Looks up the validation delegate declared as bean "delegate" for this page; the cast
		// fails if that bean is of another type.
		return (IValidationDelegate)getBeans().getBean("delegate");
	}

	/**
	 * Converts between ReviewCyclePositionType objects and their primary keys.
	 */
	public class PrimaryKeyConvertor implements IPrimaryKeyConvertor {

		/**
		 * @see org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor#getPrimaryKey(java.lang.Object)
		 */
		public Object getPrimaryKey(Object objValue) {
			ReviewCyclePositionType objLocale = (ReviewCyclePositionType)objValue;
			// The id becomes the row key, and getValue casts it back to Integer, so ids must be
			// Integer values.
			return objLocale.getId();
		}

		/**
		 * @see org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor#getValue(java.lang.Object)
		 */
		public Object getValue(Object objPrimaryKey) {
			// Fetches the entry from the service by id instead of keeping the row object, so each
			// lookup reflects the stored state.
			return getReviewCycleOperations().getReviewCyclePositionType((Integer)objPrimaryKey);
		}
	}
	

	/**
	 * Same mapping as PrimaryKeyConvertor but for comment types; getIdConvertor2 hands it out for
	 * the comment-type table.
	 */
	public class PrimaryKeyConvertor2 implements IPrimaryKeyConvertor {

		/**
		 * @see org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor#getPrimaryKey(java.lang.Object)
		 */
		public Object getPrimaryKey(Object objValue) {
			ReviewCycleCommentType objLocale = (ReviewCycleCommentType)objValue;
			return objLocale.getId();
		}

		/**
		 * @see org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor#getValue(java.lang.Object)
		 */
		public Object getValue(Object objPrimaryKey) {
			return getReviewCycleOperations().getReviewCycleCommentType((Integer)objPrimaryKey);
		}
	}
	
	public IPrimaryKeyConvertor getIdConvertor() {
		return m_objLocaleConvertor;
	}
	
	public IPrimaryKeyConvertor getIdConvertor2() {
		return m_objLocaleConvertor2;
	}

	/**
	 * Created once per page instance; as inner classes they call the enclosing page's
	 * getReviewCycleOperations, so they cannot exist without it.
	 */
	private IPrimaryKeyConvertor m_objLocaleConvertor = new PrimaryKeyConvertor();
	private IPrimaryKeyConvertor m_objLocaleConvertor2 = new PrimaryKeyConvertor2();


	public void pageBeginRender(PageEvent event) {
		// Logging of the called page
		log.info("Page [" + getClass().getSimpleName() + "] loaded by User [" + getUserLogin() +"].");
		// Runs the base page's render setup after the access log and before this page's own
		// initialization.
		super.pageBeginRender(event);

		// ### Page initialization ###
		setTabSessionId(TapestryContextHelper.getTabSessionId());
		ReviewCycleOperations ro = super.getReviewCycleOperations();

		// Page validation runs before registration and before any list is loaded.
		validatePageAction(null);

		// Registering the Page
		registerPage();

		// Both lists are read again on every render, so changes made on the edit pages or by a
		// delete show up without extra refresh code.
		setTypes(ro.getPositionTypes());
		setCommentTypes(ro.getReviewCycleCommentTypes());
	}

	public void formListener(IRequestCycle cycle) {
		// The constant is on the left, so a null save mode matches neither branch and the page
		// stays where it is.
		if ("newRes".equals(getSaveMode())) {
			EditReviewCyclePositionType nextPage = (EditReviewCyclePositionType)cycle.getPage("EditReviewCyclePositionType");
			// Passes a null type id on the new-entry path, where the edit listener below passes an
			// existing id.
			nextPage.setTypeId(null);
			cycle.activate(nextPage);
		} else if ("newCom".equals(getSaveMode())) {
			EditReviewCycleCommentType nextPage = (EditReviewCycleCommentType)cycle.getPage("EditReviewCycleCommentType");
			nextPage.setTypeId(null);
			cycle.activate(nextPage);
		}
	}

	public void editReviewCyclePositionType(IRequestCycle cycle) {
		// The first service parameter must be an Integer; anything else throws ClassCastException
		// before the page switch.
		Integer id = (Integer)cycle.getServiceParameters()[0];
		EditReviewCyclePositionType nextPage = (EditReviewCyclePositionType)cycle.getPage("EditReviewCyclePositionType");
		nextPage.setTypeId(id);
		cycle.activate(nextPage);
	}

	public void deleteReviewCyclePositionType(IRequestCycle cycle) {
		Integer id = (Integer)cycle.getServiceParameters()[0];
		try {
			// The critical-action log entry is written before the delete runs, so it exists even
			// when the delete then fails.
			logCriticalAction(getClass().getSimpleName(), "delete reviewCyclePositionType", "reviewCyclePositionTypeId=" + id);
			getReviewCycleOperations().deleteReviewCyclePositionType(id);
		} catch (Exception e) {
			log.error("Caught Exception", e);
			// Any exception, whatever its cause, produces the same message about existing
			// references.
			setError("Die Prüfoption konnte nicht gelöscht werden, da Referenzen darauf bestehen");
		}
	}

	public void deleteReviewCycleCommentType(IRequestCycle cycle) {
		Integer id = (Integer)cycle.getServiceParameters()[0];
		try {
			logCriticalAction(getClass().getSimpleName(), "delete reviewCycleCommentType", "reviewCycleCommentTypeId=" + id);
			getReviewCycleOperations().deleteReviewCycleCommentType(id);
		} catch (Exception e) {
			// Logged at warn level, where the position-type delete logs at error.
			log.warn("Caught Exception", e);
			setError("Die Kommentaroption konnte nicht gelöscht werden, da Referenzen darauf bestehen");
		}
	}

	public void editReviewCycleCommentType(IRequestCycle cycle) {
		Integer id = (Integer)cycle.getServiceParameters()[0];
		EditReviewCycleCommentType nextPage = (EditReviewCycleCommentType)cycle.getPage("EditReviewCycleCommentType");
		nextPage.setTypeId(id);
		cycle.activate(nextPage);
	}

	public void editRealms(IRequestCycle cycle) {
		Integer id = (Integer)cycle.getServiceParameters()[0];
		EditRealmTemplate nextPage = (EditRealmTemplate)cycle.getPage("EditRealmTemplate");
		// Forwards the id to the realm template page through its setTypeId.
		nextPage.setTypeId(id);
		cycle.activate(nextPage);
	}

	public abstract String getSaveMode();
	public abstract void setTypes(List reviewCycleCellTypes);
	public abstract void setCommentTypes(List reviewCycleCellTypes);
}
