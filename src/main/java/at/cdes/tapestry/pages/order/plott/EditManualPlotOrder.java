/*
 * Tapestry page that builds a manual plot order for one document version from a plot order
 * template. On render, pageBeginRender loads the version and template and works out an edit mode
 * from the action name. From that mode it decides who may receive plots and fills a ListEditMap
 * with editable copies of the template items. On submit, synchronizeItems runs for each item row
 * and then formListener runs. With the "sign" save mode, formListener keeps the rows with a
 * positive count, resolves signer and certificate, and passes everything to
 * generateManualPlottOrder before moving to the DocumentList page.
 */
package at.cdes.tapestry.pages.order.plott;

import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.document.Document;
import at.cdes.bo.data.document.DocumentImpl;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.object.ReleasedObjectPlanner;
import at.cdes.bo.data.order.OrderAddress;
import at.cdes.bo.data.order.plott.PlottOrder;
import at.cdes.bo.data.order.plott.PlottOrderItem;
import at.cdes.bo.data.order.plott.PlottOrderItemTemplate;
import at.cdes.bo.data.order.plott.PlottOrderTemplate;
import at.cdes.bo.data.order.plott.PlottProperties;
import at.cdes.bo.data.organisation.Organisation;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.service.ReviewOperations;
import at.cdes.service.exception.NoCertificateException;
import at.cdes.service.exception.WrongPasswordException;
import at.cdes.tapestry.components.selections.OrganisationPersonIdSelectionModel;
import at.cdes.tapestry.components.selections.PlotOrderChromaticitySelectionModel;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.pages.document.UploadedList;
import at.cdes.tapestry.util.I18n4jsHelper;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.IFormComponent;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.form.ListEditMap;
import org.apache.tapestry.form.StringPropertySelectionModel;
import org.apache.tapestry.valid.IValidationDelegate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class EditManualPlotOrder extends CDESBasePage  {
	
	private static final Logger log = LoggerFactory.getLogger(EditManualPlotOrder.class); 
	
	
	/**
	 * Created in the constructor and exposed through getIdConvertor so a table component can turn
	 * rows into ids and back.
	 */
	private IPrimaryKeyConvertor m_objLocaleConvertor;

	public IPrimaryKeyConvertor getIdConvertor()
	{
		return m_objLocaleConvertor;
	}	

	/**
	 * Maps a PlottOrderItem to its id and back; getValue casts the key to Integer and loads the
	 * item again through the order operations on every call.
	 */
	public class PrimaryKeyConvertor implements IPrimaryKeyConvertor {
		public Object getPrimaryKey(Object objValue)
		{
			PlottOrderItem objLocale = (PlottOrderItem) objValue;
			return objLocale.getId();
		}

		public Object getValue(Object objPrimaryKey)
		{
			return getOrderOperations().getPlottOrderItem((Integer) objPrimaryKey);
		}
	}

	public EditManualPlotOrder() {
		m_objLocaleConvertor = new PrimaryKeyConvertor();
	}
	
	@Override
	public void pageBeginRender(PageEvent ev) {
		log.info("Page ["+this.getClass().getSimpleName()+"] loaded by User ["+getUserLogin()+"]." + getActiveContextString());
		super.pageBeginRender(ev);
		setTabSessionId(TapestryContextHelper.getTabSessionId());

		// The action name from the current request wins; when it is absent, the value stored in
		// the session by an earlier render is used, and whichever was found is written back.
		actionName = getCDESRequestCycle().getActionName() != null ? getCDESRequestCycle().getActionName() : (String) getRequestCycle().getRequestContext().getSession().getAttribute("EditManualPlotOrder.actionName");
		getRequestCycle().getRequestContext().getSession().setAttribute("EditManualPlotOrder.actionName", actionName); // the form's submit carries no action name

		// The document version is reloaded from its id on every render, so the page property never
		// outlives one request.
		setDocumentVersion(super.getReviewOperations().getDocumentVersion(getDocumentVersionId()));
		
		// The released object planner is found through the document's object planner and
		// subproject and checked by validatePageAction before any order state is built.
		ReleasedObjectPlanner releasedObjectPlanner = super.getObjectOperations().getReleasedObjectPlannerFromActiveObjectList(getDocumentVersion().getDocument().getObjectPlanner().getId(), getDocumentVersion().getDocument().getDocumentList().getSubProject().getId());
		validatePageAction(releasedObjectPlanner);
		
		ownReceiverId = ImplContextHelper.getContextOrganisationPersonId();
		// edit modes: 0 = none, 1 = own recipient, 2 = all recipients, 3 = all rights
		setEditMode(0);
		// "AllRights" is tested first and overrides the rest; otherwise the AllRecipients test
		// runs after the OwnRecipient test, so a name containing both yields mode 2.
		if (actionName.contains("requestManualPlotAllRights")) {
			setEditMode(3);
		} else {
			if (actionName.contains("requestManualPlotOwnRecipient")) {
				setEditMode(1);
			}
			if (actionName.contains("requestManualPlotAllRecipients")) {
				setEditMode(2);
			}
		}

		Map<Integer, OrganisationPerson> validReceivers = new HashMap<Integer, OrganisationPerson>();
		// Modes 2 and 3 offer every organisation person of every non-invalidated project
		// participation, keyed by id so a person in several participations appears once; modes 0
		// and 1 offer only the logged-in person.
		if (this.getEditMode() >= 2) {
			List<ProjectParticipation> pps = new ArrayList<ProjectParticipation>(this.getActiveProject().getProjectParticipations().values());
			for (ProjectParticipation pp : pps) {
				if (!pp.isInvalidated()) {
					Collection<ProjectParticipant> participants = pp.getAllParticipants();
					for (ProjectParticipant participant : participants) {
						OrganisationPerson op = participant.getOrganisationPerson();
						if ((!validReceivers.containsKey(op.getId()))) {
							validReceivers.put(op.getId(), op);
						}
					}
				}
			}
		} else {
			validReceivers.put( 
					ImplContextHelper.getContextOrganisationPersonId(), 
					super.getPersonOperations().getOrganisationPerson(ImplContextHelper.getContextOrganisationPersonId()));
		}

		PlottOrderTemplate orderTemplate = super.getOrderOperations().getTemplate(getTemplateId());
		setTemplate(orderTemplate);
		// The receiver is always the logged-in person, whatever the edit mode.
		setReceiver(super.getPersonOperations().getOrganisationPerson(ImplContextHelper.getContextOrganisationPersonId()));
		
		setBillingAddress(super.getOrderOperations().getOrderAddress(getTemplate().getBillingAddressId()));

		// The plotter is the organisation behind the template's plotter participation, and it is
		// also used below to look up open orders.
		setPlotter(super.getProjectOperations().getProjectParticipation(getTemplate().getPlotterId()).getOrganisation());

		setReceiverSelectionModel(new OrganisationPersonIdSelectionModel(validReceivers.values(), true, this.getI18n()));
		setReceiverAddressList(new ArrayList<OrganisationPerson>(validReceivers.values()));

		setOrgPersonSelf(super.getPersonOperations().getOrganisationPerson(ImplContextHelper.getContextOrganisationPersonId()));
		
		// Each non-invalidated template item is copied into a fresh item so edits never touch the
		// template. Ids count down from -1, and plot properties are copied field by field. In mode
		// 2 each copy is followed by three blank rows: with two template items the ids are -1
		// (copy), -2 to -4 (blanks), -5 (copy), -6 to -8, which makes eight rows. If the template
		// has no item map, the ListEditMap property is left as it was.
		ListEditMap map = new ListEditMap();
		if (orderTemplate.getOrderItems() != null) {
			Iterator it = orderTemplate.getOrderItems().values().iterator();
			// new, unsaved items get negative ids
			Integer idCount = -1;
			while (it.hasNext()) {
				PlottOrderItemTemplate origPoi = (PlottOrderItemTemplate)it.next();
				if (!origPoi.isInvalidated()) {
					PlottOrderItemTemplate newPoi = new PlottOrderItemTemplate();
					newPoi.setId(idCount--);
					// A delivery address is preset only when exactly one receiver is possible,
					// since then there is nothing to choose.
					if ((validReceivers.size() == 1)) {
						newPoi.setDeliveryAddressId(ImplContextHelper.getContextOrganisationPersonId());
					}

					PlottProperties origPp = origPoi.getPlottProperties();
					PlottProperties newPp = new PlottProperties();
					newPp.setCount(origPp.getCount());
					newPp.setColor(origPp.getColor());
					newPp.setMargin(origPp.getMargin());
					newPp.setMirroring(origPp.isMirroring());
					newPp.setPaperQuality(origPp.getPaperQuality());
					newPp.setScale(origPp.getScale());
					newPoi.setPlottProperties(newPp);

					map.add(newPoi.getId(), newPoi);
					if (this.getEditMode() == 2) {
						for (int i = 0; i < 3; i++) {
							PlottOrderItemTemplate templ = new PlottOrderItemTemplate();
							templ.setId(idCount--);
							if ((validReceivers.size() == 1)) {
								templ.setDeliveryAddressId(ImplContextHelper.getContextOrganisationPersonId());
							}
							PlottProperties newPpCpy = new PlottProperties();
							// Extra rows start at count 0, so signing drops them unless the user
							// enters a quantity.
							newPpCpy.setCount(0);
							newPpCpy.setColor(origPp.getColor());
							newPpCpy.setMargin(origPp.getMargin());
							newPpCpy.setMirroring(origPp.isMirroring());
							newPpCpy.setPaperQuality(origPp.getPaperQuality());
							newPpCpy.setScale(origPp.getScale());
							templ.setPlottProperties(newPpCpy);
							
							map.add(templ.getId(), templ);
						}
					}
				}
			}
			// Mode 3 appends three rows after all copies, with no plot properties or address;
			// synchronizeItems gives them empty properties when they are processed.
			if (this.getEditMode() == 3) {
				for (int i = 0; i < 3; i++) {
					PlottOrderItemTemplate templ = new PlottOrderItemTemplate();
					templ.setId(idCount--);
					
					map.add(templ.getId(), templ);
				}
			}
			setListEditMap(map);
		}

		// prefill the comment from the first open order of this initiator
		List<PlottOrder> openOrders = super.getOrderOperations().getOpenPlottOrdersForInitiator(getBillingAddress(), getPlotter(), this.getActiveProject());
		// Only the first open order is used, and only a non-empty comment replaces the current
		// order comment.
		if ((openOrders != null) && (openOrders.size() > 0)) {
			String comment = openOrders.get(0).getComment();
			if ((comment != null) && (comment.length() > 0)) {
				setOrderComment(comment);
			}
		}

        setChromaticitySelection(new PlotOrderChromaticitySelectionModel(this.getI18n()));
	}

	
	/**
	 * Runs after the per-row synchronizeItems calls have rebuilt the items from the submitted
	 * form.
	 */
	public void formListener(IRequestCycle cycle) {
		
		IValidationDelegate delegate = this.getValidationDelegate();
		delegate.setFormComponent((IFormComponent)getComponent("passwordField"));
		// Records an empty input for the password field, so a re-rendered form does not carry back
		// the typed password.
		delegate.recordFieldInputValue(null);
		
		
		// Only "sign" and "back" act; any other or missing save mode leaves the user on this page.
		if ((getSaveMode() != null) && (getSaveMode().equals("sign"))) {
			PlottOrderTemplate templ = getTemplate();
			
			List<PlottOrderItemTemplate> items = getListEditMap().getAllValues();
			List<PlottOrderItemTemplate> validItems = new ArrayList<PlottOrderItemTemplate>();
			for (PlottOrderItemTemplate item : items) {
				// Rows with count 0 or less are skipped. This needs synchronizeItems to have given
				// every row plot properties.
				if (item.getPlottProperties().getCount() > 0) {
					validItems.add(item);
				}
			}

	        ReviewOperations ro = super.getReviewOperations();
	        // The signer is resolved for the logged-in person and project under the action name
	        // kept from the render.
	        ProjectParticipant signer = ro.getSigner(ImplContextHelper.getContextOrganisationPersonId(), ImplContextHelper.getContextProjectId(), actionName);
	        CDESCertificate cert = super.getCertificateOperations().getSignerCertificate(ImplContextHelper.getContextOrganisationPersonId(), false);
			// Without a signer certificate the listener aborts with NoCertificateException, before
			// any order is generated.
			if (cert == null) {
				throw new NoCertificateException();
			}

			String password = getPassword();
			ProjectParticipation plotter = super.getProjectOperations().getProjectParticipation(templ.getPlotterId());
			// The version is loaded again by id, not taken from the page property.
			DocumentVersion version = super.getReviewOperations().getDocumentVersion(getDocumentVersionId());
			try {
				super.getOrderOperations().generateManualPlottOrder(
						getOrderComment(), 
						version, 
						templ, 
						validItems, 
						plotter, 
						this.getActiveProject(), 
						signer,
						cert, 
						password);
			}catch(WrongPasswordException e) {
				// A wrong password is logged and shown as a page error; the listener returns
				// without leaving the page.
				log.error("Caught Exception", e);
				setError(e);
				return;
			}

			UploadedList page = (UploadedList)cycle.getPage("DocumentList");
			// The DocumentList page is cast to UploadedList and activated only after the order was
			// generated without a wrong-password error.
			cycle.activate(page);
		}
		
		if ((getSaveMode() != null) && (getSaveMode().equals("back"))) {
			UploadedList page = (UploadedList)cycle.getPage("DocumentList");
			cycle.activate(page);
		}
	}
	
	/**
	 * Called for each ListEditMap row during the form rewind; getValue returns the item for the
	 * row's current key.
	 */
	public void synchronizeItems(IRequestCycle cycle) {
		ListEditMap map = getListEditMap();
		PlottOrderItemTemplate poi = (PlottOrderItemTemplate)map.getValue();
		// A null value means the submitted key has no item in the map, so the rewind is abandoned
		// and this page is rendered again.
		if (poi == null) {
			throw new PageRedirectException(this);
		}

		setTemplateItem(poi);

		// Rows created without properties, such as the mode 3 blanks, get an empty set here so
		// that property bindings and the count check in formListener have an object to work on.
		if (poi.getPlottProperties() == null) {
			poi.setPlottProperties(new PlottProperties());
		}
	}
	
	/**
	 * The messages are handed to I18n4jsHelper with the page's I18n under the script name
	 * "i18nResources"; by the message text, %1$s holds the number of characters to cut from the
	 * comment.
	 */
	public String getI18n4jsResources() {
		List<String> resources = new ArrayList<String>();
		resources.add("Der eingegebene Kommentar unter 'Zus\u00e4tzliche Informationen' ist zu lang! Bitte k\u00fcrzen Sie die Eingabe um mindestens %1$s Zeichen.");
		resources.add("F\u00fcr ein oder mehrere Elemente wurde keine Lieferaddresse angegeben! Bitte w\u00e4hlen Sie eine Lieferaddresse aus oder setzen Sie die zu bestellende St\u00fcckzahl auf '0'");
		resources.add("Durch Klicken auf OK wird der angezeigte Plotauftrag generiert.");
		resources.add("Abbrechen");
		resources.add("Weiter");
		return I18n4jsHelper.getI18n4jsResources(resources, this.getI18n(), "i18nResources");
	}
	
	/**
	 * For a DocumentImpl the last released or implementation document is shown; when that is null,
	 * or the document is of another type, the version's own document is returned.
	 */
	public Document getDocument() {
		Document releasedOrImplDocument = getDocumentVersion().getDocument();
		if (releasedOrImplDocument instanceof DocumentImpl) {
			releasedOrImplDocument = ((DocumentImpl)releasedOrImplDocument).getLastReleasedOrImplDocument();
		}

		return (releasedOrImplDocument != null) ? releasedOrImplDocument : getDocumentVersion().getDocument();
	}

	
	/**
	 * Abstract page properties; Tapestry supplies their implementations when it enhances the page
	 * class.
	 */
	public abstract Integer getTemplateId();
	public abstract void setTemplateId(Integer templateId);
	
	public abstract PlottOrderItemTemplate getTemplateItem();
	public abstract void setTemplateItem(PlottOrderItemTemplate orderItem);
	
	public abstract PlottOrderTemplate getTemplate();
	public abstract void setTemplate(PlottOrderTemplate template);
	
	public abstract Integer getDocumentVersionId();
	public abstract void setDocumentVersionId(Integer id);
	
	public abstract DocumentVersion getDocumentVersion();
	public abstract void setDocumentVersion(DocumentVersion documentVersion);
	
	public abstract OrganisationPerson getReceiver();
	public abstract void setReceiver(OrganisationPerson receiver);

	public abstract String getSaveMode();

	public abstract String getPassword();

	public abstract OrderAddress getBillingAddress();
	public abstract void setBillingAddress(OrderAddress billingAddress);
	
	public abstract Organisation getPlotter();
	public abstract void setPlotter(Organisation plotter);
	
	public abstract Integer getDeliveryAddressId();
	public abstract void setDeliveryAddressId(Integer deliveryAddressId);
	
	public abstract String getOrderComment();
	public abstract void setOrderComment(String orderComment);
	
	public abstract ListEditMap getListEditMap();
	public abstract void setListEditMap(ListEditMap listEditMap);
	
	public abstract void setReceiverAddressList(List receiverAddressList);
	
	public abstract void setReceiverPP(ProjectParticipation receiverPP);
	public abstract void setReceiverSelectionModel(OrganisationPersonIdSelectionModel receiverSelectionModel);
	public abstract OrganisationPersonIdSelectionModel getReceiverSelectionModel();
	
	/**
	 * Holds 0 to 3 as set in pageBeginRender; mode 2 adds blank rows under each item and mode 3
	 * adds three rows at the end.
	 */
	public abstract Integer getEditMode();
	public abstract void setEditMode(Integer editModeType);
	
	/**
	 * The id of the logged-in organisation person, written in pageBeginRender.
	 */
	private Integer ownReceiverId = null;
	/**
	 * Set in every pageBeginRender and read by formListener to resolve the signer.
	 */
	private String actionName = null;
	
	public abstract void setOrgPersonSelf(OrganisationPerson orgPersonSelf);
	
	public abstract void setChromaticitySelection(PlotOrderChromaticitySelectionModel chromaticitySelection);
	
	/**
	 * Static selection models built once from the PlottProperties value arrays and shared by every
	 * instance of the page.
	 */
	public static final IPropertySelectionModel paperQualityModel = new StringPropertySelectionModel(PlottProperties.paperQualities);
	public static final IPropertySelectionModel marginModel = new StringPropertySelectionModel(PlottProperties.margins);
	public static final IPropertySelectionModel deliveryModel = new StringPropertySelectionModel(PlottProperties.deliveries);
	public static final IPropertySelectionModel scaleModel = new StringPropertySelectionModel(PlottProperties.scales);
}
