/*
 * Edits the object type defaults of one network type, chosen by networkTypeId. pageBeginRender
 * loads the stored defaults into a ListEditMap keyed by id and adds blank rows, and
 * synchronizeObjectTypeDefaults binds each row while the form is submitted. formListener then
 * saves, leaves, or does both, depending on the save mode. deleteObjectTypeDefault removes one
 * default, identified by a service parameter, on its own.
 */
package at.cdes.tapestry.pages.object;

import at.cdes.bo.data.network.NetworkType;
import at.cdes.bo.data.object.ObjectTypeDefault;
import at.cdes.service.NetworkOperations;
import at.cdes.service.ObjectOperations;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.ListEditMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class EditObjectTypeDefault extends CDESBasePage {
	private static final Logger log = LoggerFactory.getLogger(EditObjectTypeDefault.class);

	@Override
	public void pageBeginRender(PageEvent ev) {
		log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]."
				+ getActiveContextString());

		super.pageBeginRender(ev);

		setTabSessionId(TapestryContextHelper.getTabSessionId());

		ListEditMap map = new ListEditMap();

		List<ObjectTypeDefault> otd;
		// The network type is fetched twice here; both fetches use the same networkTypeId, so the
		// existing defaults come from its defaults map.
		if (getNetworkOperations().getNetworkType(getNetworkTypeId()).getObjectTypeDefaults().values() != null) {
			otd = new ArrayList<ObjectTypeDefault>(getNetworkOperations().getNetworkType(getNetworkTypeId())
					.getObjectTypeDefaults().values());
		} else {
			otd = new ArrayList<ObjectTypeDefault>();
		}

		for (ObjectTypeDefault type : otd) {
			map.add(type.getId(), type);
		}

		// Three empty rows with negative keys for new entries
		for (int i = 1; i < 4; i++) {
			// Keys are -1, -2 and -3; the new defaults get no id, which sets them apart from
			// stored rows that are keyed by their ids.
			map.add(-1 * i, new ObjectTypeDefault());
		}

		setObjectTypeDefaults(map);
	}

	public void formListener(IRequestCycle cycle) {
		// getValues yields the rows still in the map after the ListEdit has synchronized, and this
		// is the list handed to the update.
		List<ObjectTypeDefault> objectTypes = getObjectTypeDefaults().getValues();
		ObjectOperations oo = getObjectOperations();
		NetworkOperations no = getNetworkOperations();
		
		NetworkType networkType = no.getNetworkType(getNetworkTypeId());
		if (getSaveMode() != null && getSaveMode().contains("save")) {
			oo.updateObjectTypesDefault(objectTypes, networkType);
		}

		// Any mode other than exactly "save", including null, leaves the page. It first evicts the
		// edited defaults and the network type from the session optimizer, so unsaved edits to
		// those loaded objects are not kept for later requests.
		if (getSaveMode() == null || !getSaveMode().equals("save")) {
			if (objectTypes != null && !objectTypes.isEmpty()) {
				getSessionOptimizer().evictAll(ObjectTypeDefault.class, objectTypes);
			}
			if (getNetworkTypeId() != null) {
				getSessionOptimizer().evictId(NetworkType.class, getNetworkTypeId());
			}

			goBack(cycle);
		}
	}

	public void synchronizeObjectTypeDefaults(IRequestCycle rcycle) {
		ListEditMap map = getObjectTypeDefaults();

		ObjectTypeDefault objectTypeDefault = (ObjectTypeDefault) map.getValue();

		if (objectTypeDefault == null) {
			throw new PageRedirectException(this);
		}

		setObjectTypeDefault(objectTypeDefault);
	}

	public void deleteObjectTypeDefault(IRequestCycle rcycle) {
		// The id comes from the first service parameter. The entity is loaded first because
		// deletion takes the object rather than its id.
		Integer otdId = (Integer) rcycle.getServiceParameters()[0];
		ObjectOperations oo = getObjectOperations();
		ObjectTypeDefault otd = oo.getObjectTypeDefault(otdId);
		oo.deleteObjectTypeDefault(otd);
	}
	
	public boolean isShowCustomerLogo() {
		Global global = (Global) getCDESRequestCycle().getEngine().getGlobal();
		// The page shows a customer logo according to the "enableCustomerLogo" implementation
		// configuration flag.
		Boolean enableCustomerLogo = global.getImplBooleanConfigValue("enableCustomerLogo");
		
		return enableCustomerLogo;
	}

	public abstract String getSaveMode();

	public abstract Integer getNetworkTypeId();

	public abstract void setNetworkTypeId(Integer networkTypeId);

	public abstract void setObjectTypeDefaults(ListEditMap objectTypeDefaults);

	public abstract ListEditMap getObjectTypeDefaults();

	public abstract ObjectTypeDefault getObjectTypeDefault();

	public abstract void setObjectTypeDefault(ObjectTypeDefault objectTypeDefault);
}
