/*
 * Renders the unreleased plan deliver catalogue of the context sub-project as a Tapestry page,
 * either interactively or as an OOo rendering that applies stored filters and a search model.
 * pageBeginRender does the work on each render: it checks the context and permissions, reads the
 * unreleased document list for the version label, clears temporary review state and loads the row
 * items. activateExternalPage runs first for external links and turns positional parameters into
 * pdcSearchModel, sort column and sort direction, which only the OOo branch of pageBeginRender
 * passes on. The listener methods read an id from the service parameters and hand it to another
 * page.
 */
package at.cdes.tapestry.pages.document;

import at.cdes.api.dto.PlanDeliverSearchModel;
import at.cdes.bo.data.document.DocumentImpl;
import at.cdes.bo.data.document.DocumentList;
import at.cdes.bo.data.document.PDCDocumentTO;
import at.cdes.bo.data.object.PDCObjectPlannerTO;
import at.cdes.bo.data.object.PDCObjectTO;
import at.cdes.bo.data.object.ReleasedObjectPlanner;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.SubProject;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.CDESRequestCycle;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.pages.CDESOOo2PDFPage;
import at.cdes.tapestry.pages.object.ShowObject;
import at.cdes.tapestry.pages.review.SelectReviewCycleEntry;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class UnreleasedPlanDeliverCatalogueOverview extends CDESOOo2PDFPage implements IExternalPage,
        PageRenderListener {
    private static final Logger log = LoggerFactory.getLogger(UnreleasedPlanDeliverCatalogueOverview.class);

    @Override
    public void setTabSessionId(String tabSessionId) {
        this.tabSessionId = tabSessionId;
    }

    @Override
    public String getTabSessionId() {
        return tabSessionId;
    }

    /**
     * returns the pdcSearchModel.
     * 
     * @return the pdcSearchModel
     */
    public PlanDeliverSearchModel getPdcSearchModel() {
        // Null until activateExternalPage runs, and set back to null there when the parameters
        // carry no usable search criterion.
        return pdcSearchModel;
    }

    /**
     * Maps each table row to its id and back; getValue reloads the full document for the current
     * locale and organisation person instead of reusing the rendered row.
     */
    public class PrimaryKeyConvertor implements IPrimaryKeyConvertor {
        public Object getPrimaryKey(Object objValue) {
            // Rows must be PDCDocumentTO; any other row type fails this cast.
            PDCDocumentTO document = (PDCDocumentTO)objValue;
            return document.getId();
        }

        public Object getValue(Object objPrimaryKey) {
            // The primary key must be an Integer, as produced by getPrimaryKey.
            return getPlanDeliverCatalogueOperations().getFullPlanDeliverCatalogueDocument((Integer)objPrimaryKey, false,
                    getLocale(), ImplContextHelper.getContextOrganisationPersonId());
        }
    }

    /**
     * Creates a local Convertor.
     */
    protected IPrimaryKeyConvertor m_objLocaleConvertor = new PrimaryKeyConvertor();
    /** The id of the current tab-session */
    private String tabSessionId;
    /**
     * A plain field rather than an abstract page property; activateExternalPage writes it and the
     * OOo branch of pageBeginRender reads it.
     */
    private PlanDeliverSearchModel pdcSearchModel;

    @Override
    public void pageBeginRender(PageEvent event) {
        log.info("Page [" + getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]."
                + getActiveContextString());
        super.pageBeginRender(event);

        // The tab-session id is refreshed from the helper on every render, so the value set
        // earlier is replaced here.
        setTabSessionId(TapestryContextHelper.getTabSessionId());

        ImplContextHelper.resetSignObject();

        // The OOo rendering pass does not register itself as the base page.
        if (!isOOoRendering()) {
            registerBasePage();
        }
        ((CDESRequestCycle)this.getRequestCycle()).setActionName("planDeliverCatalogueOverview");
        // Fails fast before any lookup when no sub-project is in the context.
        if (ImplContextHelper.getContextSubProjectId() == null)
            throw new NoIdException(2);
        Project project = getProjectOperations().getProject(ImplContextHelper.getContextProjectId());

        // Permission is checked against the context project before any catalogue data is loaded.
        validatePageAction(project);

        DocumentList list = getPlanDeliverCatalogueOperations().getUnreleasedDocumentList(
                ImplContextHelper.getContextSubProjectId());

        // When there is no unreleased list, the version labels and document list id keep whatever
        // values they already had.
        if (list != null) {
            // The version is zero-padded to two digits, so version 3 becomes "03" inside the
            // translated label.
            setDocListVersion(fmt(getI18n().tr("Version %s nicht freigegeben"), String.format("%02d", list.getVersion())));
            setDocListVersionShort(String.format("%02d", list.getVersion()));
            setDocumentListId(list.getId());
        }

        // lösche temp visual Zeichnungen
        if (ImplContextHelper.getTemporaryDocumentVersion() == null
                || ImplContextHelper.getTemporaryDocumentVersion().getFileName() == null) {
        } else {
            getReviewOperations().deleteTemporaryDocumentVersion(ImplContextHelper.getTemporaryDocumentVersion());
        }

        // Cleared after the deletion so later pages do not find a temporary version that is
        // already gone.
        ImplContextHelper.setTemporaryDocumentVersion(null);
        ImplContextHelper.resetSignObject();

        // Aufruf fuer OOo Seitenrendering
        if (isOOoRendering()) {
            // The page is looked up by name only to get the page name under which its filter is
            // stored.
            UnreleasedPlanDeliverCatalogueOverview motherPage = (UnreleasedPlanDeliverCatalogueOverview)getRequestCycle()
                    .getPage("UnreleasedPlanDeliverCatalogueOverview");
            String pageFilter = ImplContextHelper.getPageFilter(motherPage.getPageName());
            // The filter string is reset first and set again only for a non-empty stored filter;
            // filtered is only ever switched on here, never off.
            setFilterString(null);
            if (pageFilter != null && pageFilter.length() > 0) {
                setFiltered(true);
                setFilterString(pageFilter);
            }
            // The OOo path passes the stored filter, the search model from external activation,
            // and the sort column and direction.
            setItems(getPlanDeliverCatalogueOperations().getPlanDeliverCatalogueDTOs(
                    ImplContextHelper.getContextSubProjectId(), null, getSelectedItems(),
                    ImplContextHelper.getContextOrganisationPersonId(), getLocale(), pageFilter, true, false, pdcSearchModel,
                    getSortColumn(), isAscending()));
            setSubProject(getActiveSubProject());
        } else {
            // The interactive path passes no filter, no search model and no sort column, so the
            // items come back in the order the operations return them.
            setItems(getPlanDeliverCatalogueOperations().getPlanDeliverCatalogueDTOs(
                    ImplContextHelper.getContextSubProjectId(), null, getSelectedItems(),
                    ImplContextHelper.getContextOrganisationPersonId(), getLocale(), null, false, false, null, null, true));
        }
    }

    /**
     * Toggles the selection of the item whose id is the first service parameter.
     * 
     * @param cycle
     * @see #getSelectedItems()
     * @see #setSelectedItems(Set)
     */
    public void toggleItem(IRequestCycle cycle) {
        // The first service parameter must be an Integer id; other types fail the cast.
        Integer id = (Integer)cycle.getServiceParameters()[0];
        // The selected set is changed in place and then written back through the setter; an id is
        // added when absent and removed when present.
        Set selected = getSelectedItems();
        if (selected.contains(id)) {
            selected.remove(id);
        } else {
            selected.add(id);
        }
        setSelectedItems(selected);
    }

    /**
     * Returns the id convertor.
     * 
     * @return the <code>IPrimaryKeyConvertor</code> to be used in the table
     */
    public IPrimaryKeyConvertor getIdConvertor() {
        return m_objLocaleConvertor;
    }

    public void releasePlanDeliverCatalogue(IRequestCycle cycle) {
        // "release" opens ReleasePlanDeliverCatalogue and "cancel" returns to
        // PlanDeliverCatalogueOverview; a null or any other save mode keeps the current page.
        if (getSaveMode() != null && getSaveMode().equals("release")) {
            cycle.activate("ReleasePlanDeliverCatalogue");

        } else if (getSaveMode() != null && getSaveMode().equals("cancel")) {
            cycle.activate("PlanDeliverCatalogueOverview");
        }
    }

    public void editPart(IRequestCycle cycle) {
        // The id is an object planner id, handed to the edit page before it is activated.
        Integer id = (Integer)cycle.getServiceParameters()[0];

        EditPlanDeliverCatalogue nextPage = (EditPlanDeliverCatalogue)cycle.getPage("EditPlanDeliverCatalogue");
        nextPage.setObjectPlannerId(id);

        cycle.activate(nextPage);

    }

    public void fileSelected(IRequestCycle cycle) {
        Integer id = (Integer)cycle.getServiceParameters()[0];
        // Starts the review cycle selection for the document, and sets it not to go back to the
        // task list.
        SelectReviewCycleEntry page = (SelectReviewCycleEntry)cycle.getPage("SelectReviewCycleEntry");
        page.initWithDocument(id);
        page.setGoBackToTaskList(false);
        cycle.activate(page);
    }

    public String getNow() {

        // Renders the current time with the page's date-time format, as in the rendered output.
        return getDateTimeFormat().format(new Date(System.currentTimeMillis()));
    }

    public String getStartDate() {

        // A missing start date gives null, so nothing is formatted.
        if (getDocument().getStartDate() == null)
            return null;

        return getDateFormat().format(getDocument().getStartDate());

    }

    public String getEndDate() {
        // A missing end date gives null, in the same way as getStartDate.
        if (getDocument().getEndDate() == null)
            return null;

        return getDateFormat().format(getDocument().getEndDate());
    }

    public void showPopUp(IRequestCycle cycle) {
        // No page change: the loaded document is only stored for the date-history popup.
        Integer id = (Integer)cycle.getServiceParameters()[0];

        // store the document for the date-history popup
        setDocumentDateHistory(getPlanDeliverCatalogueOperations().getDocument(id));
    }

    @Override
    public void activateExternalPage(Object[] parameters, IRequestCycle cycle) {
        // The parameters are positional: 0 list id, 1 number, 2 name, 3 to 7 integers where -1
        // means unset, 8 to 10 strings, 11 sort column, 12 descending flag.
        setDocumentListId((Integer)parameters[0]);
        pdcSearchModel = new PlanDeliverSearchModel();

        pdcSearchModel.setDocumentListId(((Integer)parameters[0]).longValue());
        pdcSearchModel.setDocumentNumber((String)parameters[1]);
        pdcSearchModel.setDocumentName((String)parameters[2]);
        // -1 becomes null and any other value is widened, so 4 gives 4.0; the same rule turns
        // parameters 5 to 7 into Long ids.
        pdcSearchModel.setDocumentVersionFrom(((Integer)parameters[3]).equals(new Integer(-1)) ? null : new Double(
                ((Integer)parameters[3]).doubleValue()));
        pdcSearchModel.setDocumentVersionTo(((Integer)parameters[4]).equals(new Integer(-1)) ? null : new Double(
                ((Integer)parameters[4]).doubleValue()));
        pdcSearchModel.setOrganisationPersonId(((Integer)parameters[5]).equals(new Integer(-1)) ? null : new Long(
                ((Integer)parameters[5]).longValue()));
        pdcSearchModel.setObjectReleaseId(((Integer)parameters[6]).equals(new Integer(-1)) ? null : new Long(
                ((Integer)parameters[6]).longValue()));
        pdcSearchModel.setObjectPlannerReleaseId(((Integer)parameters[7]).equals(new Integer(-1)) ? null : new Long(
                ((Integer)parameters[7]).longValue()));
        pdcSearchModel.setObjectReleaseString((String)parameters[8]);
        pdcSearchModel.setObjectPlannerReleaseString((String)parameters[9]);
        pdcSearchModel.setPlannerName((String)parameters[10]);
        setSortColumn((String)parameters[11]);
        String sortDescending = (String)parameters[12];
        // Any text containing "true" sorts descending, so "true" gives ascending false and "false"
        // gives ascending true.
        setAscending(!sortDescending.contains("true"));

        // The model is dropped when number and name are empty and every numeric criterion is
        // unset; the strings at positions 8 to 10 are not checked, so a model with only a planner
        // name is dropped too.
        if ((pdcSearchModel.getDocumentNumber().length()) == 0 && (pdcSearchModel.getDocumentName().length() == 0)
                && pdcSearchModel.getDocumentVersionFrom() == null && pdcSearchModel.getDocumentVersionTo() == null
                && pdcSearchModel.getOrganisationPersonId() == null
                && pdcSearchModel.getObjectReleaseId() == null && pdcSearchModel.getObjectPlannerReleaseId() == null) {

            pdcSearchModel = null;
        }

        // Filtered is true exactly when a search model survives the check above.
        setFiltered(!(pdcSearchModel == null));
    }

    /**
     * Converts a value in seconds to a Date.
     * 
     * @param value seconds
     * @return the corresponding Date
     */
    public Date getDatefromDouble(Double value) {
        // The seconds become milliseconds and are truncated by the cast, so 1.5 gives 1500 ms and
        // 0.0004 gives 0.
        Long longValue = (long)(value * 1000);
        Date resDate = new Date(longValue);
        return resDate;
    }

    public void openObjectPlanner(IRequestCycle cycle) {
        // The parameter is a released object planner id; the planner is loaded to find its object
        // and its id.
        Integer objectPlannerId = (Integer)cycle.getServiceParameters()[0];

        ShowObject page = (ShowObject)cycle.getPage("ShowObject");

        ReleasedObjectPlanner releasedPlanner = getObjectOperations()
                .getReleasedObjectPlanner(objectPlannerId, false);
        page.initView(releasedPlanner.getObject().getId());
        // The released object list is taken from the active sub-project's active object list, not
        // from the planner.
        page.setReleasedObjectListId(getActiveSubProject().getActiveObjectList().getId());
        page.setObjectPlannerParameter(releasedPlanner.getId());
        // The released planner id is passed twice, as the planner parameter and as the OOo planner
        // id.
        page.setOOoObjectPlannerId(releasedPlanner.getId());
        page.setGoBackToPlanDeliverCatalogue(false);
        cycle.activate(page);
    }

    public boolean checkEditModeProjectContext() {
        // Checks the project-wide date-editing action for the context project and organisation
        // person.
        return getActionValidator().checkActionId("editPlanDeliverCatalogueDatesProjCont",
                ImplContextHelper.getContextProjectId(), Project.class, ImplContextHelper.getContextOrganisationPersonId());

    }

    public boolean checkEditModeObjectPlannerContext() {
        // The three date-editing action names are checked together against the ids of every
        // planner of the current row.
        List<String> actionNames = new ArrayList();
        actionNames.add("editPlanDeliverCatalogueDates");
        actionNames.add("editPlanDeliverCatalogueStartDate");
        actionNames.add("editPlanDeliverCatalogueEndDate");
        List<Integer> destinationIds = new ArrayList();

        // A current row with no planners gives an empty id list to the validator.
        for (Iterator iter = getCurrItem().getObjectPlanners().iterator(); iter.hasNext();) {
            PDCObjectPlannerTO op = (PDCObjectPlannerTO)iter.next();

            destinationIds.add(op.getId());
        }

        return getActionValidator().checkActionNamesIdMultipleDestinations(actionNames, destinationIds,
                ReleasedObjectPlanner.class, ImplContextHelper.getContextOrganisationPersonId());

    }

    public List getAllDocuments() {
        // Flattens the documents of every planner of every row in item order; rows whose planner
        // list is null are skipped.
        List ret = new ArrayList();
        for (Iterator i = getItems().iterator(); i.hasNext();) {
            PDCObjectTO object = (PDCObjectTO)i.next();
            if (object.getObjectPlanners() != null) {
                for (Iterator j = object.getObjectPlanners().iterator(); j.hasNext();) {
                    PDCObjectPlannerTO op = (PDCObjectPlannerTO)j.next();
                    ret.addAll(op.getDocuments());
                }
            }
        }
        return ret;
    }

    public boolean isShowCustomerLogo() {
        Global global = (Global)getCDESRequestCycle().getEngine().getGlobal();
        // The configured flag is unboxed, so a missing config value fails here.
        Boolean enableCustomerLogo = global.getImplBooleanConfigValue("enableCustomerLogo");
        return enableCustomerLogo.booleanValue();
    }

    /**
     * The abstract accessors below are page properties whose bodies Tapestry generates; the
     * methods above read and write them.
     */
    public abstract void setDocumentDateHistory(DocumentImpl documentDateHistory);

    public abstract String getSaveMode();

    public abstract PDCDocumentTO getDocument();

    public abstract void setDocListVersion(String docListVersion);

    public abstract void setDocListVersionShort(String docListVersionShort);

    public abstract Set getSelectedItems();

    public abstract void setSelectedItems(Set selectedItems);

    public abstract PDCObjectTO getCurrItem();

    public abstract void setCurrItem(PDCObjectTO currItem);

    public abstract PDCObjectPlannerTO getCurrSubItem();

    public abstract void setDocumentListId(Integer documentListId);

    public abstract void setFiltered(boolean filtered);

    public abstract void setFilterString(String filterString);

    public abstract String getSortColumn();

    public abstract void setSortColumn(String sortColumn);

    public abstract boolean isAscending();

    public abstract void setAscending(boolean ascending);

    public abstract void setItems(List items);

    public abstract List getItems();

    public abstract void setSubProject(SubProject subProject);
}
