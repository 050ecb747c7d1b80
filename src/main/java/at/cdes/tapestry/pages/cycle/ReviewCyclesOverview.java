/*
 * Backs an admin page that lists all review cycles and all object-planner definition templates.
 * Before each render it loads both collections into abstract page properties. Listeners open the
 * edit pages for cycles, cycle cells and templates, delete cycles and templates, and run a check
 * of missing tasks. Delete failures and the task-check result are both shown through setError,
 * which records a ValidatorException on the page's validation delegate. For the page's JavaScript,
 * it builds an array literal naming every cycle that has no default start cell, together with
 * translated resource strings for the messages that go with it.
 */
package at.cdes.tapestry.pages.cycle;

import at.cdes.bo.data.cycle.ReviewCycle;
import at.cdes.bo.data.cycle.cell.ReviewCycleCell;
import at.cdes.bo.data.object.ObjectPlannerDefinitionTemplate;
import at.cdes.service.ObjectOperations;
import at.cdes.service.ReviewCycleOperations;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.pages.object.EditObjectPlannerDefinitionTemplate;
import at.cdes.tapestry.util.I18n4jsHelper;
import at.cdes.tapestry.util.TapestryContextHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.valid.IValidationDelegate;
import org.apache.tapestry.valid.ValidatorException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * This Page show an overview of the all existing ReviewCycles in db and an overview of the existing ObjectPlannerDefinition templates.
 * 
 */
public abstract class ReviewCyclesOverview extends CDESBasePage {

	// create a class wide logger 
	private static final Logger log = LoggerFactory.getLogger(ReviewCyclesOverview.class);
	
	protected IValidationDelegate getValidationDelegate() {
		// Reads the bean named "delegate" from the page; setError writes to it.
		return (IValidationDelegate)getBeans().getBean("delegate");
	}	

	   /**
	    * Methode set validation message by exception triggering
	    */

	public void setError(String errorMessage) {		

		IValidationDelegate delegate = getValidationDelegate();
		// Wrapping the text in a ValidatorException makes it show like a form validation error;
		// delete failures and checkTasks counts use this path.
		delegate.record(new ValidatorException(errorMessage));	
 	
	} 	
	
	
	/**
	 * Converts between ReviewCycle objects and their primary keys.
	 */
	public class PrimaryKeyConvertor implements IPrimaryKeyConvertor {

		/**
		 * @see org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor#getPrimaryKey(java.lang.Object)
		 */
		public Object getPrimaryKey(Object objValue) {
			ReviewCycle objLocale = (ReviewCycle)objValue;
			// The id is the row key; getValue casts it back to Integer.
			return objLocale.getId();
		}

		/**
		 * @see org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor#getValue(java.lang.Object)
		 */
		public Object getValue(Object objPrimaryKey) {
			// Reloads the cycle from the review-cycle service on each key lookup.
			return getReviewCycleOperations().getReviewCycle((Integer)objPrimaryKey);
		}
	}
	
	/**
	 * Converts between ObjectPlannerDefinitionTemplate objects and their primary keys.
	 */
	public class PrimaryKeyConvertor2 implements IPrimaryKeyConvertor {

		/**
		 * @see org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor#getPrimaryKey(java.lang.Object)
		 */
		public Object getPrimaryKey(Object objValue) {
			ObjectPlannerDefinitionTemplate objLocale = (ObjectPlannerDefinitionTemplate)objValue;
			return objLocale.getId();
		}

		/**
		 * @see org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor#getValue(java.lang.Object)
		 */
		public Object getValue(Object objPrimaryKey) {
			// Templates come from the object service, not from the review-cycle service used by
			// the first converter.
			return getObjectOperations().getObjectPlannerDefinitionTemplate((Integer)objPrimaryKey);
		}
	}
	
	/**
	 * @return The IPrimaryKeyConvertor for this Page
	 */
	public IPrimaryKeyConvertor getIdConvertor() {
		return m_objLocaleConvertor;
	}
	
	public IPrimaryKeyConvertor getIdConvertor2() {
		return m_objLocaleConvertor2;
	}
	
	/* *
	 * Variables 
	 */
	private IPrimaryKeyConvertor m_objLocaleConvertor = new PrimaryKeyConvertor();
	/**
	 * Both converters are inner classes and so need this page instance to reach the services.
	 */
	private IPrimaryKeyConvertor m_objLocaleConvertor2 = new PrimaryKeyConvertor2();

