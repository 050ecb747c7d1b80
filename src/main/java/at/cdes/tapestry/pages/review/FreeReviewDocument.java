/*
 * Builds the editable list of review position results that the current person may sign for one
 * document version and review node, then saves them, forwards them to signing, or cancels. `init`
 * supplies the document version id and node instance id. `pageBeginRender` uses them to find the
 * released review cycle node in the active object list of the context sub project. For each
 * position of that node it creates or reuses a stored result, copies it into a temporary result
 * wrapped in a `TBSReviewCyclePositionResult`, and puts the wrappers into a `ListEditMap`. On
 * submit, `synchronizePosition` exposes each row of that map, and `saveReview` reads the edited
 * rows back from it.
 */
package at.cdes.tapestry.pages.review;

import at.cdes.tapestry.FormerVConstants;
import at.cdes.bo.data.attachment.Attachment;
import at.cdes.bo.data.cycle.ReviewCycleInstanceRelease;
import at.cdes.bo.data.cycle.ReviewCyclePositionReleaseImpl;
import at.cdes.bo.data.cycle.ReviewCyclePositionResult;
import at.cdes.bo.data.cycle.TemporaryReviewCyclePositionResult;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellResult;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstance;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstanceRelease;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeResult;
import at.cdes.bo.data.document.Document;
import at.cdes.bo.data.document.DocumentImpl;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.object.ObjectPlannerImpl;
import at.cdes.bo.data.object.ReleasedObjectList;
import at.cdes.bo.data.object.ReleasedObjectPlanner;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.service.AttachmentOperations;
import at.cdes.service.ObjectOperations;
import at.cdes.service.ReviewOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.service.exception.ReviewException;
import at.cdes.tapestry.CDESRequestCycle;
import at.cdes.tapestry.bo.data.cycle.TBSReviewCyclePositionResult;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.I18n4jsHelper;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;
import at.cdes.tapestry.util.TapestryI18nHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.ListEditMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <b> This is the entry point to read documents, enter contribution and sign reviews</b><br>
 * <br>
 * The page loads the tables for actual document.<br>
 */
public abstract class FreeReviewDocument extends CDESBasePage {

	private static final Logger log = LoggerFactory.getLogger(FreeReviewDocument.class);


	// ------------------------------------------------------------------------
	// Listener
	// ------------------------------------------------------------------------

