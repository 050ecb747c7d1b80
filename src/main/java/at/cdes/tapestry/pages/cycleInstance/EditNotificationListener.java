/*
 * Backs the page that creates or edits a notification listener on a review cycle node instance,
 * whose reference is a set of project participations chosen in a palette. A caller first picks the
 * mode with initInsert (node instance and node listener ids, no listener id) or initEdit (listener
 * id only). pageBeginRender then loads the stored notification or starts a new one, and builds the
 * list of participations to choose from. saveForm attaches the node instance and node listener
 * when their ids are set, turns the palette selection into the reference map, stores the result
 * and keeps its id, so the next render treats the page as editing that record.
 */
package at.cdes.tapestry.pages.cycleInstance;

import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstance;
import at.cdes.bo.data.cycle.node.listener.ReviewCycleNodeListener;
import at.cdes.bo.data.notification.ReviewCycleNodeInstanceNotification;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.project.ProjectParticipationComparator;
import at.cdes.bo.project.ProjectParticipationHelper;
import at.cdes.service.ReviewCycleOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.components.selections.ProjectParticipationSelectionModel;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.components.Block;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Page to configure ReviewCycleNotificationListeners
 */
public abstract class EditNotificationListener extends CDESBasePage implements EditNodeInstanceListener {

	private static final Logger log = LoggerFactory.getLogger(EditNotificationListener.class);

	@Override
	public void pageBeginRender(final PageEvent ev) {
		log.info("Page ["+getClass().getSimpleName()+"] loaded by " +
				"User ["+getUserLogin()+"]."+getActiveContextString());
		super.pageBeginRender(ev);
		setTabSessionId(TapestryContextHelper.getTabSessionId());
		ReviewCycleOperations ro = getReviewCycleOperations();

		//if id of subproject is not set, abort
		if (ImplContextHelper.getContextSubProjectId() == null) {
			// Both the page and its participation list depend on a sub project being in context,
			// so rendering stops here without one.
			throw new NoIdException(2);
		}

		validatePageAction((ImplContextHelper.getContextProjectId() == null) ? null :
				getProjectOperations().getProject(ImplContextHelper.getContextProjectId()));

		registerPage();

		if (getNodeInstanceListenerId() != null) {
			ReviewCycleNodeInstanceNotification listener = (ReviewCycleNodeInstanceNotification) //
					ro.getReviewCycleNodeInstanceListener(getNodeInstanceListenerId());

			// Editing: the palette's selected list is filled from the values of the stored
			// reference map, so the participations saved earlier show as chosen.
			List selected = new ArrayList();
			selected.addAll(listener.getReference().values());
			setSelected(selected);
			setNotification(listener);
		} else if (getNodeInstanceListenerId() == null) {
			// Inserting: an empty notification is created; node instance and node listener are
			// only attached in saveForm.
			ReviewCycleNodeInstanceNotification listener = new ReviewCycleNodeInstanceNotification();
			setNotification(listener);
		}

		List<ProjectParticipation> pps;
		// With sub project restrictions, only participations valid for the context sub project are
		// offered, and they are sorted here; otherwise all participations of the project come back
		// already sorted from the helper.
		if (getActiveProject().isWithSubProjectRestrictions()) {
			pps = getProjectOperations().getValidParticipationsForSubProject(ImplContextHelper.getContextSubProjectId(),
					ImplContextHelper.getContextProjectId());
			// Sort participations at this Point
			Collections.sort(pps, new ProjectParticipationComparator(getLocale(), true));
		} else {
			pps = ProjectParticipationHelper.getProjectParticipationsSorted(getProjectOperations().getProject(
					ImplContextHelper.getContextProjectId()), getCDESRequestCycle().getLocale(), true);
		}
		ProjectParticipationSelectionModel model = new ProjectParticipationSelectionModel(pps, null);
		model.setAddComment(true);
		model.setAddRoleName(true);
		setSelection(model);
	}

	/**
	 * the save form listener. provides save and saveAndClose feature in template as well as setting selected values into
	 * ReviewCycleNodeInstanceNotification.
	 * 
	 * @param cycle current request cycle
	 */
	public void saveForm(final IRequestCycle cycle) {
		ReviewCycleOperations ro = getReviewCycleOperations();

		// A mode containing "save" stores the notification; for example "saveAndClose" saves here
		// and, since it is not exactly "save", also goes back below. A null mode does neither.
		if (getSaveMode() != null && getSaveMode().contains("save")) {

			// Building a new ReviewCycleNotificationListener
			ReviewCycleNodeInstanceNotification not = getNotification();

			if (getReviewCycleNodeInstanceId() != null) {
				ReviewCycleNodeInstance nodeInst = ro.getReviewCycleNodeInstance(getReviewCycleNodeInstanceId());
				not.setReviewCycleNodeInstance(nodeInst);
			}

			if (getNodeListenerId() != null) {
				ReviewCycleNodeListener listener = ro.getReviewCycleNodeListener(getNodeListenerId());
				not.setReviewCycleNodeListener(listener);
			}

			// Iterating through the selected values and building a new Map out of them
			List selected = getSelected();
			// The reference is keyed by participation id, so a participation chosen twice ends up
			// as one entry; an empty selection stores an empty map.
			Map map = new HashMap();
			for (int i = 0; i < selected.size(); i++) {
				ProjectParticipation sel = (ProjectParticipation) selected.get(i);
				map.put(sel.getId(), sel);
			}

			not.setReference(map);

			// Finally update the ReviewCycleNodeInstanceNotification
			not = (ReviewCycleNodeInstanceNotification) ro.insertAndUpdateReviewCycleNodeInstanceListener(not);

			// Keeping the returned id switches a following render to the edit branch, so a plain
			// save stays on the page showing the stored record.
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
		// Clearing the listener id makes pageBeginRender build a new notification; the other two
		// ids are applied in saveForm.
		setReviewCycleNodeInstanceId(nodeInstanceId);
		setNodeListenerId(nodeListenerId);
		setNodeInstanceListenerId(null);
	}

	/** {@inheritDoc} */
	@Override
	public void initEdit(final Integer nodeInstanceListenerId) {
		// The other two ids are cleared so saveForm keeps the node instance and node listener
		// already set on the stored notification.
		setReviewCycleNodeInstanceId(null);
		setNodeListenerId(null);
		setNodeInstanceListenerId(nodeInstanceListenerId);
	}

	/**
	 * Getter for sub component "paletteTitleAvailable".
	 * 
	 * @return the paletteTitleAvailable component
	 */
	public Block getPaletteTitleAvailable() {
		return (Block) getPage().getComponent("paletteTitleAvailable");
	}

	/**
	 * Getter for sub component "paletteTitleSelected".
	 * 
	 * @return the paletteTitleSelected component
	 */
	public Block getPaletteTitleSelected() {
		return (Block) getPage().getComponent("paletteTitleSelected");
	}

	public abstract void setNodeListenerId(Integer listenerId);

	public abstract Integer getNodeListenerId();

	public abstract void setNodeInstanceListenerId(Integer instanceListenerId);

	public abstract Integer getNodeInstanceListenerId();

	public abstract String getSaveMode();

	public abstract ReviewCycleNodeInstanceNotification getNotification();

	public abstract void setNotification(ReviewCycleNodeInstanceNotification notification);

	public abstract Integer getReviewCycleNodeInstanceId();

	public abstract void setReviewCycleNodeInstanceId(Integer id);

	public abstract void setSelection(IPropertySelectionModel model);

	public abstract void setSelected(List selected);

	public abstract List getSelected();
}
