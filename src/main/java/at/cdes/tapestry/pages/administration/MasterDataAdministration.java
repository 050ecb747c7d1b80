/*
 * Admin page for the master-data defaults of one network type. Each render, pageBeginRender
 * resolves the current network type, builds the tab model and loads the per-tab lists (sub-project
 * types, object types, document types, number schemes, planning-notification types, roles). All of
 * these go through the abstract page properties. The listener methods read an Integer id from the
 * first service parameter or act on the save mode, then set up and activate the matching editor
 * page. The inner convertor classes let table components turn rows into ids and back again by
 * reloading through the page's operations services.
 */
package at.cdes.tapestry.pages.administration;

import at.cdes.bo.data.document.DocumentTypeDefault;
import at.cdes.bo.data.network.NetworkType;
import at.cdes.bo.data.number.DocumentNumberPartGroupDefault;
import at.cdes.bo.data.object.ObjectTypeDefault;
import at.cdes.bo.data.planningNotification.PersonInChargeTypeDefault;
import at.cdes.bo.data.planningNotification.StatutoryDutyTypeDefault;
import at.cdes.bo.data.planningNotification.SubjectAreaTypeDefault;
import at.cdes.bo.data.project.SubProjectTypeDefault;
import at.cdes.service.NetworkOperations;
import at.cdes.service.RoleOperations;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.components.selections.MasterDataTabSelectionModel;
import at.cdes.tapestry.components.selections.NetworkTypeSelectionModel;
import at.cdes.tapestry.components.selections.TabSelectionModel;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.pages.document.EditDocumentTypes;
import at.cdes.tapestry.pages.document.EditDocumentTypesDefault;
import at.cdes.tapestry.pages.network.EditNetworkMasterData;
import at.cdes.tapestry.pages.object.EditObjectTypeDefault;
import at.cdes.tapestry.pages.project.EditSubProjectTypeDefault;
import at.cdes.tapestry.pages.role.EditDefaultRole;
import at.cdes.tapestry.pages.role.InsertRoleDefaultAction;
import at.cdes.tapestry.util.TapestryContextHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract because its getters and setters are page properties whose implementations Tapestry
 * generates; the page code reads and writes state only through them.
 */
public abstract class MasterDataAdministration extends CDESBasePage {
	
	private static final Logger log = LoggerFactory.getLogger(MasterDataAdministration.class);

	/**
	 * Stores the tab session id in a plain field; pageBeginRender overwrites it on every render
	 * from TapestryContextHelper.
	 */
	@Override
	public void setTabSessionId(String tabSessionId) {
		this.tabSessionId = tabSessionId;
	}

	@Override
	public String getTabSessionId() {
		return tabSessionId;
	}
	/**
	 * Converts sub-project type rows to their Integer id and reloads them by id through the
	 * network operations service. It is non-static so it can reach the page's service getters.
	 */
	public class SPTPrimaryKeyConvertor implements IPrimaryKeyConvertor {


		public Object getPrimaryKey(Object objValue) {
			return ((SubProjectTypeDefault) objValue).getId();
		}

		/**
		 * The key must be the Integer produced by getPrimaryKey; any other type fails the cast.
		 */
		public Object getValue(Object objPrimaryKey) {
			return getNetworkOperations().getSubProjectTypeDefault(
					(Integer) objPrimaryKey);
		}

	}

	/**
	 * Same round trip as the sub-project convertor, but for object type defaults loaded through
	 * the object operations service.
	 */
	public class OTPrimaryKeyConvertor implements IPrimaryKeyConvertor {


		public Object getPrimaryKey(Object objValue) {
			return ((ObjectTypeDefault) objValue).getId();
		}

		public Object getValue(Object objPrimaryKey) {
			return getObjectOperations().getObjectTypeDefault(
					(Integer) objPrimaryKey);
		}

	}

	/**
	 * Round trip for document type defaults, reloaded through the network operations service by
	 * Integer id.
	 */
	public class DTPrimaryKeyConvertor implements IPrimaryKeyConvertor {


		public Object getPrimaryKey(Object objValue) {
			return ((DocumentTypeDefault) objValue).getId();
		}

