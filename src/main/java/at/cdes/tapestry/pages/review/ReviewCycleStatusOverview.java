/*
 * Shows the review cycle status of the documents in the context subproject, filtered by a
 * ReviewCycleStatusSearch that the user can save, pick and delete. pageBeginRender checks the
 * context, builds the selection models and the active search, and then takes one of two paths. In
 * normal rendering it fills a table model from the review service. In OOo rendering it copies
 * search and sort settings from the "ReviewCycleStatusOverview" page instance, sorts the entries
 * in memory and, for export pages, gathers position entries. The per-row getters and permission
 * checks read the current row from getEntry() and cache their action checks in page-property maps.
 */
package at.cdes.tapestry.pages.review;

import at.cdes.bo.data.cycle.ReviewCycle;
import at.cdes.bo.data.cycle.ReviewCycleInstanceRelease;
import at.cdes.bo.data.cycle.ReviewCyclePositionResult;
import at.cdes.bo.data.cycle.cell.ReviewCycleCell;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellResult;
import at.cdes.bo.data.cycle.node.ReviewCycleNode;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstance;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstanceRelease;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeResult;
import at.cdes.bo.data.document.Document;
import at.cdes.bo.data.document.DocumentImpl;
import at.cdes.bo.data.document.DocumentType;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.document.ReleasedDocumentList;
import at.cdes.bo.data.number.DocumentNumberPart;
import at.cdes.bo.data.object.ObjectList;
import at.cdes.bo.data.object.ObjectPlannerImpl;
import at.cdes.bo.data.object.ReleasedCDESObject;
import at.cdes.bo.data.object.ReleasedObjectList;
import at.cdes.bo.data.object.ReleasedObjectPlanner;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.project.SubProject;
import at.cdes.bo.data.review.ReviewCyclePositionEntry;
import at.cdes.bo.data.review.ReviewCycleStatusListEntry;
import at.cdes.bo.data.search.ReviewCycleStatusSearch;
import at.cdes.bo.data.search.Search;
import at.cdes.bo.object.ObjectListHelper;
import at.cdes.service.ReviewCycleOperations;
import at.cdes.service.ReviewOperations;
import at.cdes.service.exception.ActionException;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.components.selections.DocumentVersionStatusSelectionModel;
import at.cdes.tapestry.components.selections.ObjectIdSelectionModel;
import at.cdes.tapestry.components.selections.ProjectParticipationSelectionModel;
import at.cdes.tapestry.components.selections.SearchDateTypeSelectionModel;
import at.cdes.tapestry.components.selections.SearchSelectionModel;
import at.cdes.tapestry.components.table.RemoteSortingBasicTableModel;
import at.cdes.tapestry.i18n.TapestryDocumentTranslator;
import at.cdes.tapestry.pages.CDESOOo2PDFPage;
import at.cdes.tapestry.pages.object.ShowObject;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.DocumentStatusComparator;
import at.cdes.util.ImplContextHelper;
import at.cdes.util.ResultList;
import at.cdes.util.StatusComparator;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

import org.apache.commons.collections.comparators.ReverseComparator;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.contrib.table.components.TableView;
import org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract so that the framework supplies the property accessors declared below; as a
 * PageRenderListener it gets pageBeginRender before each render.
 */
public abstract class ReviewCycleStatusOverview extends CDESOOo2PDFPage implements PageRenderListener {
	
	private static final Logger log = LoggerFactory.getLogger(ReviewCycleStatusOverview.class);

	/**
	 * The framework implements these page properties. getEntry and getPositionEntry are the
	 * current rows that the per-row getters and the export template read while they iterate.
	 */
	public abstract ReviewCyclePositionEntry getPositionEntry();
	public abstract void setPositionEntries(List<ReviewCyclePositionEntry> positionEntries);
	public abstract ReviewCycleStatusListEntry getEntry();
	public abstract void setEntry(ReviewCycleStatusListEntry entry);
	/**
	 * Holds entry ids, the same values that PrimaryKeyConvertor returns, and isCurrSelected checks
	 * against them.
	 */
	public abstract Set<Integer> getSelectedItems();
	public abstract void setSelectedItems(Set<Integer> selectedItems);
	/**
	 * Caches results of isInvalidationAllowed, keyed by object planner id, so each planner is
	 * checked only once while this map holds it.
	 */
	public abstract void setInvalidationActionMap(HashMap<Integer, Boolean> invalidationActionMap);
	public abstract HashMap<Integer, Boolean> getInvalidationActionMap();
	/**
	 * Caches the reviewDocument check of isFreeReviewAllowed under keys such as "17-4", meaning
	 * planner 17 and node 4.
	 */
	public abstract void setFreeReviewActionMap(HashMap<String, Boolean> freeReviewActionMap);
	public abstract HashMap<String, Boolean> getFreeReviewActionMap();
	public abstract void setSubProject(SubProject subProject);
	public abstract SubProject getSubProject();
	/**
	 * Holds the entries already sorted in the OOo branch of pageBeginRender;
	 * fillPositionsForExcelExport iterates this collection.
	 */
	public abstract void setUploaded(Collection uploaded);
	public abstract Collection getUploaded();
	public abstract String getSaveMode();
	public abstract void setStatusSelectionModel(IPropertySelectionModel statusSelectionModel);
	/**
	 * getSearch is the filter applied to queries. getSelectedSearch is the choice in the search
	 * dropdown, and pageBeginRender and the save and delete listeners keep the two in step.
	 */
	public abstract void setSearch(ReviewCycleStatusSearch search);
	public abstract ReviewCycleStatusSearch getSearch();
	public abstract ReviewCycleStatusSearch getSelectedSearch();
	public abstract void setSelectedSearch(ReviewCycleStatusSearch selectedSearch);
	public abstract void setSearchSelectionModel(IPropertySelectionModel searchSelectionModel);
	/**
	 * Caches isDocumentInvalidationAllowed per project id.
	 */
	public abstract void setDocumentInvalidationActionMap (HashMap<Integer, Boolean> documentInvalidationActionMap);
	public abstract HashMap<Integer, Boolean> getDocumentInvalidationActionMap ();
	public abstract void setReviewCycles (Collection<ReviewCycle> reviewCycles);
	public abstract void setObjectModel (IPropertySelectionModel objectModel);
	/**
	 * Has to be overwritten in subclasses if the selection of all subprojects of project one should be possible
	 */
	public boolean isProjectOnlySearch (){
		return true;
	}
	public abstract void setPlannerSelectionModel (IPropertySelectionModel plannerSelectionModel);
	public abstract void setReleasedDocumentList (List<ReleasedDocumentList> releasedDocumentList);
	public abstract List<ReleasedDocumentList> getReleasedDocumentList ();
	/**
	 * Sort column and direction are read by populateResultList, and in OOo rendering they are read
	 * from the mother page instance.
	 */
	public abstract String getSortColumn();
	public abstract boolean isAscending();
	public abstract void setFiltered (boolean filtered);
	public abstract void setDocumentTableModel (RemoteSortingBasicTableModel documentTableModel);
	public abstract RemoteSortingBasicTableModel getDocumentTableModel();
	public abstract void setNumberOfLines (int numberOfLines);
	public abstract void setExportDate(Date exportDate);
	public abstract void setSearchDateTypeModel(SearchDateTypeSelectionModel searchDateTypeModel);
	
