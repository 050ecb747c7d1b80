/*
 * Renders one released document list of the current sub-project, either its active list or one
 * chosen by id, together with the plan-deliver catalogue items loaded for it. pageBeginRender
 * checks the context, resolves the list, fills the version labels and the list selection model,
 * clears temporary signing state and loads the items. For OOo rendering it also applies the page
 * filter, sort settings and the search model that activateExternalPage built earlier from URL
 * parameters; the interactive render uses none of these. The listener methods read ids from
 * service parameters and hand them to other pages. The nested convertor lets table rows be
 * reloaded by document id.
 */
package at.cdes.tapestry.pages.document;

import at.cdes.api.dto.PlanDeliverSearchModel;
import at.cdes.bo.data.document.PDCDocumentTO;
import at.cdes.bo.data.document.ReleasedDocumentList;
import at.cdes.bo.data.object.ObjectList;
import at.cdes.bo.data.object.PDCObjectPlannerTO;
import at.cdes.bo.data.object.PDCObjectTO;
import at.cdes.bo.data.object.ReleasedObjectPlanner;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.SubProject;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.CDESRequestCycle;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.components.selections.DocumentListSelectionModel;
import at.cdes.tapestry.pages.CDESOOo2PDFPage;
import at.cdes.tapestry.pages.error.SelectContext;
import at.cdes.tapestry.pages.object.ShowObject;
import at.cdes.tapestry.pages.review.SelectReviewCycleEntry;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Page which displays released document-lists.
 */
public abstract class PlanDeliverCatalogueOverview extends CDESOOo2PDFPage implements IExternalPage, PageRenderListener {

    private static final Logger log = LoggerFactory.getLogger(PlanDeliverCatalogueOverview.class);


    /**
     * Overwritten on every render with the value from TapestryContextHelper, so it always reflects
     * the tab of the current request.
     */
    private String tabSessionId;

    @Override
    public void setTabSessionId(String tabSessionId) {
        this.tabSessionId = tabSessionId;
    }

    @Override
    public String getTabSessionId() {
        return tabSessionId;
    }

    /**
     * Built only by activateExternalPage and set back to null when no criterion is given, so it is
     * non-null only for a filtered external call; only the OOo rendering branch passes it on.
     */
    private PlanDeliverSearchModel pdcSearchModel;

    public PlanDeliverSearchModel getPdcSearchModel() {
        return pdcSearchModel;
    }


    /**
     * Convertor for primary key of the documents
     * (The documents are retrieved from
     * the business-object layer with the primary key)
     */
    public class PrimaryKeyConvertor implements IPrimaryKeyConvertor {
        /**
         * @see IPrimaryKeyConvertor#getPrimaryKey(Object)
         */
        public Object getPrimaryKey(Object objValue) {
            // Rows handled by this convertor must be PDCDocumentTO; the returned id is the key
            // that getValue later turns back into a document.
            PDCDocumentTO objLocale = (PDCDocumentTO) objValue;
            return objLocale.getId();
        }

        /**
         * @see IPrimaryKeyConvertor#getValue(Object)
         */
        public Object getValue(Object objPrimaryKey) {
            // Reloads the full document from the operations layer on each call, using the current
            // locale and the organisation person in the context; the Integer cast matches the id
            // type returned by getPrimaryKey.
            return getPlanDeliverCatalogueOperations().getFullPlanDeliverCatalogueDocument(
                (Integer) objPrimaryKey, true, getLocale(), ImplContextHelper.getContextOrganisationPersonId());
        }

    }

    /**
     * The instance of the convertor.
     */
    protected IPrimaryKeyConvertor m_objLocaleConvertor = new PrimaryKeyConvertor();

    public abstract void setDocListVersion(String version);

    public abstract void setDocListVersionShort(String shortVersion);

    public abstract String getDocListVersion();

    public abstract void setActiveDocumentList(ReleasedDocumentList objDocumentList);

    public abstract ReleasedDocumentList getActiveDocumentList();

    public abstract void setDocumentListModel(IPropertySelectionModel objModel);

    public abstract Integer getDocumentListId();

    public abstract void setDocumentListId(Integer id);

