/*
 * Builds and processes the review form for one reviewable task: the signed-in person, or an
 * overriding administrator, enters results, attachments and cross comments for each review
 * position. pageBeginRender checks the context, resolves the released review cycle instance and
 * user rights, and fills two ListEditMaps: one row per still unsigned position, and one comment
 * group per linked node result. During a form rewind the synchronize listeners bind the current
 * row of each map to page properties. saveReview then stores results, attachments and comments,
 * registers them as sign objects and routes by save mode. When an overriding participant id is
 * set, signer and reviewer lookups switch to the "overrideLateReviews" signer and the
 * participation's main participant.
 */
package at.cdes.tapestry.pages.review;

import at.cdes.tapestry.FormerVConstants;
import at.cdes.bo.data.attachment.Attachment;
import at.cdes.bo.data.cycle.ReviewCycleCommentType;
import at.cdes.bo.data.cycle.ReviewCycleInstanceRelease;
import at.cdes.bo.data.cycle.ReviewCyclePositionRelease;
import at.cdes.bo.data.cycle.ReviewCyclePositionResult;
import at.cdes.bo.data.cycle.ReviewCyclePositionResultDateComparator;
import at.cdes.bo.data.cycle.ReviewCycleResultOption;
import at.cdes.bo.data.cycle.TemporaryReviewCyclePositionResult;
import at.cdes.bo.data.cycle.TemporaryReviewCyclePositionResultCommentGroup;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellResult;
import at.cdes.bo.data.cycle.node.ReviewCycleNode;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeResult;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.object.ObjectPlannerImpl;
import at.cdes.bo.data.object.ReleasedObjectList;
import at.cdes.bo.data.object.ReleasedObjectPlanner;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.task.AttachedReviewTask;
import at.cdes.bo.data.task.DocumentVersionTask;
import at.cdes.bo.data.task.ReviewTask;
import at.cdes.bo.data.task.ReviewableTask;
import at.cdes.service.AttachmentOperations;
import at.cdes.service.ObjectOperations;
import at.cdes.service.PersonOperations;
import at.cdes.service.ReviewOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.service.exception.ReviewException;
import at.cdes.tapestry.CDESRequestCycle;
import at.cdes.tapestry.bo.data.cycle.TBSReviewCyclePositionResult;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.I18n4jsHelper;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ConfigurationHelper;
import at.cdes.util.ImplContextHelper;
import at.cdes.tapestry.util.TapestryI18nHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.tapestry.IPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.ListEditMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract because its page properties are declared as abstract accessors, which Tapestry
 * implements when it enhances the page class.
 */
public abstract class ReviewDocument extends CDESBasePage {
	
	private static final Logger log = LoggerFactory.getLogger(ReviewDocument.class);
	
