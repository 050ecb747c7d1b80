/*
 * Lets the user sign one or more review position results with a password and a signer certificate.
 * pageBeginRender finds the document version and review cycle node instance. It takes them from a
 * task when a task id is set (task mode), otherwise from explicit ids (free review mode). It then
 * checks the action against the released review cycle and builds a ListEditMap with one row per
 * review result held in the sign context entry. The sign listener reads those rows back from the
 * map and passes them to ReviewOperations. synchronizePosition, showReviewerInfo and
 * evalConfirmationPopup fill per-row display properties. initTaskMode or initFreeReviewMode
 * decides which branch pageBeginRender takes, so one of them is called before the page renders.
 */
package at.cdes.tapestry.pages.review;

import at.cdes.tapestry.FormerVConstants;
import at.cdes.bo.data.attachment.Attachment;
import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.cycle.ReviewCycleCommentOption;
import at.cdes.bo.data.cycle.ReviewCycleInstanceRelease;
import at.cdes.bo.data.cycle.ReviewCyclePositionResult;
import at.cdes.bo.data.cycle.ReviewCycleResultOption;
import at.cdes.bo.data.cycle.TemporaryReviewCyclePositionResult;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstance;
import at.cdes.bo.data.document.Document;
import at.cdes.bo.data.document.DocumentImpl;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.object.ObjectPlannerImpl;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.task.AttachedReviewTask;
import at.cdes.bo.data.task.ReviewTask;
import at.cdes.bo.data.task.ReviewableTask;
import at.cdes.service.ObjectOperations;
import at.cdes.service.PersonOperations;
import at.cdes.service.ReviewOperations;
import at.cdes.service.exception.FrontendException;
import at.cdes.service.exception.NoCertificateException;
import at.cdes.service.exception.NoIdException;
import at.cdes.service.exception.ReviewException;
import at.cdes.service.exception.WrongPasswordException;
import at.cdes.tapestry.bo.data.cycle.TBSReviewCyclePositionResult;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;
import at.cdes.tapestry.util.TapestryI18nHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.IFormComponent;
import org.apache.tapestry.form.ListEditMap;
import org.apache.tapestry.valid.IValidationDelegate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SignReview extends CDESBasePage {

	private static final Logger log = LoggerFactory.getLogger(SignReview.class);

	@Override
	public void pageBeginRender(PageEvent pageEvent) {
		log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]." + getActiveContextString());
		super.pageBeginRender(pageEvent);
		setTabSessionId(TapestryContextHelper.getTabSessionId());

		PersonOperations personOperations = super.getPersonOperations();
		ObjectOperations objectOperations = getObjectOperations();
		ReviewOperations reviewOperations = getReviewOperations();
		DocumentVersion version = null;
		
		// The review results must already be in the sign context entry; without them no rows can
		// be built, so rendering stops before any lookup.
		if (ImplContextHelper.getSignObjectEntry(FormerVConstants.SIGNOBJECT_REVIEW) == null) {
			throw new ReviewException(2);
		}
		
		// Fill parameters
		if (getTaskId() != null) {
			// initializes documentVersion from the task
			ReviewableTask task = (ReviewableTask) personOperations.getTask(getTaskId());
			// A task id that resolves to no task stops rendering here rather than failing later on
			// a null version.
			if (task == null) {
				throw new ReviewException(6);
			}
			// In task mode the node instance is the version's current one, not an id passed in.
			version = task.getDocumentVersion();
			setReviewCycleNodeInstance(version.getActualReviewCycleNodeInstance());
			setReviewTask(task);
		} else {
			// initializes documentVersion and actual review position
			version = reviewOperations.getDocumentVersion(getDocumentVersionId());
			// In free review mode both ids are used exactly as set by initFreeReviewMode.
			setReviewCycleNodeInstance(getReviewCycleOperations().getReviewCycleNodeInstance(getReviewCycleNodeInstanceId()));
		}

		// gets the review cycle release to validate this action
		ObjectPlannerImpl op = (ObjectPlannerImpl) version.getDocument().getObjectPlanner();
		// Looks up the released copy of the document's object planner in the active object list of
		// the planner's subproject, and takes its review cycle instance for the validation below.
		ReviewCycleInstanceRelease rcir = (ReviewCycleInstanceRelease) objectOperations.getReleasedObjectPlannerFromList(op.getId(), objectOperations.getActiveObjectList(op.getObject().getObjectList().getSubProject().getId()).getId())
				.getReviewCycleInstance();
		
		if (ImplContextHelper.getContextSubProjectId() == null) {
			throw new NoIdException(2);
		}
		// validates depending on the task
		if (getReviewTask() == null || getReviewTask() instanceof ReviewTask)
			validatePageAction(reviewOperations.getReleasedReviewCycleNodeInstance3(getReviewCycleNodeInstance().getReviewCycleNode().getId(), rcir.getId()));
		else if (getReviewTask() instanceof AttachedReviewTask)
			validatePageAction(getReviewTask());
		
		// The certificate is checked only when rendering, not during the rewind of a form submit,
		// so a submit is never cut off here; sign fetches the certificate again itself.
		if (!getRequestCycle().isRewinding()) {
			// checks for certificate
			CDESCertificate cert =getCertificateOperations().getSignerCertificate(ImplContextHelper.getContextOrganisationPersonId(), false);
			if (cert == null) {
				throw new NoCertificateException();
			}
		}
		registerPage();

		// Each entry becomes a row keyed by its list index, so three results give keys 0, 1 and 2,
		// which synchronizePosition later reads back per row.
		@SuppressWarnings("unchecked")
		List<TBSReviewCyclePositionResult> reviews = (List<TBSReviewCyclePositionResult>) ImplContextHelper.getSignObjectEntry(FormerVConstants.SIGNOBJECT_REVIEW);
		ListEditMap map = new ListEditMap();
		boolean hasOptionSelected = false;
		for (int i = 0; i < reviews.size(); i++) {
			map.add(i, reviews.get(i));

			// Rendering continues even if no row has a result option; it only sets an error
			// message.
			TemporaryReviewCyclePositionResult review = reviews.get(i).getReviewCyclePositionResult();
			if (review.getReviewCyleResultOptionId() != null) {
				hasOptionSelected = true;
			}
			// For results already stored, the saved attachments are copied into a fresh list on
			// the temporary result so the page can list them; unsaved results keep their own
			// attachments.
			if (review.getReviewCyclePositionResultId() != null) {
				ReviewCyclePositionResult res = getReviewOperations().getReviewCyclePositionResult(review.getReviewCyclePositionResultId());
				if (res.getAttachments() != null) {
					review.setAttachments(new ArrayList<Attachment>());
					review.getAttachments().addAll(res.getAttachments().values());
				}
			}
		}

		if (!hasOptionSelected) {
			// The German message tells the user that no result was chosen.
			setError("Sie haben kein Ergebnis gewählt");
		}

		setListEditMap(map);
		setDocumentVersion(version);
		// The first row becomes the current result; this requires at least one entry, since get(0)
		// on an empty list throws IndexOutOfBoundsException.
		setTemporaryReviewCyclePositionResult(reviews.get(0).getReviewCyclePositionResult());
		// initializes comments
		if (ImplContextHelper.getSignObjectEntry(FormerVConstants.SIGNOBJECT_REVIEW_COMMENT) == null) {
			// Without a comment entry the page works with an empty list, so the template never
			// sees null.
			setCommentList(new ArrayList<ReviewCyclePositionResult>());
		} else {
			setCommentList((List<ReviewCyclePositionResult>) ImplContextHelper.getSignObjectEntry(FormerVConstants.SIGNOBJECT_REVIEW_COMMENT));
		}
	}

	/**
	 * The password field is bound to the validation delegate, and a null input value is recorded
	 * for it so the typed password is not shown again.
	 */
	public void sign(IRequestCycle rcycle) {
		IValidationDelegate delegate = getValidationDelegate();
		delegate.setFormComponent((IFormComponent) getComponent("passwordField"));
		delegate.recordFieldInputValue(null);

		// Any save mode containing "sign" signs. Other non-null modes except "cancel" navigate
		// only when equal to "back". A null mode or "cancel" returns to the first page.
		if (getSaveMode() != null && getSaveMode().contains("sign")) {// sign
			if (delegate.getHasErrors()) {// validations failed
				return;
			}
			List reviews = getListEditMap().getValues();
			// With no rows nothing is signed and no navigation happens.
			if (reviews != null && !reviews.isEmpty()) {
				try {
					// The position id and the override flag come from the first row only; all rows
					// are signed with the single signer found from it.
					TemporaryReviewCyclePositionResult res = ((TBSReviewCyclePositionResult) reviews.get(0)).getReviewCyclePositionResult();
					Integer posId = res.getReviewCyclePositionId();
					ReviewOperations ro = super.getReviewOperations();
					ProjectParticipant signer = null;
					// Without an overriding participant, the signer is found from the person, the
					// position and the task. With one, it is found at project level under
					// "overrideLateReviews".
					if (res.getOverridingProjectParticipantId() == null) {
						signer = ro.getSignerByTask(ImplContextHelper.getContextOrganisationPersonId(), posId, getReviewTask());
					} else {
						signer = ro.getSigner(ImplContextHelper.getContextOrganisationPersonId(), ImplContextHelper.getContextProjectId(), "overrideLateReviews");
					}
					// Fetched again because the render-time check is skipped during the rewind
					// that runs this listener.
					CDESCertificate cert = getCertificateOperations().getSignerCertificate(ImplContextHelper.getContextOrganisationPersonId(), false);
					// Comments are read straight from the sign context entry and are used only in
					// task mode.
					@SuppressWarnings("unchecked") List<ReviewCyclePositionResult> comments = 
						(List<ReviewCyclePositionResult>) ImplContextHelper.getSignObjectEntry(FormerVConstants.SIGNOBJECT_REVIEW_COMMENT);
					// Unwraps each row to the temporary result that the sign operations expect.
					List<TemporaryReviewCyclePositionResult> tmps = new ArrayList<TemporaryReviewCyclePositionResult>();
					for (Iterator<TBSReviewCyclePositionResult> i = reviews.iterator(); i.hasNext();) {
						TBSReviewCyclePositionResult tbs = i.next();
						tmps.add(tbs.getReviewCyclePositionResult());
					}
					if (getReviewTask() != null) {
						log.info("User [" + getUserLogin() + "] is signing " + (getReviewTask().getId() == null ? "a free Review." : "ReviewTask with Id [" + getReviewTask().getId() + "]."));
					}
					log.info("User [" + getUserLogin() + "] has signer id [" + signer.getId() + "].");
					log.info("User [" + getUserLogin() + "] has certificate id [" + cert.getId() + "].");
					// Without a task the free review is signed against the version and node
					// instance; with a task the results are signed together with the comments.
					// goFirst runs only if signing returns normally.
					if(getReviewTask() == null)
					{						
						ro.signFreeReviewCycleNodeResult(getDocumentVersion(), null, signer, cert, getReviewCycleNodeInstance(),getPassword(), tmps);
					}else{	
						ro.signReviewPositionResult(tmps, comments, getPassword(), signer, getReviewTask(), cert);
					}
					goFirst(rcycle);
				} catch (WrongPasswordException wpe) {
					// A wrong password keeps the user on this page with the error shown; any other
					// FrontendException is rethrown in unchecked form.
					log.error("Caught Exception: ", wpe);
					setError(wpe);
				} catch (FrontendException fue) {
					throw fue.getUnchecked();
				}
			}
		} else if (getSaveMode() != null && !getSaveMode().equals("cancel")) {//  back
			if (getSaveMode().equals("back")) {
				goBack(rcycle);
			}
		} else {
			goFirst(rcycle);
		}
	}

	/**
	 * Resolves the current attachment's project participant to the person's common name for
	 * display.
	 */
	public String getAttachmentCommonName() {
		return getProjectOperations().getProjectParticipant(getAttachment().getProjectParticipantId()).getOrganisationPerson().getPerson().getCommonName();
	}

	/**
	 * Called for each row as the form iterates the ListEditMap. map.getValue() is the row for the
	 * current key, and a missing row re-renders this page via PageRedirectException.
	 */
	public void synchronizePosition(IRequestCycle cycle) {
		ListEditMap map = getListEditMap();
		TBSReviewCyclePositionResult object = (TBSReviewCyclePositionResult) map.getValue();
		if (object == null) {
			throw new PageRedirectException(this);
		}
		setTemporaryReviewCyclePositionResult(object.getReviewCyclePositionResult());

		ReviewOperations ro = super.getReviewOperations();
		// Without a chosen option the decision is the empty name and -1; otherwise it is the
		// option's localized name and its value.
		Integer id = object.getReviewCyclePositionResult().getReviewCyleResultOptionId();
		String nm = "";
		int nv = -1;
		if (id != null) {
			ReviewCycleResultOption option = ro.getReviewCycleResultOption(id);
			nm = TapestryI18nHelper.getLocalizedString(option.getName());
			nv = option.getValue();
		}

		setDecisionName(nm);
		setDecisionValue(nv);
	}

	public ReviewCyclePositionResult getOldComment() {
		// Returns the stored result that the current comment refers to by its reference id.
		return getReviewOperations().getReviewCyclePositionResult(getComment().getReferenceId());
	}

	public void initTaskMode(Integer taskId) {
		// Clearing both ids makes pageBeginRender take the task branch only.
		setTaskId(taskId);
		setDocumentVersionId(null);
		setReviewCycleNodeInstanceId(null);
	}

	public void initFreeReviewMode(Integer documentVersionId, Integer reviewCycleNodeInstanceId) {
		// Clearing the task id makes pageBeginRender use these two ids and leaves the review task
		// unset, so sign takes the free review path.
		setTaskId(null);
		setDocumentVersionId(documentVersionId);
		setReviewCycleNodeInstanceId(reviewCycleNodeInstanceId);
	}

	public ReviewCycleCommentOption getCommentResultOption(Integer id) {
		// Returns null both for a null id and for a stored result without a comment option.
		ReviewOperations ro = super.getReviewOperations();
		if (id != null) {
			ReviewCyclePositionResult positionResult = ro.getReviewCyclePositionResult(id);
			ReviewCycleCommentOption commentOption = positionResult.getReviewCycleCommentOption();
			if (commentOption != null) {
				return commentOption;
			}
		}
		return null;
	}

	public boolean showReviewerInfo() {
		// Always returns true, so it can serve as a render condition that also fills the reviewer
		// properties. With an overriding participant the reviewer is the main participant of the
		// review task's participation, so a review task is needed in that case.
		ProjectParticipant reviewer = null;
		if (getOverridingProjectParticipantId() == null) {
			reviewer = getProjectOperations().getProjectParticipant(getTemporaryReviewCyclePositionResult().getSignerId());
		} else {
			reviewer = getProjectOperations().getProjectParticipation(
					getReviewTask().getProjectParticipationId()).getMainParticipant();
		}
		setReviewerOrganisationName(reviewer.getParticipation().getOrganisation().getName());
		setReviewerMainName(reviewer.getParticipation().getMainParticipant().getOrganisationPerson().getPerson().getCommonName());
		setReviewerNotMainParticipant(!reviewer.isMainParticipant());
		// The individual name is set only for a non-main participant; the main participant's name
		// is already set above.
		if (!reviewer.isMainParticipant()) {
			setReviewerName(reviewer.getOrganisationPerson().getPerson().getCommonName());
		}
		return true;
	}

	public boolean evalConfirmationPopup() {
		// only when this version revises another one and the selected result option sets document version status 2
		if (getDocumentVersion().getRevisedDocumentVersion() != null && getTemporaryReviewCyclePositionResult().getReviewCyleResultOptionId() != null) {
			// Example: a revising version whose chosen option sets status 2 shows a popup saying
			// that this release replaces the previously released version.
			ReviewCycleResultOption resOpt = getReviewCycleOperations().getReviewCycleResultOption(getTemporaryReviewCyclePositionResult().getReviewCyleResultOptionId());
			if (resOpt.getDocumentVersionStatus() != null && resOpt.getDocumentVersionStatus().intValue() == 2) {
				setConfirmationPopupText("Durch die Freigabe dieser Dokumentversion wird die vorhergehende, aktuell freigegebene Version durch diese Version ersetzt.");
				return true;
			}
		}
		return false;
	}
	
	/**
	 * @return the last released or implementation document, falling back to the version's document
	 */
	public Document getDocument(){
		// Only a DocumentImpl can point to a released or implementation document; any other
		// document is returned unchanged.
		Document releasedOrImplDocument = getDocumentVersion().getDocument();
		if (releasedOrImplDocument instanceof DocumentImpl) {
			releasedOrImplDocument = ((DocumentImpl) releasedOrImplDocument).getLastReleasedOrImplDocument();
		}
		return releasedOrImplDocument != null ? releasedOrImplDocument : getDocumentVersion().getDocument();
	}

	/**
	 * Tapestry supplies the implementations of these abstract accessors at runtime.
	 */
	public abstract void setReviewerOrganisationName(String reviewerOrganisationName);

	public abstract void setReviewerMainName(String reviewerMainName);

	public abstract void setReviewerNotMainParticipant(boolean reviewerNotMainParticipant);

	public abstract void setReviewerName(String reviewerName);

	public abstract Attachment getAttachment();

	public abstract ReviewCycleNodeInstance getReviewCycleNodeInstance();

	public abstract void setReviewCycleNodeInstance(ReviewCycleNodeInstance reviewCycleNodeInstance);

	public abstract String getDecisionName();

	public abstract void setDecisionName(String decisionName);

	public abstract Integer getReviewCycleNodeInstanceId();

	public abstract Integer getDocumentVersionId();

	public abstract void setReviewCycleNodeInstanceId(Integer reviewCycleNodeInstanceId);

	public abstract void setDocumentVersionId(Integer documentVersionId);

	public abstract TemporaryReviewCyclePositionResult getComment();

	public abstract void setCommentList(List commentList);

	public abstract String getPassword();

	public abstract void setDocumentVersion(DocumentVersion documentVersion);

	public abstract DocumentVersion getDocumentVersion();

	public abstract String getSaveMode();

	public abstract void setListEditMap(ListEditMap listEditMap);

	public abstract ListEditMap getListEditMap();

	public abstract void setTaskId(Integer taskId);

	public abstract Integer getTaskId();

	public abstract void setReviewTask(ReviewableTask reviewTask);

	public abstract ReviewableTask getReviewTask();

	public abstract void setTemporaryReviewCyclePositionResult(TemporaryReviewCyclePositionResult temporaryReviewCyclePositionResult);

	public abstract TemporaryReviewCyclePositionResult getTemporaryReviewCyclePositionResult();
	
	/**
	 * Holds -1 when the current row has no result option, as set by synchronizePosition.
	 */
	public abstract int getDecisionValue();
	public abstract void setDecisionValue(int val);

	public abstract void setConfirmationPopupText(String text);
	
	/**
	 * Decides in showReviewerInfo whether the reviewer comes from the position result's signer or
	 * from the review task's participation.
	 */
	public abstract void setOverridingProjectParticipantId(Integer overridingProjectParticipantId);
	
	public abstract Integer getOverridingProjectParticipantId();

}
