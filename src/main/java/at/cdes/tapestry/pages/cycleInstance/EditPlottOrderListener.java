/*
 * Backs the page that creates or edits a plot order listener on a review cycle node instance,
 * whose reference is one plot order template. As on the notification page, initInsert or initEdit
 * decides which ids are present. pageBeginRender loads or creates the listener and its current
 * template, then sorts the project's valid templates into those offered for selection and those
 * shown as not ready. saveForm attaches the node instance, node listener and chosen template,
 * stores the listener and keeps its id. Templates are judged by their resolver name, and a
 * resolver other than the two checked puts a template in neither list.
 */
package at.cdes.tapestry.pages.cycleInstance;

import at.cdes.bo.data.cycle.node.ReviewCycleNode;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstance;
import at.cdes.bo.data.cycle.node.listener.ReviewCycleNodeListener;
import at.cdes.bo.data.order.plott.PlottOrderItemTemplate;
import at.cdes.bo.data.order.plott.PlottOrderTemplate;
import at.cdes.bo.data.order.plott.ReviewCycleNodeInstancePlottOrderListener;
import at.cdes.service.ReviewCycleOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.components.selections.PlottOrderTemplateSelectionModel;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class EditPlottOrderListener extends CDESBasePage implements EditNodeInstanceListener {

	private static final Logger log = LoggerFactory.getLogger(EditPlottOrderListener.class);

	@Override
	public void pageBeginRender(final PageEvent ev) {
		log.info("Page ["+getClass().getSimpleName()+"] loaded by " +
				"User ["+getUserLogin()+"]."+getActiveContextString());
		super.pageBeginRender(ev);
		setTabSessionId(TapestryContextHelper.getTabSessionId());
		ReviewCycleOperations ro = getReviewCycleOperations();

		//if id of subproject is not set, abort
		if (ImplContextHelper.getContextSubProjectId() == null) {
			throw new NoIdException(2);
		}

		validatePageAction((ImplContextHelper.getContextProjectId() == null) ? null :
				getProjectOperations().getProject(ImplContextHelper.getContextProjectId()));

		registerPage();

		if (getNodeInstanceListenerId() != null) {
			ReviewCycleNodeInstancePlottOrderListener listener = //
					(ReviewCycleNodeInstancePlottOrderListener) //
					ro.getReviewCycleNodeInstanceListener(getNodeInstanceListenerId());

			// An invalidated stored template is not offered as the current choice, so the
			// reference is cleared instead.
			if (listener.getReference() != null && listener.getReference().isInvalidated())
				setReference(null);
			else
				setReference(listener.getReference());
			setListener(listener);
		} else if (getNodeInstanceListenerId() == null) {
			ReviewCycleNodeInstancePlottOrderListener listener = new ReviewCycleNodeInstancePlottOrderListener();
			// A new listener starts with an empty template as its reference.
			setReference(new PlottOrderTemplate());
			setListener(listener);
		}

		Collection<PlottOrderTemplate> templates = getOrderOperations().getValidTemplatesOfProject(ImplContextHelper.getContextProjectId());

		Collection<PlottOrderTemplate> selected = new ArrayList<PlottOrderTemplate>();
		Collection<PlottOrderTemplate> unselected = new ArrayList<PlottOrderTemplate>();

		for (PlottOrderTemplate template : templates) {

			// A participation template appears at all only when the context sub project has valid
			// participants for it; it is selectable when billing address, plotter and valid items
			// are all present, otherwise it is listed as unselected.
			if (template.getTemplateResolver().equals("ProjectParticipationPlotTemplate")) {
				//only order, if there is a valid (target sub projects) participant
				if (getOrderOperations().checkHasOrderValidParticipantsInSubProject(
						ImplContextHelper.getContextSubProjectId(), template.getId())) {
					//if valid billing address and plotter is set and valid items exist
					if (template.getBillingAddressId() != null && template.getPlotterId() != null && template.hasValidItems()) {
						selected.add(template);
					} else {
						unselected.add(template);
					}
				}
			} else if (template.getTemplateResolver().equals("ReviewCyclePlotProjectTemplate")) {
				Integer cellId = null;

				// In insert mode the new listener has no node instance yet, so the cell comes from
				// the node instance id given to initInsert; when editing, it comes from the
				// listener's own node instance.
				if (getListener().getReviewCycleNodeInstance() == null) {
					ReviewCycleNodeInstance node = //
							getReviewCycleOperations().getReviewCycleNodeInstance(getReviewCycleNodeInstanceId());
					cellId = node.getReviewCycleNode().getReviewCycleCell().getId();
				} else {
					cellId = getListener().getReviewCycleNodeInstance().getReviewCycleCellInstance().getReviewCycleCell().getId();
				}

				boolean inCurrentCell = true;

				Collection<PlottOrderItemTemplate> items = template.getOrderItems().values();
				for (PlottOrderItemTemplate item : items) {
					// Invalidated items are skipped; for the rest, the delivery address id is
					// looked up as a review cycle node, and a single node outside the current cell
					// excludes the template.
					if (item.isInvalidated()) { continue; }

					ReviewCycleNode itemNode = getReviewCycleOperations().getReviewCycleNode(item.getDeliveryAddressId());

					// For example, a template with items in cells 4 and 5, viewed from cell 4,
					// ends up in neither list.
					if (!itemNode.getReviewCycleCell().getId().equals(cellId)) {
						inCurrentCell = false;
					}
				}

				//this only orders if all plans are in the same cell
				if (inCurrentCell && template.getBillingAddressId() != null && //
						template.getPlotterId() != null && template.hasValidItems()) {
					// Templates in the current cell with billing address, plotter and valid items
					// are selectable; those lacking any of these go to the unselected list.
					selected.add(template);
				} else if (inCurrentCell) {
					unselected.add(template);
				}
			}

		}

		// Only the selectable templates feed the selection model; the unselected ones are kept
		// apart through setUnSelected.
		PlottOrderTemplateSelectionModel model = new PlottOrderTemplateSelectionModel(selected, true, getI18n());
		setSelection(model);
		setUnSelected(unselected);
	}

	/**
	 * the save form listener. provides save and saveAndClose feature in template as well as setting the selected
	 * template into the ReviewCycleNodeInstancePlottOrderListener.
	 * 
	 * @param cycle current request cycle
	 */
	public void saveForm(final IRequestCycle cycle) {
		ReviewCycleOperations ro = getReviewCycleOperations();

		// Same save modes as the notification page: a mode containing "save" stores the listener,
		// and any non-null mode other than exactly "save" then goes back.
		if (getSaveMode() != null && getSaveMode().contains("save")) {

			// Building the ReviewCycleNodeInstancePlottOrderListener
			ReviewCycleNodeInstancePlottOrderListener not = getListener();

			if (getReviewCycleNodeInstanceId() != null) {
				ReviewCycleNodeInstance nodeInst = ro.getReviewCycleNodeInstance(getReviewCycleNodeInstanceId());
				not.setReviewCycleNodeInstance(nodeInst);
			}
			if (getNodeListenerId() != null) {
				ReviewCycleNodeListener nodeListener = ro.getReviewCycleNodeListener(getNodeListenerId());
				not.setReviewCycleNodeListener(nodeListener);
			}

			// The reference set in pageBeginRender replaces the listener's template; it is null
			// when the stored template was invalidated.
			not.setReference(getReference());

			// Finally update the ReviewCycleNodeInstancePlottOrderListener
			not = (ReviewCycleNodeInstancePlottOrderListener) //
					ro.insertAndUpdateReviewCycleNodeInstanceListener(getListener());

			// Keeping the returned id makes the next render load the stored listener in edit mode.
			setNodeInstanceListenerId(not.getId());
		}

		if (getSaveMode() != null && !getSaveMode().equals("save")) {
			// Go back to ActionHistory
			goBack(cycle);
		}
	}

	/** {@inheritDoc} */
	@Override
	public void initInsert(final Integer nodeInstanceId, final Integer nodeListenerId) {
		// Clearing the listener id makes pageBeginRender create a new listener and use this node
		// instance id for the cell lookup.
		setReviewCycleNodeInstanceId(nodeInstanceId);
		setNodeListenerId(nodeListenerId);
		setNodeInstanceListenerId(null);
	}

	/** {@inheritDoc} */
	@Override
	public void initEdit(final Integer nodeInstanceListenerId) {
		setReviewCycleNodeInstanceId(null);
		setNodeListenerId(null);
		setNodeInstanceListenerId(nodeInstanceListenerId);
	}

	public abstract void setNodeListenerId(Integer nodeListenerId);

	public abstract Integer getNodeListenerId();

	public abstract void setNodeInstanceListenerId(Integer nodeInstanceListenerId);

	public abstract Integer getNodeInstanceListenerId();

	public abstract String getSaveMode();

	public abstract ReviewCycleNodeInstancePlottOrderListener getListener();

	public abstract void setListener(ReviewCycleNodeInstancePlottOrderListener listener);

	public abstract Integer getReviewCycleNodeInstanceId();

	public abstract void setReviewCycleNodeInstanceId(Integer nodeInstanceId);

	public abstract void setSelection(IPropertySelectionModel selection);

	public abstract void setReference(PlottOrderTemplate reference);

	public abstract PlottOrderTemplate getReference();

	public abstract void setUnSelected(Collection<PlottOrderTemplate> unselected);

}
