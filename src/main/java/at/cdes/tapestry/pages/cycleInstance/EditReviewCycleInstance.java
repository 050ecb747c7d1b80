/*
 * Loads an existing review cycle instance by id, or creates an empty one, and prepares everything
 * the edit form shows: the unreleased object list version, the ordered cell list, the review cycle
 * choices and the label choices. pageBeginRender fills page properties on every render and rewind,
 * reusing an instance already held in the reviewCycleInstance property instead of reloading it.
 * saveReviewCycleInstance then validates the name and the mandatory label, and inserts or updates
 * through ReviewCycleOperations. The cell listeners hand the chosen ids to the
 * EditReviewCycleCellInstance page and activate it.
 */
package at.cdes.tapestry.pages.cycleInstance;

import at.cdes.bo.data.cycle.ReviewCycle;
import at.cdes.bo.data.cycle.ReviewCycleInstance;
import at.cdes.bo.data.cycle.ReviewCycleInstanceImpl;
import at.cdes.bo.data.cycle.cell.ReviewCycleCell;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellInstanceImpl;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellInstancePositionComparator;
import at.cdes.bo.data.label.Label;
import at.cdes.bo.data.label.LabelContent;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.object.ObjectList;
import at.cdes.bo.data.project.Project;
import at.cdes.service.ReviewCycleOperations;
import at.cdes.service.exception.DuplicateEntryException;
import at.cdes.service.exception.NoIdException;
import at.cdes.service.exception.NoReviewCyclesException;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.components.selections.LabelSelectionModel;
import at.cdes.tapestry.components.selections.ReviewCycleSelectionModel;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class for handling the review cycle editing.
 */
public abstract class EditReviewCycleInstance extends CDESBasePage {

	private static final Logger log = LoggerFactory.getLogger(EditReviewCycleInstance.class);

	public abstract void setReviewCycleSelectionModel(IPropertySelectionModel selectionModel);

	public abstract void setLabelModel(IPropertySelectionModel labelModel);

	public abstract void setReviewCycleInstanceId(Integer id);

	 public abstract Integer getReviewCycleInstanceId();

	 public abstract void setReviewCycleInstance(ReviewCycleInstanceImpl reviewCycleInstanceInstance);

	 public abstract ReviewCycleInstanceImpl getReviewCycleInstance();

	 public abstract void setReviewCycleId(Integer reviewCycleId);

	 public abstract Integer getReviewCycleId();

	 /**
	  * Read by saveReviewCycleInstance: a value containing "save" persists the instance, and any
	  * non-null value other than exactly "save" then leaves the page, so a value that contains
	  * "save" but differs from it does both.
	  */
	 public abstract String getSaveMode();

	 public abstract void setSaveMode(String mode);