	@Override
	public void pageBeginRender(PageEvent ev) {

		// The log line names the page, the login of the current user and the active context string
		// on every render.
		log.info("Page ["
				+ this.getClass().getSimpleName()
				+ "] loaded by User ["
				+ getUserLogin()
				+ "]."
				+ getActiveContextString());

		super.pageBeginRender(ev);
		setTabSessionId(TapestryContextHelper.getTabSessionId());
		
		// Every lookup below needs the context sub project, so rendering stops with
		// `NoIdException` code 2 when it is missing.
		if(ImplContextHelper.getContextSubProjectId() == null){
			throw new NoIdException(2);
		}

		ReviewOperations ro = getReviewOperations();
		setDocumentVersion(ro.getDocumentVersion(getDocumentVersionId()));

		setReviewCycleNodeInstance(getReviewCycleOperations().getReviewCycleNodeInstance(getReviewCycleNodeInstanceId()));

		ObjectOperations op = getObjectOperations();
		ReviewOperations rp = super.getReviewOperations();

		// The cast throws `ClassCastException` if the document's object planner is not an
		// `ObjectPlannerImpl`.
		ObjectPlannerImpl objectPlanner = (ObjectPlannerImpl) getDocumentVersion().getDocument().getObjectPlanner();
		ReleasedObjectList objectList = op.getActiveObjectList(ImplContextHelper.getContextSubProjectId());
		// The planner is matched against the active released object list, and its review cycle
		// instance is treated as the released instance.
		ReleasedObjectPlanner rObjectPlanner = op.getReleasedObjectPlannerFromList(objectPlanner.getId(), objectList.getId());

		ReviewCycleInstanceRelease rel = (ReviewCycleInstanceRelease) rObjectPlanner.getReviewCycleInstance();
		setReleasedReviewCycleInstance((ReviewCycleInstanceRelease) rObjectPlanner.getReviewCycleInstance());

		// The node of the loaded node instance is mapped onto the released instance to get the
		// released node, which carries the positions listed below.
		ReviewCycleNodeInstanceRelease rn = rp.getReleasedReviewCycleNodeInstance3(getReviewCycleNodeInstance().getReviewCycleNode().getId(), rel.getId());

		// check active View for BO
		if(((CDESRequestCycle)getRequestCycle()).getActionName() != null && !((CDESRequestCycle)getRequestCycle()).getActionName().contains("reviewProtocoll")){
			validatePageAction(rn);
		}

		registerPage();

		ListEditMap map = new ListEditMap();

		// The raw map's iteration order fixes the row order and thus the row indices used below.
		Map rcpr = rn.getReviewCyclePositions();
		Iterator it = rcpr.values().iterator();
		List <TBSReviewCyclePositionResult>tmps = new ArrayList<TBSReviewCyclePositionResult>();


		while (it.hasNext()){

			ReviewCyclePositionReleaseImpl pos = (ReviewCyclePositionReleaseImpl) it.next();
			// collects signer Information
			ProjectParticipant signer = rp.getSignerByTask(ImplContextHelper.getContextOrganisationPersonId(), pos.getId(),null);

			// Positions for which the current organisation person is not a signer are skipped, so
			// the list holds only positions this user may sign.
			if(signer == null){
				continue;
			}

			TemporaryReviewCyclePositionResult tres = new TemporaryReviewCyclePositionResult();
			// The realm code and name are localized separately and joined with a newline into one
			// display string.
			tres.setRealmId(pos.getRealm().getId());
			tres.setRealmPresentationString(TapestryI18nHelper.getLocalizedString(pos.getRealm().getCode()) + "\n" + TapestryI18nHelper.getLocalizedString(pos.getRealm().getName()));
			tres.setRealmDescriptionString(pos.getRealm().getDescription());
			tres.setReviewCyclePositionId(pos.getId());
			tres.setSignerId(signer.getId());

			// either inserts a new pos res or receives the existing one
			ReviewCyclePositionResult res = rp.insertNewOrGetExistingReviewPositionAndNodeResult(pos, getDocumentVersion(), tres, signer, getReviewCycleNodeInstance().getReviewCycleNode());

			// if result already exists, the document cannot be signed again!
			if(res != null && res.getDigest() != null){
				// One already signed position aborts the whole render, even when other positions
				// are still unsigned.
				throw new ReviewException(5);
			}

			if(res != null && res.getDigest() == null){
				// An existing unsigned result is copied into the temporary result so that its
				// saved comment, option and attachments show again; a fresh temporary result keeps
				// no result id when `res` is null.
				tres.setReviewCyclePositionResultId(res.getId());
				tres.setComment(res.getComment());

				if(res.getReviewCycleResultOption() != null){
					tres.setReviewCyleResultOptionId(res.getReviewCycleResultOption().getId());
				} 

				if(res.getAttachments() != null){
					// The attachment map's values are copied into a new list held by the temporary
					// result.
					tres.setAttachments(new ArrayList());
					tres.getAttachments().addAll(res.getAttachments().values());
				}
			}
			
			TBSReviewCyclePositionResult tbs = new TBSReviewCyclePositionResult();
			tbs.setReviewCyclePosition(tres);
			tmps.add(tbs);
		}

		// map is filled up with the temporary results
		for(int i = 0; i < tmps.size(); i++){
			// Keys are row indices in iteration order; for example, three signable positions give
			// keys 0, 1 and 2 and a position count of 3.
			map.add(i, tmps.get(i));
		}

		setListEditMap(map);
		setPositionCount(tmps.size());

		registerPage();
	}