	@Override
	public void pageBeginRender(PageEvent ev) {
	
		// Logs page, user and active context on every render, before any check can throw.
		log.info("Page ["+getClass().getSimpleName()+"] loaded by User ["+getUserLogin()+"]."+getActiveContextString());
		super.pageBeginRender(ev);
		setTabSessionId(TapestryContextHelper.getTabSessionId());
		
		// Every lookup below depends on a sub project in the context, so rendering stops with
		// NoIdException(2) when none is set.
		if(ImplContextHelper.getContextSubProjectId()==null){
			throw new NoIdException(2);
		}
		
		PersonOperations pe = super.getPersonOperations();
		// The task id must name a ReviewableTask; a null lookup aborts with ReviewException(6),
		// and another task type fails the cast.
		ReviewableTask task = (ReviewableTask) pe.getTask(getTaskId());
		if (task == null) {
			throw new ReviewException(6);
		}

		ObjectOperations op = getObjectOperations();
		ReviewOperations rp = super.getReviewOperations();
		ObjectPlannerImpl objectPlanner = (ObjectPlannerImpl) task.getObjectPlanner();

		// The released planner is looked up in the sub project's active object list, so a planner
		// that is not released in that list yields null and ReviewException(8) after logging task,
		// project and user ids.
		ReleasedObjectList objectList = op.getActiveObjectList(ImplContextHelper.getContextSubProjectId());
		ReleasedObjectPlanner rObjectPlanner = op.getReleasedObjectPlannerFromList(objectPlanner.getId(), objectList.getId());
		if (rObjectPlanner == null) {
			String msg ="No released objectPlanner found for taskId=" + task.getId() +
							  ". ProjectId:" + ImplContextHelper.getContextProjectId() +
							  ", UserId:" + ImplContextHelper.getLoginPersonId();
			log.error(msg);
			throw new ReviewException(8);
		}		
		// The released review cycle instance is kept as a page property and its id is reused for
		// the rights check below.
		ReviewCycleInstanceRelease rel = (ReviewCycleInstanceRelease) rObjectPlanner.getReviewCycleInstance();
		setReleasedReviewCycleInstance(rel);
		
		// A missing action name, or one containing "reviewProtocoll", is replaced by
		// "reviewDocument"; any other action name is left unchanged.
		if(((CDESRequestCycle)getRequestCycle()).getActionName()==null || ((CDESRequestCycle)getRequestCycle()).getActionName().contains("reviewProtocoll")){
			((CDESRequestCycle)getRequestCycle()).setActionName("reviewDocument");
		}
		
		// Check User Rights
		if (task instanceof ReviewTask) {
			// A ReviewTask is checked against the released node instance of the document's current
			// node; an AttachedReviewTask is checked against the task itself; other ReviewableTask
			// types get no check here.
			validatePageAction(rp.getReleasedReviewCycleNodeInstance3(task.getDocumentVersion().getActualReviewCycleNode().getId(), rel.getId()));
		} else if (task instanceof AttachedReviewTask) {
			validatePageAction(task);
		}
		registerPage();

		// Later listeners and getters read the task from this page property rather than from the
		// local variable.
		setReviewTask((ReviewableTask) pe.getTask(getTaskId()));
		
		ListEditMap map = new ListEditMap();
		// Builds one temporary result per released position; signed positions are skipped, so the
		// row count can be smaller than the number of positions.
		Map rcpr = task.getReviewCyclePositionReleases();
		Iterator it = rcpr.values().iterator();
		List tmps = new ArrayList();
		while (it.hasNext()) {
			ReviewCyclePositionRelease pos = (ReviewCyclePositionRelease) it.next();	
		
			ProjectParticipant signer = null;
			// The signer is resolved per position in the normal case; in override mode the same
			// project-level signer is used for every position.
			if(getOverridingProjectParticipantId() == null){		// current UseCase - no Overriding
				signer = rp.getSignerByTask(ImplContextHelper.getContextOrganisationPersonId(), pos.getId(), task); // the normal use case
			} else {															// overridingProjectParticipantId is set - use admin as signer (und add overriding information)
				signer = rp.getSigner(ImplContextHelper.getContextOrganisationPersonId(), ImplContextHelper.getContextProjectId(), "overrideLateReviews");
			}
			
			TemporaryReviewCyclePositionResult tres = new TemporaryReviewCyclePositionResult();
			tres.setRealmId(pos.getRealm().getId());
			// The presentation string joins the localized realm code and localized realm name with
			// a newline.
			tres.setRealmPresentationString(TapestryI18nHelper.getLocalizedString(pos.getRealm().getCode()) + "\n" + TapestryI18nHelper.getLocalizedString(pos.getRealm().getName()));
			tres.setRealmDescriptionString(pos.getRealm().getDescription());
			tres.setReviewCyclePositionId(pos.getId());
			tres.setOverridingProjectParticipantId(getOverridingProjectParticipantId());
			tres.setSignerId(signer.getId());
			// The field keeps the signer id of the last position handled, and populateListEditMap
			// copies it into every comment, so it must run after this loop; if the loop has no
			// positions the field is not assigned here.
			signerId = signer.getId();
			
			// neuen Eintrag erzeugen
			ReviewCyclePositionResult res = rp.insertNewOrGetExistingReviewCyclePositionResult(pos, task.getDocumentVersion(), tres, signer, task);
		
			if (res != null && res.getSignature() != null) {
				// wurde schon signiert, kann nicht mehr bearbeitet werden
				continue;
			} else if (res == null) {
				// A null result from the insert-or-get call aborts rendering with a
				// RuntimeException.
				throw new RuntimeException("ReviewCyclePositionResult is null");
			} else {
				tres.setReviewCyclePositionResultId(res.getId());
				// An earlier comment is carried over only if its override state matches the
				// current one, so an admin override never shows the reviewer's own text and the
				// reverse.
				if((getOverridingProjectParticipantId() == null && res.getOverridingProjectParticipant() == null) ||	// current is not overridding, and result is not overridding
				   (getOverridingProjectParticipantId() != null && res.getOverridingProjectParticipant() != null)) {	// current is overridding, and result is overridding
					tres.setComment(res.getComment());
				}
				if (res.getReviewCycleResultOption() != null) {
					tres.setReviewCyleResultOptionId(res.getReviewCycleResultOption().getId());
				}
				// Attachments are copied from the result's map values into a fresh list on the
				// temporary result.
				if (res.getAttachments() != null) {
					tres.setAttachments(new ArrayList());
					tres.getAttachments().addAll(res.getAttachments().values());
				}
				TBSReviewCyclePositionResult tbsRes = new TBSReviewCyclePositionResult();
				tbsRes.setReviewCyclePosition(tres);
				tmps.add(tbsRes);
			}
		}
	
		// An empty row list does not stop rendering; it only sets this error text and leaves an
		// empty map.
		if(tmps.size() <= 0){
			setError("Es wurde kein signierbarer Fachbereich gefunden. Bitte kontaktieren Sie den Systemadministrator.");
		}
		
		// Rows are keyed by their list index 0..n-1, so map keys follow the order in which
		// positions were iterated.
		for(int i=0; i<tmps.size(); i++){
			map.add(i, (TBSReviewCyclePositionResult)tmps.get(i));
		}		
		
		setListEditMap(map);	
		setPositionCount(tmps.size());
		
		// Redlining support depends only on the document version's file type.
		setSupportedForRedlining(ConfigurationHelper.isFileTypeSupportedForLabelSeeking(task.getDocumentVersion().getFileType()));
		
		ReviewOperations ro = getReviewOperations();
		DocumentVersion version = task.getDocumentVersion();
		ReviewCycleNode actualNode = version.getActualReviewCycleNode();
		// The comment groups come from the cell result of the current node's cell for this
		// version; the comment type is that node's setting.
		ReviewCycleCellResult cellResult = ro.getReviewCycleCellResult(actualNode.getReviewCycleCell().getId(), version.getId());
		setCommentsListEditMap(populateListEditMap(cellResult,ro));
		setCommentType(actualNode.getReviewCycleCommentType());
	}