	@Override
	public void pageBeginRender(PageEvent ev) {
		log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]."
		        + getActiveContextString());
		super.pageBeginRender(ev);

		setTabSessionId(TapestryContextHelper.getTabSessionId());

		// first check project id to prevent uneccessary queries in an invalid context
		if (ImplContextHelper.getContextProjectId() == null) {
			throw new NoIdException(1);
		}

		validatePageAction(ImplContextHelper.getContextProjectId() == null ? null
		        : getProjectOperations().getProject(ImplContextHelper.getContextProjectId()));

		getProjectOperations().getProject(ImplContextHelper.getContextProjectId());

		ObjectList list = null;

		// The version text is set only when the subproject has an unreleased list; the version is
		// zero-padded to two digits, so 3 becomes "03".
		list = getObjectOperations().getUnreleasedObjectList(ImplContextHelper.getContextSubProjectId());

		if (list != null) {
			this.setObjectListVersion(fmt(getI18n().tr("Version %s nicht freigegeben"),
			        String.format("%02d", list.getVersion())));
		}

		ReviewCycleOperations ro = super.getReviewCycleOperations();


		// The instance is loaded or created only when the property is still empty, so a value
		// already held in it keeps any user edits.
		if (getReviewCycleInstance() == null) {
			// id parameter
			if (getReviewCycleInstanceId() != null) {
				
				this.setReviewCycleInstance(ro.getReviewCycleInstance(getReviewCycleInstanceId(), true));
				// The review cycle id is taken from the loaded instance rather than from a request
				// parameter.
				this.setReviewCycleId(getReviewCycleInstance().getReviewCycle().getId());
			} else {
				this.setReviewCycleInstance(new ReviewCycleInstanceImpl());
			}
		}
		
		// cells
		List cells = new ArrayList();

		// Only a saved instance gets a cell list; for a new instance setCellInstances is never
		// called.
		if (getReviewCycleInstance().getId() != null) {
			List<ReviewCycleCellInstanceImpl> cellInstances = (List<ReviewCycleCellInstanceImpl>) getReviewCycleOperations()
			        .getReviewCycleCellInstances(getReviewCycleInstance().getId());

			Collections.sort(cellInstances, new ReviewCycleCellInstancePositionComparator());

			Iterator it = null;
			// When the cycle has no cells, the iterator stays null and the loop below is skipped.
			if (getReviewCycleInstance().getReviewCycle().getReviewCycleCells() != null) {
				it = getReviewCycleInstance().getReviewCycle().getReviewCycleCellsSortedByPosition().iterator();
			}

			ReviewCycleCell cell;
			// Template cells are walked in position order, and each one is matched against the
			// saved cell instances by cell id. Example: template cells A, B, C with saved
			// instances for A and C give [instance A, new B, instance C].
			while (it != null && it.hasNext()) {
				cell = (ReviewCycleCell) it.next();
				boolean isInside = false;
				for (ReviewCycleCellInstanceImpl icell : cellInstances) {
					if (cell.getId().compareTo(icell.getReviewCycleCell().getId()) == 0) {
						
						// do not allow to assign deleted cells
						if (icell.isProjectsAllowedFinalReviewCycleCell()) {
							cells.add(icell);
						}
						
						// mark as inside - finished with this cell
						isInside = true;
						break;
					}
				}

				if (!isInside) {
					// if cell not in instance create a new ReviewCycleInstanceCell
					ReviewCycleCellInstanceImpl in = new ReviewCycleCellInstanceImpl();
					in.setReviewCycleCell(cell);
					cells.add(in);
				}
			}
			setCellInstances(cells);
		}

		// find review cycle
		if (ImplContextHelper.getContextNetworkId() == null) {
			throw new NoIdException(0);
		}
		Network n = getNetworkOperations().getNetwork(ImplContextHelper.getContextNetworkId());

		if (n.getReviewCycles() == null || n.getReviewCycles().isEmpty()) {
			// this should not be allowed so this is an exception and a
			// system
			// failure
			throw new NoReviewCyclesException("No review cycles in editReviewCycleInstance");
		}

		// Every review cycle of the network is offered in the selection.
		List<ReviewCycle> reviewCycles = new ArrayList<ReviewCycle>(n.getReviewCycles().values());
		this.setReviewCycleSelectionModel(new ReviewCycleSelectionModel(reviewCycles, getI18n(), true));

		// When no cycle is set, the first cycle is taken and then replaced by each default cycle
		// met later. With several defaults the last one wins; with none, the first in the map's
		// value order stays.
		if (getReviewCycleInstance().getReviewCycle() == null) {
			for (ReviewCycle reviewCycle : reviewCycles) {
				if (reviewCycle.isDefaultCycle() || getReviewCycleInstance().getReviewCycle() == null) {
					this.getReviewCycleInstance().setReviewCycle(reviewCycle);
				}

			}
		}

		if (getReviewCycleInstance().getReviewCycle() != null
		        && getReviewCycleInstance().getReviewCycle().getLabels() != null) {

			List<Label> alreadyAssignedLabels = new ArrayList<Label>(ro.getAssignedLabelsForSubProject(ImplContextHelper.getContextSubProjectId()));
			List<Label> labels = new ArrayList<Label>(getReviewCycleInstance().getReviewCycle().getLabels().values());
			List<Label> validLabels = new ArrayList<Label>();

			Date currentDate = new Date(System.currentTimeMillis());

			for (Label label : labels) {

				// Labels without contents are never offered. Inactive labels stay selectable only
				// when already assigned in this subproject, which lets an existing assignment
				// still display.
				if (label.getLabelContents() != null && label.getLabelContents().size() > 0) {
					if (label.isActive()
					        || (!label.isActive() && alreadyAssignedLabels.contains(label))) {


							validLabels.add(label);

					}
				}
			}
			setLabelModel(new LabelSelectionModel(validLabels, getI18n()));



		} else {
			// An empty model is used when there is no cycle or the cycle has no labels.
			setLabelModel(new LabelSelectionModel(new ArrayList<Label>(), getI18n()));
		}

		// register the page with the current session
		if (!getCDESRequestCycle().isRewinding()) {
			registerPage();
		}

		if (!getCDESRequestCycle().isRewinding() && getReviewCycleInstance().getReviewCycle().isLabelMandatory()
		        && getReviewCycleInstance().getLabel() == null) {

			this.setError(getI18n()
			        .tr("Damit dieses Prüfblatt zugewiesen werden kann, muss aufgrund des gewählten Prüflaufs ein Plankopf gewählt werden!"));

		}
	}

	public void saveReviewCycleInstance(IRequestCycle cycle) {

		if (getSaveMode() != null && getSaveMode().contains("save")) {

			// check for duplicate entry
			ReviewCycleOperations ro = super.getReviewCycleOperations();

			ReviewCycleInstanceImpl rcycle = (ReviewCycleInstanceImpl) getReviewCycleInstance();

			if (rcycle.getReviewCycle() == null) {
				this.setError(getI18n().tr("Bitte wählen sie einen Prüflauf."));
				return;
			}

			// check for duplicate keys
			Collection<ReviewCycleInstance> reviewCycleInstances = new ArrayList<ReviewCycleInstance>();
			reviewCycleInstances = ro.getReviewCycleInstances(ImplContextHelper.getContextSubProjectId(),
			        getCDESRequestCycle().getLocale());

			for (ReviewCycleInstance object : reviewCycleInstances) {
				// The name must be unique among the subproject's instances, excluding the instance
				// itself. For a new instance the id is null, so any instance with the same name
				// counts as a duplicate.
				if (object.getId().equals(rcycle.getId()) == false && object.getName().equals(rcycle.getName())) {
					setError(new DuplicateEntryException("Name", rcycle.getName()));
					return;
				}
			}

			// insert or update
			if (rcycle.getId() == null) {
				// After an insert, the realm templates are copied into the context project.
				rcycle = ro.insertReviewCycleInstance(rcycle, ImplContextHelper.getContextSubProjectId());

				// copy the realm templates to the project
				Project project = getProjectOperations().getProject(ImplContextHelper.getContextProjectId());
				getProjectOperations().copyRealmTemplatesToProject(project);



			} else {
				// Clearing the label is refused only when the cycle requires one and the instance
				// is already assigned.
				if (getReviewCycleInstance().getLabel() == null
				        && getReviewCycleInstance().getReviewCycle().isLabelMandatory()
				        && getReviewCycleOperations().isReviewCycleInstanceAssigned(rcycle.getId())) {

					this.setError(getI18n()
					        .tr("Aufgrund des gewählten Prüflaufs muss ein Plankopf gewählt werden. Der Plankopf kann nicht abgewählt werden, da dieses Prüfblatt bereits Objektblättern zugewiesen wurde. Bitte wählen Sie einen Plankopf aus!"));
					return;
				}

				// update only content that has changed not pk or fk's
				ReviewCycleInstanceImpl rc = ro.getReviewCycleInstance(rcycle.getId(), false);
				rc.setName(rcycle.getName());

				rcycle = ro.updateReviewCycleInstance(rc, ImplContextHelper.getContextSubProjectId());
			}

			// copy
			if (getReviewCycleInstanceId() == null) {
				this.setReviewCycleInstanceId(rcycle.getId());
			}

			this.setReviewCycleInstance(rcycle);
		}

		if (getSaveMode() != null && !getSaveMode().equals("save")) {


			if(getReviewCycleInstance() != null && getReviewCycleInstance().getId() != null) {
				// The instance is evicted from the session before leaving, so the next visit reads
				// it from the store again.
				getSessionOptimizer().evictId(ReviewCycleInstanceImpl.class, getReviewCycleInstance().getId());
			}

			goBack(cycle);
			return;

		}

	}

	/**
	 * Internal listener to respond to requests to start editing a cell.
	 */
	public void editCellInstance(IRequestCycle cycle) {

		// Service parameter 0 carries the id of the cell instance to edit.
		Integer cellInstanceId = (Integer) cycle.getServiceParameters()[0];
		EditReviewCycleCellInstance page = (EditReviewCycleCellInstance) cycle.getPage("EditReviewCycleCellInstance");
		page.setReviewCycleCellInstanceId(cellInstanceId);
		cycle.activate(page);
	}

	/**
	 * Internal listener to respond to requests to add a cell instance
	 */
	public void addCellInstance(IRequestCycle cycle) {
		// Parameter 0 is the template cell id and parameter 1 the instance id. The cell instance
		// id is cleared so that the target page treats the request as a new cell.
		Integer cellId = (Integer) cycle.getServiceParameters()[0];
		Integer instId = (Integer) cycle.getServiceParameters()[1];
		EditReviewCycleCellInstance page = (EditReviewCycleCellInstance) cycle.getPage("EditReviewCycleCellInstance");
		page.setReviewCycleCellId(cellId);
		page.setReviewCycleCellInstanceId(null);
		page.setReviewCycleInstanceId(instId);
		cycle.activate(page);
	}

	public abstract void setCellInstances(List instances);

	/**
	 * The label locks only when one is set, the instance is saved, and the instance already has
	 * uploads; otherwise it stays editable.
	 */
	public boolean isLabelSelectionDisabled() {
		if (getReviewCycleInstance().getLabel() != null && getReviewCycleInstance().getId() != null) {
			return getReviewCycleOperations().isReviewCycleInstanceWithUploads(getReviewCycleInstance().getId());
		} else {
			return false;
		}
	}

	public boolean isActionSuperAdminRight() {
		at.cdes.tapestry.pages.CDESBasePage page = ((at.cdes.tapestry.pages.CDESBasePage) this.getPage());
		// Asks the page's action validator for the superAdminRight action, with no context object.
		boolean isSuperadmin = page.getActionValidator().checkAction("superAdminRight", null);
		return isSuperadmin;
	}

	/**
	 * Check if at least one labelcontent of the label is marked as renderable outside
	 */
	public boolean isLabelRenderableOutside() {
		// check labelcontents of assigned label (if there is one)
		if (this.getReviewCycleInstance() != null && this.getReviewCycleInstance().getLabel() != null) {
			if (this.getReviewCycleInstance().getLabel().getLabelContents() != null) {
				List<LabelContent> labelContents = new ArrayList<LabelContent>(this.getReviewCycleInstance().getLabel()
				        .getLabelContents().values());
				for (LabelContent lc : labelContents) {
					if (lc.isRenderableOutside()) {
						return true;
					}
				}
			}
		}
		
		Network network = getNetworkOperations().getNetwork(ImplContextHelper.getContextNetworkId());
		// check all labels of organisation of the project
		List<Label> allLabels = getLabelOperations().getLabelsOfOrganisation(network.getMaintainer().getId(), null);
		for (Label label : allLabels) {
			// only check labels without a review cycle
			if (label.getReviewCycle() == null) {
				List<LabelContent> labelContents = new ArrayList<LabelContent>(label.getLabelContents().values());
				for (LabelContent labelContent : labelContents) {
					if (labelContent.isRenderableOutside()) {
						return true;
					}
				}
			}
		}
		return false;

	}

	public boolean reversePreduration() {
		Global global = (Global) this.getCDESRequestCycle().getEngine().getGlobal();
		// Reads a boolean setting from the engine's global configuration on each call.
		return global.getImplBooleanConfigValue("reversePreduration");
	}

	public abstract void setObjectListVersion(String version);
}
