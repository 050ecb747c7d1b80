/*
 * Loads or creates an ObjectPlannerDefinitionTemplate and lets the user edit its positions and
 * network assignments in one form. Before rendering, initInsert or initWithId sets the definition
 * id that pageBeginRender reads. pageBeginRender then builds a ListEditMap from the stored
 * positions plus blank rows, and wraps every network with a selected flag taken from the
 * template's network map. On submit, synchronizePositions feeds each row to the form. saveForm
 * then saves or updates through ObjectOperations, passing network insert and delete id lists
 * computed from those wrappers.
 */
package at.cdes.tapestry.pages.object;

import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.network.NetworkWrapper;
import at.cdes.bo.data.object.ObjectPlannerDefinitionTemplate;
import at.cdes.bo.data.object.ObjectPlannerPositionDefinitionTemplate;
import at.cdes.service.ObjectOperations;
import at.cdes.tapestry.components.selections.RoleTypeSelectionModel;
import at.cdes.tapestry.i18n.TapestryDocumentTranslator;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.I18n4jsHelper;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.form.ListEditMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>This page lets the user create or edit an {@link ObjectPlannerDefinitionTemplate}, its planning positions and the
 * networks the template is allocated to.</p>
 */
public abstract class EditObjectPlannerDefinitionTemplate extends CDESBasePage {
	private static final Logger log = LoggerFactory
			.getLogger(EditObjectPlannerDefinitionTemplate.class);

	@Override
	public void pageBeginRender(PageEvent ev) {
		log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User ["
				+ getUserLogin() + "]." + getActiveContextString());

		super.pageBeginRender(ev);

		setTabSessionId(TapestryContextHelper.getTabSessionId());

		// Validation page action
		validatePageAction((ImplContextHelper.getContextProjectId() == null) ? null : getProjectOperations().getProject(
				ImplContextHelper.getContextProjectId()));

		// Register page
		registerPage();

		// The map and definition are rebuilt on every render pass, so the ListEdit rows and their
		// keys come from the stored template each time rather than from an earlier request.
		ListEditMap map = new ListEditMap();
		if (getDefinitionId() != null) {
			ObjectPlannerDefinitionTemplate definition = getObjectOperations()
					.getObjectPlannerDefinitionTemplate(getDefinitionId());
			setDefinition(definition);

			// Only the values of the positions map are used; each row is keyed by the position's
			// own id.
			if (definition.getPositions() != null) {
				Iterator it = definition.getPositions().values().iterator();
				while (it.hasNext()) {
					ObjectPlannerPositionDefinitionTemplate op = (ObjectPlannerPositionDefinitionTemplate) it
							.next();

					map.add(op.getId(), op);
				}
			}
		}

		// Covers both the insert case (no id) and a lookup that returned null, so later code can
		// call getDefinition() without a null check.
		if (getDefinition() == null) {
			setDefinition(new ObjectPlannerDefinitionTemplate());
		}

		// Three empty rows with negative keys for new positions
		for (int i = 1; i < 4; i++) {
			ObjectPlannerPositionDefinitionTemplate position = new ObjectPlannerPositionDefinitionTemplate();
			// The id and the map key are both -i (for example -1, -2, -3), so a blank row's id
			// matches its key, and a negative id marks it as not yet stored.
			position.setId(0 - i);
			map.add(i * -1, position);
		}

		setListEditMap(map);

		// Built only once; a role model already present on the page is reused.
		if (getRoleSelectionModel() == null) {
			setRoleSelectionModel(new RoleTypeSelectionModel(
					getRoleOperations().getRoleTypes(), true, getI18n()));
		}

		setNetworkWrappers(getNetworkOperations().getAllNetworks());
	}

	/**
	 * Every network in allNetworks yields exactly one wrapper, in the same order. It is marked
	 * selected when its id is a key in the template's network map; when that map is null, nothing
	 * is selected.
	 */
	public void setNetworkWrappers(List<Network> allNetworks) {
		Map existing = getDefinition().getNetworks();

		List<NetworkWrapper> wrappers = new ArrayList<NetworkWrapper>();

		for (int i = 0; i < allNetworks.size(); i++) {
			if (existing != null && existing.containsKey(allNetworks.get(i).getId())) {
				wrappers.add(new NetworkWrapper(allNetworks.get(i), true));
			} else {
				wrappers.add(new NetworkWrapper(allNetworks.get(i), false));
			}
		}

		setNetworks(wrappers);
	}