	public void saveReview(IRequestCycle rcycle) {

		// Results are stored for every save mode except null and "cancel"; a mode not matched by
		// the branches below saves and then navigates nowhere from here.
		if (getSaveMode() != null && ! getSaveMode().equals("cancel")) {
			log.info("User ["+getUserLogin()+"] is saving a Review for ReviewTask with Id [" + getReviewTask().getId() + "].");
			ListEditMap map = getListEditMap();
			// Each row wraps the TemporaryReviewCyclePositionResult that the form edited; these
			// are collected for the bulk save.
			List<TBSReviewCyclePositionResult> updates = (List<TBSReviewCyclePositionResult>) map.getValues();
			List<TemporaryReviewCyclePositionResult> tmps = new ArrayList();
			Iterator<TBSReviewCyclePositionResult> i = updates.iterator();
			while(i.hasNext()){
				TBSReviewCyclePositionResult tbs = i.next();
				tmps.add(tbs.getReviewCyclePositionResult());			
			}
			// The signer is resolved from the first row's position id, so this branch needs at
			// least one row in the map.
			TemporaryReviewCyclePositionResult res = (TemporaryReviewCyclePositionResult) updates.get(0).getReviewCyclePositionResult();
			// The rows are registered as the review sign object before anything is persisted.
			ImplContextHelper.addSignObject(FormerVConstants.SIGNOBJECT_REVIEW, updates);
			Integer posId = res.getReviewCyclePositionId();
			
			ReviewOperations ro = super.getReviewOperations();
			AttachmentOperations ao = super.getAttachmentOperations();
			ProjectParticipant signer = null;
			if(getOverridingProjectParticipantId() == null){		// current UseCase - no Overriding
				signer = ro.getSignerByTask(ImplContextHelper.getContextOrganisationPersonId(), posId, getReviewTask()); // the normal use case
			} else {															// overridingProjectParticipantId is set - use admin as signer (und add overriding information)
				signer = ro.getSigner(ImplContextHelper.getContextOrganisationPersonId(), ImplContextHelper.getContextProjectId(), "overrideLateReviews");
			}
			log.info("User ["+getUserLogin()+"] has signer id ["+signer.getId()+"].");
			Iterator<TBSReviewCyclePositionResult> i1 = updates.iterator();
			while(i1.hasNext()){
				TBSReviewCyclePositionResult tbs = i1.next();
				// Each row's upload data is stored as an attachment of its persisted position
				// result, under the resolved signer.
				ao.saveReviewCyclePositionResultAttachment(tbs.getReviewCyclePositionResult().getReviewCyclePositionResultId(), tbs.getUploadData(), signer.getId());
			}
			ReviewableTask rtask = (ReviewableTask)getReviewTask();
			// Saves all position results in one call, passing the task's current review cycle node
			// and its position releases.
			ro.saveReviewPositionResults(tmps, null, signer, rtask.getDocumentVersion(), rtask.getDocumentVersion().getActualReviewCycleNode(), rtask.getReviewCyclePositionReleases());
			
			// Comments are saved only when isCommentable finds a linked node with a signed result.
			if(isCommentable()) {
				saveComments(rcycle);
			}
		}
		
		// "saveAndSign" hands the same row map and override id to the SignReview page and
		// re-registers the rows as sign object before switching to it.
		if(getSaveMode() != null && getSaveMode().equals("saveAndSign")) {
			ListEditMap map = getListEditMap();
			SignReview page = (SignReview) rcycle.getPage("SignReview");
			page.setListEditMap(map);
			page.initTaskMode(getTaskId());
			page.setOverridingProjectParticipantId(getOverridingProjectParticipantId());
			ImplContextHelper.addSignObject(FormerVConstants.SIGNOBJECT_REVIEW, map.getValues());
			rcycle.activate(page);
		} else if (getSaveMode() != null && getSaveMode().equals("addComments")) {
			List updates = getListEditMap().getValues();
			ImplContextHelper.addSignObject(FormerVConstants.SIGNOBJECT_REVIEW, updates);
			CommentReviews page = (CommentReviews) rcycle.getPage("CommentReviews");
			page.setTaskId(getReviewTask().getId());
			rcycle.activate(page);
		} else if (getSaveMode() != null && getSaveMode().equals("saveSignLater")) {
			getTaskOperations().updateTaskStatus(getTaskId(), 1);
			ImplContextHelper.resetSignObject();
			doGoBack(rcycle);
		} else if (getSaveMode() == null || getSaveMode().equals("cancel")) {
			ImplContextHelper.resetSignObject();
			doGoBack(rcycle);
		}
	}

