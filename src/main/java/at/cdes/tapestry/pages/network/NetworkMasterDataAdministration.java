/*
 * Runs a Tapestry page that administers one network's master data: document types, sub-project
 * types, object types, number patterns and, for users with planning-notification rights, statutory
 * duty, person-in-charge and subject-area types. Each render goes through pageBeginRender, which
 * checks the network context, works out the rights, builds the tab model, resolves the master data
 * set from the project or from a selection, and then either fills a list for OOo/PDF output or
 * registers the page. The listener methods read ids from the service parameters and either
 * initialise and activate an edit page or delete an entity after a deletability check. Page state
 * lives in abstract property accessors, and the inner convertors let the tables map rows to
 * integer ids and back.
 */
package at.cdes.tapestry.pages.network;

import at.cdes.bo.data.document.DocumentType;
import at.cdes.bo.data.document.DocumentTypeComparator;
import at.cdes.bo.data.network.MasterDataSet;
import at.cdes.bo.data.number.DocumentNumberPartGroup;
import at.cdes.bo.data.object.ObjectType;
import at.cdes.bo.data.planningNotification.PersonInChargeType;
import at.cdes.bo.data.planningNotification.StatutoryDutyType;
import at.cdes.bo.data.planningNotification.SubjectAreaType;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectCodeComparator;
import at.cdes.bo.data.project.SubProjectType;
import at.cdes.oldGwtDto.ProjectDTO;
import at.cdes.service.NetworkOperations;
import at.cdes.service.PlanDeliverCatalogueOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.components.selections.MasterDataSetIdSelectionModel;
import at.cdes.tapestry.components.selections.NetworkMasterDataTabSelectionModel;
import at.cdes.tapestry.components.selections.TabSelectionModel;
import at.cdes.tapestry.pages.CDESOOo2PDFPage;
import at.cdes.tapestry.pages.document.EditDocumentTypes;
import at.cdes.tapestry.pages.object.EditObjectTypes;
import at.cdes.tapestry.pages.project.EditSubProjectTypes;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * As an IExternalPage it can be opened from an external link, whose parameters go through
 * activateExternalPage; as a PageRenderListener it gets pageBeginRender before each render.
 */