	public void saveForm(IRequestCycle cycle) {
		// Persists for any mode containing "save". The following check then navigates away for any
		// non-null mode other than exactly "save". So "save" persists and stays, a mode like
		// "saveX" persists and leaves, and a mode without "save" leaves without persisting.
		if (getSaveMode() != null && getSaveMode().contains("save")) {
			ObjectOperations oo = getObjectOperations();
			ListEditMap map = getListEditMap();

			ObjectPlannerDefinitionTemplate template = getDefinition();
			// The updates include the blank negative-key rows; removed rows are passed separately
			// as their keys in deletes.
			Collection<ObjectPlannerPositionDefinitionTemplate> updates = map.getAllValues();
			Collection<Integer> deletes = map.getDeletedKeys();

			// A null id means a new template. Its generated id is stored back so later renders
			// reload it instead of starting blank again.
			if (template.getId() == null) {
				template = oo.saveObjectPlannerDefinitionTemplate(template, updates,
						getInsertList(getNetworks()));
				setDefinitionId(template.getId());
			} else {
				oo.updateObjectPlannerDefinitionTemplate(template, updates, deletes,
						getInsertList(getNetworks()), getDeleteList(getNetworks()));
			}
		}

		
		if (getSaveMode() != null && !(getSaveMode().equals("save"))) {
			cycle.activate("ReviewCyclesOverview");
		}
	}

	public void synchronizePositions(IRequestCycle cycle) {
		ListEditMap map = getListEditMap();

		ObjectPlannerPositionDefinitionTemplate op = (ObjectPlannerPositionDefinitionTemplate) map
				.getValue();

		// A row value that cannot be resolved redirects back to this page instead of binding null
		// as the current position.
		if (op == null) {
			throw new PageRedirectException(this);
		}

		setPosition(op);
	}

	/**
	 * Returns the ids of all selected wrappers, including networks the template already had, so
	 * the caller receives the full selection rather than only additions.
	 */
	public List<Integer> getInsertList(List<NetworkWrapper> networkWrappers) {
		List<Integer> inserts = new ArrayList<Integer>();

		getDefinition().getNetworks();

		for (int i = 0; i < networkWrappers.size(); i++) {
			if (networkWrappers.get(i).isSelected()) {
				inserts.add(networkWrappers.get(i).getId());
			}
		}

		return inserts;
	}

	/**
	 * Returns ids that are unselected but present in the template's current network map. For
	 * example, with existing {1, 2} and selection {2, 3}, it returns [1]. It returns an empty list
	 * when the map is null.
	 */
	public List<Integer> getDeleteList(List<NetworkWrapper> networkWrappers) {
		List<Integer> deletes = new ArrayList<Integer>();

		Map existing = getDefinition().getNetworks();

		if (existing == null) {
			return deletes;
		}

		for (int i = 0; i < networkWrappers.size(); i++) {
			if (!networkWrappers.get(i).isSelected()
					&& existing.containsKey(networkWrappers.get(i).getId())) {
				deletes.add(networkWrappers.get(i).getId());
			}
		}

		return deletes;
	}

	public void initInsert() {

		setDefinitionId(null);
	}

	public void initWithId(Integer definitionId) {
		setDefinitionId(definitionId);
	}

	public String translateStatusName(int status) {
		return TapestryDocumentTranslator.getStatusName(getI18n(), status);
	}

	public void deletePosition(IRequestCycle cycle) {
		ObjectOperations oo = getObjectOperations();
		// Expects the position id as the first service parameter, cast directly to Integer.
		Integer positionId = (Integer) cycle.getServiceParameters()[0];

		// The delete is logged as a critical action with the position id before the service call
		// runs.
		logCriticalAction(this.getClass().getSimpleName(),
				"delete ObjectPlannerPositionDefinitionTemplate", "objectPlannerPositionDefinitionTemplateId="
						+ positionId);

		oo.deleteObjectPlannerPositionDefinitionTemplate(positionId);
	}

	public abstract void setPosition(ObjectPlannerPositionDefinitionTemplate position);

	public abstract void setListEditMap(ListEditMap listEditMap);

	public abstract ListEditMap getListEditMap();

	public abstract Integer getDefinitionId();

	public abstract void setDefinitionId(Integer definitionId);

	public abstract ObjectPlannerDefinitionTemplate getDefinition();

	public abstract void setDefinition(ObjectPlannerDefinitionTemplate definition);

	public abstract String getSaveMode();

	public abstract IPropertySelectionModel getRoleSelectionModel();

	public abstract void setRoleSelectionModel(
			IPropertySelectionModel roleSelectionModel);

	public abstract void setNetworks(List<NetworkWrapper> networks);

	public abstract List<NetworkWrapper> getNetworks();
	
	/**
	 * Inline Javascript oder Messages
	 */
	public String getI18n4jsResources() {

		List<String> resources = new ArrayList<String>();
		
		// The %1$s placeholder is a positional format argument that is filled in when the message
		// is used.
		resources.add("Laut dem ausgew\u00e4hlten Plannummernsystem darf die Projektnummer nicht mehr als %1$s Zeichen besitzen. Bitte korrigieren Sie Ihre Eingabe!");
		resources.add("Abbrechen");
		resources.add("Weiter");
		
		// The raw message keys are translated through getI18n() and exposed under the name
		// "i18nResources".
		return I18n4jsHelper.getI18n4jsResources(resources, getI18n(), "i18nResources");
		
	}
}