	private void doGoBack(IRequestCycle cycle) {
		
		// With the task-list flag set, navigation goes through RedirectPage to "gwtTasksOverview"
		// with this tab's session id; otherwise the base page's goBack is used.
		if(isGoBackToTaskList()) {
			IPage targetPage = cycle.getPage("RedirectPage");
			RedirectPage redirectPage = (RedirectPage) targetPage;
			redirectPage.setRedirectTarget("gwtTasksOverview");
			redirectPage.setTabSessionId(getTabSessionId());
			cycle.activate(redirectPage);
		}
		else {
			goBack(cycle);
		}
	}
	
	public void deleteAttachment(IRequestCycle cycle) {
		AttachmentOperations ao = getAttachmentOperations();
		// The first service parameter is taken as the attachment id; it must be an Integer or the
		// cast fails.
		ao.deleteAttachment((Integer) cycle.getServiceParameters()[0]);
	}
	
	/**
	 * Form rewind listener for the position rows: it binds the row under the map's current key to
	 * the page properties the row fields edit.
	 */
	public void synchronizePosition(IRequestCycle cycle) {
		ListEditMap map = getListEditMap();
		TBSReviewCyclePositionResult object = (TBSReviewCyclePositionResult) map.getValue();
		if (object == null) {
			// A key that resolves to no row redirects back to this page instead of binding a null
			// row.
			throw new PageRedirectException(this);
		}
		setTBSReviewCyclePositionResult(object);
		setTemporaryReviewCyclePositionResult(object.getReviewCyclePositionResult());
	}
	
