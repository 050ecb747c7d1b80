/*
 * Tapestry page that chooses the review cycle cell a document enters through. initWithTask or
 * initWithDocument must first set the document id, with the task id where one exists.
 * pageBeginRender then resolves the document and finds its released object planner in the active
 * object list of the context sub-project. It keeps only the cycle cells whose entry condition
 * holds. A single match redirects straight to UploadWithPreview; otherwise the matches are listed
 * and selectEntry hands the chosen cell to that page.
 */
package at.cdes.tapestry.pages.review;

import at.cdes.bo.data.cycle.ReviewCycle;
import at.cdes.bo.data.cycle.ReviewCycleInstanceRelease;
import at.cdes.bo.data.cycle.cell.ReviewCycleCell;
import at.cdes.bo.data.document.Document;
import at.cdes.bo.data.document.DocumentImpl;
import at.cdes.bo.data.object.ReleasedObjectList;
import at.cdes.bo.data.object.ReleasedObjectPlanner;
import at.cdes.bo.data.task.ReviewCycleEntryTask;
import at.cdes.bo.data.task.Task;
import at.cdes.service.ObjectOperations;
import at.cdes.service.ReviewOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.service.exception.ReviewException;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.pages.object.ShowObject;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SelectReviewCycleEntry extends CDESBasePage {
	private static final Logger log = LoggerFactory.getLogger(SelectReviewCycleEntry.class);
	
	
	@Override
	public void pageBeginRender(PageEvent ev) {		
		log.info("Page ["+this.getClass().getSimpleName()+"] loaded by User [" + getUserLogin() + "]."+this.getActiveContextString());
		super.pageBeginRender(ev);
		
		setTabSessionId(TapestryContextHelper.getTabSessionId());
		
		ObjectOperations oo = super.getObjectOperations();
		ReviewOperations ro = super.getReviewOperations();

		// A missing sub-project in the context stops rendering before any document lookup.
		if(ImplContextHelper.getContextSubProjectId()==null){
			throw new NoIdException(2);
		}

		// A DocumentImpl is replaced by its last released or implementation document. With no
		// document id, the existing document property is kept, and a null one raises
		// ReviewException below.
		if(getDocumentId()!=null){
			Document doc = getReviewOperations().getDocument(getDocumentId());

			if(doc instanceof DocumentImpl){
				doc = ((DocumentImpl)doc).getLastReleasedOrImplDocument();
			}
			setDocument(doc);
		}

		if(getDocument()==null){
			throw new ReviewException(3);
		}

		// The planner id stored here is that of the released copy in the active list, not the
		// document's own planner id. The same released planner is what validatePageAction checks.
		ReleasedObjectList objectList = oo.getActiveObjectList(ImplContextHelper.getContextSubProjectId());
		ReleasedObjectPlanner relObjectPlanner = oo.getReleasedObjectPlannerFromList(getDocument().getObjectPlanner().getId(), objectList.getId());
		setReleasedObjectPlannerId(relObjectPlanner.getId());
		validatePageAction(relObjectPlanner);

		// The cast requires the released planner's cycle instance to be a
		// ReviewCycleInstanceRelease; any other type throws ClassCastException.
		ReviewCycleInstanceRelease cycleInstanceRel = (ReviewCycleInstanceRelease) relObjectPlanner.getReviewCycleInstance();
		ReviewCycle cycle = cycleInstanceRel.getReviewCycle();

		Collection<ReviewCycleCell> destinationCells = cycle.getReviewCycleCellsSortedByPosition();
		// Cells are appended in the sorted iteration order, so the filtered list keeps position
		// order.
		Collection<ReviewCycleCell> list = new ArrayList<ReviewCycleCell>();
		for (ReviewCycleCell destinationCell : destinationCells) {
			if(ro.evaluateEntryCondition2(cycleInstanceRel, destinationCell)){
				list.add(destinationCell);
			}
		}
		
		// There is only one possible entry
		if(list.size()==1){
			UploadWithPreview page = (UploadWithPreview)getRequestCycle().getPage("UploadWithPreview");

			page.initReviewCycleEntry(getTaskId(), list.iterator().next().getId(), getDocumentId());
			throw new PageRedirectException(page);
		}

		registerPage();
		setReviewCycleCells(list);
	}
	
	public void formListener(IRequestCycle cycle) {		
		goBack(cycle);
	}
	
	/**
	 * The first service parameter is the cell id. The cell is checked again with the one-argument
	 * evaluateEntryCondition, not the two-argument variant used for filtering. When that check
	 * fails, only an error is logged and no other page is activated.
	 */
	public void selectEntry(IRequestCycle cycle){
		Integer cellId = (Integer) cycle.getServiceParameters()[0];		
		ReviewOperations ro = super.getReviewOperations();
		ReviewCycleCell destinationCell=getReviewCycleOperations().getReviewCycleCell(cellId);
		setReviewCycleCell(destinationCell);
		if (ro.evaluateEntryCondition(destinationCell)) {
			UploadWithPreview page = (UploadWithPreview)cycle.getPage("UploadWithPreview");
			
			page.initReviewCycleEntry(getTaskId(), cellId, getDocumentId());
			cycle.activate(page);
		} else {
			log.error("FIXME Entry Evaluation was negative, show an error");
		}		
	}
	
	public void openObjectPlanner(IRequestCycle cycle) {
		// The parameter is a released object planner id. ShowObject receives it both as planner
		// parameter and as OOo planner id, along with the id of the object list owning the
		// planner's object.
		Integer objectPlannerId = (Integer) cycle.getServiceParameters()[0];
		ObjectOperations oo = super.getObjectOperations();	
		ReleasedObjectPlanner objectPlanner = oo.getReleasedObjectPlanner(objectPlannerId, false);
		Integer objectId = objectPlanner.getObject().getId();					
		Integer objectListId = objectPlanner.getObject().getObjectList().getId();
		ShowObject page = (ShowObject)cycle.getPage("ShowObject");			
		page.initView(objectId);
		page.setReleasedObjectListId(objectListId);
		page.setObjectPlannerParameter(objectPlannerId);
		page.setOOoObjectPlannerId(objectPlannerId);
		page.setGoBackToPlanDeliverCatalogue(false);
		cycle.activate(page);
	}
	
	public void initWithTask(Integer taskId){
		setTaskId(taskId);
		// The cast requires the task to be a ReviewCycleEntryTask; the document id is taken from
		// it.
		ReviewCycleEntryTask task = (ReviewCycleEntryTask)getTaskOperations().getTask(taskId);
		setDocumentId(task.getDocument().getId());
	}
	
	public void initWithDocument(Integer documentId){
		setDocumentId(documentId);
		Task task = getTaskOperations().getReviewCycleEntryTask(documentId);
		// With no entry task for the document, the task id is set to null, and that null is what
		// reaches UploadWithPreview.
		if (task != null){
			setTaskId(task.getId());
		}
		else {
			setTaskId(null);
		}
	}
	
	public abstract void setTaskId(Integer taskId);
	public abstract Integer getTaskId();
	
	public abstract void setTask(ReviewCycleEntryTask task);
	
	public abstract void setReviewCycleCells(Collection<ReviewCycleCell> reviewCycleCells);
	
	public abstract void setReviewCycleCell(ReviewCycleCell reviewCycleCell);
	public abstract ReviewCycleCell getReviewCycleCell();
	
	public abstract Integer getDocumentId();
	public abstract void setDocumentId(Integer documentId);
	
	public abstract Document getDocument();
	public abstract void setDocument(Document document);
	
	public abstract void setReleasedObjectPlannerId(Integer releasedObjectPlannerId);
	public abstract Integer getReleasedObjectPlannerId();
	
	public abstract void setGoBackToTaskList(boolean goBackToTaskList);
	public abstract boolean isGoBackToTaskList();
	
	public abstract void setGoBackToPDC(boolean goBackToPDC);
	public abstract boolean isGoBackToPDC();
}