		public Object getValue(Object objPrimaryKey) {
			return getNetworkOperations().getDocumentTypeDefault(
					(Integer) objPrimaryKey);
		}

	}
	
	/**
	 * Round trip for statutory duty type defaults, reloaded through the planning notification
	 * operations service.
	 */
	public class STATPrimaryKeyConvertor implements IPrimaryKeyConvertor {


		public Object getPrimaryKey(Object objValue) {
			return ((StatutoryDutyTypeDefault) objValue).getId();
		}

		public Object getValue(Object objPrimaryKey) {
			return getPlanningNotificationOperations().getStatutoryDutyTypeDefault(
					(Integer) objPrimaryKey);
		}

	}
	
	/**
	 * Round trip for person-in-charge type defaults, reloaded through the planning notification
	 * operations service.
	 */
	public class PCPrimaryKeyConvertor implements IPrimaryKeyConvertor {


		public Object getPrimaryKey(Object objValue) {
			return ((PersonInChargeTypeDefault) objValue).getId();
		}

		public Object getValue(Object objPrimaryKey) {
			return getPlanningNotificationOperations().getPersonInChargeTypeDefault(
					(Integer) objPrimaryKey);
		}

	}
	
	/**
	 * Round trip for subject area type defaults, reloaded through the planning notification
	 * operations service.
	 */
	public class SUBJPrimaryKeyConvertor implements IPrimaryKeyConvertor {


		public Object getPrimaryKey(Object objValue) {
			return ((SubjectAreaTypeDefault) objValue).getId();
		}

		public Object getValue(Object objPrimaryKey) {
			return getPlanningNotificationOperations().getSubjectAreaTypeDefault(
					(Integer) objPrimaryKey);
		}

	}

	/**
	 * One convertor of each kind per page instance; the getters below hand out these same
	 * instances on every call.
	 */
	private IPrimaryKeyConvertor spt_objLocaleConvertor = new SPTPrimaryKeyConvertor();
	private IPrimaryKeyConvertor ot_objLocaleConvertor = new OTPrimaryKeyConvertor();
	private IPrimaryKeyConvertor dt_objLocaleConvertor = new DTPrimaryKeyConvertor();
	private IPrimaryKeyConvertor stat_objLocaleConvertor = new STATPrimaryKeyConvertor();
	private IPrimaryKeyConvertor pc_objLocaleConvertor = new PCPrimaryKeyConvertor();
	private IPrimaryKeyConvertor subj_objLocaleConvertor = new SUBJPrimaryKeyConvertor();

	private String tabSessionId;

	/**
	 * Table key convertor for the sub-project type rows.
	 */
	public IPrimaryKeyConvertor getSPTIdConvertor() {
		return spt_objLocaleConvertor;
	}

	public IPrimaryKeyConvertor getOTIdConvertor() {
		return ot_objLocaleConvertor;
	}

	public IPrimaryKeyConvertor getDTIdConvertor() {
		return dt_objLocaleConvertor;
	}
	
	public IPrimaryKeyConvertor getSTATIdConvertor() {
        return stat_objLocaleConvertor;
    }
	
	public IPrimaryKeyConvertor getPCIdConvertor() {
        return pc_objLocaleConvertor;
    }
	
	public IPrimaryKeyConvertor getSUBJIdConvertor() {
        return subj_objLocaleConvertor;
    }

	/**
	 * Rebuilds all tab data on every render, so changes made on an editor page show up when this
	 * page is shown again.
	 */
	@Override
	public void pageBeginRender(PageEvent ev) {      
        // Logs the page class, user login and active context before any state is touched.
        log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + this.getUserLogin() + "]." + getActiveContextString() );
        super.pageBeginRender(ev);

        setTabSessionId(TapestryContextHelper.getTabSessionId());
                        
        //Determine if PlanningNotification is active or not (used to simply hide tab if not)
        boolean hasPlanningNotificationRight = this.getActionValidator().checkAction("insertPlanningNotificationProject", this.getActiveNetwork()) 
            || this.getActionValidator().checkAction("planningNotificationSectionOverview", null);

        // The tab model depends on the planning-notification right and the customer-logo flag. The
        // first tab shown is the document types tab, unless a tab is already set.
        setTabs(new MasterDataTabSelectionModel(getI18n(), hasPlanningNotificationRight, isShowCustomerLogo()));
		if (getTab() == null) {
			setTab("DocumentTypesTab");
		}