	/**
	 * Returns false when there is no task or its current node has no cross comment connections,
	 * otherwise true as soon as any position result of any node result in the cell carries a
	 * signature.
	 */
	public boolean isCommentable() {
		ReviewableTask task = getReviewTask();
		if (task == null || task.getDocumentVersion().getActualReviewCycleNodeInstance().getReviewCycleNode().getNodeCrossCommentConnections() == null
				|| task.getDocumentVersion().getActualReviewCycleNodeInstance().getReviewCycleNode().getNodeCrossCommentConnections().size() <= 0) {
			return false;
		}
		DocumentVersion dv = ((DocumentVersionTask) task).getDocumentVersion();
		ReviewOperations ro = getReviewOperations();
		ReviewCycleCellResult cellResult = ro.getReviewCycleCellResult(
				dv.getActualReviewCycleNode().getReviewCycleCell().getId(), dv.getId());
		Iterator it = cellResult.getReviewCycleNodeResultsSortedByPosition(true).iterator();
		
		while (it.hasNext()) {
			ReviewCycleNodeResult nodeResult = (ReviewCycleNodeResult) it.next();
		
			if (nodeResult.getReviewCycleNodePositionResults() != null && !nodeResult.getReviewCycleNodePositionResults().isEmpty()) {
				Iterator it2 = nodeResult.getReviewCycleNodePositionResults().values().iterator();	
				
				while (it2.hasNext()) {
					ReviewCyclePositionResult positionResult = (ReviewCyclePositionResult) it2.next();
					
					if (positionResult.getSignature() != null) {
						return true;
					}
				}
			} 
			
		}
		return false;
	}
	
	public String getAttachmentCommonName() {
		// Resolves the attachment's participant id to a person's common name through participant,
		// organisation person and person.
		return getProjectOperations().getProjectParticipant(getAttachment().getProjectParticipantId()).getOrganisationPerson().getPerson().getCommonName();
	}
	
	public void openReviewProtocoll(IRequestCycle cycle) {
		// The first service parameter is passed to the protocol page's init before it becomes the
		// active page.
		ReviewProtocoll page = (ReviewProtocoll) cycle.getPage("ReviewProtocoll");
		page.init((Integer) cycle.getServiceParameters()[0]);
		cycle.activate(page);
	}
	
	/**
	 * Options of the current node's position type are all kept unless flagged to evaluate cell
	 * connections; flagged ones stay only when the review service approves them for this task.
	 */
	public List<ReviewCycleResultOption> getReviewCycleResultOptions() {
		
		List<ReviewCycleResultOption> options = new ArrayList<ReviewCycleResultOption>();
		List<ReviewCycleResultOption> ret = new ArrayList<ReviewCycleResultOption>();
		options.addAll(getReviewTask().getDocumentVersion().getActualReviewCycleNode().getReviewCyclePositionType().getReviewCycleResultOptions().values());
		Iterator<ReviewCycleResultOption> it = options.iterator();
		while(it.hasNext()){
			ReviewCycleResultOption option = it.next();
			if(option.isEvaluateCellConnections()){
				if(getReviewOperations().evaluateConnectionsForResultOption(getTaskId(), option.getId())){
					ret.add(option);
				}
			} else {
				ret.add(option);
			}
		}
		// The kept options are sorted by their "value" property through the base page's
		// comparator.
		Collections.sort(ret, super.getPOJOComparator(ReviewCycleResultOption.class, "value", true));
		return ret;
	}

