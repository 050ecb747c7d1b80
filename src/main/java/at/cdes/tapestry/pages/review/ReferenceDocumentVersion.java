/*
 * Shows the highest document versions of the context sub-project that match a review cycle status
 * search, and lets the user pick, save and delete personal searches for this page. On each render,
 * pageBeginRender loads the sub-project, makes sure a search fits the context project and builds
 * the dropdown models. It then syncs the active search with the selected one and loads the version
 * list last. formPosted reloads the list, saveSearch inserts or updates the search, and
 * deleteSearch removes it and falls back to a fresh search. State is shared through abstract
 * properties (search, selectedSearch, uploaded) that the handlers read and replace.
 */
package at.cdes.tapestry.pages.review;

import at.cdes.bo.data.cycle.ReviewCycle;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.object.ObjectList;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.SubProject;
import at.cdes.bo.data.search.ReviewCycleStatusSearch;
import at.cdes.bo.data.search.Search;
import at.cdes.bo.object.ObjectListHelper;
import at.cdes.service.ReviewCycleOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.components.selections.DocumentTypeSelectionModel;
import at.cdes.tapestry.components.selections.DocumentVersionStatusSelectionModel;
import at.cdes.tapestry.components.selections.ObjectIdSelectionModel;
import at.cdes.tapestry.components.selections.ProjectParticipationSelectionModel;
import at.cdes.tapestry.components.selections.SearchDateTypeSelectionModel;
import at.cdes.tapestry.components.selections.SearchSelectionModel;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.pages.order.orig.RequestOriginalDocument;
import at.cdes.tapestry.util.JavaScriptHelper;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.valid.IValidationDelegate;
import org.apache.tapestry.valid.ValidatorException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Parent-Child Workflow Page
 * 
 */
public abstract class ReferenceDocumentVersion extends CDESBasePage
{

    /**
     * Used for the per-render access log line and for the failed-delete error.
     */
    private final static Logger log = LoggerFactory.getLogger(ReferenceDocumentVersion.class);

    /**
     * Returns the validation delegate bean of this page
     * 
     * @return validation delegate
     */
    protected IValidationDelegate getValidationDelegate()
    {
        // The page spec must declare a bean named delegate that implements IValidationDelegate, or
        // this cast fails.
        return (IValidationDelegate) getBeans().getBean("delegate");
    }

    /**
     * Sets an error message
     * 
     * @param sError error message
     */
    public void setError(String sError)
    {
        IValidationDelegate delegate = getValidationDelegate();
        // Wrapping the text in a ValidatorException lets it be recorded on the form's validation
        // delegate like any other validation error.
        delegate.record(new ValidatorException(sError));
    }

    /**
     * PrimaryKey convertor for the DocumentVersion class
     * 
     * 
     */
    public class PrimaryKeyConvertor implements IPrimaryKeyConvertor
    {
        /**
         * Provides a key value for the data object
         * 
         * @param objValue Data object
         * @return Key value
         */
        public Object getPrimaryKey(Object objValue)
        {
            // Table rows are expected to be DocumentVersion objects; only their id is kept as the
            // key, so rows can be rebuilt on a later request.
            DocumentVersion objLocale = (DocumentVersion) objValue;
            return objLocale.getId();
        }

        /**
         * Provides the data object by key value
         * 
         * @param objPrimaryKey Key value
         * @return Data object
         */
        public Object getValue(Object objPrimaryKey)
        {
            // The key must be an Integer, matching what getPrimaryKey returns, and each lookup
            // goes through the review operations.
            return getReviewOperations().getDocumentVersion((Integer) objPrimaryKey);
        }
    }

    /**
     * Returns the single convertor instance created with this page object.
     */
    public IPrimaryKeyConvertor getIdConvertor()
    {
        return m_objLocaleConvertor;
    }

    /** Key converter for the document versions */
    private IPrimaryKeyConvertor m_objLocaleConvertor = new PrimaryKeyConvertor();

