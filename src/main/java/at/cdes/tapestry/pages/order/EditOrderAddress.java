/*
 * Edits or creates an order address for the current project and can link the saved address to a
 * plot order template or template item. One of the init methods is called first to decide which of
 * addressId, templateId, templateItemId and orderId are filled. pageBeginRender then loads that
 * address or starts a new one, builds the sorted country selection model and defaults the country.
 * formListener saves when the save mode contains "save" and stores the resulting id back into
 * addressId. For any save mode other than exactly "save" it evicts the cached address and returns
 * to the previous page.
 */
package at.cdes.tapestry.pages.order;

import at.cdes.bo.data.localisation.Country;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.order.OrderAddress;
import at.cdes.bo.data.order.plott.PlottOrderItemTemplate;
import at.cdes.bo.data.order.plott.PlottOrderTemplate;
import at.cdes.service.OrderOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.components.selections.CountrySelectionModel;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;
import at.cdes.util.OgnlComparator;

import java.util.Collections;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class EditOrderAddress extends CDESBasePage {

	private static final Logger log = LoggerFactory.getLogger(EditOrderAddress.class);

	@Override
	public void pageBeginRender(PageEvent ev) {
		log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + this.getUserLogin() + "]." + this.getActiveContextString());
		super.pageBeginRender(ev);
		setTabSessionId(TapestryContextHelper.getTabSessionId());

		final OrderOperations oo = getOrderOperations();

		// The project check below needs this id, so rendering fails before any data is loaded when
		// it is missing.
		if (ImplContextHelper.getContextProjectId() == null) {
			throw new NoIdException(1);
		}
		validatePageAction(getProjectOperations().getProject(ImplContextHelper.getContextProjectId()));
		registerPage();

		// With no addressId the page works on a fresh unsaved address, so a later save inserts
		// instead of updating.
		if (getAddressId() != null) {
			setAddress(oo.getOrderAddress(getAddressId()));
		} else {
			setAddress(new OrderAddress());
		}

		final List<Country> countries = getCommonOperations().getCountries();
		// Sorts the list in place by German description using the request locale, so the selection
		// shows countries in that order.
		Collections.sort(countries, new OgnlComparator("descDe", true, getCDESRequestCycle().getLocale()));
		final Country selectedCountry = getAddress().getCountry();

		IPropertySelectionModel gridRowSelectionModel = new CountrySelectionModel(countries, false, this.getI18n());
		setCountrySelectionModel(gridRowSelectionModel);
		// Only an address without a country gets a default: the first country whose German
		// description equals the translation of "Österreich". If none matches, the country stays
		// null.
		if (selectedCountry == null) {
			for (final Country country : countries) {
				if (country.getDescDe().equals(getI18n().tr("Österreich"))) {
					final OrderAddress address = getAddress();
					address.setCountry(country);
					setAddress(address);
					break;
				}
			}
		}

	}

	public void formListener(final IRequestCycle cycle) {
		OrderOperations oo = getOrderOperations();
		Integer addressId = null;

		if (getSaveMode().contains("save")) {
			Network network = getNetworkOperations().getNetwork(ImplContextHelper.getContextNetworkId());
			OrderAddress address = getAddress();
			address.setType(1);
			address.setNetwork(network);
			// The returned object is used from here on, because its id is what gets linked below
			// and kept in addressId.
			address = oo.saveOrUpdateOrderAddress(address);
			// At most one link is written: a template id wins over a template item id. A template
			// receives the address as billing address, an item receives it as delivery address.
			if (this.getTemplateId() != null) {
				PlottOrderTemplate template = oo.getTemplate(getTemplateId());
				template.setBillingAddressId(address.getId());
				oo.saveOrUpdateTemplate(template, null);
			} else if (getTemplateItemId() != null) {
				PlottOrderItemTemplate item = oo.getTemplateItem(getTemplateItemId());
				item.setDeliveryAddressId(address.getId());
				oo.saveOrUpdateTemplateItem(item);
			} else if (getOrderId() != null) {
			}
			addressId = address.getId();
			setAddressId(addressId);
		}
		// Any save mode other than exactly "save" ends on the previous page. With "save" the page
		// stays open on the stored address.
		if (!getSaveMode().equals("save")) {

			// evict the address so that the next access loads a fresh object
			if (getAddress() != null && getAddress().getId() != null)
				this.getSessionOptimizer().evictId(OrderAddress.class, getAddress().getId());

			goBack(cycle);
		}
	}

	/**
	 * The init methods reset the ids that formListener uses to decide what the saved address is
	 * linked to, so one of them should run before the page is activated.
	 */
	public void initTemplateInsert(Integer templateId) {
		setAddressId(null);
		setTemplateId(templateId);
		setTemplateItemId(null);
	}

	public void initTemplateItemInsert(Integer templateItemId) {
		setAddressId(null);
		setTemplateId(null);
		setTemplateItemId(templateItemId);
	}

	public void initOrderInsert(Integer plottOrderId) {
		setAddressId(null);
		setOrderId(plottOrderId);
		setTemplateItemId(null);
	}

	/**
	 * Editing an existing address clears both template ids, so saving only updates the address
	 * itself.
	 */
	public void initEdit(Integer itemId) {
		setAddressId(itemId);
		setTemplateId(null);
		setTemplateItemId(null);
	}

	public abstract OrderAddress getAddress();

	public abstract void setAddress(OrderAddress address);

	public abstract String getSaveMode();

	public abstract void setTemplateId(Integer templateId);

	public abstract Integer getTemplateId();

	public abstract void setTemplateItemId(Integer templateItemId);

	public abstract Integer getTemplateItemId();

	public abstract void setOrderId(Integer orderId);

	public abstract Integer getOrderId();

	public abstract void setAddressId(Integer addressId);

	public abstract Integer getAddressId();

	public abstract void setCountrySelectionModel(IPropertySelectionModel model);

}