    public abstract String getSortColumn();

    public abstract void setSortColumn(String sort);

    public abstract String getSaveMode();

    public abstract void setAscending(boolean sort);

    public abstract boolean isAscending();

    /**
     * Holds object ids that toggleItem adds and removes; the same set is passed into every item
     * query in pageBeginRender.
     */
    public abstract Set<Integer> getSelectedItems();

    public abstract void setSelectedItems(Set selection);

    public abstract PDCObjectTO getCurrItem();

    public abstract void setCurrItem(PDCObjectTO object);

    public abstract PDCObjectPlannerTO getCurrSubItem();

    public abstract PDCDocumentTO getDocument();

    public abstract void setFiltered(boolean bFiltered);

    public abstract void setFilterString(String filterString);

    public abstract void setEditingLinksEnabled(boolean value);


    public abstract void setItems(List items);

    public abstract void setSubProject(SubProject subProject);

    public abstract List getItems();

    /**
     * @see org.apache.tapestry.event.PageRenderListener#pageBeginRender(org.apache.tapestry.event.PageEvent)
     */
    @Override
    public void pageBeginRender(PageEvent event) {
        if (log.isInfoEnabled()) {
            log.info("=======================================");
            log.info("=======================================");

            log.info("LOADPAGE: PDCOv; User [" + getUserLogin() + "]." + getShortActiveContextString());
            log.info("=======================================");
        }

        super.pageBeginRender(event);

        setTabSessionId(TapestryContextHelper.getTabSessionId());

        if (!isOOoRendering()) {
            registerBasePage();
        }

        ((CDESRequestCycle) getRequestCycle()).setActionName("planDeliverCatalogueOverview");

        // Everything below uses the sub-project id from the context, so rendering stops with
        // NoIdException(2) when it is missing.
        if (ImplContextHelper.getContextSubProjectId() == null) {
            throw new NoIdException(2);
        }

        // When the context has no project id, validatePageAction receives null instead of a
        // Project.
        validatePageAction(ImplContextHelper.getContextProjectId() == null ? null : getProjectOperations().getProject(
            ImplContextHelper.getContextProjectId()));

        ReleasedDocumentList list = null;
        SubProject subProject = null;
        //get Objects: DocumentList:
        subProject =
            getProjectOperations().getSubProject(ImplContextHelper.getContextSubProjectId());


        // With no list id chosen, the sub-project's active list is used; otherwise the released
        // list with that id is loaded.
        if (getDocumentListId() == null) {
            list = getPlanDeliverCatalogueOperations().getActiveDocumentList(ImplContextHelper.getContextSubProjectId());
        } else {

            list = getPlanDeliverCatalogueOperations().getReleasedDocumentList(getDocumentListId());

            //necessary if project was switched in sub-project-bar and suddenly the old project-list is shown:
            if (!list.getSubProject().getId().equals(subProject.getId())) {
                setDocumentListId(null);
                list = subProject.getActiveDocumentList();
            }
        }

        // The list is null when nothing has been released; the id is then cleared, so the item
        // query below receives a null list id.
        if (list != null) {
            String released = "";
            String releaser = "";
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            released = dateFormat.format(list.getSignature().getTime());
            releaser = list.getSignature().getProjectParticipant().getOrganisationPerson()
                    .getPerson().getCommonName();

            // The version is zero-padded to two digits, so version 3 appears as "03" in both the
            // long label and the short one.
            setDocListVersion(fmt(getI18n().tr("Version %s freigegeben am %s (%s)"),
                String.format("%02d", list.getVersion()), released, releaser));
            setDocListVersionShort(String.format("%02d", list.getVersion()));
            // The selection model is built from the list's own sub-project, so it offers every
            // released list of that sub-project.
            subProject = list.getSubProject();

            Collection releasedDocumentLists = subProject.getReleasedDocumentLists();

            setDocumentListModel(new DocumentListSelectionModel(releasedDocumentLists,
                    getI18n()));

            setActiveDocumentList(list);

            setDocumentListId(list.getId());
        } else {
            setDocumentListId(null);
        }

        // delete temporary document version:
        if (ImplContextHelper.getTemporaryDocumentVersion() != null
                && ImplContextHelper.getTemporaryDocumentVersion().getFileName() != null) {
            getReviewOperations().deleteTemporaryDocumentVersion(ImplContextHelper.getTemporaryDocumentVersion());
        }

        // reset context, if set
        ImplContextHelper.setTemporaryDocumentVersion(null);
        ImplContextHelper.resetSignObject();

        // OOo rendering reads the filter stored under the mother page's name and passes the
        // filter, the search model, the sort column and the direction; the interactive branch
        // passes no filter, no search model, no sort column and ascending order.
        if (isOOoRendering()) {
            PlanDeliverCatalogueOverview motherPage = (PlanDeliverCatalogueOverview) getRequestCycle().getPage(
                "PlanDeliverCatalogueOverview");
            String filter = ImplContextHelper.getPageFilter(motherPage.getPageName());
            // Reset first so that a filter from an earlier render does not survive when no page
            // filter is stored now.
            setFilterString(null);

            if ((filter != null) && filter.length() > 0) {
                setFiltered(true);
                setFilterString(filter);
            }

            setSubProject(getActiveSubProject());
            setItems(getPlanDeliverCatalogueOperations().getPlanDeliverCatalogueDTOs(
                ImplContextHelper.getContextSubProjectId(), getDocumentListId(), getSelectedItems(),
                ImplContextHelper.getContextOrganisationPersonId(), getLocale(), filter, true,
                true, pdcSearchModel, getSortColumn(), isAscending()));
        } else {
            setItems(getPlanDeliverCatalogueOperations().getPlanDeliverCatalogueDTOs(
                ImplContextHelper.getContextSubProjectId(), getDocumentListId(), getSelectedItems(),
                ImplContextHelper.getContextOrganisationPersonId(), getLocale(), null, false,  true, null, null, true));
        }

        Global global = (Global) getCDESRequestCycle().getEngine().getGlobal();
        // Editing links are switched on only through the enableReleasedPDCEditing configuration
        // flag.
        setEditingLinksEnabled(global.getImplBooleanConfigValue("enableReleasedPDCEditing"));

    }