		// The selection model gets the full list of network types, independent of the one chosen
		// below.
		setNetworkTypes(new NetworkTypeSelectionModel(
				getNetworkOperations().getNetworkTypes()));

		// Resolution order: keep an existing NetworkType; otherwise load it by the stored id;
		// otherwise take the first type the service lists. For example, with no type and id 5 it
		// loads type 5; with both null it uses element 0, which needs at least one network type to
		// exist.
		if (getNetworkType() == null) {
			if (this.getNetworkTypeId() == null) {
				List networkTypes = getNetworkOperations().getNetworkTypes();
				setNetworkType((NetworkType) networkTypes.get(0));
			} else {
				setNetworkType(getNetworkOperations().getNetworkType(
					getNetworkTypeId()));
			}
		}
		// Keeps the id property in step with the resolved type; editRoleSelected later reads this
		// id rather than the object.
		setNetworkTypeId(getNetworkType().getId());
		// The type's map values are copied into a new list; a null map yields an empty list so the
		// table always gets a non-null source.
		List<SubProjectTypeDefault> sptdList;
		if (getNetworkType().getSubProjectTypeDefaults() != null) {
			sptdList = new ArrayList<SubProjectTypeDefault>(getNetworkType()
					.getSubProjectTypeDefaults().values());
		} else {
			sptdList = new ArrayList<SubProjectTypeDefault>();
		}
		setSubProjectTypes(sptdList);

		// Same copy-or-empty handling for the object type defaults map.
		List<ObjectTypeDefault> otdList;
		if (getNetworkType().getObjectTypeDefaults() != null) {
			otdList = new ArrayList<ObjectTypeDefault>(getNetworkType()
					.getObjectTypeDefaults().values());
		} else {
			otdList = new ArrayList<ObjectTypeDefault>();
		}
		setObjectTypeDefaults(otdList);

		// Document types come from the service, not from the network type; a null result is
		// replaced by an empty list.
		List<DocumentTypeDefault> documentTypes;
		documentTypes = getNetworkOperations()
				.getDocumentTypeDefaultGroupsByNetworkType(
						getNetworkType().getId());
		if (documentTypes == null) {
			documentTypes = new ArrayList<DocumentTypeDefault>();
		}
		setDocumentTypes(documentTypes);

		// Number scheme groups follow the same copy-or-empty rule as the maps above.
		List<DocumentNumberPartGroupDefault> documentNumbers = null;

		if (getNetworkType().getDocumentNumberPartGroupDefaults() != null) {
			documentNumbers = new ArrayList<DocumentNumberPartGroupDefault>(
					getNetworkType().getDocumentNumberPartGroupDefaults()
							.values());
		} else {
			documentNumbers = new ArrayList<DocumentNumberPartGroupDefault>();
		}
		setDocumentNumberDefaults(documentNumbers);
		// The three planning-notification lists are passed through exactly as the service returns
		// them, with no empty-list fallback.
		setStatutoryDutyTypes(getPlanningNotificationOperations()
				.getStatutoryDutyTypeDefaultsByNetworkType(getNetworkType()));
		setPersonInChargeTypes(getPlanningNotificationOperations()
                .getPersonInChargeTypeDefaultsByNetworkType(getNetworkType()));
		setSubjectAreaTypes(getPlanningNotificationOperations()
                .getSubjectAreaTypeDefaultsByNetworkType(getNetworkType()));


