/*
 * Lists the original document orders of the current sub-project as the user's own orders and
 * incoming orders. pageBeginRender counts an order as incoming when the user is a participant of
 * its document owner. It counts an order as own when any item's receiver id equals the user's
 * organisation id. Otherwise the order is put into the order property and its request step is
 * visited; the visit methods add it to own orders when the step names the user, a participation
 * containing the user, or the user's organisation. The order property is cleared once sorting
 * ends, and the tab and tab model are chosen from the two counts.
 */
package at.cdes.tapestry.pages.order.orig;

import at.cdes.bo.data.document.Document;
import at.cdes.bo.data.document.DocumentImpl;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.order.OrderStepVisitor;
import at.cdes.bo.data.order.OrganisationOrderStep;
import at.cdes.bo.data.order.OrganisationPersonOrderStep;
import at.cdes.bo.data.order.ProjectParticipationOrderStep;
import at.cdes.bo.data.order.orig.OriginalDocumentOrder;
import at.cdes.bo.data.order.orig.OriginalDocumentOrderItem;
import at.cdes.bo.data.organisation.Organisation;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.task.OriginalDocumentTask;
import at.cdes.service.OrderOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.CDESRequestCycle;
import at.cdes.tapestry.components.selections.OriginalDocumentTabSelectionModel;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class OriginalDocumentOverview extends CDESBasePage implements OrderStepVisitor {

	private static final Logger log = LoggerFactory.getLogger(OriginalDocumentOverview.class);

	@Override
	public void pageBeginRender(PageEvent ev) {
		log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + this.getUserLogin() + "]." + this.getActiveContextString());
		super.pageBeginRender(ev);
		setTabSessionId(TapestryContextHelper.getTabSessionId());
		if (ImplContextHelper.getContextSubProjectId() == null) {
			throw new NoIdException(2);
		}
		validatePageAction(getProjectOperations().getSubProject(ImplContextHelper.getContextSubProjectId()));
		registerPage();
		Integer activeOrgPersonId = ImplContextHelper.getContextOrganisationPersonId();
		OrderOperations oo = getOrderOperations();
		Organisation myOrganisation = getPersonOperations().getOrganisationPerson(activeOrgPersonId).getOrganisation();
		Collection<OriginalDocumentOrder> myOrders = new ArrayList<OriginalDocumentOrder>();
		Collection<OriginalDocumentOrder> incommingOrders = new ArrayList<OriginalDocumentOrder>();
		Collection<OriginalDocumentOrder> allOrders = oo.getOriginalDocumentOrders(ImplContextHelper.getContextSubProjectId());
		// The own list is registered before it is filled, so the visit methods can add to it
		// through getOwnOrders while the loop runs.
		setOwnOrders(myOrders);
		for (OriginalDocumentOrder order : allOrders) {
			Collection<ProjectParticipant> participants = order.getDocumentOwner().getProjectParticipants().values();
			for (ProjectParticipant participant : participants) {
				// An order can end up in both lists, because the incoming check does not skip the
				// own checks below.
				if (participant.getOrganisationPerson().getId().equals(activeOrgPersonId)) {
					incommingOrders.add(order);
					break;
				}
			}
			Collection<OriginalDocumentOrderItem> items = order.getOrderItems().values();
			boolean found = false;
			for (OriginalDocumentOrderItem item : items) {
				if (item.getReceiverId().equals(myOrganisation.getId())) {
					found = true;
					break;
				}
			}
			// A matching receiver is enough; the request step is then not visited, so the order is
			// not added twice through it.
			if (found) {
				myOrders.add(order);
				continue;
			}
			// The visit methods read the current order from this property, so it has to be set
			// before accept is called.
			setOrder(order);
			order.getRequest().accept(this);
		}
		setIncommingOrders(incommingOrders);
		// A tab that is already chosen is kept. Only a null tab gets a default: "0" when nothing
		// is incoming, "1" otherwise.
		if (getTab() == null && incommingOrders.size() == 0) {
			setTab("0");
		} else if (getTab() == null) {
			setTab("1");
		}
		// The tab model with both counts is built only when both lists have entries; otherwise no
		// tabs are set here.
		if (getOwnOrders().size() > 0 && incommingOrders.size() > 0) {
			setTabs(new OriginalDocumentTabSelectionModel(getOwnOrders().size(), incommingOrders.size(), getI18n(), getCDESLocale()));
		}
		setOrder(null);
	}

	/**
	 * Uses only the first item the items map yields; it returns null for an order without items.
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

	public Document getDocument() {
		OriginalDocumentOrder order = getOrder();
		Collection<OriginalDocumentOrderItem> items = order.getOrderItems().values();
		for (Iterator<OriginalDocumentOrderItem> iterator = items.iterator(); iterator.hasNext();) {
			OriginalDocumentOrderItem item = (OriginalDocumentOrderItem) iterator.next();
			Document doc = item.getDocumentVersion().getDocument();
			// A DocumentImpl is replaced by its last released or implementation document, falling
			// back to the version's own document when that is null.
			if (doc instanceof DocumentImpl) {
				doc = ((DocumentImpl) doc).getLastReleasedOrImplDocument();
			}

			return (doc != null) ? doc : item.getDocumentVersion().getDocument();
		}
		return null;
	}

	public OriginalDocumentTask getTask() {
		// Looks the task up by the id of the order's acceptance step, so it needs an order
		// property with an acceptance set.
		return getTaskOperations().getOriginalDocumentTask(getOrder().getAcceptance().getId());
	}

	@Override
	public Object visit(OrganisationPersonOrderStep step) {
		// Matches when the request step names the current organisation person directly.
		if (step.getOrganisationPerson().getId().equals(ImplContextHelper.getContextOrganisationPersonId())) {
			getOwnOrders().add(getOrder());
		}
		return null;
	}

	@Override
	public Object visit(ProjectParticipationOrderStep step) {
		// Matches when any participant of the step's project participation is the current
		// organisation person. It stops at the first hit, so the order is added once.
		Collection<ProjectParticipant> participants = step.getProjectParticipation().getProjectParticipants().values();
		for (ProjectParticipant participant : participants) {
			if (participant.getOrganisationPerson().getId().equals(ImplContextHelper.getContextOrganisationPersonId())) {
				getOwnOrders().add(getOrder());
				break;
			}
		}
		return null;
	}

	@Override
	public Object visit(OrganisationOrderStep step) {
		// Compares organisations, so every member of the requesting organisation sees the order
		// among their own.
		OrganisationPerson op = getPersonOperations().getOrganisationPerson(ImplContextHelper.getContextOrganisationPersonId());
		if (step.getOrganisation().getId().equals(op.getOrganisation().getId())) {
			getOwnOrders().add(getOrder());
		}
		return null;
	}

	public void acceptOrder(IRequestCycle cycle) {
		// The first service parameter is a task id handed to the accept page. That page is told to
		// return to this list instead of the task list.
		Integer id = (Integer) cycle.getServiceParameters()[0];
		((CDESRequestCycle) cycle).setActionName("uploadDocument");
		AcceptOriginalDocumentOrder page = (AcceptOriginalDocumentOrder) cycle.getPage("AcceptOriginalDocumentOrder");
		page.initWithTask(id);
		page.setGoBackToTaskList(false);
		page.setGoBackToList(true);
		cycle.activate(page);
	}

	public void selectTab(IRequestCycle rcycle) {
		// A missing parameter falls back to tab "0".
		String value = (String) rcycle.getServiceParameters()[0];
		if (value == null)
			value = "0";

		setTab(value);
	}

	public void deleteOrder(IRequestCycle cycle) {
		Integer orderId = (Integer) cycle.getServiceParameters()[0];
		// Deletes at once by the id in the first service parameter, without further checks on this
		// page.
		getOrderOperations().deleteOriginalDocumentOrder(orderId);
	}

	public abstract void setOrders(Collection<OriginalDocumentOrder> orders);

	public abstract void setOwnOrders(Collection<OriginalDocumentOrder> myOrders);

	public abstract void setIncommingOrders(Collection<OriginalDocumentOrder> orders);

	public abstract Collection<OriginalDocumentOrder> getOrders();

	public abstract Collection<OriginalDocumentOrder> getOwnOrders();

	public abstract Collection<OriginalDocumentOrder> getIncommingOrders();

	public abstract OriginalDocumentOrder getOrder();

	public abstract void setOrder(OriginalDocumentOrder order);

	public abstract void setTabs(OriginalDocumentTabSelectionModel tabs);

	public abstract String getTab();

	public abstract void setTab(String tab);

}