	// This will be called automatically before the Page render!!
	public void pageBeginRender(PageEvent event) {
		// Logging of the called page
		log.info("Page [" + getClass().getSimpleName() + "] loaded by User [" + getUserLogin() +"].");		
		// Base render setup runs after the access log and before this page's own initialization.
		super.pageBeginRender(event);

		// ### Page initialization ###
		setTabSessionId(TapestryContextHelper.getTabSessionId());
		// Validation runs before either collection is loaded.
		validatePageAction(null);
		
		ReviewCycleOperations ro = super.getReviewCycleOperations();
		ObjectOperations oo = super.getObjectOperations();

		// Both collections are reloaded on each render, so a delete done by a listener is
		// reflected in the next render.
		setReviewCycles(ro.getReviewCycles());
		setDefintionTemplates(oo.getObjectPlannerDefinitionTemplates());
	}

	public void formListener(IRequestCycle cycle) {
		// A null save mode matches neither branch, and then no page switch happens.
		if ("newReviewCycle".equals(getSaveMode())) {
			EditReviewCycle page = (EditReviewCycle)cycle.getPage("EditReviewCycle");
			page.setReviewCycleId(null);
			cycle.activate(page);
		}
		else if ("newDefinition".equals(getSaveMode())) {
			EditObjectPlannerDefinitionTemplate page = (EditObjectPlannerDefinitionTemplate)cycle.getPage("EditObjectPlannerDefinitionTemplate");
			// A new template is prepared by initInsert, where an edit uses initWithId.
			page.initInsert();
			cycle.activate(page);
		}
	}	

	public void editDefintionTemplate(IRequestCycle cycle) {
		Integer id = (Integer)cycle.getServiceParameters()[0];
		EditObjectPlannerDefinitionTemplate page = (EditObjectPlannerDefinitionTemplate)cycle.getPage("EditObjectPlannerDefinitionTemplate");
		page.initWithId(id);
		cycle.activate(page);
	}


	public void deleteDefintionTemplate(IRequestCycle cycle) {
		Integer id = (Integer)cycle.getServiceParameters()[0];
		try {
			// The audit entry is written before the delete and stays even if the delete fails.
			logCriticalAction(getClass().getSimpleName(), "delete objectPlannerDefinitionTemplate", "objectPlannerDefinitionTemplateId=" + id);
			getObjectOperations().deleteObjectPlannerDefinitionTemplate(id);
		} catch (Exception e) {
			log.error("Caught Exception", e);
			// Every exception gets the same message about the template being referenced in
			// projects.
			setError("Die Vorlage konnte nicht gelöscht werden,\nda diese in Projekten refereniert wird.");
		}
	}	

	public void editReviewCycle(IRequestCycle cycle) {
		Integer id = (Integer)cycle.getServiceParameters()[0];
		EditReviewCycle page = (EditReviewCycle)cycle.getPage("EditReviewCycle");
		page.setReviewCycleId(id);
		cycle.activate(page);
	}

	public void deleteReviewCycle(IRequestCycle cycle) {
		Integer id = (Integer)cycle.getServiceParameters()[0];
		// The cycle is loaded before the try block, so an exception from this lookup is not turned
		// into the error message.
		ReviewCycle reviewCycle = getReviewCycleOperations().getReviewCycle(id);
		try {
			logCriticalAction(getClass().getSimpleName(), "delete deleteReviewCycle", "reviewCycleId=" + id);
			getReviewCycleOperations().deleteReviewCycle(reviewCycle);
		} catch (Exception e) {
			log.error("Caught Exception", e);
			setError("Der Prüflauf konnte nicht gelöscht werden," +
					"\nda dieser in freigegebenen Prüfblättern referenziert wird.");
		}
	}
	
	public void editReviewCycleCell(IRequestCycle cycle) {
		Integer id = (Integer)cycle.getServiceParameters()[0];
		EditReviewCycleCell page = (EditReviewCycleCell)cycle.getPage("EditReviewCycleCell");
		page.setReviewCycleCellId(id);
		cycle.activate(page);
	}