	public abstract void setReviewerOrganisationName(String organisationName);
	
	public abstract void setReviewerMainName(String mainName);
	
	public abstract void setReviewerNotMainParticipant(boolean notMainParticipant);
	
	public abstract void setReviewerName(String reviewerName);	
	
	public Integer getActiveObjectPlannerReleaseId() {
		// Uses the object planner of the task's document and the active sub project's active
		// object list; a planner not released there makes the lookup return null.
		return getObjectOperations().getReleasedObjectPlannerFromList(getReviewTask().getDocumentVersion().getDocument().getObjectPlanner().getId(),
				getActiveSubProject().getActiveObjectList().getId()).getId();
	}
	
	// nodeResult is a ReviewCycleNodeResult is an object matching the node instance which is referenced via a connection
	public void synchronizeNodeResult(IRequestCycle cycle) {
		// Form rewind listener for the comment groups; it exposes the current group's node result
		// and rebuilds the inner comment map.
		ListEditMap map = getCommentsListEditMap();
		TemporaryReviewCyclePositionResultCommentGroup object = (TemporaryReviewCyclePositionResultCommentGroup) map.getValue();
		if(object == null){
			throw new PageRedirectException(this);
		}	
		setNodeResult(object.getNodeResult());
		
		ListEditMap comments = new ListEditMap();
		List commentList = object.getComments();
		if(commentList != null){
			for(int i=0; i<commentList.size(); i++) {	// now we have insertions for ReviewCyclePositionResults
				TemporaryReviewCyclePositionResult res = (TemporaryReviewCyclePositionResult)commentList.get(i);
				// Each comment is stamped with the current override id and keyed by its reference
				// id, the id of the position result it comments on.
				res.setOverridingProjectParticipantId(getOverridingProjectParticipantId());
			
				comments.add(res.getReferenceId(), res);
			}			
		}
		setCommentListEditMap(comments);		
	}
	
	/**
	 * Binds the current comment row and loads the stored position result it refers to, so the page
	 * can show the earlier result beside the edit.
	 */
	public void synchronizeResult(IRequestCycle cycle) {
		ListEditMap map = getCommentListEditMap();
		TemporaryReviewCyclePositionResult object = (TemporaryReviewCyclePositionResult) map.getValue();
		if(object == null){
			throw new PageRedirectException(this);
		}	
		setTemporaryReviewCyclePositionResult(object);
		ReviewOperations ro = getReviewOperations(); // getting the existing result
		setOldReviewCyclePositionResult(ro.getReviewCyclePositionResult(object.getReferenceId()));
	}
	
	public void saveComments(IRequestCycle cycle) {
		
		ReviewOperations ro = (ReviewOperations) super.getReviewOperations();											
		ProjectParticipant originalParticipant = null;
		ProjectParticipant signer = null;
		if(getOverridingProjectParticipantId() == null){		// current UseCase - no Overriding
			// Without override the signer comes from the task's participation; with override the
			// admin signer is used and the participation's main participant is passed on as the
			// original participant, which stays null otherwise.
			signer = ro.getSignerByParticipation(ImplContextHelper.getContextOrganisationPersonId(), getReviewTask().getProjectParticipationId());
		} else {															// overridingProjectParticipantId is set
			 signer = ro.getSigner(ImplContextHelper.getContextOrganisationPersonId(), ImplContextHelper.getContextProjectId(), "overrideLateReviews");
			 originalParticipant = getProjectOperations().getProjectParticipation(getReviewTask().getProjectParticipationId()).getMainParticipant();
		}
		
		ListEditMap map = getCommentsListEditMap();
		List comments2Sign = new ArrayList();									// commentarys of the whole Set of ReviewCyclePositionResults within one ReviewCycleNode 
		// All groups are taken from getAllValues, then saved in one call and registered as the
		// review comment sign object.
		for (int i = 0; i < map.getAllValues().size(); i++) {
			TemporaryReviewCyclePositionResultCommentGroup commentGroup = (TemporaryReviewCyclePositionResultCommentGroup) map.getAllValues().get(i);
			comments2Sign.add(commentGroup);
		}
		ro.saveOrUpdateReviewPositionCommentResult(comments2Sign, signer, getReviewTask(), originalParticipant);
		ImplContextHelper.addSignObject(FormerVConstants.SIGNOBJECT_REVIEW_COMMENT, comments2Sign);
	}
	
