/*
 * Edits the object types of one master data set in the current context network. pageBeginRender
 * requires a context network id and a master data set id, which initPage sets. It loads the set's
 * object types into a ListEditMap with blank rows for new entries, and synchronizeObjectTypes
 * binds each row during submit. saveObjectTypesListener either saves or cancels, clearing cached
 * entities in both cases. deleteObjectTypeListener deletes a single type only if the service
 * reports it as deletable.
 */
package at.cdes.tapestry.pages.object;

import at.cdes.bo.data.network.MasterDataSet;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.object.ObjectType;
import at.cdes.service.NetworkOperations;
import at.cdes.service.ObjectOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.ListEditMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class EditObjectTypes extends CDESBasePage {
	private static final Logger log = LoggerFactory.getLogger(EditObjectTypes.class);

	@Override
	public void pageBeginRender(PageEvent ev) {
		log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]."
				+ getActiveContextString());

		super.pageBeginRender(ev);

		setTabSessionId(TapestryContextHelper.getTabSessionId());

		// With no network in context the page cannot resolve its network, so it fails with
		// NoIdException instead of rendering.
		if (ImplContextHelper.getContextNetworkId() == null) {
			throw new NoIdException(0);
		}

		// Without initPage having set the master data set id, the page redirects to itself.
		if (getMasterDataSetId() == null) {
			throw new PageRedirectException(this);
		}

		validatePageAction(getActiveNetwork());

		ListEditMap map = new ListEditMap();
		// The master data set is reloaded on every render, so the row keys come from its current
		// object types.
		setMasterDataSet(getNetworkOperations().getMasterDataSet(getMasterDataSetId()));

		Collection<ObjectType> ots = getMasterDataSet().getObjectTypes().values();

		for (ObjectType ot : ots) {
			map.add(ot.getId(), ot);
		}

		// Five empty rows with negative keys for new object types
		for (int i = 1; i < 6; i++) {
			map.add(i * -1, new ObjectType());
		}

		setObjectTypes(map);

		// The page is registered only after the preconditions pass and the map is built.
		registerPage();
	}

	public void saveObjectTypesListener(IRequestCycle cycle) {
		NetworkOperations no = super.getNetworkOperations();
		Network net = no.getNetwork(ImplContextHelper.getContextNetworkId());

		List<ObjectType> ots = getObjectTypes().getValues();
		ObjectOperations oo = getObjectOperations();

		// "save" and "saveEnd" both persist and evict the master data set so it is reloaded fresh,
		// but only "saveEnd" leaves the page. Any other mode, or null, falls through with nothing
		// done unless it is "cancel".
		if (getSaveMode() != null && (getSaveMode().equals("save") || getSaveMode().equals("saveEnd"))) {
			oo.updateNetworkObjectTypes(net.getId(), ots, getMasterDataSet().getId());

			getSessionOptimizer().evictId(MasterDataSet.class, getMasterDataSet().getId());

			if (getSaveMode().equals("saveEnd")) {
				goBack(cycle);
			}
		} else if (getSaveMode() != null && getSaveMode().equals("cancel")) {
			getSessionOptimizer().evictId(MasterDataSet.class, getMasterDataSet().getId());
			// Only rows with an id are collected, so the blank new rows are skipped when evicting
			// object types after a cancel.
			List<Integer> otsIds = new ArrayList<Integer>();
			for (ObjectType ot : ots) {
				if (ot.getId() != null) {
					otsIds.add(ot.getId());
				}
			}
			getSessionOptimizer().evictAllIds(ObjectType.class, otsIds);

			goBack(cycle);
		}
	}

	public void synchronizeObjectTypes(IRequestCycle cycle) {
		ListEditMap map = getObjectTypes();

		ObjectType object = (ObjectType) map.getValue();

		if (object == null) {
			throw new PageRedirectException(this);
		}

		setObjectType(object);
	}

	public void initPage(Integer masterDataSetId) {
		setMasterDataSetId(masterDataSetId);
	}

	public void deleteObjectTypeListener(IRequestCycle cycle) {
		Integer id = (Integer) cycle.getServiceParameters()[0];

		ObjectType type = getObjectOperations().getObjectType(id);

		// When references still exist, the type is left in place and a translated error is set
		// instead of throwing.
		if (getObjectOperations().isObjectTypeDeletable(id)) {
			getObjectOperations().deleteObjectType(type);
		} else {
			setError(getI18n().tr("Die Projektart konnte nicht gelöscht werden, da Referenzen bestehen."));
		}
	}
	
	public boolean isShowCustomerLogo() {
		Global global = (Global) getCDESRequestCycle().getEngine().getGlobal();
		Boolean enableCustomerLogo = global.getImplBooleanConfigValue("enableCustomerLogo");
		
		return enableCustomerLogo;
	}

	public abstract String getSaveMode();

	public abstract ListEditMap getObjectTypes();

	public abstract void setObjectTypes(ListEditMap objectTypes);

	public abstract void setObjectType(ObjectType objectType);

	public abstract Integer getMasterDataSetId();

	public abstract void setMasterDataSetId(Integer masterDataSetId);

	public abstract MasterDataSet getMasterDataSet();

	public abstract void setMasterDataSet(MasterDataSet masterDataSet);
}