	 /**
	  * Set again from TapestryContextHelper on every pageBeginRender.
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
	 * Lets TableView store rows as document ids and rebuild them through createEntry. createEntry
	 * sets the entry id from the loaded document, so a key of -7 comes back as an entry whose id
	 * is 7.
	 */
	public class PrimaryKeyConvertor implements IPrimaryKeyConvertor
	{
		/**
		 * Returns the id of a status list entry as its primary key
		 */
		 public Object getPrimaryKey(Object objValue)
		{
			 ReviewCycleStatusListEntry objLocale = (ReviewCycleStatusListEntry)objValue;
			
			return objLocale.getId();
		}


		/**
		 * Creates the status list entry for a primary key
		 */
		
		public Object getValue(Object objPrimaryKey)
		{
			Integer id = (Integer)objPrimaryKey;
			return createEntry(id);

		}
	}
	
	/**
	 * This is needed by TableView to obtain required data
	 */
	public IPrimaryKeyConvertor getIdConvertor()
	{
		// Returns the one convertor instance that the page holds for the whole table.
		return m_objLocaleConvertor;
	}

	/**
	 * Defines the primary key convertor object
	 */
	private IPrimaryKeyConvertor m_objLocaleConvertor = new PrimaryKeyConvertor();

	@Override
	public void pageBeginRender(PageEvent event) {
		// Logs the page name, the user login and the active context on every render, before any
		// check can throw.
		log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]." + getActiveContextString());
		// The superclass render setup runs before the context is read, so the checks below see the
		// state that it prepared.
		super.pageBeginRender(event);
		setTabSessionId(  TapestryContextHelper.getTabSessionId() );
		// Only a page shown to the user registers as base page; the OOo rendering instance skips
		// this.
		if (!this.isOOoRendering())
			registerBasePage();
		// Short-circuit evaluation means the project is loaded only when both context ids exist; a
		// project whose access value is 0 aborts the render just like a missing id.
		if (ImplContextHelper.getContextSubProjectId() == null || ImplContextHelper.getContextProjectId() == null || 
				getProjectOperations().getProject(ImplContextHelper.getContextProjectId()).getAccess() == 0) {
			throw new NoIdException(2);
		}
		// The action name is set before validatePageAction so the validation runs against
		// "reviewCycleStatusOverview".
		getCDESRequestCycle().setActionName("reviewCycleStatusOverview");
		SubProject subProject = getProjectOperations().getSubProject(ImplContextHelper.getContextSubProjectId());
		setSubProject(subProject);
		validatePageAction(ImplContextHelper.getContextProjectId() == null ? null : subProject);
		// Rebuilt on every render with the current locale.
		setStatusSelectionModel(new DocumentVersionStatusSelectionModel(true, false, ImplContextHelper.getLocale()));
		
		Project project = ImplContextHelper.getContextProjectId() == null ? null : getProjectOperations().getProject(ImplContextHelper.getContextProjectId());
		// A new search replaces the current one only when none exists or when it belongs to
		// another project; a search with a null project id is kept across project changes.
		if (getSearch() == null || (getSearch().getProjectId() != null && !getSearch().getProjectId().equals(project.getId()))) {
			setSearch(createNewSearch(project));
		}
		
		// This instance renders the export document, so it takes search, filter state and sort
		// order from the interactive page in the same request cycle.
		if (isOOoRendering())
		{
			ReviewCycleStatusOverview motherPage = (ReviewCycleStatusOverview) getRequestCycle().getPage( "ReviewCycleStatusOverview" );
			// filtered becomes true only when the mother page has a search that is not empty; a
			// missing search is first created on the mother page and counts as unfiltered.
			if (motherPage.getSearch() == null)
			{
				motherPage.setSearch(createNewSearch(project));
				setFiltered(false);
			} else
			{
				if (motherPage.getSearch().isEmpty())
				{
					setFiltered(false);
				} else {
					setFiltered(true);
				}
			}
			setSearch(motherPage.getSearch());
			// The same -1 document list id that getResultList passes to the status query.
			Integer activeDocumentListId = -1;
			Collection<ReviewCycleStatusListEntry> entriesC = getReviewOperations().getReviewCycleStatus(ImplContextHelper.getContextSubProjectId(), getSearch(), 
					activeDocumentListId, ImplContextHelper.getLocale());
			// Copied into an ArrayList because Collections.sort needs a mutable List and the
			// service returns a Collection.
			List<ReviewCycleStatusListEntry> entries = new ArrayList<>(entriesC.size());
			entries.addAll(entriesC);
			
			// With no sort column the service order is kept; two comparator expressions map to
			// status comparators, and any other column goes to a property comparator built from
			// the column name and direction.
			if (motherPage.getSortColumn() != null)
			{
				if (motherPage.getSortColumn().equals("@at.cdes.util.CompactStatusComparator"))
				{
					if (motherPage.isAscending())
					{
						Collections.sort(entries, new StatusComparator());
					} else
					{
						// Descending order wraps the same comparator in a ReverseComparator
						// instead of using a second comparator.
						Collections.sort (entries, new ReverseComparator(new StatusComparator()));
					}
				} else if (motherPage.getSortColumn().equals("@at.cdes.util.CompactDocumentStatusComparator"))
				{
					if (motherPage.isAscending())
					{
						Collections.sort(entries, new DocumentStatusComparator());
					} else
					{
						Collections.sort (entries, new ReverseComparator(new DocumentStatusComparator()));
					}
				} else {
					Comparator comp = ( Comparator )getPOJOComparator( ReviewCycleStatusListEntry.class, motherPage.getSortColumn(), motherPage.isAscending() );
					Collections.sort(entries, comp );
				}
			}
			// Must be set before fillPositionsForExcelExport, which reads these entries.
			setUploaded(entries);
			// Only pages whose name contains "Export" collect review positions, because the
			// position query runs once per document.
			if (getPage().getPageName().contains("Export")) {
				fillPositionsForExcelExport();
			}
		}
		