	public ListEditMap populateListEditMap(ReviewCycleCellResult cellResult, ReviewOperations ro) {
		
		// Walks the cell's node results in position order and keeps only nodes that the current
		// node lists in its cross comment connections.
		Iterator it = cellResult.getReviewCycleNodeResultsSortedByPosition(true).iterator();
		ReviewCycleNode actualNode = getReviewTask().getDocumentVersion().getActualReviewCycleNode();
		ListEditMap commentMap = new ListEditMap();
		ProjectParticipation signer = getProjectOperations().getProjectParticipation(getReviewTask().getProjectParticipationId());
		while (it.hasNext()) { // loop through all result connections / nodes
			ReviewCycleNodeResult nodeResult = (ReviewCycleNodeResult) it.next(); // matching node result
			if (actualNode.getNodeCrossCommentConnections() != null 
					&& actualNode.getNodeCrossCommentConnections().containsKey(nodeResult.getReviewCycleNode().getId())) {	//referenced connection?
				List comments = new ArrayList();
				// Position results are sorted with the date comparator, so comments within a group
				// follow that order.
				List<ReviewCyclePositionResult> posResults = new ArrayList(nodeResult.getReviewCycleNodePositionResults().values());
				Collections.sort(posResults, new ReviewCyclePositionResultDateComparator());
				for (ReviewCyclePositionResult res : posResults) {
					// A result is commented only if it has a digest and either no result option or
					// an option value of zero or more; a value of -1 excludes it.
					if (res.getDigest() != null && (res.getReviewCycleResultOption() == null || res.getReviewCycleResultOption().getValue() >= 0)) {
						ProjectParticipant participant = null;
						// The participant is the organisation person's participant in the task's
						// participation, or the participation's main participant in override mode.
						if(getOverridingProjectParticipantId() == null){		// current UseCase - no Overriding
							participant = getProjectOperations().getParticipantByParticipation(getReviewTask().getProjectParticipationId(), 
									ImplContextHelper.getContextOrganisationPersonId());
						} else {															// overridingProjectParticipantId is set
							participant = getProjectOperations().getProjectParticipation(getReviewTask().getProjectParticipationId()).getMainParticipant();
						}
						// Each qualifying result gets a comment result for the current node,
						// created or fetched by the review service, whose stored comment, option
						// and attachments prefill the temporary result.
						ReviewCyclePositionResult existing = (ReviewCyclePositionResult)ro.insertNewOrGetExistingReviewCyclePositionResult2
								(res, signer, actualNode, participant, getReviewTask().getDocumentVersion(),
								getActiveSubProject().getActiveDocumentList(), getActiveSubProject().getActiveObjectList(), null);
						TemporaryReviewCyclePositionResult tRes = new TemporaryReviewCyclePositionResult();
						tRes.setReviewCyclePositionResultId(existing.getId());
						tRes.setComment(existing.getComment());
						tRes.setReviewCyleCommentOptionId(existing.getReviewCycleCommentOption() != null ? existing.getReviewCycleCommentOption().getId() : null);
						// Attachments are copied only when the map is present and non-empty, so an
						// empty map leaves the attachment list unset.
						if (existing.getAttachments() != null && existing.getAttachments().size() != 0) { // not empty anymore
							tRes.setAttachments(new ArrayList(existing.getAttachments().values()));
						}
						tRes.setReferenceId(res.getId());
						tRes.setSignerId(signerId);
						tRes.setOverridingProjectParticipantId(getOverridingProjectParticipantId());
						comments.add(tRes);
					}
				}
				// Each group is keyed by its node result id, and a linked node with no qualifying
				// results still gets a group with an empty comment list.
				commentMap.add(nodeResult.getId(), new TemporaryReviewCyclePositionResultCommentGroup(nodeResult, comments));
			}
		}
		return commentMap;
	}
	