	// ------------------------------------------------------------------------
	// Actions
	// ------------------------------------------------------------------------

	/**
	 * <b>This action is called when the user wants to save, sign (SignReview) or cancel the review</b><br>
	 */
	public void saveReview(IRequestCycle rcycle){

		// Matches any mode containing "save", so "saveAndSign" also runs this block before the
		// forward further down.
		if( getSaveMode() != null && getSaveMode().contains("save")){

			// used for all saves
			ListEditMap map = getListEditMap();

			// only results with a selected result option are saved
			List<TBSReviewCyclePositionResult> updates = new ArrayList<TBSReviewCyclePositionResult>();
			// Rows without a selected result option are dropped; with three rows and one chosen
			// option, only that one row is saved.
			List<TBSReviewCyclePositionResult> allResults = map.getValues();
			for(TBSReviewCyclePositionResult result : allResults) {
				if(result.getReviewCyclePositionResult().getReviewCyleResultOptionId() != null) {
					updates.add(result);
				}
			}

			List<TemporaryReviewCyclePositionResult> tmps = new ArrayList<TemporaryReviewCyclePositionResult>();
			Iterator<TBSReviewCyclePositionResult> i = updates.iterator();
			while(i.hasNext()){
				TBSReviewCyclePositionResult tbs = i.next();
				tmps.add(tbs.getReviewCyclePositionResult());
			}

			// the signer is determined from the first result
			if(!updates.isEmpty()){
			// The signer is looked up only from the first kept row's position, and that signer id
			// is used for every row's attachment and for the result save.
			TemporaryReviewCyclePositionResult res = updates.get(0).getReviewCyclePositionResult();

			// registers the results as objects to be signed
			ImplContextHelper.addSignObject(FormerVConstants.SIGNOBJECT_REVIEW, updates);

			Integer posId = res.getReviewCyclePositionId();
			ReviewOperations ro = super.getReviewOperations();
			AttachmentOperations ao = super.getAttachmentOperations();
			ProjectParticipant signer = ro.getSignerByTask(ImplContextHelper.getContextOrganisationPersonId(), posId,null);

			Iterator<TBSReviewCyclePositionResult> i1 = updates.iterator();
			while(i1.hasNext()){
				TBSReviewCyclePositionResult tbs = i1.next();
				// Each kept row stores its own upload data against its position result id.
				ao.saveReviewCyclePositionResultAttachment(tbs.getReviewCyclePositionResult().getReviewCyclePositionResultId(), tbs.getUploadData(), signer.getId());

			}

			// saves all radioboxes to reviewCycleCellResult
			ro.saveReviewPositionResults(tmps, null, signer, getDocumentVersion(), getReviewCycleNodeInstance().getReviewCycleNode(), null);
			}


		}


		// The same `ListEditMap`, including rows without a result option, is handed to the
		// `SignReview` page.
		if(getSaveMode() !=null && getSaveMode().equals("saveAndSign")){

			ListEditMap map = getListEditMap();

			SignReview page = (SignReview) rcycle.getPage("SignReview");
			page.setListEditMap(map);

			// transport ids for CellResult Search
			page.initFreeReviewMode(getDocumentVersionId(), getReviewCycleNodeInstanceId());

			rcycle.activate(page);
		}

		// A null mode also cancels: it clears the registered sign objects and navigates back.
		// Plain save modes fall through and keep the user on this page.
		if(getSaveMode() == null || getSaveMode().equals("cancel")){
			ImplContextHelper.resetSignObject();
			goBack(rcycle);
		}
	}

	public void openReviewProtocoll(IRequestCycle cycle){
		ReviewProtocoll page = (ReviewProtocoll)cycle.getPage("ReviewProtocoll");
		// The first service parameter must be an `Integer` id, or the cast throws.
		page.init((Integer) cycle.getServiceParameters()[0]);
		cycle.activate(page);
	}