public abstract class NetworkMasterDataAdministration extends CDESOOo2PDFPage implements IExternalPage,
        PageRenderListener {
    private static final Logger log = LoggerFactory.getLogger(NetworkMasterDataAdministration.class);

    /**
     * Read on the page instance the request cycle returns for this page name; during OOo rendering
     * a non-null value is what turns on sorting of the exported rows.
     */
    public abstract String getSortColumn();

    public abstract boolean isAscending();

    /**
     * Kept in a plain field and overwritten on every render from TapestryContextHelper in
     * pageBeginRender.
     */
    @Override
    public void setTabSessionId(String tabSessionId) {
        this.tabSessionId = tabSessionId;
    }

    @Override
    public String getTabSessionId() {
        return this.tabSessionId;
    }

    /**
     * Table key convertor for sub-project types: getPrimaryKey reduces a row to its id, and
     * getValue reloads the row by that id, casting the key back to Integer. It is an inner class
     * so it can reach the page's service getters. The six convertors below follow the same
     * pattern, each with its own type and lookup service.
     */
    public class SPTPrimaryKeyConvertor implements IPrimaryKeyConvertor {
        public Object getPrimaryKey(Object objValue) {
            SubProjectType objLocale = (SubProjectType) objValue;
            return objLocale.getId();
        }

        public Object getValue(Object objPrimaryKey) {
            return getNetworkOperations().getSubProjectType((Integer) objPrimaryKey);
        }
    }

    ;

    /**
     * Same as the sub-project convertor, but reloads object types through the object operations.
     */
    public class OTPrimaryKeyConvertor implements IPrimaryKeyConvertor {
        public Object getPrimaryKey(Object objValue) {
            ObjectType objLocale = (ObjectType) objValue;
            return objLocale.getId();
        }

        public Object getValue(Object objPrimaryKey) {
            return getObjectOperations().getObjectType((Integer) objPrimaryKey);
        }
    }

    ;

    /**
     * Reloads document types through the plan/deliver catalogue operations, the same service
     * deleteDocumentType uses.
     */
    public class DTPrimaryKeyConvertor implements IPrimaryKeyConvertor {
        public Object getPrimaryKey(Object objValue) {
            DocumentType objLocale = (DocumentType) objValue;
            return objLocale.getId();
        }

        public Object getValue(Object objPrimaryKey) {
            return getPlanDeliverCatalogueOperations().getDocumentType((Integer) objPrimaryKey);
        }
    }

    ;

    /**
     * Reloads number pattern groups (DocumentNumberPartGroup) through the network operations, the
     * same lookup deleteGroup uses.
     */
    public class DNPrimaryKeyConvertor implements IPrimaryKeyConvertor {
        public Object getPrimaryKey(Object objValue) {
            DocumentNumberPartGroup objLocale = (DocumentNumberPartGroup) objValue;
            return objLocale.getId();
        }

        public Object getValue(Object objPrimaryKey) {
            return getNetworkOperations().getNumberPatternGroup((Integer) objPrimaryKey);
        }
    }

    ;

    /**
     * The three planning-notification convertors reload through the planning notification
     * operations, which also load their lists during render.
     */
    public class STATPrimaryKeyConvertor implements IPrimaryKeyConvertor {
        public Object getPrimaryKey(Object objValue) {
            StatutoryDutyType objLocale = (StatutoryDutyType) objValue;
            return objLocale.getId();
        }

        public Object getValue(Object objPrimaryKey) {
            return getPlanningNotificationOperations().getStatutoryDutyType((Integer) objPrimaryKey);
        }
    }

    ;

    public class PCPrimaryKeyConvertor implements IPrimaryKeyConvertor {
        public Object getPrimaryKey(Object objValue) {
            PersonInChargeType objLocale = (PersonInChargeType) objValue;
            return objLocale.getId();
        }

        public Object getValue(Object objPrimaryKey) {
            return getPlanningNotificationOperations().getPersonInChargeType((Integer) objPrimaryKey);
        }
    }

    ;

    public class SUBJPrimaryKeyConvertor implements IPrimaryKeyConvertor {
        public Object getPrimaryKey(Object objValue) {
            SubjectAreaType objLocale = (SubjectAreaType) objValue;
            return objLocale.getId();
        }

        public Object getValue(Object objPrimaryKey) {
            return getPlanningNotificationOperations().getSubjectAreaType((Integer) objPrimaryKey);
        }
    }

    ;

    /**
     * One convertor instance per table, created with the page; each getter below hands out that
     * same instance.
     */
    private IPrimaryKeyConvertor spt_objLocaleConvertor = new SPTPrimaryKeyConvertor();
    private IPrimaryKeyConvertor ot_objLocaleConvertor = new OTPrimaryKeyConvertor();
    private IPrimaryKeyConvertor dt_objLocaleConvertor = new DTPrimaryKeyConvertor();
    private IPrimaryKeyConvertor dn_objLocaleConvertor = new DNPrimaryKeyConvertor();
    private IPrimaryKeyConvertor stat_objLocaleConvertor = new STATPrimaryKeyConvertor();
    private IPrimaryKeyConvertor pc_objLocaleConvertor = new PCPrimaryKeyConvertor();
    private IPrimaryKeyConvertor subj_objLocaleConvertor = new SUBJPrimaryKeyConvertor();

    private String tabSessionId;


    public IPrimaryKeyConvertor getSPTIdConvertor() {
        return this.spt_objLocaleConvertor;
    }

    public IPrimaryKeyConvertor getOTIdConvertor() {
        return this.ot_objLocaleConvertor;
    }

    public IPrimaryKeyConvertor getDTIdConvertor() {
        return this.dt_objLocaleConvertor;
    }

    public IPrimaryKeyConvertor getDNIdConvertor() {
        return this.dn_objLocaleConvertor;
    }

    public IPrimaryKeyConvertor getSTATIdConvertor() {
        return this.stat_objLocaleConvertor;
    }

    public IPrimaryKeyConvertor getPCIdConvertor() {
        return this.pc_objLocaleConvertor;
    }

    public IPrimaryKeyConvertor getSUBJIdConvertor() {
        return this.subj_objLocaleConvertor;
    }


    @Override
    public void pageBeginRender(PageEvent event) {
        log.info("Page [" + getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]." + getActiveContextString());

        // The superclass render step runs first, then the tab session id is refreshed for this
        // request.
        super.pageBeginRender(event);
        setTabSessionId(TapestryContextHelper.getTabSessionId());

        // A network context is required; without one the render is aborted with NoIdException.
        if (ImplContextHelper.getContextNetworkId() == null)
            throw new NoIdException(0);
        Integer networkId = ImplContextHelper.getContextNetworkId();

        // This project list is only used as a fallback for the per-project right check below.
        List<ProjectDTO> projectDTOs = getProjectOperations().getPlanningNotificationProjects(networkId);
        boolean hasPlanningNotificationRight = false;

        // global rights
        hasPlanningNotificationRight = getActionValidator().checkAction(
                "insertPlanningNotificationProject", getActiveNetwork())
                || getActionValidator().checkAction("planningNotificationSectionOverview",
                null);

        // If no global right grants access, the projects are checked one at a time for
        // planningNotificationOverview for the current organisation person, stopping at the first
        // hit. Example: with projects A, B and C and a right only on B, A is checked (false), B is
        // checked (true) and the loop breaks before C.
        if (!hasPlanningNotificationRight) {
            // project rights
            for (ProjectDTO projectDTO : projectDTOs) {
                hasPlanningNotificationRight = getActionValidator().checkActionId("planningNotificationOverview",
                        projectDTO.getId(), Project.class, ImplContextHelper.getContextOrganisationPersonId());
                if (hasPlanningNotificationRight)
                    break;
            }
        }


        // The tab model receives the right flag and the customer-logo flag, so which tabs it
        // offers can depend on both.
        setTabs(new NetworkMasterDataTabSelectionModel(getI18n(), hasPlanningNotificationRight, isShowCustomerLogo()));
        // Falls back to the document types tab when no tab is set, or when a user without the
        // planning-notification right asks for any tab other than the four basic ones. Example:
        // tab "SubjectAreaTab" with the right false matches none of the four names, so the tab
        // becomes "DocumentTypesTab". With the right true, the requested tab is kept as it is.
        if (getTab() == null || (!hasPlanningNotificationRight &&
                !getTab().equals("DocumentTypesTab") && !getTab().equals("SubProjectTypesTab") &&
                !getTab().equals("ObjectTypesTab") && !getTab().equals("DocumentNumberTab"))) {
            setTab("DocumentTypesTab");
        }

        if (ImplContextHelper.getContextNetworkId() == null)
            throw new NoIdException(0);

        // In a project context the master data set comes from the project's number part group and
        // is reloaded by id. This branch does not set the selection model, the patterns or the
        // valid projects.
        if (getProjectId() != null) {
            Project activeProject = getProjectOperations().getProject(getProjectId());
            setMasterDataSet(
                    getNetworkOperations().getMasterDataSet(
                            activeProject.getDocumentNumberPartGroup().getMasterDataSet().getId()));
            setMasterDataSetId(getMasterDataSet().getId());
        } else {
            // Without a project, the user chooses among the active network's sets. If no id is
            // chosen yet, the first option is taken, which relies on the network having at least
            // one set; deleteMasterDataSet keeps one in place by refusing to delete when fewer
            // than two exist.
            setMasterDataSetSelection(new MasterDataSetIdSelectionModel(getNetworkOperations()
                    .getMasterDataSetsByNetwork(getActiveNetwork().getId()), false, getI18n()));
            if (getMasterDataSetId() == null)
                setMasterDataSetId((Integer) getMasterDataSetSelection().getOption(0));
            setMasterDataSet(getNetworkOperations().getMasterDataSet(getMasterDataSetId()));
            setPatterns(getNetworkOperations().getNumberPatternGroups(
                    ImplContextHelper.getContextNetworkId()));

            // Valid projects are the network's active projects whose number part group belongs to
            // this set. The inner loop breaks on the first match, so each project is added at most
            // once. The list is then sorted by project code for the current locale. A set with no
            // group map yields an empty list.
            if (getMasterDataSet().getDocumentNumberPartGroups() != null) {
                Collection<DocumentNumberPartGroup> documentNumberPartGroups = getMasterDataSet()
                        .getDocumentNumberPartGroups().values();
                List<Project> activeProjects = getProjectOperations().getAllActiveProjectsByNetwork(
                        ImplContextHelper.getContextNetworkId());
                List validProjects = new ArrayList();
                for (Project project : activeProjects) {
                    for (DocumentNumberPartGroup docNumber : documentNumberPartGroups) {
                        if (project.getDocumentNumberPartGroup().getId().equals(docNumber.getId())) {
                            validProjects.add(project);
                            break;
                        }
                    }
                }
                Collections.sort(validProjects, new ProjectCodeComparator(ImplContextHelper.getLocale(), true));
                setValidProjects(validProjects);
            } else {
                setValidProjects(new ArrayList());
            }
        }

        // The three type lists are loaded only with the right. Because the tab reset above keeps
        // users without the right away from these three tabs, the OOo branches that copy these
        // lists only run after the lists have been loaded here.
        if (hasPlanningNotificationRight) {
            setStatutoryDutyTypes(getPlanningNotificationOperations().getStatutoryDutyTypesByNetwork(getActiveNetwork()));
            setPersonInChargeTypes(getPlanningNotificationOperations().getPersonInChargeTypesByNetwork(getActiveNetwork()));
            setSubjectAreaTypes(getPlanningNotificationOperations().getSubjectAreaTypesByNetwork(getActiveNetwork()));
        }

        // The sort column and direction are read from the page instance the request cycle returns
        // under this name, not from this instance.
        NetworkMasterDataAdministration motherPage = (NetworkMasterDataAdministration)
                getRequestCycle().getPage("NetworkMasterDataAdministration");

        // fill OOo List
        if (isOOoRendering()) {
            if (getTab().equals("DocumentTypesTab")) {
                // Only parent document types are exported. When any sort column is set they are
                // ordered with the fixed DocumentTypeComparator, which ignores the chosen column
                // and direction. The list is sorted as returned, not copied.
                List<DocumentType> entries = getMasterDataSet().getDocumentTypesParentOnly();
                if (motherPage.getSortColumn() != null) {
                    Collections.sort(entries, new DocumentTypeComparator());
                }
                setOOoElements(entries);

            } else if (getTab().equals("SubProjectTypesTab")) {
                // The remaining tabs copy their values into a new list and, when a column is set,
                // sort it with a property comparator built from that column and the ascending
                // flag.
                List<SubProjectType> entries = new ArrayList<SubProjectType>(getMasterDataSet().getSubProjectTypes().values());
                if (motherPage.getSortColumn() != null) {
                    Collections.sort(entries, getPOJOComparator(SubProjectType.class, motherPage.getSortColumn(), motherPage.isAscending()));
                }
                setOOoElements(entries);

            } else if (getTab().equals("ObjectTypesTab")) {
                List<ObjectType> entries = new ArrayList<ObjectType>(getMasterDataSet().getObjectTypes().values());
                if (motherPage.getSortColumn() != null) {
                    Collections.sort(entries, getPOJOComparator(ObjectType.class, motherPage.getSortColumn(), motherPage.isAscending()));
                }
                setOOoElements(entries);

            } else if (getTab().equals("StatutoryDutyTab")) {
                List<StatutoryDutyType> entries = new ArrayList<StatutoryDutyType>(getStatutoryDutyTypes());
                if (motherPage.getSortColumn() != null) {
                    Collections.sort(entries, getPOJOComparator(StatutoryDutyType.class, motherPage.getSortColumn(), motherPage.isAscending()));
                }
                setOOoElements(entries);

            } else if (getTab().equals("PersonInChargeTab")) {
                List<PersonInChargeType> entries = new ArrayList<PersonInChargeType>(getPersonInChargeTypes());
                if (motherPage.getSortColumn() != null) {
                    Collections.sort(entries, getPOJOComparator(PersonInChargeType.class, motherPage.getSortColumn(), motherPage.isAscending()));
                }
                setOOoElements(entries);

            } else if (getTab().equals("SubjectAreaTab")) {
                List<SubjectAreaType> entries = new ArrayList<SubjectAreaType>(getSubjectAreaTypes());
                if (motherPage.getSortColumn() != null) {
                    Collections.sort(entries, getPOJOComparator(SubjectAreaType.class, motherPage.getSortColumn(), motherPage.isAscending()));
                }
                setOOoElements(entries);
            }
        }
        else {
            registerPage();
        }
    }

    /**
     * Dispatches on the submitted save mode. Every mode string is distinct, so at most one branch
     * runs, and a null or unknown mode does nothing. Document types are initialised with the
     * loaded set's id, while sub-project and object types use the selected id. The three
     * planning-notification modes share EditNetworkMasterData and differ only in the kind string
     * they pass. A new number pattern gets a null group id, whereas editGroup passes an existing
     * one.
     */
    public void formListener(IRequestCycle rcycle) {
        if (getSaveMode() != null && getSaveMode().equals("addDocumentType")) {
            EditDocumentTypes page = (EditDocumentTypes) getRequestCycle().getPage("EditDocumentTypes");
            page.initParentless(getMasterDataSet().getId());
            getRequestCycle().activate(page);
        }

        if (getSaveMode() != null && getSaveMode().equals("editSubProjectTypes")) {
            EditSubProjectTypes page = (EditSubProjectTypes) rcycle.getPage("EditSubProjectTypes");
            page.initPage(getMasterDataSetId());
            rcycle.activate(page);
        }

        if (getSaveMode() != null && getSaveMode().equals("editObjectTypes")) {
            EditObjectTypes page = (EditObjectTypes) rcycle.getPage("EditObjectTypes");
            page.initPage(getMasterDataSetId());
            rcycle.activate(page);
        }

        if (getSaveMode() != null && getSaveMode().equals("editStatutoryDutys")) {
            EditNetworkMasterData page = (EditNetworkMasterData) rcycle.getPage("EditNetworkMasterData");
            page.initPage("StatutoryDuty", null);
            rcycle.activate(page);
        }

        if (getSaveMode() != null && getSaveMode().equals("editPersonInCharges")) {
            EditNetworkMasterData page = (EditNetworkMasterData) rcycle.getPage("EditNetworkMasterData");
            page.initPage("PersonInCharge", null);
            rcycle.activate(page);
        }

        if (getSaveMode() != null && getSaveMode().equals("editSubjectAreas")) {
            EditNetworkMasterData page = (EditNetworkMasterData) rcycle.getPage("EditNetworkMasterData");
            page.initPage("SubjectArea", null);
            rcycle.activate(page);
        }

        if (getSaveMode() != null && getSaveMode().equals("addNumberPattern")) {
            EditNumberPattern page = (EditNumberPattern) rcycle.getPage("EditNumberPattern");
            page.setNumberPatternGroupId(null);
            rcycle.activate(page);
        }

        if (getSaveMode() != null && getSaveMode().equals("copyNumberPatternFromMasterData")) {
            CopyNumberPatterns page = (CopyNumberPatterns) rcycle.getPage("CopyNumberPatterns");
            rcycle.activate(page);
        }

        if (getSaveMode() != null && getSaveMode().equals("cancel")) {
            goBack(rcycle);
        }
    }

    /**
     * The first service parameter is the document type id. The edit page is initialised with it
     * and the currently selected master data set.
     */
    public void editDocumentType(IRequestCycle cycle) {
        Integer id = (Integer) cycle.getServiceParameters()[0];
        EditDocumentTypes page = (EditDocumentTypes) getRequestCycle().getPage("EditDocumentTypes");
        page.initParent(id, getMasterDataSetId());
        getRequestCycle().activate(page);
    }

    /**
     * The critical action is logged before the deletability check, so refused attempts are logged
     * too. A type that still has references is kept, and an error message is set instead.
     */
    public void deleteDocumentType(IRequestCycle cycle) {
        Integer id = (Integer) cycle.getServiceParameters()[0];
        DocumentType type = getPlanDeliverCatalogueOperations().getDocumentType(id);

        PlanDeliverCatalogueOperations po = getPlanDeliverCatalogueOperations();

        logCriticalAction(this.getClass().getSimpleName(), "delete documentType", "documentTypeId=" + id);

        if (po.isDocumentTypeDeletable(type))
            po.deleteDocumentType(type.getId());
        else {
            setError(getI18n().tr("Der Dokumenttyp konnte nicht gelöscht werden, da Referenzen bestehen."));
        }
    }


    /**
     * A null first parameter falls back to the document types tab; any other value is stored as
     * the tab unchecked.
     */
    public void selectTab(IRequestCycle rcycle) {
        if (rcycle.getServiceParameters()[0] == null)
            setTab("DocumentTypesTab");
        else
            setTab(rcycle.getServiceParameters()[0]);
    }

    /**
     * Values are read from the cycle's service parameters rather than the parameters argument. The
     * code expects a String tab name at index 0 and an Integer master data set id at index 1.
     */
    @Override
    public void activateExternalPage(Object[] parameters, IRequestCycle cycle) {
        if (cycle.getServiceParameters() != null && cycle.getServiceParameters().length > 0) {
            String tab = (String) cycle.getServiceParameters()[0];
            Integer masterDataSetId = (Integer) cycle.getServiceParameters()[1];

            setTab(tab);
            setMasterDataSetId(masterDataSetId);
        }
    }

    /**
     * Clearing the set id makes the next render pick the set again, either from the project or as
     * the first option.
     */
    public void initPage(Integer projectId, boolean withBackButton) {
        setProjectId(projectId);
        setWithBackButton(withBackButton);
        setMasterDataSetId(null);
    }

    /**
     * Loads the project afresh on every call, and returns null when the page is not in a project
     * context.
     */
    public Project getSelectedProject() {
        if (getProjectId() != null) {
            return getProjectOperations().getProject(getProjectId());
        }
        return null;
    }

    /**
     * Logs the critical action, then loads and deletes the sub-project type through the network
     * operations. Unlike document types, no deletability check is made here.
     */
    public void deleteSubProjectTypeListener(IRequestCycle cycle) {
        Integer id = (Integer) cycle.getServiceParameters()[0];
        logCriticalAction(this.getClass().getSimpleName(), "delete subProjectType", "subProjectTypeId=" + id);
        SubProjectType type = getNetworkOperations().getSubProjectType(id);
        getNetworkOperations().deleteSubProjectType(type);
    }

    /**
     * Same sequence as sub-project types, but through the object operations.
     */
    public void deleteObjectTypeListener(IRequestCycle cycle) {
        Integer id = (Integer) cycle.getServiceParameters()[0];
        logCriticalAction(this.getClass().getSimpleName(), "delete objectType", "objectTypeId=" + id);
        ObjectType type = getObjectOperations().getObjectType(id);
        getObjectOperations().deleteObjectType(type);
    }

    /**
     * Maps the tab name to a translated title. The object types title depends on the customer-logo
     * setting. A null or unrecognised tab gives an empty string.
     */
    public String getPageTitle() {
        if (getTab() != null && getTab().equals("DocumentTypesTab"))
            return getI18n().tr("Plantypen");
        else if (getTab() != null && getTab().equals("SubProjectTypesTab"))
            return getI18n().tr("Projektstatus");
        else if (getTab() != null && getTab().equals("ObjectTypesTab"))
            return getI18n().tr(isShowCustomerLogo() ? "Projektarten" : "Objektarten");
        else if (getTab() != null && getTab().equals("DocumentNumberTab"))
            return getI18n().tr("Plannummernschema");
        else if (getTab() != null && getTab().equals("StatutoryDutyTab"))
            return getI18n().tr("Arten der Rechtspflicht");
        else if (getTab() != null && getTab().equals("PersonInChargeTab"))
            return getI18n().tr("Durchführungsverantwortliche");
        else if (getTab() != null && getTab().equals("SubjectAreaTab"))
            return getI18n().tr("Fachgebiete");
        return "";
    }

    /**
     * Opens the set editor for the currently selected master data set id.
     */
    public void editMasterDataSet(IRequestCycle cycle) {
        EditMasterDataSet page = (EditMasterDataSet) cycle.getPage("EditMasterDataSet");
        page.initPage(getMasterDataSetId());
        cycle.activate(page);
    }

    public void insertMasterDataSet(IRequestCycle cycle) {
        CreateNewMasterDataSet page = (CreateNewMasterDataSet) cycle.getPage("CreateNewMasterDataSet");
        cycle.activate(page);
    }

    /**
     * Refuses when the active network has fewer than two sets, so at least one set always remains.
     * Example: with one set the count is 1, so the error is set and the method returns. After a
     * successful delete the id is cleared so the next render selects the first remaining set.
     */
    public void deleteMasterDataSet(IRequestCycle cycle) {
        Integer setId = (Integer) cycle.getServiceParameters()[0];

        NetworkOperations no = getNetworkOperations();

        if (no.getMasterDataSetsByNetwork(getActiveNetwork().getId()).size() < 2) {
            setError(getI18n().tr("Der Stammdatensatz konnte nicht gelöscht werden, da mindestens ein Stammdatensatz existieren muss."));
            return;
        }

        if (no.isMasterDataSetDeletable(setId)) {
            no.deleteMasterDataSetAndTypes(setId);
            setMasterDataSetId(null);
        } else {
            setError(getI18n().tr("Der Stammdatensatz konnte nicht gelöscht werden, da Referenzen bestehen!"));
        }
    }

    /**
     * The first service parameter is an existing number pattern group id, which is handed to the
     * edit page.
     */
    public void editGroup(IRequestCycle cycle) {
        Integer id = (Integer) cycle.getServiceParameters()[0];

        EditNumberPattern page = (EditNumberPattern) cycle.getPage("EditNumberPattern");
        page.setNumberPatternGroupId(id);
        cycle.activate(page);
    }

    /**
     * Opens the read-only pattern view for the group id in the first service parameter.
     */
    public void showNumberFormat(IRequestCycle cycle) {
        Integer id = (Integer) cycle.getServiceParameters()[0];

        ShowNumberPattern page = (ShowNumberPattern) cycle.getPage("ShowNumberPattern");
        page.setNumberPatternGroupId(id);
        cycle.activate(page);

    }

    /**
     * Deletion is allowed only when the network operations report the group as deletable for the
     * active network; otherwise an error message is set.
     */
    public void deleteGroup(IRequestCycle cycle) {
        Integer id = (Integer) cycle.getServiceParameters()[0];

        NetworkOperations no = getNetworkOperations();
        DocumentNumberPartGroup group = no.getNumberPatternGroup(id);

        if (!no.getIsNumberPatternDeletable(group, getActiveNetwork()))
            setError(getI18n().tr("Das Plannummernschema konnte nicht gelöscht werden, da bereits Referenzen darauf bestehen!"));
        else {
            no.deleteDocumentNumberPartGroup(group.getId());
        }
    }

    /**
     * The abstract accessors below are the page's properties. The tab is an Object that the code
     * compares against tab name strings.
     */
    public abstract void setTabs(TabSelectionModel tabs);

    public abstract void setTab(Object tab);

    public abstract Object getTab();

    public abstract String getSaveMode();

    public abstract Integer getProjectId();

    public abstract void setProjectId(Integer projectId);

    public abstract void setMasterDataSetId(Integer masterDataSetId);

    public abstract Integer getMasterDataSetId();

    public abstract MasterDataSetIdSelectionModel getMasterDataSetSelection();

    public abstract void setMasterDataSetSelection(MasterDataSetIdSelectionModel selection);

    public abstract void setMasterDataSet(MasterDataSet masterDataSet);

    public abstract MasterDataSet getMasterDataSet();

    public abstract void setStatutoryDutyTypes(List statutoryDutyTypes);

    public abstract List getStatutoryDutyTypes();

    public abstract void setPersonInChargeTypes(List personInChargeTypes);

    public abstract List getPersonInChargeTypes();

    public abstract void setSubjectAreaTypes(List subjectAreaTypes);

    public abstract List getSubjectAreaTypes();

    public abstract List getOOoElements();

    public abstract void setOOoElements(List elements);

    public abstract void setValidProjects(List validProjects);

    public abstract boolean isWithBackButton();

    public abstract void setWithBackButton(boolean withBackButton);

    public abstract void setPatterns(List patterns);

    /**
     * The editable view is used only when the user holds editDocumentType and no project is set.
     * Example: with the right and project id 5, the page renders read-only.
     */
    public boolean renderReadOnlyView() {
        boolean hasRight = getActionValidator().checkAction(
                "editDocumentType", null);
        if (hasRight && getProjectId() == null) {
            return false;
        }
        return true;
    }

    /**
     * Reads the enableCustomerLogo flag from the engine's global configuration. Returning it
     * unboxes the Boolean, so a null value would throw NullPointerException.
     */
    public boolean isShowCustomerLogo() {
        Global global = (Global) getCDESRequestCycle().getEngine().getGlobal();
        Boolean enableCustomerLogo = global.getImplBooleanConfigValue("enableCustomerLogo");
        return enableCustomerLogo;
    }

}