	/**
	 * Fills the reviewer name properties from the current row's signer, or from the main
	 * participant in override mode, and always returns true.
	 */
	public boolean showReviewerInfo() {
		
		ProjectParticipant reviewer = null;
		
		if(getOverridingProjectParticipantId() == null){		// current UseCase - no Overriding
			reviewer = getProjectOperations().getProjectParticipant(getTemporaryReviewCyclePositionResult().getSignerId());
		} else {															// overridingProjectParticipantId is set
			 reviewer = getProjectOperations().getProjectParticipation(getReviewTask().getProjectParticipationId()).getMainParticipant();
		}
		
		setReviewerOrganisationName(reviewer.getParticipation().getOrganisation().getName());
		setReviewerMainName(reviewer.getParticipation().getMainParticipant().getOrganisationPerson().getPerson().getCommonName());
		setReviewerNotMainParticipant(!reviewer.isMainParticipant());
		// The individual reviewer name is set only when the reviewer is not the main participant.
		if (!reviewer.isMainParticipant()) {
			setReviewerName(reviewer.getOrganisationPerson().getPerson().getCommonName());
		}
		return true;
	}
	
	public String getI18n4jsResources() {
		// These texts are handed to the i18n helper for client-side scripts under the
		// "i18nResources" name.
		List<String> resources = new ArrayList<String>();
		resources.add("Details zu diesem Dokument einblenden");
		resources.add("Details zu diesem Dokument ausblenden");
		resources.add("Abbrechen");
		resources.add("Weiter");
		return I18n4jsHelper.getI18n4jsResources(resources, getI18n(), "i18nResources");
	}
	
	public abstract Attachment getAttachment();

	public abstract void setReleasedReviewCycleInstance(ReviewCycleInstanceRelease releasedReviewCycleInstance);

	public abstract ReviewCycleInstanceRelease getReleasedReviewCycleInstance();

	public abstract String getSaveMode();

	public abstract void setListEditMap(ListEditMap listEditMap);

	public abstract ListEditMap getListEditMap();

	public abstract void setTemporaryReviewCyclePositionResult(TemporaryReviewCyclePositionResult temporaryReviewCyclePositionResult);

	public abstract TemporaryReviewCyclePositionResult getTemporaryReviewCyclePositionResult();

	public abstract void setTaskId(Integer taskId);

	public abstract Integer getTaskId();

	public abstract void setReviewTask(ReviewableTask reviewTask);

	public abstract ReviewableTask getReviewTask();

	public abstract void setSupportedForRedlining(boolean supportedForRedlining);

	public abstract boolean getSupportedForRedlining();

	public abstract void setCommentListEditMap(ListEditMap commentListEditMap);

	public abstract ListEditMap getCommentListEditMap();
	
	public abstract void setCommentsListEditMap(ListEditMap commentsListEditMap);

	public abstract ListEditMap getCommentsListEditMap();

	public abstract void setNodeResult(ReviewCycleNodeResult nodeResult);

	public abstract ReviewCycleNodeResult getNodeResult();

	public abstract void setOldReviewCyclePositionResult(ReviewCyclePositionResult oldReviewCyclePositionResult);

	public abstract void setCommentType(ReviewCycleCommentType commentType);
	
	public abstract void setPositionCount(int positionCount);
	
	public abstract void setTBSReviewCyclePositionResult(TBSReviewCyclePositionResult tbsReviewCyclePositionResult);

	public abstract TBSReviewCyclePositionResult getTBSReviewCyclePositionResult();
	
	public abstract void setOverridingProjectParticipantId(Integer overridingProjectParticipantId);
	
	public abstract Integer getOverridingProjectParticipantId();
	
	public abstract void setOverridingProjectParticipant(ProjectParticipant overridingProjectParticipant);
	
	public abstract ProjectParticipant getOverridingProjectParticipant();
	
	public abstract void setGoBackToTaskList(boolean goBackToTaskList);

	public abstract boolean isGoBackToTaskList();

	
	private int signerId;
}