		// The search dropdown is rebuilt on every render so that newly saved or deleted searches
		// appear.
		setSearches(project);
		setReleasedDocumentList(getPlanDeliverCatalogueOperations().getReleasedDocumentListBySubprojectId(getActiveSubProject().getId()));
		ReviewCycleOperations ro = super.getReviewCycleOperations (); 
		// Participation choices carry a leading "-- Alle --" entry; the arguments after the
		// project id are passed unchanged to the service.
		ProjectParticipationSelectionModel psm = new ProjectParticipationSelectionModel( ro.getProjectParticipations( ImplContextHelper.getContextProjectId(), Integer.valueOf(2), ImplContextHelper.getLocale(), null, true, true ), "-- " + getI18n().tr("Alle") + " --" );
		psm.setAddRoleName( false );
		// Option values are participation ids rather than objects, the same kind of id that
		// getPlannerName looks up.
		psm.setUseId( true );
		setPlannerSelectionModel( psm );
		
		setReviewCycles (subProject.getProject ().getNetwork ().getReviewCycles().values());
		// Without an active object list the object model gets a null collection and is still
		// built.
		ObjectList ol = subProject.getActiveObjectList();
		Collection objects = null;
		if (ol != null) {
			objects = ObjectListHelper.getObjectsSortedByCode(ol);
		}
		ObjectIdSelectionModel osm = new ObjectIdSelectionModel (objects , true, getI18n());
		osm.setUseId (true);
		setObjectModel (osm);
		// On first render the dropdown follows the current search; later, a dropdown choice with a
		// different id becomes the active search for this render.
		if( getSelectedSearch() == null ) {
			setSelectedSearch( getSearch() );
		} else if ( !getSelectedSearch().getId().equals( getSearch().getId() ) ) {
			setSearch( getSelectedSearch() );
		}
		setSearchDateTypeModel(new SearchDateTypeSelectionModel(getI18n()));
		// The OOo branch already loaded its rows into Uploaded, so the table model is only needed
		// for normal rendering.
		if (!isOOoRendering()) {
			populateResultList();
		}
		
	}
	
	/**
	 * Runs the status query on every call with the current search; populateResultList calls it
	 * once per render.
	 */
	public ResultList getResultList() {
		Integer activeDocumentListId = -1;
		return getReviewOperations().getReviewCycleStatus2(ImplContextHelper.getContextSubProjectId(), getSearch(), 
					activeDocumentListId, ImplContextHelper.getLocale());
	}
	
	/**
	 * Builds a fresh table model each render from the page's sort column and direction, hands it
	 * the query result, and stores the row count for display.
	 */
	public void populateResultList( ) {			
		String sortColumn = getSortColumn();
		
		// Set sort order as sorted by sort column
		RemoteSortingBasicTableModel model = new RemoteSortingBasicTableModel();
		model.setAscending(isAscending());
		model.setLocale(ImplContextHelper.getLocale());
		
		TableView tableView = (TableView) getComponent("tableView"); //$NON-NLS-1$
		String s = ( String )tableView.getColumns();
		model.setSortingColumnExpr(sortColumn);
		model.setResultList(getResultList()
				);
		setNumberOfLines(model.getResultList().size());
		setDocumentTableModel(model);
	}
	
	/**
	 * When isProjectOnlySearch is true, project must not be null because its id is read here.
	 */
	private ReviewCycleStatusSearch createNewSearch(Project project) {
		ReviewCycleStatusSearch search = new ReviewCycleStatusSearch(getI18n().tr("Neue Suche"));
		if (isProjectOnlySearch()) {
			search.setProjectId(project.getId());
		} else {
			search.setProjectId(null);
		}
		search.setDocumentTypeId(null);			
		return search;
	}

	
	/**
	 * The first element is always a new unsaved search, followed by the person's saved searches
	 * for this page and project. deleteSearch relies on that order to fall back to the new search.
	 */
	private List<Search> setSearches(Project project) {
		Integer personId = ImplContextHelper.getLoginPersonId();
		List<Search> searches = new ArrayList<>();
		searches.add(createNewSearch(project));
		searches.addAll(getCommonOperations().getPersonalPageSearches(project != null ? project.getId() : null, personId, getPageName()));  
		setSearchSelectionModel(new SearchSelectionModel(searches, false, getI18n())); 
		return searches;
	}
	
	/**
	 * Each navigation listener below reads service parameter 0 as an Integer id, hands it to the
	 * target page and activates that page.
	 */
	public void openReviewProtocoll( IRequestCycle cycle )
	{
		ReviewProtocoll page = ( ReviewProtocoll )cycle.getPage( "ReviewProtocoll" );
    	page.init( (Integer)cycle.getServiceParameters()[0]);
    	cycle.activate( page );
	}
	
	public void editAttachedReviewCyclePositions (IRequestCycle cycle) {
		 EditAttachedReviewCyclePositions page = (EditAttachedReviewCyclePositions)cycle.getPage("EditAttachedReviewCyclePositions");
		 page.setDocumentVersionId((Integer)cycle.getServiceParameters()[0]);
		 cycle.activate(page);
	}

	public void invalidateDocumentVersion (IRequestCycle cycle) {
	    Integer id = (Integer) cycle.getServiceParameters()[0];
	    InvalidateDocumentVersion page = (InvalidateDocumentVersion) cycle.getPage("InvalidateDocumentVersion");
	    page.setDocumentVersionId(id);
	    cycle.activate(page);
	}
	
	public void freeReview (IRequestCycle cycle) {
		Integer versionId = (Integer)cycle.getServiceParameters()[0];
		SelectFreeReviewNode page = (SelectFreeReviewNode)cycle.getPage("SelectFreeReviewNode");
		page.init(versionId);
		cycle.activate(page);		
	}
	
	/**
	 * Logs the critical action before the repair runs; an ActionException is only logged, so the
	 * page renders again without an error shown.
	 */
	public void checkAndRepairDocumentVersionName (IRequestCycle cycle) {
		SubProject subProject = getProjectOperations().getSubProject(ImplContextHelper.getContextSubProjectId());
		try
		{
			logCriticalAction( this.getClass().getSimpleName(), "check and repair documentVersionNames", "subProjecttId=" + subProject.getId() + " activeDocumentListId=" +
					(subProject.getActiveDocumentList() != null ? subProject.getActiveDocumentList().getId() : -1 ));
			getReviewOperations().updateDocumentVersionNames(subProject.getId(), getSearch(), ImplContextHelper.getLocale());
		} catch (ActionException e)
		{
			log.error("Caught Exception: ", e );
		}
	}
	
	/**
	 * Restores by document id from service parameter 0; failures are logged in the same way as the
	 * repair above.
	 */
	public void restoreDeletedDocument (IRequestCycle cycle) {
		Integer documentId = (Integer)cycle.getServiceParameters()[0];
		SubProject subProject = getProjectOperations().getSubProject(ImplContextHelper.getContextSubProjectId());
		try
		{
			logCriticalAction( this.getClass().getSimpleName(), "restore deleted document", "subProjecttId=" + subProject.getId() + " activeDocumentListId=" +
					(subProject.getActiveDocumentList() != null ? subProject.getActiveDocumentList().getId() : -1 ) + " documentId=" + documentId );
			getReviewOperations().restoreDeletedDocument(documentId);
		} catch (ActionException e)
		{
			log.error("Caught Exception: ", e );
		}
	}
	
	/**
	 * The document id and version count are read before the delete so the log records the state as
	 * it was before the version was removed.
	 */
	public void deleteDocumentVersion (IRequestCycle cycle) {
		ReviewOperations ro = super.getReviewOperations();
		Integer docVerId = (Integer)cycle.getServiceParameters()[0];
		Document doc = ro.getDocumentVersion(docVerId).getDocument();
		Integer versionsCount = doc.getAllDocumentVersions().size();
		Integer docId = doc.getId();
		try
		{
			logCriticalAction( this.getClass().getSimpleName(), "delete documentVersion", "documentVersionId=" + docVerId + " documentId=" + docId + " versionCount=" + versionsCount );
			ro.deleteDocumentVersionWithSubElements(docVerId, true);
		} catch (ActionException e)
		{
			log.error("Caught Exception: ", e );
		}
	}

	
	 public void formPosted( IRequestCycle cycle )
	{
		 ReviewOperations ro = super.getReviewOperations ();
		  Integer id = Integer.valueOf (-1);
	}
	
	
	 
	 /**
	  * Stamps page name and owner on the search and fills in the project for project-only pages. A
	  * search with id 0, or one renamed relative to the dropdown choice, has its id cleared and is
	  * inserted. For example, renaming saved search 12 from "A" to "B" inserts a new search and
	  * leaves 12 untouched. Otherwise the existing search is updated.
	  */
	 public void saveSearch(IRequestCycle cycle) {
			Search search = getSearch();
			Search selectedSearch = getSelectedSearch();
			if (search != null) {
				search.setPageName(getPageName());
				search.setPersonId(ImplContextHelper.getLoginPersonId());
				if (isProjectOnlySearch() && search.getProjectId() == null) {
					search.setProjectId(ImplContextHelper.getContextProjectId());
				}
				if (Integer.valueOf(0).equals(search.getId()) || !search.getName().equals(selectedSearch.getName())) {
					search.setId(null);
				}
				if (search.getId() == null) {
					search = getCommonOperations().insertSearch(search);
				} else {
					search = getCommonOperations().updateSearch(search);
				}
				// The stored result becomes both the active and the selected search, so the next
				// render finds matching ids and makes no swap.
				setSearch((ReviewCycleStatusSearch) search);
				setSelectedSearch((ReviewCycleStatusSearch) search);
			}
		}
	 
	 /**
	  * An unknown id only logs and returns. Ids that are null or 0 belong to the unsaved new
	  * search and are not deleted, but the view still falls back to the first list entry, which is
	  * a fresh new search.
	  */
	 public void deleteSearch(IRequestCycle cycle) {
			Integer searchId = (Integer) cycle.getServiceParameters()[0];
			Search search = getCommonOperations().getSearch(searchId);
			if (search == null) {
				log.error("No search for id=[" + searchId + "] found to delete.");
				return;
			}
			if (search != null && search.getId() != null && search.getId() != 0) {
				getCommonOperations().deleteSearch(search.getId());
			} 
		    Project project = ImplContextHelper.getContextProjectId() == null ? null : getProjectOperations().getProject(ImplContextHelper.getContextProjectId());
			List<Search> searches = setSearches(project);
			if (searches != null && searches.size() > 0) {
				search = (ReviewCycleStatusSearch) searches.get(0);
			}
			setSelectedSearch((ReviewCycleStatusSearch) search);
			setSearch((ReviewCycleStatusSearch) search);
		}
	
	 /**
	  * Per row, for the planner of the row's document: true when the released planner in the
	  * active object list passes either the invalidateDocumentVersion or the deleteDocumentVersion
	  * action check. The result is cached under the planner id.
	  */
	 public boolean isInvalidationAllowed () {
			DocumentVersion version = getDocumentVersion();
			ObjectPlannerImpl objectPlanner = (ObjectPlannerImpl)version.getDocument().getObjectPlanner();
			if (!getInvalidationActionMap().containsKey(objectPlanner.getId())) {
				ReleasedObjectList robjectList = getObjectOperations().getActiveObjectList( ImplContextHelper.getContextSubProjectId() );
				ReleasedObjectPlanner robjectPlanner = getObjectOperations().getReleasedObjectPlannerFromList(objectPlanner.getId(), robjectList.getId());
				if (getActionValidator().checkAction("invalidateDocumentVersion", robjectPlanner) || 
				    getActionValidator().checkAction("deleteDocumentVersion", robjectPlanner)) {
					getInvalidationActionMap().put(objectPlanner.getId(), true);
				} else {
					getInvalidationActionMap().put(objectPlanner.getId(), false);
				}
			}
			return getInvalidationActionMap().get(objectPlanner.getId());
		}
	 
	 /**
	  * Checks the invalidateDocument action on the context project once and keeps the result in
	  * the map under the project id.
	  */
	 public boolean isDocumentInvalidationAllowed () {
		 if (getDocumentInvalidationActionMap().containsKey(ImplContextHelper.getContextProjectId()))
			 getDocumentInvalidationActionMap().get(ImplContextHelper.getContextProjectId());
		 Project project = getProjectOperations().getProject(ImplContextHelper.getContextProjectId());
		 if (!getDocumentInvalidationActionMap().containsKey(project.getId())) {
			 getDocumentInvalidationActionMap().put(
					 project.getId(),  
					 getActionValidator().checkAction("invalidateDocument", project));
		 }
		 return getDocumentInvalidationActionMap().get(project.getId());
		}
	 
	 
	 /**
	  * Walks the free nodes of the version's active cell in position order and returns true at the
	  * first node that grants review, otherwise false. A finished node result grants review only
	  * when a position is unsigned and belongs to the logged-in organisation person, directly or
	  * as main participant. An unfinished node needs the cached reviewDocument permission on its
	  * released node instance. Even with that permission, the node is refused once a position of
	  * one of the user's participations has a digest.
	  */
	 public boolean isFreeReviewAllowed() {
				DocumentVersion version = getDocumentVersion();
				ReviewCycleCell activeCell = getReviewCycleOperations().getReviewCycleCell(version.getActualReviewCycleNode().getReviewCycleCell().getId());
				Collection<ReviewCycleNode> nodes = activeCell.getFreeReviewCycleNodesSortedByPosition();
				boolean ret = false;
				for (ReviewCycleNode node:nodes) {
					if (node.isFree()) {
						ReviewCycleNodeResult res = getReviewOperations().getReviewCycleNodeResult(node, version);
						if (res != null && res.isFinished()) {
							// a finished result still allows review if one of my positions is unsigned
							ret = false;
							List<ReviewCyclePositionResult> positionResults = new ArrayList<>(res.getReviewCycleNodePositionResults().values());
							for (ReviewCyclePositionResult posRes:positionResults) {
								if (posRes.getSignature() == null &&
									(posRes.getProjectParticipant().getOrganisationPerson().getId().equals(ImplContextHelper.getContextOrganisationPersonId()) || 
									 posRes.getProjectParticipant().getParticipation().getMainParticipant().getOrganisationPerson().getId().equals(ImplContextHelper.getContextOrganisationPersonId())) ) {
									ret = true;
									return true;
								}
							}
						} else {
							ObjectPlannerImpl objectPlanner = (ObjectPlannerImpl)version.getDocument().getObjectPlanner();
							if (!getFreeReviewActionMap().containsKey(objectPlanner.getId() + "-"+node.getId())) {
								ReleasedObjectList robjectList = getObjectOperations().getActiveObjectList( ImplContextHelper.getContextSubProjectId() );
								ReleasedObjectPlanner robjectPlanner = getObjectOperations().getReleasedObjectPlannerFromList(objectPlanner.getId(), robjectList.getId());
								// A document planner that is missing from the active object list
								// ends the whole check with false, and nothing is cached for it.
								if (null == robjectPlanner)
								{
									return false;
								}
								ReviewCycleInstanceRelease rel = (ReviewCycleInstanceRelease)robjectPlanner.getReviewCycleInstance();
								ReviewCycleNodeInstanceRelease rnodeInstance = getReviewOperations().getReleasedReviewCycleNodeInstance3(node.getId(), rel.getId()); 
								getFreeReviewActionMap().put(objectPlanner.getId() + "-"+node.getId(), getActionValidator().checkAction("reviewDocument", rnodeInstance));
							}
							// Cache key example: planner 17 and node 4 give "17-4", so the same
							// node is checked again for each planner.
							ret = getFreeReviewActionMap().get(objectPlanner.getId() + "-"+node.getId()); 
							if (res != null && ret) {
								Collection<ReviewCyclePositionResult> posResults = res.getReviewCycleNodePositionResults().values();
								for (ReviewCyclePositionResult posResult:posResults) {
									// The user's participations in the context project are queried
									// again for every position result.
									List pParticps = getProjectOperations().getProjectParticipations(ImplContextHelper.getContextOrganisationPersonId(), ImplContextHelper.getContextProjectId(), false);
									if (pParticps.contains(posResult.getProjectParticipant().getParticipation()) && posResult.getDigest() != null) {
										ret = false;
									}
								}
							}
							if (ret)
								return true;
						}
				}
				}
				
				
				return ret;
			}
	 
	
	/**
	 * A negative id asks for the released version under revision: -42 loads document 42 and, when
	 * its last version has a revised version, shows that version with its status and flags the
	 * entry. Any other case, including -42 without a revised version, shows the last version and
	 * the document status.
	 */
	public ReviewCycleStatusListEntry createEntry( Integer documentId ) {
		ReviewCycleStatusListEntry entry = new ReviewCycleStatusListEntry();
		DocumentImpl doc = getReviewOperations().getDocument(documentId > 0 ? documentId : documentId * -1);
		entry.setId(doc.getId());
		entry.setDocument(doc);
		if (documentId < 0 && doc.getLastDocumentVersion() != null && doc.getLastDocumentVersion().getRevisedDocumentVersion() != null) {
			entry.setDocumentVersion(doc.getLastDocumentVersion().getRevisedDocumentVersion());
			entry.setDocumentStatus(TapestryDocumentTranslator.getStatusName(getI18n(), entry.getDocumentVersion().getStatus()));
			entry.setReleasedVersionOfRevision(true);
		} else {
			entry.setDocumentVersion(doc.getLastDocumentVersion());
			entry.setDocumentStatus(TapestryDocumentTranslator.getDocumentStatus(getI18n(), doc));
		}
		return entry;
	}
	
	/**
	 * getEntry must be the current table row; its id is compared with the selected ids.
	 */
	public boolean isCurrSelected() {
		return getSelectedItems().contains(getEntry().getId());
	}
	
	public DocumentVersion getDocumentVersion() {
		return getEntry().getDocumentVersion();
	}
	
	/**
	 * Parameters are object id, planner id and subproject id, in that order. When either released
	 * lookup fails, both are replaced by the last released planner of the invalidated planner in
	 * the context subproject and that planner's object.
	 */
	public void openObjectPlanner(IRequestCycle cycle) {
		Integer objectId = (Integer) cycle.getServiceParameters()[0];
		Integer objectPlannerId = (Integer) cycle.getServiceParameters()[1];
		Integer subProjectId = (Integer) cycle.getServiceParameters()[2];
		ShowObject page = (ShowObject) cycle.getPage("ShowObject");
		ReleasedCDESObject releasedObject = getObjectOperations().getReleasedObjectFromActiveObjectList(objectId, subProjectId);
		ReleasedObjectPlanner releasedPlanner = getObjectOperations().getReleasedObjectPlannerFromActiveObjectList(objectPlannerId, subProjectId);
		if (releasedPlanner == null || releasedObject == null) {
			releasedPlanner = getObjectOperations().getLastReleasedObjectPlannerFromInvalidatedObjectPlanner(objectPlannerId, ImplContextHelper.getContextSubProjectId());
			releasedObject = (ReleasedCDESObject) releasedPlanner.getObject();
		}
		Integer releasedObjectId = releasedObject.getId();
		page.initView(releasedObject.getId());
		page.setReleasedObjectListId(getActiveSubProject().getActiveObjectList().getId());
		page.setObjectPlannerParameter(releasedPlanner.getId());
		page.setOOoObjectPlannerId(releasedPlanner.getId());
		page.setGoBackToPlanDeliverCatalogue(false);
		cycle.activate(page);
	}
	
	/**
	 * Builds "code [cycle instance]" and then a newline with the planner organisation. For
	 * example, code P-01 and instance R give "P-01 [R]". A planner that is missing from the active
	 * list falls back to its last released form and gets the translated " (gelöscht!)" suffix.
	 */
	public String getObjectPlannerText() {
		ReviewCycleStatusListEntry entry = getEntry();
		Integer objectPlannerId = entry.getDocument().getObjectPlanner().getId();
		ReleasedObjectPlanner releasedPlanner = getObjectOperations().getReleasedObjectPlannerFromActiveObjectList(objectPlannerId, entry.getDocument().getDocumentList().getSubProject().getId());
		if (releasedPlanner == null) {
			releasedPlanner = getObjectOperations().getLastReleasedObjectPlannerFromInvalidatedObjectPlanner(objectPlannerId, ImplContextHelper.getContextSubProjectId());
			return releasedPlanner.getCode() + " [" + releasedPlanner.getReviewCycleInstance().getName() + "] \n" + 
									(releasedPlanner.getPlanner() != null ? releasedPlanner.getPlanner().getOrganisation().getName() : "") + 
									 getI18n().tr(" (gel\u00f6scht!)");
		}
		String res = releasedPlanner.getCode();
		if (releasedPlanner.getReviewCycleInstance() != null) {
			res += " [" + releasedPlanner.getReviewCycleInstance().getName() + "]";
		}
		if (releasedPlanner.getPlanner() != null) {
			res += " \n" + releasedPlanner.getPlanner().getOrganisation().getName();
		}
		return res;
	}
	
	/**
	 * Status id 0 stands for no filter and shows the "-- Alle --" label.
	 */
	public String getStatusName (int id) {
		String res = "-- " + getI18n().tr("Alle") + " --";
		if (id != 0) {
			res = TapestryDocumentTranslator.getStatusName(getI18n(), id);
		}
		return res;
	}
	
	/**
	 * Null or 0 shows the "-- Alle --" label; an id with no document type gives an empty string,
	 * and the same pattern holds for the name getters below.
	 */
	public String getDocumentTypeName (Integer id) {
		String res = "-- " + getI18n().tr("Alle") + " --";
		if (id != null && id != 0) {
			DocumentType dt = getPlanDeliverCatalogueOperations().getDocumentType(id);
			res = dt != null ? dt.getCode() + " " + dt.getName() : "";
		}
		return res;
	}
	
	public String getObjectName (Integer id) {
		String res = "-- " + getI18n().tr("Alle") + " --";
		if (id != null && id != 0) {
			// Objects are looked up in the active object list of the context subproject only.
			ReleasedCDESObject obj = super.getObjectOperations ().getReleasedObjectFromActiveObjectList (id, ImplContextHelper.getContextSubProjectId());
			res = obj != null ? obj.getCode() + " " + obj.getName() : "";
		}
		return res;
	}
	
	public String getReviewCycleCellName (Integer cellId) {
		String res = "-- " + getI18n().tr("Alle") + " --";
		if (cellId != null && cellId != 0) {
			ReviewCycleCell rcc = super.getReviewCycleOperations ().getReviewCycleCell(cellId);
			res =rcc != null ? rcc.getName() : "";
				
		}
		return res;
	}
	
	public String getPlannerName (Integer id) {
		String res = "-- " + getI18n().tr("Alle") + " --";
		if (id != null && id != 0) {
			ProjectParticipation pp = super.getProjectOperations ().getProjectParticipation(id);
			// Shows the organisation name and, in brackets, the main participant's name in inverse
			// form.
			res = pp != null ? pp.getOrganisation().getName() + " (" + pp.getMainParticipant().getOrganisationPerson().getPerson().getInverseCommonName() + ")" : "";		
		}
		return res;
	}
	
	/**
	 * A project without a document number part group offers no document types; otherwise only
	 * parent types are listed.
	 */
	public List getDocumentTypes() {
		if (getActiveProject().getDocumentNumberPartGroup() != null) {
			return getActiveProject().getDocumentNumberPartGroup().getMasterDataSet().getDocumentTypesParentOnly();
		} else {
			return new ArrayList<>();
		}
	}
	
	/**
	 * True when any number part rule mentions "document.documentType.code", meaning the document
	 * type takes part in numbering.
	 */
	public boolean showDocumentTypeSelection() {
		List<DocumentNumberPart> docNumbers = (List<DocumentNumberPart>) 
			getActiveProject().getDocumentNumberPartGroup().getPartsSortedByPosition();
		for (DocumentNumberPart docNumber : docNumbers ) {
			if (docNumber.getRule().contains("document.documentType.code")) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Takes the popup markup stored on the request and turns the numeric entities for German
	 * umlauts and sharp s back into characters; none of these patterns holds a regex
	 * metacharacter. A missing attribute is returned as null.
	 */
	public String getOooPopupString() {
		String popupData = (String) getCDESRequestCycle().getAttribute("at.cdes.tapestry.components.svg::oooPopup");
		if (popupData == null) {
			return popupData;
		}
		popupData = popupData.replaceAll("&#252;", "\u00fc");
		popupData = popupData.replaceAll("&#220;", "\u00dc");
		popupData = popupData.replaceAll("&#246;", "\u00f6");
		popupData = popupData.replaceAll("&#214;", "\u00d6");
		popupData = popupData.replaceAll("&#228;", "\u00e4");
		popupData = popupData.replaceAll("&#196;", "\u00c4");
		popupData = popupData.replaceAll("&#223;", "\u00df");
		return popupData;
	}
	
	
	/**
	 * An inactive planner resolves to its last released form in the page's subproject; an active
	 * one is looked up in the active object list and gives null when it is not released there, as
	 * does a document without a planner.
	 */
	public Integer getActiveObjectPlannerReleaseId() {
		if (getEntry().getDocument().getObjectPlanner() != null && 
				((ObjectPlannerImpl)getEntry().getDocument().getObjectPlanner()).isInactive()) {
			ReleasedObjectPlanner releasedPlanner = getObjectOperations().getLastReleasedObjectPlannerFromInvalidatedObjectPlanner(getEntry().getDocument().getObjectPlanner().getId(), getSubProject().getId());
			return releasedPlanner.getId();
		} else if (getEntry().getDocument().getObjectPlanner() != null) {
			ReleasedObjectPlanner relOp = getObjectOperations().getReleasedObjectPlannerFromList(getEntry().getDocument().getObjectPlanner().getId(), getSubProject().getActiveObjectList().getId());
			return relOp != null ? relOp.getId() : null;
		} else {
			return null;
		}
	}
	
	/**
	 * Null when the entry has no effective end date; otherwise it is formatted with the page date
	 * format.
	 */
	public String getFormattedEffectiveEndDate() {
		if (getEntry().getEffectiveEndDate() != null) {
			return getDateFormat().format(getEntry().getEffectiveEndDate());
		}
		return null;
	}
	
	/**
	 * Revision is ruled out for entries that show a revision's released version, for invalidated
	 * documents and for versions whose status is not 2. It then needs the reviseDocumentVersion
	 * right on the released planner. The last revision must be absent or have a status other than
	 * 1 or 2. The active cell needs at least one revision upload connection, and no
	 * select-cell-connection task may be open for the document.
	 */
	public boolean isRevisionPossible () {
		if (getEntry().isReleasedVersionOfRevision() || ((DocumentImpl)getEntry().getDocument()).isInvalidated() ||
			getDocumentVersion().getStatus() != 2) {
			return false;
		}
		ReleasedObjectPlanner rop = getObjectOperations().getReleasedObjectPlannerFromActiveObjectList(
					getDocumentVersion().getDocument().getObjectPlanner().getId(), getDocumentVersion().getDocument().getDocumentList().getSubProject().getId());
		if (rop != null && getActionValidator().checkActionId("reviseDocumentVersion", rop.getId(),ReleasedObjectPlanner.class, ImplContextHelper.getContextOrganisationPersonId())) {
			// The version is loaded again from the service so that its revision link reflects
			// stored data rather than the entry copy.
			DocumentVersion dv = getReviewOperations ().getDocumentVersion (getEntry().getDocumentVersion ().getId());
			DocumentVersion lastRevision = dv.getLastDocumentVersionRevision();
			ReviewCycleCell activeCell = getReviewCycleOperations().getReviewCycleCell(getEntry().getDocumentVersion().getActualReviewCycleNode().getReviewCycleCell().getId());
			if ((lastRevision == null || 
					(lastRevision.getStatus() != 1 && 
							lastRevision.getStatus() != 2)) &&
					activeCell.getLeavingRevisionUploadConnections() != null && activeCell.getLeavingRevisionUploadConnections().size() > 0 &&
					getTaskOperations().getSelectCellConnectionTasksForDocument(getEntry().getDocument().getId()).size() == 0) {
					return true;
			}
		}
		return false;	
	}
	
	/**
	 * Needs a stored, loadable version. It refuses invalidated documents, versions that are
	 * invalidated or deleted, and versions whose last revision is still live, meaning neither
	 * fully invalidated nor deleted. After that, the uploadInvalidateDocument right, an
	 * invalidation upload connection on the active cell and no open connection task are all
	 * required.
	 */
	public boolean isInvalidationAndUploadPossible () {
		DocumentVersion dv;
		if (getEntry().getDocumentVersion() != null && getEntry().getDocumentVersion().getId() != null) {
			dv = getReviewOperations ().getDocumentVersion (getEntry().getDocumentVersion ().getId());
			if (dv == null) return false;
			if (((DocumentImpl)getEntry().getDocument()).isInvalidated() || 
				getEntry().getDocumentVersion().isInvalidatedOrDeleted() || (dv.getLastDocumentVersionRevision() != null && 
					!dv.getLastDocumentVersionRevision().isInvalidatedAll() && !dv.getLastDocumentVersionRevision().isDeleted())) {
				return false;
			}
		} else {
			return false;
		}
		ReleasedObjectPlanner rop = getObjectOperations().getReleasedObjectPlannerFromActiveObjectList(
				getEntry().getDocumentVersion().getDocument().getObjectPlanner().getId(), dv.getDocument().getDocumentList().getSubProject().getId());
		if (rop != null && getActionValidator().checkActionId("uploadInvalidateDocument", rop.getId(),ReleasedObjectPlanner.class, ImplContextHelper.getContextOrganisationPersonId())) {
			ReviewCycleCell activeCell = getReviewCycleOperations().getReviewCycleCell(getEntry().getDocumentVersion().getActualReviewCycleNode().getReviewCycleCell().getId());
			if (activeCell.getLeavingInvalidationUploadConnections() != null && activeCell.getLeavingInvalidationUploadConnections().size() > 0 &&
					getTaskOperations().getSelectCellConnectionTasksForDocument(getEntry().getDocument().getId()).size() == 0) {
					return true;
			}
		}
		return false;
	}
	
	 /**
	  * Both upload listeners open SelectCellConnection and differ only in the init call, revision
	  * or invalidation upload.
	  */
	 public void uploadRevision( IRequestCycle cycle )
	    {
		 	Integer revisedDocumentVersionId = (Integer) cycle.getServiceParameters()[ 0 ];
		 	SelectCellConnection page = (SelectCellConnection)cycle.getPage( "SelectCellConnection" );
		 	page.initRevision(revisedDocumentVersionId);
	    	cycle.activate( page );		    	
	    }
	 
	 public void invalidateAndUpload( IRequestCycle cycle )
	    {
		 	Integer documentVersionId = (Integer) cycle.getServiceParameters()[ 0 ];
		 	SelectCellConnection page = (SelectCellConnection)cycle.getPage( "SelectCellConnection" );
		 	page.initInvalidationUpload (documentVersionId);
	    	cycle.activate( page );		    	
	    }
	 
	 /**
	  * The node instance is loaded again to reach its cell; the cell result for this version then
	  * yields its node results sorted by position.
	  */
	 public Collection getNodeResults () {
		 ReviewOperations ro = getReviewOperations();
		 Integer nodeInstId = getDocumentVersion().getActualReviewCycleNodeInstance().getId();
		 ReviewCycleNodeInstance nodeInst = (ReviewCycleNodeInstance)getReviewCycleOperations().getReviewCycleNodeInstance(nodeInstId);
		 ReviewCycleCell cell = nodeInst.getReviewCycleNode().getReviewCycleCell();
		 ReviewCycleCellResult res = ro.getReviewCycleCellResult(cell.getId(), getDocumentVersion().getId());
		 Collection<ReviewCycleNodeResult> c = res.getReviewCycleNodeResultsSortedByPosition(true);
		 return c;
	 }
	 
	/**
	 * Appends the review positions of each uploaded document in the sorted row order and stamps
	 * the export time; Uploaded must already be set.
	 */
	public void fillPositionsForExcelExport() {
		 List<ReviewCyclePositionEntry> positionEntries = new ArrayList<>();
		 Collection<ReviewCycleStatusListEntry> rcslEntries = getUploaded();
		 for (ReviewCycleStatusListEntry rcslEntry:rcslEntries) {
			 List<ReviewCyclePositionEntry> rcpEntries = getReviewOperations().getReviewCyclePositionEntries(rcslEntry.getDocument().getId(), ImplContextHelper.getContextSubProjectId(), ImplContextHelper.getLocale());
			 positionEntries.addAll(rcpEntries);
		 }
		 setPositionEntries(positionEntries);
		 setExportDate(Calendar.getInstance().getTime());
	 }
	
	public String getNow() {
		// Formats the current time with the page's date-time format on every call.
		return getDateTimeFormat().format(new Date( System.currentTimeMillis()));
	}
	
	public ReviewCycleNode getActualReviewCycleNode() {
		return getReviewCycleOperations().getReviewCycleNode(getEntry().getDocumentVersion().getActualReviewCycleNode().getId());
	}
	
	
		/**
		 * Runs the compact status query and the older one on the same search, timing only the
		 * compact one. The old-query timings come from system properties, which are reset to "n/a"
		 * after reading. On a count mismatch both results are keyed by document id and the ids
		 * missing from the smaller set are logged; duplicate ids collapse into one map entry.
		 */
		public void testCompactReviewStatus (IRequestCycle cycle) {
		 	SubProject sp = getActiveSubProject ();
		 	long start = System.currentTimeMillis();
		 	ResultList<ReviewCycleStatusListEntry> compactReviewStatus = getReviewOperations().getCompactReviewStatus(sp.getId(), getSearch(), ImplContextHelper.getLocale());
		 	long end = System.currentTimeMillis();
		 	
		 	Collection<ReviewCycleStatusListEntry> oldResults = getReviewOperations().getReviewCycleStatus(sp.getId(), getSearch (), -1, ImplContextHelper.getLocale());
		 	
		 	String oldQueryDuration = System.getProperty("REVIEWSTATUSDURATION");
		 	String oldQuerySorting = System.getProperty("REVIEWSTATUSFILTERING");
		 	
		 	System.setProperty("REVIEWSTATUSDURATION", "n/a");
		 	System.setProperty("REVIEWSTATUSFILTERING", "n/a");
		 	
		 	log.info("\n\n------------Testing performance and result count of old and new filter methods ------------------------");
		 	log.info("SQL Results=[" + compactReviewStatus.size() + "] duration for fetch=[" + (end - start) + "ms]");
		 	log.info ("Old query fetch=" + oldQueryDuration + " / old query filtering=" + oldQuerySorting);
		 	if (compactReviewStatus.size() != oldResults.size()) {
		 		log.error("-----------> QUERIES RETUREND DIFFERENT RESULT COUNT!");
		 		HashMap<Integer, ReviewCycleStatusListEntry> oldRes = new HashMap<> ();
		 		HashMap<Integer, ReviewCycleStatusListEntry> newRes = new HashMap<> ();
		 		for (ReviewCycleStatusListEntry entry:oldResults) {
		 			oldRes.put (entry.getDocument ().getId(), entry);
		 		}
		 		
		 		List<ReviewCycleStatusListEntry> results = compactReviewStatus.getSubList(0, compactReviewStatus.size());
		 		for (ReviewCycleStatusListEntry crs : results) {
		 			newRes.put (crs.getDocument ().getId (), crs);
				}
				
		 		if (results.size() > oldResults.size()) {
					for (Integer id:newRes.keySet()) {
						if (!oldRes.containsKey(id))
				 			log.error("## Element with id=[" +  id + "] and name=[" + newRes.get(id).getName () + "] was not found in old resultset");
					}
		 		}
				
		 		if (oldResults.size() > compactReviewStatus.size()) {
				
					for (Integer id:oldRes.keySet()) {
						if (!newRes.containsKey(id))
				 			log.error("## Element with id=[" +  id + "] and name=[" + oldRes.get(id).getName () + "] was not found in new resultset");
					}
		 		}
		 	}
		 	log.info("Size of new result set=[" +  compactReviewStatus.size () + "] - size of old result set=[" + oldResults.size() + "]");
		 	log.info("-----------------------------------------------------------\n \n");
		 	
		}

		/**
		 * Reduces HTML to plain text. It normalises "</br>" and removes xml:namespace
		 * declarations, then parses with the Swing HTML parser. Text runs are appended, plus a
		 * space for each flow-breaking simple tag and each block start tag. For example,
		 * "<p>a</br>b</p>" becomes " a b". Null gives an empty string, and a parse failure is
		 * logged and returns whatever text was collected.
		 */
		public String getOooComment(String shtml) {
			if (shtml == null) {
				return "";
			}
			shtml = shtml.replaceAll("</br>", "<br>");
			shtml = shtml.replaceAll("\\<\\?xml:namespace[^/>]*/>", "");
			Reader reader = new StringReader(shtml);
			ParserDelegator parser = new ParserDelegator();
			final List<String>textList = new ArrayList<> ();
			try {
				parser.parse (reader
				             , new HTMLEditorKit.ParserCallback() {
					public void handleSimpleTag(HTML.Tag tag,MutableAttributeSet attr,int pos) {
						super.handleSimpleTag(tag, attr, pos);
						if (tag.breaksFlow()) {
							textList.add(" ");
						}
					}
			
					public void handleStartTag(HTML.Tag tag,MutableAttributeSet attr,int pos) {
						super.handleStartTag(tag, attr, pos);
						if (tag.isBlock()) {
							textList.add(" ");
						}
					}
		 
					public void handleEndTag(HTML.Tag tag,int pos) {
						super.handleEndTag(tag, pos);
					}
		 
					public void handleText(char[] data,int pos) {
						super.handleText(data, pos);
						textList.add(String.valueOf(data));
					}
				} 
				 , true);
			} catch (IOException e) {
				log.error("Caught Exception: ", e );
			}
			try {
				reader.close();
			} catch (IOException e) {
				log.error("Caught Exception: ", e );
			}
			String ret = "";
			for (String text:textList) {
				ret += text;
			}
			return ret;
		}
		
		/**
		 * Reads the "enableCustomerLogo" implementation flag from the engine global object.
		 */
		public boolean isShowCustomerLogo() {
			Global global = (Global) getCDESRequestCycle().getEngine().getGlobal();
			Boolean enableCustomerLogo = global.getImplBooleanConfigValue("enableCustomerLogo");
			return enableCustomerLogo;
		}
}