    /* (non-Javadoc)
     * @see at.cdes.tapestry.pages.CDESBasePage#pageBeginRender(org.apache.tapestry.event.PageEvent)
     */
    @Override
    public void pageBeginRender(PageEvent ev)
    {
        // Logged before the superclass render so the entry appears even if later steps throw.
        log.info("Page [" + getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]." + getActiveContextString());
        super.pageBeginRender(ev);

        // save the sessiontab id in the form (important)
        setTabSessionId(TapestryContextHelper.getTabSessionId());

        // A context sub-project id is required, and the check runs before any lookup uses the id.
        if (ImplContextHelper.getContextSubProjectId() == null) throw new NoIdException(2);
        SubProject subProject = getProjectOperations().getSubProject(ImplContextHelper.getContextSubProjectId());
        setSubProject(subProject);

        // project stays null when there is no context project id.
        Project project =
                ImplContextHelper.getContextProjectId() == null ? null : getProjectOperations().getProject(
                        ImplContextHelper.getContextProjectId());

        // A new search replaces the current one when none exists yet, or when it is bound to
        // another project. For example, a search with project id 5 under context project 7 is
        // replaced, but a search with a null project id is kept.
        if (getSearch() == null || (getSearch().getProjectId() != null && !getSearch().getProjectId().equals(project.getId())))
        {
            setSearch(createNewSearch(project));
        }

        // redirect if user has no access permission for this page
        getCDESRequestCycle().setActionName("documentVersionsOverview");
        // The action name must be set first, because the permission check runs against that
        // action.
        validatePageAction(ImplContextHelper.getContextProjectId() == null ? null : getProjectOperations().getProject(
                ImplContextHelper.getContextProjectId()));
        // Rebuilt on every render so newly saved or deleted searches show up in the dropdown.
        setSearches(project);
        setSearchDateTypeModel(new SearchDateTypeSelectionModel(getI18n()));
        setStatusSelectionModel(new DocumentVersionStatusSelectionModel(true, false, ImplContextHelper.getLocale()));

        // review cycles of the project's network
        setReviewCycles(subProject.getProject().getNetwork().getReviewCycles().values());

        // Document types of the context network, restricted to the master data set of the active
        // project's document number part group.
        List dts =
                getPlanDeliverCatalogueOperations().getDocumentTypes(ImplContextHelper.getContextNetworkId(),
                        2, getActiveProject().getDocumentNumberPartGroup().getMasterDataSet().getId());
        // The first entry is the translated all-types label, and setUseId makes the option values
        // ids.
        DocumentTypeSelectionModel dtsm = new DocumentTypeSelectionModel(dts, "-- " + getI18n().tr("Alle Typen") + " --");
        dtsm.setUseId(true);
        setDocumentTypeSelectionModel(dtsm);

        ReviewCycleOperations ro = super.getReviewCycleOperations();

        // participations of this project only, not network wide
        ProjectParticipationSelectionModel psm =
                new ProjectParticipationSelectionModel(ro.getProjectParticipations(ImplContextHelper.getContextProjectId(),
                        Integer.valueOf(2), getCDESRequestCycle().getLocale(), null, true, true), "-- " + getI18n().tr("Alle") + " --");
        // Role names are left out of the labels, and option values are ids.
        psm.setAddRoleName(false);
        psm.setUseId(true);
        setPlannerSelectionModel(psm);
        ObjectList ol = subProject.getActiveObjectList();
        // objects stays null when the sub-project has no active object list, and the model is
        // built from that null.
        Collection objects = null;
        if (ol != null)
        {
            objects = ObjectListHelper.getObjectsSortedByCode(ol);
        }

        ObjectIdSelectionModel osm = new ObjectIdSelectionModel(objects, true, getI18n());
        osm.setUseId(true);
        setObjectModel(osm);

        // On the first render the selected search defaults to the current one.
        if (getSelectedSearch() == null)
        {
            setSelectedSearch(getSearch());
        }
        // Compared by id, so picking another saved search makes it the active one. For example,
        // with current id 0 and selected id 12, search becomes search 12.
        if (!getSelectedSearch().getId().equals(getSearch().getId()))
        {
            setSearch(getSelectedSearch());
        }

        // Must run after the search sync so the list reflects the search actually chosen.
        setUploaded(getReviewOperations().getDocumentHighestVersions(ImplContextHelper.getContextSubProjectId(), getSearch()));
    }