    public IPrimaryKeyConvertor getIdConvertor() {
        return m_objLocaleConvertor;
    }

    /**
     * The first service parameter is an object id; its membership in the selection set is flipped,
     * e.g. id 5 present is removed, absent is added.
     */
    public void toggleItem(IRequestCycle cycle) {
        Integer objectId = (Integer) cycle.getServiceParameters()[0];
        Set<Integer> selected = getSelectedItems();
        if (selected.contains(objectId)) {
            selected.remove(objectId);
        } else {
            selected.add(objectId);
        }
        // Writing the set back through the setter records the change as a page property rather
        // than relying on the in-place edit alone.
        setSelectedItems(selected);
    }

    public void back(IRequestCycle cycle) {
        cycle.activate("ReviewSectionOverview");
    }

    /**
     * Switches to the unreleased plan deliver catalogue when in edit mode.
     *
     * @param cycle
     *            current RequestCycle
     */
    public void release(IRequestCycle cycle) {
        // Only the "edit" save mode leaves the page; any other mode, or null, keeps the user here.
        if (getSaveMode() != null && getSaveMode().equals("edit")) {
            cycle.activate("UnreleasedPlanDeliverCatalogueOverview");
        }
    }

    /**
     * Opens the review cycle entry selection for the selected document.
     *
     * @param cycle
     *            current RequestCycle
     */
    public void fileSelected(IRequestCycle cycle) {
        // The first service parameter is the document id handed to the review-entry page, which is
        // set not to return to the task list.
        Integer id = (Integer) cycle.getServiceParameters()[0];
        SelectReviewCycleEntry page =
            (SelectReviewCycleEntry) cycle.getPage("SelectReviewCycleEntry");
        page.initWithDocument(id);
        page.setGoBackToTaskList(false);
        cycle.activate(page);
    }