	public void deleteAttachment(IRequestCycle cycle){
		AttachmentOperations ao = getAttachmentOperations();
		// The attachment id is taken from the first service parameter and deleted right away,
		// independently of the save flow.
		ao.deleteAttachment((Integer) cycle.getServiceParameters()[0]);
	}

	public void synchronizePosition(IRequestCycle cycle){

		ListEditMap map = getListEditMap();

		// `getValue` returns the row for the key most recently set on the map during form
		// processing.
		TBSReviewCyclePositionResult object = (TBSReviewCyclePositionResult) map.getValue();

		if(object == null){
			// When that key has no row, the request is redirected to this page, so the page
			// renders again.
			throw new PageRedirectException(this);
		}

		// Both the wrapper and its temporary result are exposed, so the template can bind upload
		// data and the result fields.
		setTBSReviewCyclePositionResult(object);
		setTemporaryReviewCyclePositionResult(object.getReviewCyclePositionResult());
	}

	// ------------------------------------------------------------------------
	// Condition
	// ------------------------------------------------------------------------

	/**
	 * Returns 'true' if the node has cross comment connections and a position result of the actual cell is signed
	 *
	 * @return boolean
	 */
	public boolean isCommentable(){

		// The check uses the review cycle cell of the document version's actual node, while the
		// cross comment test uses the page's node instance. It returns false when there is no
		// document version, no connections, or no signed position result.
		if(getDocumentVersion() != null ){
			if(getReviewCycleNodeInstance().getReviewCycleNode().getNodeCrossCommentConnections() != null 
					&& getReviewCycleNodeInstance().getReviewCycleNode().getNodeCrossCommentConnections().size() > 0 ){

				ReviewOperations ro = getReviewOperations();
				ReviewCycleCellResult cellResult = ro.getReviewCycleCellResult(getDocumentVersion().getActualReviewCycleNode().getReviewCycleCell().getId(), getDocumentVersion().getId());

				// The scan stops at the first position result with a signature, whichever node
				// result it belongs to.
				Iterator it = cellResult.getReviewCycleNodeResultsSortedByPosition(true).iterator();

				while(it.hasNext()){
					ReviewCycleNodeResult nodeResult = (ReviewCycleNodeResult)it.next();
					if(nodeResult.getReviewCycleNodePositionResults()!=null && !nodeResult.getReviewCycleNodePositionResults().isEmpty()){
						Iterator it2 = nodeResult.getReviewCycleNodePositionResults().values().iterator();

						while (it2.hasNext()){
							ReviewCyclePositionResult positionResult = (ReviewCyclePositionResult) it2.next();
							if(positionResult.getSignature() != null){
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

	public String getAttachmentCommonName(){
		// The attachment's participant id leads through participant, organisation person and
		// person to the common name that is displayed.
		return getProjectOperations().getProjectParticipant(getAttachment().getProjectParticipantId()).getOrganisationPerson().getPerson().getCommonName();
	}

	// ------------------------------------------------------------------------
	// Initializer / Helper
	// ------------------------------------------------------------------------

	/**
	 * Receives the ids needed to load the page
	 *
	 * @param documentVersionId
	 * @param reviewCycleNodeInstanceId
	 */
	public void init(Integer documentVersionId, Integer reviewCycleNodeInstanceId){
		setDocumentVersionId(documentVersionId);
		setReviewCycleNodeInstanceId(reviewCycleNodeInstanceId);
	}

	/**
	 * Returns Id of the ObjectPlannerRelease Object of this document in the active ReleasedObjectList
	 *
	 * @return Integer
	 */
	public Integer getActiveObjectPlannerReleaseId(){
		// Same lookup as in `pageBeginRender`, but it reaches the active object list through the
		// active sub project.
		return getObjectOperations().getReleasedObjectPlannerFromList(getDocumentVersion().getDocument().getObjectPlanner().getId(), getActiveSubProject().getActiveObjectList().getId()).getId();
	}

	/**
	 * Collects additional signer information, the name of the signer is only set if he is not the main participant of his organisation<br>
	 * Always returns 'true'
	 *
	 * @return boolean
	 */
	public boolean showReviewerInfo(){
		// The signer id comes from the current temporary result, which `synchronizePosition` sets.
		ProjectParticipant reviewer = getProjectOperations().getProjectParticipant(getTemporaryReviewCyclePositionResult().getSignerId());
		setReviewerOrganisationName(reviewer.getParticipation().getOrganisation().getName());
		// The organisation name and main participant name are always set; the reviewer's own name
		// is set only when they are not the main participant.
		setReviewerMainName(reviewer.getParticipation().getMainParticipant().getOrganisationPerson().getPerson().getCommonName());

		setReviewerNotMainParticipant(!reviewer.isMainParticipant());
		if(!reviewer.isMainParticipant()){
			setReviewerName(reviewer.getOrganisationPerson().getPerson().getCommonName());
		}

		return true;
	}

	/**
	 * Sets i18n resources concerning this page
	 */
	public String getI18n4jsResources(){

		List<String> resources = new ArrayList<String>();
		resources.add("Details zu diesem Dokument einblenden");
		resources.add("Details zu diesem Dokument ausblenden");
		resources.add("Abbrechen");
		resources.add("Weiter");

		// The four texts are passed as resource keys to `I18n4jsHelper` under the name
		// "i18nResources".
		return I18n4jsHelper.getI18n4jsResources(resources, getI18n(), "i18nResources");
	}

	/**
	 * Returns the last released or impl document (or the document of the version if this doesn't exist)
	 * @return Document
	 */
	public Document getDocument(){

		Document releasedOrImplDocument = getDocumentVersion().getDocument();
		if (releasedOrImplDocument instanceof DocumentImpl) {

			// Only `DocumentImpl` has a last released or impl document; a null result falls back
			// to the version's own document on the return line.
			releasedOrImplDocument = ((DocumentImpl) releasedOrImplDocument).getLastReleasedOrImplDocument();
		}

		return releasedOrImplDocument != null ? releasedOrImplDocument : getDocumentVersion().getDocument();
	}

	// ------------------------------------------------------------------------
	// Abstract Getters / Setters
	// ------------------------------------------------------------------------

	public abstract void setReviewerOrganisationName(String reviewerOrganisationName);

	public abstract void setReviewerMainName(String reviewerName);

	public abstract void setReviewerNotMainParticipant(boolean subParticipant);

	public abstract void setReviewerName(String reviewerName);

	public abstract Attachment getAttachment();

	public abstract void setReleasedReviewCycleInstance(ReviewCycleInstanceRelease rel);

	public abstract ReviewCycleInstanceRelease getReleasedReviewCycleInstance();

	public abstract String getSaveMode();

	public abstract void setListEditMap(ListEditMap map);

	public abstract ListEditMap getListEditMap();

	public abstract void setTemporaryReviewCyclePositionResult(TemporaryReviewCyclePositionResult tres);

	public abstract TemporaryReviewCyclePositionResult getTemporaryReviewCyclePositionResult();

	public abstract void setDocumentVersionId(Integer documentVersionId);

	public abstract Integer getDocumentVersionId();

	public abstract void setDocumentVersion(DocumentVersion documentVersion);

	public abstract DocumentVersion getDocumentVersion();

	public abstract ReviewCycleNodeInstance getReviewCycleNodeInstance();

	public abstract void setReviewCycleNodeInstance(ReviewCycleNodeInstance reviewCycleNodeInstance);

	public abstract Integer getReviewCycleNodeInstanceId();

	public abstract void setReviewCycleNodeInstanceId(Integer reviewCycleNodeInstanceId);

	public abstract void setTBSReviewCyclePositionResult(TBSReviewCyclePositionResult tbs);

	public abstract TBSReviewCyclePositionResult getTBSReviewCyclePositionResult();

	/**
	 * Receives the number of signable rows built in `pageBeginRender`.
	 */
	public abstract void setPositionCount(int positionCount);
}
