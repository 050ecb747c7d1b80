/*
 * Tapestry page that signs a batch of reviewable tasks without a review. The caller sets the task
 * ids before rendering. pageBeginRender loads each task and resolves its document's released
 * object planner in the active list of that planner's own sub-project. Each task is then validated
 * and the signer certificate is checked. formListener passes the collected tasks, comment,
 * password and certificate to signNonReviewTasks.
 */
package at.cdes.tapestry.pages.review;

import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.cycle.ReviewCycleInstanceRelease;
import at.cdes.bo.data.object.ObjectPlannerImpl;
import at.cdes.bo.data.object.ReleasedObjectPlanner;
import at.cdes.bo.data.task.AttachedReviewTask;
import at.cdes.bo.data.task.ReviewTask;
import at.cdes.bo.data.task.ReviewableTask;
import at.cdes.bo.data.task.Task;
import at.cdes.service.ReviewOperations;
import at.cdes.service.exception.FrontendException;
import at.cdes.service.exception.NoCertificateException;
import at.cdes.service.exception.NoIdException;
import at.cdes.service.exception.ReviewException;
import at.cdes.service.exception.WrongPasswordException;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SignNonReview extends CDESBasePage {
	private static final Logger log = LoggerFactory.getLogger(SignNonReview.class);

	@Override
	public void pageBeginRender(PageEvent ev) {		
		log.info("Page ["+this.getClass().getSimpleName()+"] loaded by User [" + getUserLogin() + "]."+this.getActiveContextString());
		super.pageBeginRender(ev);

		setTabSessionId(TapestryContextHelper.getTabSessionId());
		
		// A null or empty id collection stops rendering, so at least one task is always processed.
		if(getTaskIds() == null || getTaskIds().isEmpty()){
			throw new NoIdException("No document task has been selected",3);
		}

		Collection<ReviewableTask> tasks = new ArrayList<ReviewableTask>();

		if(getTaskIds()!=null){
			for(Integer id : getTaskIds()){
				ReviewableTask task = (ReviewableTask) getTaskOperations().getTask(id);
				// A missing task aborts the whole batch: setTasks is never reached, so no partial
				// list is stored.
				if (task == null){
					throw new ReviewException(2);
				}

				tasks.add(task);

				ObjectPlannerImpl objectPlanner = (ObjectPlannerImpl) task.getDocumentVersion().getDocument().getObjectPlanner();

				// The sub-project comes from the planner's object list, not from the user's
				// context, so tasks from different sub-projects each use their own active list.
				ReleasedObjectPlanner releasedObjectPlanner = getObjectOperations().getReleasedObjectPlannerFromList(
						objectPlanner.getId(),
						getObjectOperations().getActiveObjectList(objectPlanner.getObject().getObjectList().getSubProject().getId()).getId()
				);

				ReviewCycleInstanceRelease rel = (ReviewCycleInstanceRelease) releasedObjectPlanner.getReviewCycleInstance();

				// A ReviewTask is validated through the released node instance of its version's
				// current review cycle node. An AttachedReviewTask is validated directly, and
				// other ReviewableTask types are not validated.
				if (task instanceof ReviewTask){
					validatePageAction(getReviewOperations()
						.getReleasedReviewCycleNodeInstance3(task.getDocumentVersion().getActualReviewCycleNode().getId(), rel.getId()));
				} else if (task instanceof AttachedReviewTask) {
					validatePageAction(task);
				}
			}
		}

		// Check, if there is a Certificate
		if(!getRequestCycle().isRewinding()){
			CDESCertificate cert = getCertificateOperations().getSignerCertificate(ImplContextHelper.getContextOrganisationPersonId(), false);
			if(cert==null){
				throw new NoCertificateException();
			}
		}

		registerPage();
		setTasks(tasks);
	}

	public void formListener(IRequestCycle cycle) {				
		// Signing runs for any save mode containing "sign"; a null or other mode just navigates
		// back without signing.
		if(getSaveMode()!=null && getSaveMode().contains("sign")){
			ReviewOperations ro = getReviewOperations();
			CDESCertificate cert = getCertificateOperations().getSignerCertificate(ImplContextHelper.getContextOrganisationPersonId(), false);
			try {
				ro.signNonReviewTasks(
					getTasks(), 
					ImplContextHelper.getContextOrganisationPersonId(), 
					getComment(), 
					getPassword(), 
					cert
				);
				// Navigation happens only after signing returns normally. On either caught
				// exception, the error is stored and the page is shown again.
				goBack(cycle);
			} catch (WrongPasswordException e) {
				log.error("Caught Exception: ",e);
				setError(e);
			} catch (FrontendException e) {
				log.error("Caught Exception: ",e);
				setError(e);
			}
		} else {
			goBack(cycle);
		}
	}	
	
	public void openReviewProtocoll(IRequestCycle cycle){
		ReviewProtocoll page =(ReviewProtocoll) cycle.getPage("ReviewProtocoll");
		// The first service parameter is passed unchanged to ReviewProtocoll.init.
		page.init((Integer)cycle.getServiceParameters()[0]);
		cycle.activate(page);
	}
	
	public Integer getActiveObjectPlannerReleaseId(){
		// Unlike pageBeginRender, this uses the single task property and the active list of the
		// active sub-project. The task must be a ReviewableTask.
		ReleasedObjectPlanner releasedObjectPlanner = getObjectOperations().getReleasedObjectPlannerFromList(
				((ReviewableTask)getTask()).getDocumentVersion().getDocument().getObjectPlanner().getId(),
				getActiveSubProject().getActiveObjectList().getId()
		);
		return releasedObjectPlanner.getId();
	}

	
	public abstract Collection<Integer> getTaskIds();
	public abstract void setTaskIds(Collection<Integer> taskIds);
	
	public abstract Collection<ReviewableTask> getTasks();
	public abstract void setTasks(Collection<ReviewableTask> tasks);
	
	public abstract String getSaveMode();
	public abstract String getComment();	
	public abstract String getPassword();
	public abstract Task getTask();
}