    /**
     * @return  returns true if an active object-list with an id exists
     *          for the current sub-project
     */
    public boolean isObjectListReleased() {

        // Looks up the active object list of the context sub-project; a list without an id counts
        // as not released.
        ObjectList list =
            getObjectOperations().getActiveObjectList(ImplContextHelper.getContextSubProjectId());

        return (list != null) && (list.getId() != null);
    }

    public String getNow() {
        return getDateTimeFormat().format(new Date(System.currentTimeMillis()));
    }

    public String getStartDate() {
        // Uses the document of the current table row; a missing date yields an empty string rather
        // than a formatted value.
        if (getDocument().getStartDate() == null) {
            return "";
        }
        return getDateFormat().format(getDocument().getStartDate());
    }

    public String getEndDate() {
        if (getDocument().getEndDate() == null) {
            return "";
        }
        return getDateFormat().format(getDocument().getEndDate());
    }

    /**
     * This supports the <code>PlanDeliverCatalogueOverview</code> Page to be activated
     * as an external page
     *
     * @param parameters
     *                Object Array of Parameters (document list id, search criteria and sorting)
     */
    @Override
    public void activateExternalPage(final Object[] parameters, final IRequestCycle cycle) {

        // Parameter layout: 0 list id, 1 and 2 document number and name, 3 to 7 integers where -1
        // means unspecified, 8 to 10 strings, 11 sort column, 12 descending flag.
        setDocumentListId((Integer) parameters[0]);

        // save search critera; -1 means unspecified:
        pdcSearchModel = new PlanDeliverSearchModel();
        pdcSearchModel.setDocumentListId(((Integer) parameters[0]).longValue());
        pdcSearchModel.setDocumentNumber((String) parameters[1]);
        pdcSearchModel.setDocumentName((String) parameters[2]);
        // Version bounds become Doubles, e.g. 2 becomes 2.0, while -1 becomes null so that the
        // bound is not applied.
        pdcSearchModel.setDocumentVersionFrom(((Integer) parameters[3]).equals(Integer.valueOf(-1)) ? null
                : ((Integer) parameters[3]).doubleValue());
        pdcSearchModel.setDocumentVersionTo(((Integer) parameters[4]).equals(Integer.valueOf(-1)) ? null
                : ((Integer) parameters[4]).doubleValue());
        pdcSearchModel.setOrganisationPersonId(((Integer) parameters[5]).equals(Integer.valueOf(-1)) ? null
                : ((Integer) parameters[5]).longValue());
        pdcSearchModel.setObjectReleaseId(((Integer) parameters[6]).equals(Integer.valueOf(-1)) ? null
                : ((Integer) parameters[6]).longValue());
        pdcSearchModel.setObjectPlannerReleaseId(((Integer) parameters[7]).equals(Integer.valueOf(-1)) ? null
                : ((Integer) parameters[7]).longValue());
        pdcSearchModel.setObjectReleaseString((String) parameters[8]);
        pdcSearchModel.setObjectPlannerReleaseString((String) parameters[9]);
        pdcSearchModel.setPlannerName((String) parameters[10]);

        setSortColumn((String) parameters[11]);
        String sortDescending = (String) parameters[12];
        // Ascending unless the flag string contains "true", e.g. "true" sorts descending and
        // "false" sorts ascending.
        setAscending(!sortDescending.contains("true"));

        // The model is dropped when number and name are empty and all five numeric criteria are
        // null; the three strings in parameters 8 to 10 are not checked here, so they alone do not
        // keep it.
        if (pdcSearchModel.getDocumentNumber().length() == 0
                && pdcSearchModel.getDocumentName().length() == 0
                && pdcSearchModel.getDocumentVersionFrom() == null
                && pdcSearchModel.getDocumentVersionTo() == null
                && pdcSearchModel.getOrganisationPersonId() == null
                && pdcSearchModel.getObjectReleaseId() == null
                && pdcSearchModel.getObjectPlannerReleaseId() == null) {
            pdcSearchModel = null;
        }
        // The filtered flag follows directly from whether any search criterion survived the check
        // above.
        setFiltered(pdcSearchModel != null);

    }

