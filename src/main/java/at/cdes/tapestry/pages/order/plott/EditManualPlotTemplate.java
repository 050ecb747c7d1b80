/*
 * Backs a Tapestry page that creates or edits a plot order template marked with the
 * "ManualPlotTemplate" resolver. pageBeginRender needs a project in context and builds selection
 * models for plotter participations, order addresses and chromaticity. When a template id has been
 * set through initEditMode, it also loads the template, its plotter and billing address, and fills
 * a ListEditMap with the template's valid items plus three blank rows. During form rewind,
 * synchronizeItems binds each map row to templateItem; formListener then saves the template with
 * those rows and leaves the page or stays, depending on saveMode.
 */
package at.cdes.tapestry.pages.order.plott;

import at.cdes.bo.data.order.OrderAddress;
import at.cdes.bo.data.order.plott.PlottOrderItemTemplate;
import at.cdes.bo.data.order.plott.PlottOrderTemplate;
import at.cdes.bo.data.order.plott.PlottProperties;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.role.RoleType;
import at.cdes.service.OrderOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.components.selections.OrderAddressSelectionModel;
import at.cdes.tapestry.components.selections.PlotOrderChromaticitySelectionModel;
import at.cdes.tapestry.components.selections.ProjectParticipationSelectionModel;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.pages.order.EditOrderAddress;
import at.cdes.tapestry.util.I18n4jsHelper;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.form.ListEditMap;
import org.apache.tapestry.form.StringPropertySelectionModel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class EditManualPlotTemplate extends CDESBasePage {

	private static final Logger log = LoggerFactory.getLogger(EditManualPlotTemplate.class);

	/**
	 * Option lists for the item property dropdowns, each built from a PlottProperties string
	 * array. They are static, so one instance is shared by every page instance.
	 */
	public static final IPropertySelectionModel paperQualityModel = new StringPropertySelectionModel(
			PlottProperties.paperQualities);
	public static final IPropertySelectionModel marginModel = new StringPropertySelectionModel(PlottProperties.margins);
	public static final IPropertySelectionModel deliveryModel = new StringPropertySelectionModel(
			PlottProperties.deliveries);
	public static final IPropertySelectionModel scaleModel = new StringPropertySelectionModel(PlottProperties.scales);

	/**
	 * Runs before each render, including the rewind of a submitted form, so the template and item
	 * map are rebuilt from storage on every request that carries a template id. It throws
	 * NoIdException when no project id is in context, before anything is loaded.
	 */
	@Override
	public void pageBeginRender(PageEvent ev) {
		log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]."
				+ getActiveContextString());
		super.pageBeginRender(ev);

		setTabSessionId(TapestryContextHelper.getTabSessionId());
		OrderOperations oo = getOrderOperations();

		if (ImplContextHelper.getContextProjectId() == null) {
			throw new NoIdException(1);
		}
		Project project = getProjectOperations().getProject(ImplContextHelper.getContextProjectId());

		validatePageAction(project);
		registerPage();

		// Rolle Plotstudio
		Integer typeId = 8;
		RoleType type = this.getRoleOperations().getRoleType(typeId);
		List<ProjectParticipation> participations = this.getReviewCycleOperations().getProjectParticipationsLegacy(
				project.getId(), type.getId(), getCDESRequestCycle().getLocale(), null, false);
		if (participations == null || participations.size() == 0) {
			setError(getI18n().tr("Es sind keine Projektbeteiligungen mit der Rolle Plotstudio definiert"));
		}
		setProjectParticipationSelectionModel(new ProjectParticipationSelectionModel(participations, getI18n().tr(
				"--Auswählen--")));

		// Adressen
		List<OrderAddress> orderAddresses = getOrderOperations().getOrderAddresses(project.getId(), 1);
		setOrderAddressSelectionModel(new OrderAddressSelectionModel(orderAddresses, true, getI18n()));

		// Plotauftrag State Initialisieren
		if (getTemplateId() != null) {

			PlottOrderTemplate template = oo.getTemplate(getTemplateId());
			setTemplate(template);

			// ProjectParticipation-Selection Model Initialisieren
			if (template.getPlotterId() != null) {
				ProjectParticipation plotter = getProjectOperations().getProjectParticipation(template.getPlotterId());
				setPlotter(plotter);
			}

			// Adress-SelectionModel Initialisieren
			if (template.getBillingAddressId() != null) {
				OrderAddress billingAddress = getOrderOperations().getOrderAddress(template.getBillingAddressId());
				setBillingAddress(billingAddress);
			}

			// ListEditMap Standard DropZones Initialisieren
			ListEditMap map = new ListEditMap();
			if (template.getOrderItems() != null) {
				Iterator it = template.getOrderItems().values().iterator();
				while (it.hasNext()) {
					PlottOrderItemTemplate poi = (PlottOrderItemTemplate) it.next();
					if (!poi.isInvalidated()) {
						map.add(poi.getId(), poi);
					}
				}
				map.add(-1, new PlottOrderItemTemplate());
				map.add(-2, new PlottOrderItemTemplate());
				map.add(-3, new PlottOrderItemTemplate());
				setListEditMap(map);
			}
		} else {
			setTemplate(new PlottOrderTemplate());
		}
		
		setChromaticitySelection(new PlotOrderChromaticitySelectionModel(getI18n()));
	}

	/**
	 * ListEdit rewind listener: map.getValue() returns the item for the key currently being
	 * processed, and that item becomes templateItem so the row's fields bind to it. A missing
	 * PlottProperties is created so nested property bindings have a target. A null value, for
	 * example a submitted key that is no longer in the rebuilt map, aborts with a redirect back to
	 * this page.
	 */
	public void synchronizeItems(IRequestCycle cycle) {

		ListEditMap map = getListEditMap();

		PlottOrderItemTemplate poi = (PlottOrderItemTemplate) map.getValue();
		if (poi != null) {
			setTemplateItem(poi);
			if (poi.getPlottProperties() == null)
				poi.setPlottProperties(new PlottProperties());
		} else {
			throw new PageRedirectException(this);
		}
	}

	/**
	 * The resolver name is set on every submit, but the template is saved only when saveMode
	 * contains "save" (e.g. "save" or "saveEnd"). Before saving, the chosen plotter and billing
	 * address ids are copied onto the template and the active project is attached if it is
	 * missing. All map values, blank rows included, are passed on, or null when there is no map or
	 * it is empty. Storing the returned id makes later renders load the template in edit mode.
	 */
	public void formListener(IRequestCycle cycle) {

		OrderOperations oo = getOrderOperations();
		PlottOrderTemplate template = getTemplate();
		template.setTemplateResolver("ManualPlotTemplate");

		if (getSaveMode() != null && getSaveMode().contains("save")) {
			if (getPlotter() != null) {
				template.setPlotterId(getPlotter().getId());
			}
			if (getBillingAddress() != null) {
				template.setBillingAddressId(getBillingAddress().getId());
			}
			if (template.getProject() == null) {
				template.setProject(getActiveProject());
			}

			if (getListEditMap() != null && !getListEditMap().getAllValues().isEmpty()) {
				template = oo.saveOrUpdateTemplate(getTemplate(), getListEditMap().getAllValues());
			} else {
				template = oo.saveOrUpdateTemplate(getTemplate(), null);
			}
			setTemplateId(template.getId());
		}

		// A null saveMode, "saveEnd" or "cancel" returns to the previous page; other values such
		// as "save" keep the user here.
		if (getSaveMode() == null || getSaveMode().equals("saveEnd") || getSaveMode().equals("cancel")) {
			goBack(cycle);
		}
	}

	/**
	 * An optional first service parameter is taken as the id of an address to edit. Without it,
	 * the address page is prepared to insert a new address for this template's id. Either way,
	 * control moves to the EditOrderAddress page.
	 */
	public void editBillingAddress(IRequestCycle cycle) {

		Integer id = null;

		if (cycle.getServiceParameters() != null && cycle.getServiceParameters().length > 0) {
			id = (Integer) cycle.getServiceParameters()[0];
		}
		EditOrderAddress page = (EditOrderAddress) cycle.getPage("EditOrderAddress");
		if (id != null) {
			page.initEdit(id);
		} else {
			page.initTemplateInsert(getTemplateId());
		}
		cycle.activate(page);
	}

	/**
	 * The item id comes from the first service parameter. A hard delete is tried first; if it
	 * throws for any reason, the item is reloaded and marked invalidated instead. This is why
	 * pageBeginRender and getStoredOrderItemIdForJs skip invalidated items.
	 */
	public void deleteItem(IRequestCycle cycle) {

		Integer id = (Integer) cycle.getServiceParameters()[0];
		OrderOperations oo = getOrderOperations();
		try {
			oo.deleteTemplateItem(getOrderOperations().getTemplateItem(id));
		} catch (Exception e) {
			log.error("Caught Exception", e);
			oo.updateInvalidateTemplateItem(getOrderOperations().getTemplateItem(id));
		}
	}

	/**
	 * Abstract accessors are page properties that Tapestry implements. templateId is what
	 * pageBeginRender checks to choose between loading a template and starting a new one.
	 */
	public abstract PlottOrderTemplate getTemplate();

	public abstract void setTemplate(PlottOrderTemplate template);

	public abstract void setTemplateItem(PlottOrderItemTemplate templateItem);

	public abstract PlottOrderItemTemplate getTemplateItem();

	public abstract String getSaveMode();

	public abstract void setTemplateId(Integer templateId);

	public abstract Integer getTemplateId();

	public abstract void setProjectParticipationSelectionModel(IPropertySelectionModel projectParticipationSelectionModel);

	// Getter-Setter-Signaturen für den Auftragnehmer (plotter)-Auwahl
	public abstract ProjectParticipation getPlotter();

	public abstract void setPlotter(ProjectParticipation plotter);

	// Setter-Signatur für die ListEditMap
	public abstract void setListEditMap(ListEditMap map);

	// Getter-Signatur für die ListEditMap
	public abstract ListEditMap getListEditMap();

	// Setter-Signaturen für den Rechnungsempfänger (address)-Auwahl
	public abstract void setOrderAddressSelectionModel(IPropertySelectionModel orderAddressesSelectionModel);

	// Getter-Setter-Signaturen für den Rechnungsempfänger (address)-Auwahl
	public abstract OrderAddress getBillingAddress();

	public abstract void setBillingAddress(OrderAddress billingAddress);
	
	public abstract void setChromaticitySelection(PlotOrderChromaticitySelectionModel selection);
	

	/**
	 * Called before the page is activated: a null template id makes the next render start a fresh
	 * template.
	 */
	public void initInsertMode() {
		setTemplateId(null);
	}

	public void initEditMode(Integer templateId) {
		setTemplateId(templateId);
	}

	/**
	 * Emits one push call per valid item id; for example, ids 5 and 7 give
	 * "orderItems.push('5');orderItems.push('7');". An unsaved template, or one with no items,
	 * gives an empty string.
	 */
	public String getStoredOrderItemIdForJs() {

		if (getTemplate().getId() != null && !getTemplate().getOrderItems().isEmpty()) {

			String ret = "";

			for (PlottOrderItemTemplate poi : getTemplate().getOrderItems().values()) {

				if (!poi.isInvalidated()) {
					ret += "orderItems.push('" + poi.getId() + "');";
				}
			}
			return ret;
		} else {
			return "";
		}
	}

	/**
	 * The German texts, including the two button labels, are handed to I18n4jsHelper together with
	 * the page's I18n and exposed to script under the name i18nResources.
	 */
	public String getI18n4jsResources() {
		List<String> resources = new ArrayList<String>();
		resources
				.add("Bei der Validierung der Daten ist ein Fehler aufgetreten, bitte kontaktieren Sie Ihren Systemadministrator.");
		resources.add("Bei der Validierung der Daten wurden Fehler gefunden:");
		resources.add("Fehlerhafte Konfiguration");
		resources
				.add("Bitte ändern Sie diese Konfiguration oder löschen Sie diese Positionen durch klicken auf das Löschen-Symbol in der Aktionsleiste!");
		resources.add("Für ein oder mehrere Positionen wurde kein Empfänger angegeben.");
		resources.add("Für ein oder mehrere Positionen wurde als Anzahl '0' eingegeben.");
		resources.add("Für ein oder mehrere Positionen wurde als Anzahl '0' eingegeben sowie kein Empfänger ausgewählt.");
		resources
				.add("Es wurde kein Rechnungsempfänger ausgewählt! Für einen gültigen Plotauftrag muss ein gültiger Rechnungsempfänger ausgewählt sein, bitte wählen Sie einen aus der zugehörigen Selectbox aus.");
		resources
				.add("Es wurde kein Auftragnehmer ausgewählt! Für einen gültigen Plotauftrag muss ein gültiger Auftragnehmer ausgewählt sein, bitte wählen Sie einen aus der zugehörigen Selectbox aus.");
		resources.add("Abbrechen");
		resources.add("Weiter");

		return I18n4jsHelper.getI18n4jsResources(resources, this.getI18n(), "i18nResources");
	}

}
