/*
 * Builds the list of plot orders for the current project context, split into an open tab and a
 * done tab, and provides the row actions for viewing, editing, receiving and deleting orders.
 * pageBeginRender does the setup for each render. It checks project access, may switch the action
 * to "showProject" and change the "mines" flag, and collects the orders. It then sorts each order
 * into open or done and picks the tab and its list. isShowReceiveOrder and isOpenTab are evaluated
 * per row afterwards. They rely on the tab and current order that the bean properties hold during
 * rendering. The listener methods read their order id from the first service parameter and
 * activate the matching target page.
 */
package at.cdes.tapestry.pages.order.plott;

import at.cdes.bo.data.document.DocumentImpl;
import at.cdes.bo.data.order.OrderStepImpl;
import at.cdes.bo.data.order.ProjectParticipationStep;
import at.cdes.bo.data.order.plott.PlottOrder;
import at.cdes.bo.data.order.plott.PlottOrderItem;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.service.OrderOperations;
import at.cdes.service.exception.ActionValidationException;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.components.selections.PlotOrderTabSelectionModel;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.pages.error.SelectContext;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.clazzes.util.lang.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ProjectPlotOrderOverview extends CDESBasePage 
    implements IExternalPage, PageRenderListener
{
    private static final Logger log = LoggerFactory.getLogger(ProjectPlotOrderOverview.class);

    
	/**
	 * Returns the one convertor instance held by this page, so the table can store order ids
	 * instead of whole PlottOrder objects between requests.
	 */
	public IPrimaryKeyConvertor getIdConvertor()
	{
		return m_objLocaleConvertor;
	}
	
    /**
     * Class, welche zum Caching der Daten in der Liste verwendet wird
     * 
     * 
     */
	public class PrimaryKeyConvertor implements IPrimaryKeyConvertor
	{
		public Object getPrimaryKey(Object objValue)
		{
			PlottOrder objLocale = (PlottOrder) objValue;
			return objLocale.getId();
		}
		
		public Object getValue(Object objPrimaryKey)
		{
			// The key must be the Integer that getPrimaryKey produced; any other type fails at the
			// cast.
			return getOrderOperations().getPlottOrder((Integer) objPrimaryKey);
		}
	}
	
	// ///////////////////////////////////////////////////////////////
	// Member
	// ///////////////////////////////////////////////////////////////

    private IPrimaryKeyConvertor m_objLocaleConvertor = new PrimaryKeyConvertor();
	
    // ///////////////////////////////////////////////////////////////
	// Methods
	// ///////////////////////////////////////////////////////////////

    @Override
    public void pageBeginRender(PageEvent ev) {
        // Logs who opened the page and in which context before any access checks run, so denied
        // attempts are logged too.
        log.info("Page [" + getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]." + this.getActiveContextString());
        super.pageBeginRender(ev);
        this.setTabSessionId(TapestryContextHelper.getTabSessionId());

        
        // Check, ob alles korrekt gesetzt ist
        if (!(ImplContextHelper.getContextProjectId() != null && getProjectOperations().getProject(ImplContextHelper.getContextProjectId()).getAccess() != 0)) {
            throw new NoIdException(1);
        }
        
        
        // Without access value 2, an "editProject" action is downgraded to "showProject" and the
        // list is limited to the user's own orders.
        if (getCDESRequestCycle().getActionName().equals("editProject") && getProjectOperations().getProject(ImplContextHelper.getContextProjectId()).getAccess() != 2) {
            getCDESRequestCycle().setActionName("showProject");
            setMines(false);
        }
        
        // Wenn er keine Berechtigung für die Projektauftragsletze hat, gehen wir einen Schritt weiter auf die Projektübersicht 
        if (getActionValidator().checkActionId("showProjectPlotOrders", ImplContextHelper.getContextProjectId(), Project.class, ImplContextHelper.getContextOrganisationPersonId())) {
            getCDESRequestCycle().setActionName("showProject");
            this.setMines(false);
        }
        
        // If validation fails for the current action, the action becomes "showProject" with mines
        // on and is validated again. A second failure propagates out of pageBeginRender.
        try {
            validatePageAction(getProjectOperations().getProject(ImplContextHelper.getContextProjectId()));
        } catch (ActionValidationException e) {
            getCDESRequestCycle().setActionName("showProject");
            this.setMines(true);
            validatePageAction(getProjectOperations().getProject(ImplContextHelper.getContextProjectId()));
        }
        
        registerPage();
        int open = 0;
        int done = 0;

        Collection<PlottOrder> orders = new ArrayList<PlottOrder>();
        Collection<PlottOrder> myOrders = new ArrayList<PlottOrder>();
        Collection<PlottOrder> selectedOrders = new ArrayList<PlottOrder>();
        Collection<PlottOrder> selectedOrdersDone = new ArrayList<PlottOrder>();
        // All plot orders of the project are loaded in every case. In mines mode they are only
        // scanned for receivers, and otherwise they are all shown.
        orders = getOrderOperations().getPlottOrders(ImplContextHelper.getContextProjectId());
        
        if (isMines()) {
            int orgPersonId = ImplContextHelper.getContextOrganisationPersonId();
            int activeOrgId = getPersonOperations().getOrganisationPerson(orgPersonId).getOrganisation().getId();
            // Starts "my orders" with the orders whose plotter is the active person's
            // organisation.
            myOrders = getOrderOperations().getPlottOrdersByPlotter(ImplContextHelper.getContextProjectId(), activeOrgId, false);

            List<ProjectParticipation> pps = getProjectOperations().getProjectParticipations(orgPersonId, ImplContextHelper.getContextProjectId(), false);
            // build up set for quick access
            Set<Integer> ppIds = new HashSet<Integer>((pps.size() * 4) / 3);
            for (ProjectParticipation pp : pps) {
                ppIds.add(pp.getId());
            }

            // Adds each order with at least one item whose receiver id is one of the person's
            // project participation ids. Items without a receiver are skipped.
            for (PlottOrder order : orders) {
                if (order.getOrderItems() != null) {
                    Collection<PlottOrderItem> items = order.getOrderItems().values();
                    for (PlottOrderItem item : items) {
                        if (item.getReceiverId() != null) {
                            if (ppIds.contains(item.getReceiverId())) {
                                // we have one, check whether already included into myOrders
                                if (!myOrders.contains(order)) {
                                    myOrders.add(order);
                                }

                                // that's enough, break the loop
                                break;
                            }
                        }
                    }
                }
            }
        } else // wenn alle, alle auch
            myOrders.addAll(orders);
        
        // Klassifikation der Auftrage in offene und erledigte Aufträge
        for (PlottOrder o : myOrders) {
            // The debug output covers the same fields as the classification below, which helps
            // trace why an order landed on a given tab.
            if (log.isDebugEnabled()) {
                log.debug("Checking PlottOrder " + o.getJobNumber());
                if (o.getAcceptance() != null) {
                    log.debug("Acceptance: Mode = " + o.getAcceptance().getAcceptedMode());
                }
                if (o.getCompleted() != null) {
                    log.debug("Completed: Mode = " + o.getCompleted().getAcceptedMode());
                }
                if (o.getReceived() != null) {
                    log.debug("Received: Number = " + o.getReceived().values().size() + ", receivedSigned = " + getReceivedSigned(o));
                }
                log.debug("IgnoreReceivedSteps: " + o.getProject().isIgnorePlotOrderReceivedSteps());
                if (o.getCompleted() != null) {
                    log.debug("Signature: " + (o.getCompleted().getSignature() != null ? "Yes" : "No"));
                }
            }
            // An order counts as done under any of four conditions. The first is an acceptance or
            // completion with accepted mode 2. The second is a non-empty set of received steps
            // that are all finished. The third applies when the project ignores received steps and
            // the completion step has a signature. For example, 3 received steps with 3 finished
            // make the order done, while 3 with 2 finished do not.
            if ((o.getAcceptance() != null && o.getAcceptance().getAcceptedMode().intValue() == 2) ||
                (o.getCompleted() != null && o.getCompleted().getAcceptedMode().intValue() == 2) ||
                (o.getReceived() != null && o.getReceived().values().size() > 0 && getReceivedSigned(o) == o.getReceived().values().size()) ||
                (o.getProject().isIgnorePlotOrderReceivedSteps() && o.getCompleted() != null && o.getCompleted().getSignature() != null)
            ) {
                done++;
                selectedOrdersDone.add(o);
            } else if (o.getReceived() == null || o.getReceived().values().size() == 0 || getReceivedSigned(o) != o.getReceived().values().size()) {
                open++;
                selectedOrders.add(o);
            }
        }

        // Keeps the requested tab if it has orders. If tab "0" is empty the page moves to "1", and
        // any other case falls back to "0". For example, tab "1" with done=0 and open=3 switches
        // to "0" with the 3 open orders. When no tab is set, "0" is used if there are open orders
        // and "1" otherwise.
        if (getTab() != null) {
            if (getTab().equals("0") && open != 0) {
                setOrders(selectedOrders);
            } else if (getTab().equals("1") && done != 0) {
                setOrders(selectedOrdersDone);
            } else if (getTab().equals("0") && open == 0) {
                setTab("1");
                setOrders(selectedOrdersDone);
            } else {
                setTab("0");
                setOrders(selectedOrders);
            }
        } else {
            if (open != 0) {
                setTab("0");
                setOrders(selectedOrders);
            } else {
                setTab("1");
                setOrders(selectedOrdersDone);
            }
        }
        
        // The tab model gets both counts, so the tab labels can show how many orders each list
        // holds.
        this.setTabs(new PlotOrderTabSelectionModel(open, done, getI18n(), getCDESLocale()));
    }
	
	/**
	 * Wird von der seitenspezifischen Formulardefinition referenziert
	 * <p/>
	 * 
	 */
	public void formListener(IRequestCycle cycle)
	{
	    
	}
	
	
	/**
	 * Sends the user to the context selection page with type 1, which redirects back to
	 * "plotOrders" after a context is chosen.
	 */
	public void selectContext(IRequestCycle cycle)
	{
        // Ruft bitte die Komponente ma per activate auf.
        final SelectContext page = (SelectContext) cycle.getPage("SelectContext");
        
        page.setType(1);
        page.setRedirectTarget("plotOrders");
        
        cycle.activate(page);
	}
	
	/**
	 * Opens the template overview without its back button.
	 */
	public void showTemplates (IRequestCycle cycle) {
	    ProjectPlottOrderTemplatesOverview page = (ProjectPlottOrderTemplatesOverview) cycle.getPage("ProjectPlottOrderTemplatesOverview");
	    page.setShowBackButton(false);
	    cycle.activate(page);
	}
	
	/**
	 * Opens the order read-only and clears any delivery-note address left on the shared
	 * ShowPlotOrder page.
	 */
	public void showOrder(IRequestCycle cycle)
	{
	    Integer objId = (Integer) cycle.getServiceParameters()[0];
	    
	    ShowPlotOrder page = (ShowPlotOrder) cycle.getPage("ShowPlotOrder");
        page.setOrderId(objId);
        page.setDeliveryNoteAddressId(null);
        page.setEditable(false);
	    cycle.activate(page);
	}
	
	/**
	 * Initialises the receive page for the order and makes it return to this list rather than to
	 * the task list.
	 */
	public void receiveOrder(IRequestCycle cycle)
	{
	    Integer orderId = (Integer) cycle.getServiceParameters()[0];
	    
	    ReceivePlottOrderItem page = (ReceivePlottOrderItem) cycle.getPage("ReceivePlottOrderItem");
	    page.initWithPlottOrder(orderId);
        page.setGoBackToList(true);
        page.setGoBackToTaskList(false);
	    cycle.activate(page);
	}
	
	/**
	 * Opens the same page as showOrder, but stays editable until the acceptance step carries a
	 * signature. Acceptance without a signature still allows editing.
	 */
	public void editOrder(IRequestCycle cycle) {
	    Integer objId = (Integer) cycle.getServiceParameters()[0];

	    ShowPlotOrder page = (ShowPlotOrder) cycle.getPage("ShowPlotOrder");
        page.setDeliveryNoteAddressId(null);
        page.setOrderId(objId);
        final PlottOrder po = getOrderOperations().getPlottOrder(objId);
        if (po.getAcceptance() != null && po.getAcceptance().getSignature() != null) {
            // already accepted, so cannot be edited
            page.setEditable(false);
        } else {
            // not accepted -> still editable
            page.setEditable(true);
        }
        
	    cycle.activate(page);
	}
	
	/**
	 * Decides per row whether the receive action is offered, and only on the open tab. Orders that
	 * are done by acceptance, completion or fully finished received steps are excluded. The method
	 * then returns true only for an unfinished received step of the ProjectParticipationStep kind
	 * whose participation includes the current organisation person. Steps without an item id, with
	 * a missing item, or whose document's subproject is invalidated are skipped. Any exception is
	 * logged and counts as false, so one bad row does not break rendering.
	 */
	public boolean isShowReceiveOrder() {
	    if (!getTab().equals("0")) return false;
	    
        try {
            PlottOrder order = getOrder();
            if ((order.getAcceptance() != null && order.getAcceptance().getAcceptedMode().intValue() == 2) ||
                (order.getCompleted() != null && order.getCompleted().getAcceptedMode().intValue() == 2) ||
                (order.getReceived() != null && order.getReceived().values().size() > 0 && getReceivedSigned(order) == order.getReceived().values().size()) 
            ) return false;
            if (order.getReceived() == null) return false;
            Collection<OrderStepImpl> steps = order.getReceived().values();
            for (OrderStepImpl step : steps) {
                if (step.getOrderItemId() == null) continue;
                if (step instanceof ProjectParticipationStep) {
                    PlottOrderItem item = getOrderOperations().getPlottOrderItem(step.getOrderItemId());
                    if (item == null) continue;
                    DocumentImpl doc = getReviewOperations().getDocument(item.getDocumentVersion().getDocument().getId());
                    if (doc.getDocumentList().getSubProject().isInvalidated())
                        continue;
                    ProjectParticipation part = getProjectOperations().getProjectParticipation((
                            (ProjectParticipationStep) step).getProjectParticipation().getId());
                    Collection<ProjectParticipant> participants = part.getProjectParticipants().values();
                    for (ProjectParticipant participant : participants) {
                        if (participant.getOrganisationPerson().getId().equals(ImplContextHelper.getContextOrganisationPersonId())) {
                            if (step.getFinished() == null) return true;
                        }
                    }
                }
            }
            return false;
        } catch (Exception e) {
            log.error("Error in page ProjectPlotOrderOverview: ", e);
            return false;
        }
	}
	
	public String getReceivedString() {
	    return "";
	}
	
	/**
	 * Counts the received steps that have a finish value. A null received map gives 0, so an order
	 * with no received steps counts as unsigned.
	 */
	private int getReceivedSigned(PlottOrder order) {
        if (order.getReceived() == null) {
            return 0;
        }
        Collection<OrderStepImpl> steps = order.getReceived().values();
        int count = 0;
        for (OrderStepImpl step : steps) {
            if (step.getFinished() != null) {
                count++;
            }
        }
        return count;
    }
	
	public boolean isOpenTab() {
	    return getTab().equals("0");
	}
	
	/**
	 * Logs the delete as a critical action before trying it. A failed delete is caught and shown
	 * as a localized error instead of breaking the page.
	 */
	public void deleteOrder(IRequestCycle cycle) {
	    Integer orderId = (Integer) cycle.getServiceParameters()[0];
	    logCriticalAction(this.getClass().getSimpleName(), "delete plotOrder", "plotOrderId=" + orderId);
        OrderOperations oo = getOrderOperations();
        PlottOrder po = getOrderOperations().getPlottOrder(orderId);
        try {
            oo.deletePlottOrder(po);
        } catch (Exception e) {
            setError(getI18n().tr("Der Plotauftrag konnte nicht gelöscht werden,\nda Referenzen existieren."));
            log.error("Error", e);
        }
	}
	
	/**
	 * Checks and repairs the acceptance tasks of this one order with check-only set to false. A
	 * result of (2,1) shows a message for 2 restored tasks and 1 deleted task. A first value of -1
	 * shows a separate message. Any other negative value sets no message.
	 */
	public void checkAcceptanceTasks(IRequestCycle cycle) {
	    Integer orderId = (Integer) cycle.getServiceParameters()[0];
        logCriticalAction(this.getClass().getSimpleName(), "checkAcceptanceTasks", "plotOrderId=" + orderId);
	    PlottOrder plottOrder = getOrderOperations().getPlottOrder(orderId);
        try {
            Pair<Integer, Integer> result = getTaskOperations().checkAndRepairPlotOrderAcceptanceTasks(plottOrder, false);
            final int generatedTasks = result.getFirst();
            final int deletedTasks = result.getSecond();
            if(generatedTasks >= 0) {
                setNonRollbackError(getI18n().tr(generatedTasks
                        + (generatedTasks == 1
                           ? " Aufgabe wurde wiederhergestellt."
                           : " Aufgaben wurden wiederhergestellt und "))
                        + getI18n().tr(deletedTasks 
                                + (deletedTasks == 1
                                   ? " Aufgabe wurde gelöscht."
                                   : " Aufgaben wurden gelöscht.")));
            } else if(generatedTasks == -1){
                setNonRollbackError(getI18n().tr("Der Plotauftrag ist noch nicht entgegengenommen,\nkann also keine Aufgaben zur Empfangsbestätigung enthalten."));
            }
        } catch (Exception e) {
            log.error("Error", e);
            setError(getI18n().tr("Es ist ein Fehler aufgetreten: " + e.getMessage()));
        }
	}
	
	/**
	 * Switches tabs on request. A null parameter selects tab "0", and the order lists are rebuilt
	 * on the next render.
	 */
	public void selectTab (IRequestCycle rcycle) {
        String value = (String) rcycle.getServiceParameters()[0];
        if (value == null) value = "0";
        this.setTab(value);
    }
	
	// ///////////////////////////////////////////////////////////////
	// Bean
	// ///////////////////////////////////////////////////////////////

	public abstract void setOrders(Collection orders);
	
	/**
	 * Current row order, which isShowReceiveOrder reads during rendering.
	 */
	public abstract PlottOrder getOrder();
	
	public abstract void setMines(boolean mines);
	
	public abstract boolean isMines();
    
    public abstract String getTab();
    public abstract void setTab(String tab);
    
    public abstract void setTabTitle(String tabTitle);
    
    public abstract void setTabs(PlotOrderTabSelectionModel tabs);
}