    /**
     * Treats the value as seconds and multiplies it to milliseconds, truncating the rest, e.g. 1.5
     * gives a Date 1500 ms after the epoch.
     */
    public Date getDatefromDouble(Double value) {
        Long longValue = new Long((long) (value * 1000));
        Date resDate = new Date(longValue.longValue());
        return resDate;
    }

    public void openObjectPlanner(IRequestCycle cycle) {
        // The first service parameter is a released object-planner id; the object view is opened
        // for that planner's object with the planner preselected.
        Integer objectPlannerId = (Integer) cycle.getServiceParameters()[0];

        ShowObject page = (ShowObject) cycle.getPage("ShowObject");
        ReleasedObjectPlanner releasedPlanner = getObjectOperations().getReleasedObjectPlanner(objectPlannerId, false);
        page.initView(releasedPlanner.getObject().getId());
        // The released object list id comes from the active object list of the active sub-project.
        page.setReleasedObjectListId(getActiveSubProject().getActiveObjectList().getId());
        page.setObjectPlannerParameter(releasedPlanner.getId());
        page.setOOoObjectPlannerId(releasedPlanner.getId());
        page.setGoBackToPlanDeliverCatalogue(true);
        cycle.activate(page);

    }

    /**
     * Shows a page where the user is asked to define a context (Object-List) to which
     * he or she wants to plan deliveries:
     */
    public void selectContext(IRequestCycle cycle) {
        SelectContext page = (SelectContext) cycle.getPage("SelectContext");
        // Configures the context selection with type 2 and the "planDeliverCatalogue" redirect
        // target before activating it.
        page.setType(2);
        page.setRedirectTarget("planDeliverCatalogue");
        cycle.activate(page);
    }

    /**
     * Method to edit a part of the plan deliver catalogue:
     *
     * @param cycle
     *            current RequestCycle
     */
    public void editPart(IRequestCycle cycle) {

        // The first service parameter is the object-planner id that the edit page works on.
        Integer id = (Integer) cycle.getServiceParameters()[0];

        EditPlanDeliverCatalogue nextPage = (EditPlanDeliverCatalogue) cycle.getPage("EditPlanDeliverCatalogue");
        nextPage.setObjectPlannerId(id);
        cycle.activate(nextPage);
    }

    public boolean checkEditModeProjectContext() {
        // Checks the date-editing action against the project in the context for the current
        // organisation person.
        return getActionValidator().checkActionId("editPlanDeliverCatalogueDatesProjCont",
            ImplContextHelper.getContextProjectId(), Project.class, ImplContextHelper.getContextOrganisationPersonId());
    }

    public boolean checkEditModeObjectPlannerContext() {
        List<String> actionNames = new ArrayList<String>();
        actionNames.add("editPlanDeliverCatalogueDates");
        actionNames.add("editPlanDeliverCatalogueStartDate");
        actionNames.add("editPlanDeliverCatalogueEndDate");

        List<Integer> destinationIds = new ArrayList<Integer>();
        // Collects the planner ids of the current row's object so that all three date actions are
        // checked against every planner in one call.
        for (PDCObjectPlannerTO op : getCurrItem().getObjectPlanners()) {
            destinationIds.add(op.getId());
        }
        return getActionValidator().checkActionNamesIdMultipleDestinations(actionNames,
            destinationIds, ReleasedObjectPlanner.class, ImplContextHelper.getContextOrganisationPersonId());
    }

    public List getAllDocuments() {
        List ret = new ArrayList();

        // Flattens the documents of all planners of all loaded items; objects whose planner
        // collection is null are skipped.
        for (PDCObjectTO object : (List<PDCObjectTO>) getItems()) {
            if (object.getObjectPlanners() != null) {
                for (PDCObjectPlannerTO op : object.getObjectPlanners()) {
                    ret.addAll(op.getDocuments());
                }
            }
        }

        return ret;
    }

    public boolean isShowCustomerLogo() {
        Global global = (Global) getCDESRequestCycle().getEngine().getGlobal();
        // The logo is shown only when the enableCustomerLogo configuration flag is set.
        Boolean enableCustomerLogo = global.getImplBooleanConfigValue("enableCustomerLogo");
        return enableCustomerLogo;
    }
}