		registerPage();
		// Loads the default roles for the resolved network type's id.
		setRoles(getRoleOperations().getDefaultRoles(getNetworkType().getId()));
	}

	/**
	 * Dispatches on the save mode string. Each branch compares against a different literal, so at
	 * most one editor page is prepared and activated. A null or unknown mode leaves the current
	 * page active.
	 */
	public void formListener(IRequestCycle rcycle) {
		if (getSaveMode() != null && getSaveMode().equals("addDocumentType")) {
			EditDocumentTypesDefault page = (EditDocumentTypesDefault) rcycle
					.getPage("EditDocumentTypesDefault");
			// Opens the document type editor for a new entry under the current network type.
			page.initParentless(getNetworkType().getId());
			getRequestCycle().activate(page);
		}
		if (getSaveMode() != null && getSaveMode().equals("addDefaultRole")) {
			EditDefaultRole nextPage = (EditDefaultRole) rcycle
					.getPage("EditDefaultRole");
			nextPage.setNetworkTypeId(getNetworkType().getId());
			// A null role id makes the role editor create a new role rather than load one.
			nextPage.setRoleId(null);
			rcycle.activate(nextPage);
		}

		if (getSaveMode() != null && getSaveMode().equals("editObjectTypeDefault")) {
			EditObjectTypeDefault nextPage = (EditObjectTypeDefault) rcycle
					.getPage("EditObjectTypeDefault");
			nextPage.setNetworkTypeId(getNetworkType().getId());
			rcycle.activate(nextPage);
		}
		if (getSaveMode() != null && getSaveMode().equals("editSubProjectTypeDefault")) {
			EditSubProjectTypeDefault nextPage = (EditSubProjectTypeDefault) rcycle
					.getPage("EditSubProjectTypeDefault");
			nextPage.setNetworkTypeId(getNetworkType().getId());
			rcycle.activate(nextPage);
		}
		if (getSaveMode() != null && getSaveMode().equals("addDocumentNumber")) {
			EditNumberPatternDefault nextPage = (EditNumberPatternDefault) rcycle
					.getPage("EditNumberPatternDefault");
			nextPage.setNetworkTypeId(getNetworkType().getId());
			// A null group id likewise puts the number pattern editor into create mode for this
			// network type.
			nextPage.setNumberPatternGroupId(null);
			rcycle.activate(nextPage);
		}
		if (getSaveMode() != null && getSaveMode().equals("editStatutoryDutys")) {
            EditNetworkMasterData nextPage = (EditNetworkMasterData) rcycle
                    .getPage("EditNetworkMasterData");
            // The three planning-notification modes share one editor page; the string passed to
            // initPage picks which kind of default it edits.
            nextPage.initPage("StatutoryDutyDefault", getNetworkType().getId());
            rcycle.activate(nextPage);
        }
		if (getSaveMode() != null && getSaveMode().equals("editPersonInCharges")) {
            EditNetworkMasterData nextPage = (EditNetworkMasterData) rcycle
                    .getPage("EditNetworkMasterData");
            nextPage.initPage("PersonInChargeDefault", getNetworkType().getId());
            rcycle.activate(nextPage);
        }
		if (getSaveMode() != null && getSaveMode().equals("editSubjectAreas")) {
            EditNetworkMasterData nextPage = (EditNetworkMasterData) rcycle
                    .getPage("EditNetworkMasterData");
            nextPage.initPage("SubjectAreaDefault", getNetworkType().getId());
            rcycle.activate(nextPage);
        }
	}
	
	/**
	 * Save mode "add" opens the non-default document type editor via initParentless(1). A null
	 * save mode or "cancel" returns to the previous page; any other value does nothing.
	 */
	public void delete(IRequestCycle cycle) {
	    if (getSaveMode() != null && getSaveMode().equals("add")) {
	        EditDocumentTypes page = (EditDocumentTypes) getRequestCycle().getPage("EditDocumentTypes");
	        page.initParentless(1);
	        getRequestCycle().activate(page);
	    }
	    if (getSaveMode() == null || getSaveMode().equals("cancel")) {
	        goBack(cycle);
	    }
	}

	/**
	 * The first service parameter is the document type default id; the editor is initialised on
	 * that id via initParent.
	 */
	public void editDocumentType(IRequestCycle cycle) {
		Integer id = (Integer) cycle.getServiceParameters()[0];
		EditDocumentTypesDefault page = (EditDocumentTypesDefault) getRequestCycle()
				.getPage("EditDocumentTypesDefault");
		page.initParent(id);
		getRequestCycle().activate(page);
	}

	/**
	 * Writes a critical-action log entry with the id first, then deletes the document type default
	 * group. The page's lists are reloaded on the next render.
	 */
	public void deleteDocumentType(IRequestCycle cycle) {
		NetworkOperations networkOperations = getNetworkOperations();
		
		Integer docTypeId = (Integer) cycle.getServiceParameters()[0]; 
		

		logCriticalAction(this.getClass().getSimpleName(),"delete documentTypeDefault","documentTypeId="+docTypeId);
		networkOperations.deleteDocumentTypeDefaultGroup(docTypeId);
	}

	/**
	 * Takes the tab name from the first service parameter and falls back to the document types tab
	 * when it is null.
	 */
	public void selectTab(IRequestCycle rcycle) {
		if (rcycle.getServiceParameters()[0] == null) {
			setTab("DocumentTypesTab");
		} else {
			setTab(rcycle.getServiceParameters()[0]);
		}

	}

	/**
	 * Opens the role editor for an existing role. The network type id comes from the stored id
	 * property, not from a request parameter.
	 */
	public void editRoleSelected(IRequestCycle rcycle) {
		Integer roleId = (Integer) rcycle.getServiceParameters()[0];
		EditDefaultRole nextPage = (EditDefaultRole) rcycle
				.getPage("EditDefaultRole");
		nextPage.setRoleId(roleId);
		nextPage.setNetworkTypeId(this.getNetworkTypeId());
		rcycle.activate(nextPage);
	}

	/**
	 * Deletes only if the role service reports the role as deletable, logging the action first.
	 * Otherwise it sets a fixed error message and leaves the role in place.
	 */
	public void deleteRoleSelected(IRequestCycle rcycle) {
		Integer roleId = (Integer) rcycle.getServiceParameters()[0];
		RoleOperations roleOperations = getRoleOperations();

		if (roleOperations.checkRoleDefaultDeletable(roleId)) {
			logCriticalAction(this.getClass().getSimpleName(),"delete roleDefault","roleDefaultId="+roleId);
			// The role is fetched by id and the loaded object is handed to the delete call.
			roleOperations.deleteRoleDefault(roleOperations
					.getRoleDefault(roleId));
		} else {
			setError("Rolle kann nicht gelöscht werden.");
		}
	}

	/**
	 * Opens the role action page for the role default whose id is in the first service parameter.
	 */
	public void addRoleActionSelected(IRequestCycle rcycle) {
		Integer roleID = (Integer) rcycle.getServiceParameters()[0];
		InsertRoleDefaultAction nextPage = (InsertRoleDefaultAction) rcycle
				.getPage("InsertRoleDefaultAction");
		nextPage.setRoleDefaultId(roleID);
		rcycle.activate(nextPage);
	}
	
    /**
     * Opens the number pattern editor on an existing group. Unlike the add branch in formListener,
     * it sets no network type id.
     */
    public void editDocumentNumberGroup(IRequestCycle cycle) {
        Integer docNrId = (Integer) cycle.getServiceParameters()[0];
        EditNumberPatternDefault nextPage = (EditNumberPatternDefault) cycle
					.getPage("EditNumberPatternDefault");
			nextPage.setNumberPatternGroupId(docNrId);
			cycle.activate(nextPage);
    }
    
    /**
     * Logs and then deletes the number scheme group by the id from the first service parameter.
     */
    public void deleteDocumentNumberGroup(IRequestCycle cycle) {
        Integer docNrId = (Integer) cycle.getServiceParameters()[0];
        logCriticalAction(this.getClass().getSimpleName(),"delete documentNumberPartGroupDefault","documentNumberPartGroupDefaultId=" + docNrId);
        getNetworkOperations().deleteDocumentNumberPartGroupDefault(docNrId);
    }

	/**
	 * Same navigation as addRoleActionSelected: sets the role default id and activates the same
	 * page.
	 */
	public void showRoleActionSelected(IRequestCycle rcycle) {
		Integer roleID = (Integer) rcycle.getServiceParameters()[0];
		InsertRoleDefaultAction nextPage = (InsertRoleDefaultAction) rcycle
				.getPage("InsertRoleDefaultAction");
		nextPage.setRoleDefaultId(roleID);
		rcycle.activate(nextPage);
	}

	/**
	 * Opens the read-only number pattern view for the group id from the first service parameter.
	 */
	public void showNumberFormat(IRequestCycle cycle) {
		Integer docNrId = (Integer) cycle.getServiceParameters()[0];
		ShowNumberPatternDefault nextPage = (ShowNumberPatternDefault) cycle
				.getPage("ShowNumberPatternDefault");
		nextPage.setNumberPatternGroupId(docNrId);
		cycle.activate(nextPage);
	}
	
	/**
	 * Maps the current tab name to a translated title. The object type tab title switches wording
	 * on the customer-logo flag. A null or unrecognised tab gives an empty string.
	 */
	public String getPageTitle() {
		if (getTab() != null && getTab().equals("DocumentTypesTab") ) {
	        return getI18n().tr("Plantypen");
	    }
	    else if (getTab() != null && getTab().equals("SubProjectTypesTab")) {
	        return getI18n().tr("Projektstatus");
	    }
	    else if (getTab() != null && getTab().equals("ObjectTypeDefaultTab") ) {
	        return getI18n().tr(isShowCustomerLogo() ? "Projektarten" : "Objektarten");
	    }
	    else if (getTab() != null && getTab().equals("DocumentNumberTab") ) {
	        return getI18n().tr("Plannummernschema");
	    }
	    else if (getTab() != null && getTab().equals("RoleTab") ) {
	        return getI18n().tr("Rollen");
	    }
	    else if (getTab() != null && getTab().equals("StatutoryDutyTab") ) {
	        return getI18n().tr("Arten der Rechtspflicht");
	    }
	    else if (getTab() != null && getTab().equals("PersonInChargeTab") ) {
	        return getI18n().tr("Durchführungsverantwortliche");
	    }
	    else if (getTab() != null && getTab().equals("SubjectAreaTab") ) {
            return getI18n().tr("Fachgebiete");
        }
		return "";
	}
	
	/**
	 * Reads the enableCustomerLogo boolean from the engine's Global configuration. The value feeds
	 * both the tab model and the object type tab title.
	 */
	public boolean isShowCustomerLogo() {
		Global global = (Global) this.getCDESRequestCycle().getEngine().getGlobal();
		Boolean enableCustomerLogo = global.getImplBooleanConfigValue("enableCustomerLogo");
		return enableCustomerLogo;
	}

	/**
	 * Set by the form; formListener and delete branch on its string value.
	 */
	public abstract String getSaveMode();

	public abstract void setDocumentTypes(List documentTypes);
	
	public abstract void setTabs(TabSelectionModel tabs);

	/**
	 * Holds the tab name string that getPageTitle and the tab model compare against.
	 */
	public abstract void setTab(Object tab);

	public abstract Object getTab();

	public abstract SubProjectTypeDefault getSubProjectType();

	public abstract void setSubProjectType(SubProjectTypeDefault subProjectType);

	public abstract List getSubProjectTypes();

	public abstract void setSubProjectTypes(List subProjectTypes);

	public abstract void setNetworkTypes(NetworkTypeSelectionModel networkTypes);

	/**
	 * Resolved in pageBeginRender; every listener that passes a network type id reads it from
	 * here.
	 */
	public abstract NetworkType getNetworkType();

	public abstract void setNetworkType(NetworkType networkType);

	public abstract List getRoles();

	public abstract void setRoles(List roles);

	/**
	 * Holds the network type id from request to request, so pageBeginRender can reload the type
	 * when the object itself is absent.
	 */
	public abstract Integer getNetworkTypeId();

	public abstract void setNetworkTypeId(Integer networkTypeId);

	public abstract void setObjectTypeDefaults(List objectTypeDefaults);

	public abstract List getObjectTypeDefaults();

	public abstract ObjectTypeDefault getObjectTypeDefault();

	public abstract void setObjectTypeDefault(ObjectTypeDefault objectTypeDefault);

	public abstract void setDocumentNumberDefaults(List documentNumberDefaults);


	public abstract void setDocumentNumberGroup(
			DocumentNumberPartGroupDefault documentNumberGroup);

	public abstract DocumentNumberPartGroupDefault getDocumentNumberGroup();	
	
	public abstract void setStatutoryDutyTypes(List statutoryDutyTypes);
	
	public abstract List getStatutoryDutyTypes();
	
	public abstract void setPersonInChargeTypes(List personInChargeTypes);
	
	public abstract List getPersonInChargeTypes();
	
	public abstract void setSubjectAreaTypes(List subjectAreaTypes);
	
	public abstract List getSubjectAreaTypes();
}
