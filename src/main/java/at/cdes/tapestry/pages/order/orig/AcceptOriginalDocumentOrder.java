/*
 * Lets the current user act on an original document order assigned to them as a task, signing the
 * decision with their certificate. initWithTask stores the task id. pageBeginRender then loads the
 * task with its order, step and items, resets accept to 1, and checks the user may act on the
 * object planner of the task's document in the active object list. formListener requires a signer
 * certificate and, for "acceptAndSign", records the decision. When accept is 1 it completes the
 * order with the uploaded file; otherwise it generates a status mail snippet for each order item.
 * Finally it goes to the task list, the overview list or the previous page, depending on two flags
 * set by the caller.
 */
package at.cdes.tapestry.pages.order.orig;

import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.document.Document;
import at.cdes.bo.data.document.DocumentImpl;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.object.ReleasedObjectList;
import at.cdes.bo.data.object.ReleasedObjectPlanner;
import at.cdes.bo.data.order.OrderStep;
import at.cdes.bo.data.order.orig.OriginalDocumentOrder;
import at.cdes.bo.data.order.orig.OriginalDocumentOrderItem;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.task.OriginalDocumentTask;
import at.cdes.preview.api.IMimeInputStream;
import at.cdes.service.ObjectOperations;
import at.cdes.service.exception.NoCertificateException;
import at.cdes.service.exception.NoIdException;
import at.cdes.service.exception.ReviewException;
import at.cdes.service.exception.WrongPasswordException;
import at.cdes.tapestry.CDESRequestCycle;
import at.cdes.tapestry.bo.data.io.UploadFileMimeInputStream;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.pages.review.RedirectPage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.tapestry.IPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.request.IUploadFile;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AcceptOriginalDocumentOrder extends CDESBasePage {

	private static final Logger log = LoggerFactory.getLogger(AcceptOriginalDocumentOrder.class);

	@Override
	public void pageBeginRender(PageEvent pageEvent) {
		super.pageBeginRender(pageEvent);
		setTabSessionId(TapestryContextHelper.getTabSessionId());
		log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + this.getUserLogin() + "]." + this.getActiveContextString());
		// The sub-project id is needed for the active object list lookup further down.
		if (ImplContextHelper.getContextSubProjectId() == null) {
			throw new NoIdException(2);
		}

		if (getTaskId() != null) {
			OriginalDocumentTask task = (OriginalDocumentTask) getTaskOperations().getTask(getTaskId());
			setTask(task);
			setOrder(task.getOrder());
			setOrderStep(task.getOrderStep());
			if (task.getOrder().getOrderItems() != null) {
				Collection<OriginalDocumentOrderItem> items = task.getOrder().getOrderItems().values();
				setItems(items);
			}
		}

		// accept is reset to 1 on every render, so the form starts with that value selected.
		setAccept(1);

		// Without a task id, or when no task was loaded, there is nothing to act on and rendering
		// stops here.
		if (getTask() == null) {
			throw new ReviewException(2);
		}

		ObjectOperations oo = getObjectOperations();
		ReleasedObjectList objectList = oo.getActiveObjectList(ImplContextHelper.getContextSubProjectId());
		// The permission check runs against the planner released in the sub-project's active
		// object list for the task's document.
		ReleasedObjectPlanner objectPlanner = oo.getReleasedObjectPlannerFromList(getTask().getDocumentVersion().getDocument().getObjectPlanner()
			.getId(), objectList.getId());
		validatePageAction(objectPlanner);
		registerPage();
	}

	public void formListener(IRequestCycle cycle) {
		if (getSaveMode().contains("accept")) {
			ProjectParticipant signer = getReviewOperations().getSignerByParticipation(ImplContextHelper.getContextOrganisationPersonId(),
				getTask().getProjectParticipationId());
			// The certificate is required for every save mode containing "accept", including modes
			// other than "acceptAndSign" that change nothing.
			CDESCertificate cert = getCertificateOperations().getSignerCertificate(ImplContextHelper.getContextOrganisationPersonId(), false);
			if (cert == null) {
				throw new NoCertificateException();
			}
			OriginalDocumentOrder order = getOrder();
			// Only "acceptAndSign" touches the order; other accept modes go straight to
			// navigation.
			if (getSaveMode().equals("acceptAndSign")) {
				try {
					// The returned order replaces the page's copy, because the next steps read its
					// completed step and items from it.
					order = getOrderOperations().acceptOriginalDocumentOrder(getOrder(), signer, getTask(), cert, getPassword(), getAccept());
					setOrder(order);
					if (1 == getAccept().intValue()) {
						// The task for completion is looked up by the id of the order's completed
						// step. The uploaded file is wrapped as a mime stream for the completion
						// call.
						OriginalDocumentTask task = getTaskOperations().getOriginalDocumentTask(order.getCompleted().getId());
						final IMimeInputStream uploadFile = new UploadFileMimeInputStream(getUploadFile());
						getOrderOperations().completeOriginalDocumentOrder(order, signer, cert, getPassword(), task, uploadFile);
					} else {
						// Copies the items into a new list before iterating, so the loop does not
						// run over the order's map view while snippets are generated.
						Collection<OriginalDocumentOrderItem> items = new ArrayList<OriginalDocumentOrderItem>(order.getOrderItems().values());
						for (OriginalDocumentOrderItem item : items) {
							getTaskOperations().generateStatusEMailSnippetForOriginalDocumentOrderItem(item, 10);
						}

					}

				} catch (WrongPasswordException e) {
					// A wrong password keeps the user on this page with the error set, and skips
					// navigation so they can retry.
					log.error("Caught Exception", e);
					setError(e);
					return;
				}
			}
		}
		((CDESRequestCycle) cycle).setActionName("originalDocumentsOverview");
		// The task list flag wins over the list flag. With neither flag set, the page returns to
		// whatever page came before.
		if (isGoBackToTaskList()) {
			IPage targetPage = cycle.getPage("RedirectPage");
			RedirectPage redirectPage = (RedirectPage) targetPage;
			redirectPage.setRedirectTarget("gwtTasksOverview");
			redirectPage.setTabSessionId(getTabSessionId());
			cycle.activate(redirectPage);
		} else if (isGoBackToList()) {
			IPage page = cycle.getPage("OriginalDocumentOverview");
			cycle.activate(page);
		} else {
			goBack(cycle);
		}
	}

	public void initWithTask(Integer taskId) {
		setTaskId(taskId);
	}

	/**
	 * Returns the version of whichever item the items map yields first, or null when the order has
	 * no items; later items are ignored.
	 */
	public DocumentVersion getVersion() {
		OriginalDocumentOrder order = getOrder();
		Collection<OriginalDocumentOrderItem> items = order.getOrderItems().values();
		for (Iterator<OriginalDocumentOrderItem> iterator = items.iterator(); iterator.hasNext();) {
			OriginalDocumentOrderItem item = (OriginalDocumentOrderItem) iterator.next();
			return item.getDocumentVersion();
		}
		return null;
	}

	/**
	 * Returns the last released or implementation document of the first order item.
	 */
	public Document getDocument() {
		OriginalDocumentOrder order = getOrder();
		Collection<OriginalDocumentOrderItem> items = order.getOrderItems().values();
		for (Iterator<OriginalDocumentOrderItem> iterator = items.iterator(); iterator.hasNext();) {
			OriginalDocumentOrderItem item = (OriginalDocumentOrderItem) iterator.next();

			Document doc = item.getDocumentVersion().getDocument();
			// For a DocumentImpl the last released or implementation document is used. If that
			// lookup gives null, the version's own document is returned instead.
			if (doc instanceof DocumentImpl) {
				doc = ((DocumentImpl) doc).getLastReleasedOrImplDocument();
			}
			return (doc != null) ? doc : item.getDocumentVersion().getDocument();
		}
		return null;
	}


	public abstract IUploadFile getUploadFile();

	public abstract String getPassword();

	public abstract String getSaveMode();

	public abstract Integer getTaskId();

	public abstract void setTaskId(Integer taskId);

	public abstract void setTask(OriginalDocumentTask task);

	public abstract OriginalDocumentTask getTask();

	public abstract void setOrder(OriginalDocumentOrder order);

	public abstract OriginalDocumentOrder getOrder();

	public abstract void setOrderStep(OrderStep step);

	public abstract void setItems(Collection<OriginalDocumentOrderItem> items);

	public abstract Integer getAccept();

	public abstract void setAccept(Integer accept);

	public abstract void setGoBackToTaskList(boolean goBackToTaskList);

	public abstract boolean isGoBackToTaskList();

	public abstract void setGoBackToList(boolean goBackToList);

	public abstract boolean isGoBackToList();
}