    private ReviewCycleStatusSearch createNewSearch(Project project)
    {
        ReviewCycleStatusSearch search = new ReviewCycleStatusSearch(getI18n().tr("Neue Suche"));
        // isProjectOnlySearch returns true here, so new searches are bound to the project's id
        // unless a subclass overrides it.
        if (isProjectOnlySearch())
            search.setProjectId(project.getId());
        else
            search.setProjectId(null);
        return search;
    }

    /**
     * Builds the list of selectable searches (a new one plus the saved personal ones)
     * and sets the search selection model
     * 
     * @param project current project, may be null
     * @return selectable searches
     */
    private List<Search> setSearches(Project project)
    {
        Integer personId = ImplContextHelper.getLoginPersonId();
        List<Search> searches = new ArrayList<Search>();
        // The fresh unsaved search is always first, followed by this person's saved searches for
        // the project and page name.
        searches.add(createNewSearch(project));
        searches.addAll(getCommonOperations().getPersonalPageSearches(project != null ? project.getId() : null, personId, getPageName()));
        setSearchSelectionModel(new SearchSelectionModel(searches, false, getI18n()));
        // Returned so deleteSearch can fall back to the first entry.
        return searches;
    }

    /**
     * Goto Reviewprotocoll from docversion tableview
     * 
     * @param cycle
     */
    public void openReviewProtocoll(IRequestCycle cycle)
    {
        ReviewProtocoll page = (ReviewProtocoll) cycle.getPage("ReviewProtocoll");
        // The first service parameter must be an Integer, and it is handed to ReviewProtocoll.init
        // before that page is activated.
        page.init((Integer) cycle.getServiceParameters()[0]);
        cycle.activate(page);
    }

    /**
     * Goto request original page from docversion tableview
     * 
     * @param cycle
     */
    public void requestOriginal(IRequestCycle cycle)
    {
        RequestOriginalDocument page = (RequestOriginalDocument) cycle.getPage("RequestOriginalDocument");
        // The first service parameter is cast to Integer and passed as the document version id.
        page.initWithDocumentVersionId((Integer) cycle.getServiceParameters()[0]);
        cycle.activate(page);
    }

    /**
     * Reloads the document versions for the current search
     * 
     * @param cycle
     */
    public void formPosted(IRequestCycle cycle)
    {
        // Uses the same load as the end of pageBeginRender, with the search as bound from the
        // posted form.
        setUploaded(getReviewOperations().getDocumentHighestVersions(ImplContextHelper.getContextSubProjectId(), getSearch()));
    }

    public void saveSearch(IRequestCycle cycle)
    {
        Search search = getSearch();
        Search selectedSearch = getSelectedSearch();
        if (search != null)
        {
            // Stamping the page name and login person makes this a personal search for this page.
            search.setPageName(getPageName());
            search.setPersonId(ImplContextHelper.getLoginPersonId());
            if (isProjectOnlySearch() && search.getProjectId() == null)
            {
                // Project-only searches without a project are bound to the context project before
                // saving.
                search.setProjectId(ImplContextHelper.getContextProjectId());
            }
            // An id of 0 or a name that differs from the selected search's name turns the save
            // into an insert. For example, saved search 12 renamed from Plans to Plans B gets a
            // null id, is inserted as new, and search 12 stays as it was.
            if (new Integer(0).equals(search.getId()) || !search.getName().equals(selectedSearch.getName()))
            {
                // set id to null to create a new search
                search.setId(null);
            }
            if (search.getId() == null)
            {
                search = getCommonOperations().insertSearch(search);
            }
            else
            {
                search = getCommonOperations().updateSearch(search);
            }
            // The stored result becomes both the active and the selected search, so the dropdown
            // points at the saved entry.
            setSearch((ReviewCycleStatusSearch) search);
            setSelectedSearch((ReviewCycleStatusSearch) search);
        }
    }