	public void addReviewCycleCell(IRequestCycle cycle) {
		Integer id = (Integer)cycle.getServiceParameters()[0];
		EditReviewCycleCell page = (EditReviewCycleCell)cycle.getPage("EditReviewCycleCell");
		page.setReviewCycleId(id);
		// Sets the owning cycle and a null cell id, where editReviewCycleCell sets only the cell
		// id.
		page.setReviewCycleCellId(null);
		cycle.activate(page);
	}

	public void checkTasks(IRequestCycle rcycle) {
		// Both parameters are unboxed, so a null or a parameter of another type throws before the
		// service call.
		boolean checkAndRestore =  (Boolean)rcycle.getServiceParameters()[0];
		int type =  (Integer)rcycle.getServiceParameters()[1];
		int result= getReviewOperations().insertCreateMissingTasks(checkAndRestore,type);
		// The count is shown through the validation delegate; for example, 3 with checkAndRestore
		// true gives "3 Aufgaben wurden wiederhergestellt.", and with false "3 Aufgaben fehlen.".
		setError( result+ (checkAndRestore?" Aufgaben wurden wiederhergestellt.":" Aufgaben fehlen."));		
	}


	public abstract ReviewCycle getReviewCycle();
	public abstract String getSaveMode();
	public abstract List getReviewCycles();
	public abstract void setReviewCycles(List ReviewCycles);
	public abstract void setDefintionTemplates(Collection definitionTemplates);
	public abstract Collection getDefintionTemplates();
	public Collection getReviewCycleCells () {
		// Depends on the abstract getReviewCycle property for the current cycle; if it returns
		// null this throws NullPointerException.
		return getReviewCycle().getReviewCycleCellsSortedByPosition();
	}

	
	/**
	 * String is used for javascript inclusion.
	 * @return	String containing the names of all review cycles which have no default start cell defined
	 */
	public String getReviewCycleNamesWithMissingDefaultStartCells() {
		// Collects cycles in the order getReviewCycles returns them, which is the order of names
		// in the output.
		ArrayList<ReviewCycle> cyclesWithoutDefaultStartCell = new ArrayList<ReviewCycle>();
		
		// iterate through cycles and check whether any cell is a default start cell
		for (ReviewCycle cycle: (List<ReviewCycle>)getReviewCycles()) {
			boolean foundStartcell = false;
			for (ReviewCycleCell cell: cycle.getReviewCycleCellsSortedByPosition()) {
				// The flag is set when any cell is a default start cell; a cycle with no cells
				// counts as missing one.
				if (cell.getReviewCycleEntryCondition().isDefaultStartCell()) {
					foundStartcell = true;
				}
			}
			if (!foundStartcell) {
				cyclesWithoutDefaultStartCell.add(cycle);
			}
		}
		
		// build javascript output
		// output format: new Array('el1','el2', ..., 'eln');
		String ret = "";
		// Cycles named A and B give "new Array('A','B');", and no such cycles give "new Array();".
		ret = "new Array(";
		for (Iterator<ReviewCycle> it = cyclesWithoutDefaultStartCell.iterator(); it.hasNext(); ) {
			ret += "'" + escapeJsString(it.next().getName()) +"'";
			// The comma goes only between elements, so the array has no trailing comma.
			if (it.hasNext()) {
				ret += ",";
			}
		}
		ret += ");";
		
		return ret;
	}

	// escapes a value for use inside a single-quoted javascript string literal
	private static String escapeJsString(String value) {
		// Backslashes are escaped first so the backslashes added for quotes and line breaks are
		// not doubled again; A'B becomes A\'B. A null name becomes the text "null", and "</" is
		// split so a name cannot end an enclosing script block.
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
				.replace("\r", "\\r").replace("\n", "\\n").replace("</", "<\\/");
	}
	
	public String getI18n4jsResources() {
		List<String> resources = new ArrayList<String>();
		// Zu übersetzende Nachrichten:
		resources.add("Achtung: Für den Prüflauf mit Namen %1$s wurde keine Default-Startzelle definiert!");
		resources.add("Achtung: Für die Prüfläufe mit Namen %1$s wurden keine Default-Startzellen definiert!");
		resources.add("Abbrechen");
		resources.add("Weiter");
		// Passes the message keys and the page's i18n source to the helper under the name
		// "i18nResources".
		return I18n4jsHelper.getI18n4jsResources(resources, getI18n(), "i18nResources");
	}
	
}