    /**
     * Delete a saved Search
     * 
     * @param cycle IRequestCycle
     */
    public void deleteSearch(IRequestCycle cycle)
    {
        // The search id comes from the first service parameter; an unknown id is logged and leaves
        // the page state unchanged.
        Integer searchId = (Integer) cycle.getServiceParameters()[0];
        Search search = getCommonOperations().getSearch(searchId);
        if (search == null)
        {
            log.error("No search for id=[" + searchId + "] found to delete.");
            return;
        }
        // A search with id 0 is not deleted; only stored searches with a real id are.
        if (search != null && search.getId() != null && search.getId() != 0)
        {
            getCommonOperations().deleteSearch(search.getId());
        }
        Project project =
                ImplContextHelper.getContextProjectId() == null ? null : getProjectOperations().getProject(
                        ImplContextHelper.getContextProjectId());
        // The rebuilt list starts with a fresh search, so after a delete the selection falls back
        // to it.
        List<Search> searches = setSearches(project);
        if (searches != null && searches.size() > 0)
        {
            search = (ReviewCycleStatusSearch) searches.get(0);
        }
        setSelectedSearch((ReviewCycleStatusSearch) search);
        setSearch((ReviewCycleStatusSearch) search);
    }

    /**
     * Returns the current project code
     * 
     * @return code
     */
    public String getProjectCode()
    {
        // Null when the search is not bound to a project; otherwise the code is looked up through
        // the project operations.
        Integer projId = getSearch().getProjectId();
        if (projId == null) return null;
        return getProjectOperations().getProject(projId).getCode();
    }

    /**
     * Escape for javascript
     * 
     * @param s text to escape
     * @return escaped text
     */
    public String escapeJs(String s)
    {
        // Lets the template embed text inside JavaScript string literals.
        return JavaScriptHelper.javaScriptEscape(s);
    }

    /**
     * Returns the key for the status of the last save action.
     * 
     * @return save mode
     */
    public abstract String getSaveMode();

    /**
     * Holds the version list that is reloaded on each render, form post and search change.
     */
    public abstract void setUploaded(List refrdv);

    public abstract List getUploaded();

    public abstract DocumentVersion getDocumentVersion();

    public abstract void setStatusSelectionModel(IPropertySelectionModel sm);

    public abstract void setSubProjectModel(IPropertySelectionModel ssm);

    public abstract void setSubProject(SubProject sp);

    public abstract void setSearch(ReviewCycleStatusSearch search);

    public abstract ReviewCycleStatusSearch getSearch();

    public abstract ReviewCycleStatusSearch getSelectedSearch();

    public abstract void setSelectedSearch(ReviewCycleStatusSearch selectedSearch);

    public abstract void setSearchSelectionModel(IPropertySelectionModel ssm);

    public abstract void setReviewCycles(Collection<ReviewCycle> project);

    public abstract void setObjectModel(IPropertySelectionModel objectModel);

    public abstract void setParentIndex(Integer index);

    public abstract void setDocumentTypeSelectionModel(IPropertySelectionModel dtsm);

    /**
     * Returning true binds new and saved searches to the context project.
     */
    public boolean isProjectOnlySearch()
    {
        return true;
    }

    public abstract void setPlannerSelectionModel(IPropertySelectionModel sm);

    public void init(Integer index)
    {
        // Stores the given index as parentIndex before the page is shown.
        setParentIndex(index);
    }

    /**
     * Set on every render together with the other selection models.
     */
    public abstract void setSearchDateTypeModel(SearchDateTypeSelectionModel psm);

}
