/*
 * Renders the list of highest document versions in the current sub-project, filtered by a
 * review-cycle status search, and offers search saving, plotting, original requests and archive
 * bulk downloads. On every render, pageBeginRender checks the project context and fixes the active
 * search. It then builds the selection models, fills a remotely sorted table model and checks
 * whether direct plotting is possible. When the estimation popup flag is set, it also computes an
 * archive size estimate. The listener methods change page properties or hand ids from service
 * parameters to other pages before activating them. When rendering for PDF export, the page copies
 * search and sort order from the "DocumentList" page and loads a sorted in-memory list instead of
 * the table model.
 */
package at.cdes.tapestry.pages.document;

import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.cycle.ReviewCycle;
import at.cdes.bo.data.cycle.cell.ReviewCycleCell;
import at.cdes.bo.data.document.DocumentType;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.number.DocumentNumberPart;
import at.cdes.bo.data.object.CDESObjectImpl;
import at.cdes.bo.data.object.ObjectList;
import at.cdes.bo.data.object.ReleasedCDESObject;
import at.cdes.bo.data.object.ReleasedObjectPlanner;
import at.cdes.bo.data.order.plott.PlottOrderTemplate;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.project.SubProject;
import at.cdes.bo.data.search.ReviewCycleStatusSearch;
import at.cdes.bo.data.search.Search;
import at.cdes.bo.object.ObjectListHelper;
import at.cdes.service.ReviewCycleOperations;
import at.cdes.service.ReviewOperations;
import at.cdes.service.exception.NoCertificateException;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.components.selections.ArchiveTypeSelectionModel;
import at.cdes.tapestry.components.selections.DocumentVersionStatusSelectionModel;
import at.cdes.tapestry.components.selections.ObjectIdSelectionModel;
import at.cdes.tapestry.components.selections.ProjectParticipationSelectionModel;
import at.cdes.tapestry.components.selections.SearchDateTypeSelectionModel;
import at.cdes.tapestry.components.selections.SearchSelectionModel;
import at.cdes.tapestry.components.table.RemoteSortingBasicTableModel;
import at.cdes.tapestry.i18n.TapestryDocumentTranslator;
import at.cdes.tapestry.pages.CDESOOo2PDFPage;
import at.cdes.tapestry.pages.error.SelectContext;
import at.cdes.tapestry.pages.object.ShowObject;
import at.cdes.tapestry.pages.order.orig.RequestOriginalDocument;
import at.cdes.tapestry.pages.order.plott.GenerateManualPlotOrder;
import at.cdes.tapestry.pages.project.QueuedServiceInvocations;
import at.cdes.tapestry.pages.review.ReviewProtocoll;
import at.cdes.tapestry.util.I18n4jsHelper;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ArchiveEstimation;
import at.cdes.util.ArchiveJobStatus;
import at.cdes.util.ImplContextHelper;
import at.cdes.util.ResultList;

import au.com.bytecode.opencsv.CSVReader;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;

import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.contrib.table.components.TableView;
import org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.request.IUploadFile;
import org.apache.tapestry.valid.IValidationDelegate;
import org.apache.tapestry.valid.ValidatorException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract because the property accessors declared at the end are implemented by Tapestry page
 * enhancement; the page also takes part in external links and render events.
 */
public abstract class UploadedList extends CDESOOo2PDFPage implements IExternalPage, PageRenderListener {
	private static final Logger log = LoggerFactory.getLogger(UploadedList.class);

	/**
	 * Passed through the translator and used as the name of the unsaved search that
	 * createNewSearch builds and that setSearches puts first in the dropdown.
	 */
	private static final String NEW_SEARCH_LABEL = "Neue Suche";

	/**
	 * Compared with getArchiveDocumentVersionScope: in the estimate, ALL and ALLWITHHISTORY both
	 * request all document versions, and only ALLWITHHISTORY also requests the review history.
	 */
	public static final int ARCHIVE_SCOPE_RECENT = 1;
	public static final int ARCHIVE_SCOPE_ALL = 2;
	public static final int ARCHIVE_SCOPE_ALLWITHHISTORY = 3;

	public static final int ARCHIVE_FILEFORMAT_PDF = 1;
	public static final int ARCHIVE_FILEFORMAT_ORIGINAL = 2;

	/**
	 * Looks up the validation delegate bean named "delegate" from the page specification, so
	 * errors recorded by setError appear on this page's form.
	 */
	@Override
	protected IValidationDelegate getValidationDelegate() {
		return (IValidationDelegate) this.getBeans().getBean("delegate");
	}

	/**
	 * Errors are recorded as ValidatorExceptions rather than thrown, so callers return afterwards
	 * and the page renders again with the message.
	 */
	@Override
	public void setError(String message) {
		IValidationDelegate delegate = this.getValidationDelegate();
		delegate.record(new ValidatorException(message));
	}

	/**
	 * Lets the table keep only DocumentVersion ids in the form and load each row again by id
	 * through ReviewOperations when the form is rewound.
	 */
	public class PrimaryKeyConvertor implements IPrimaryKeyConvertor {
		public Object getPrimaryKey(Object objValue) {
			DocumentVersion objLocale = (DocumentVersion) objValue;
			return objLocale.getId();
		}

		public Object getValue(Object objPrimaryKey) {
			return getReviewOperations().getDocumentVersion((Integer) objPrimaryKey);
		}
	}

	public IPrimaryKeyConvertor getIdConvertor() {
		return m_objLocaleConvertor;
	}

	/**
	 * One converter instance per page object, returned by getIdConvertor to the table component.
	 */
	private IPrimaryKeyConvertor m_objLocaleConvertor = new PrimaryKeyConvertor();

	/**
	 * Plain field, not a Tapestry property; it is overwritten at the start of every render and
	 * handed to the bulk-download job in formPosted.
	 */
	private String tabSessionId;

	/**
	 * Order matters here: the context check must come before any project lookup, the search must
	 * be settled before the selection models and the result list use it, and the estimate uses the
	 * search chosen just before it.
	 */
	@Override
	public void pageBeginRender(PageEvent ev) {
		if (log.isDebugEnabled()) {
			log.debug("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + this.getUserLogin() + "]."
					+ this.getActiveContextString());
		}
		super.pageBeginRender(ev);
		this.setTabSessionId(TapestryContextHelper.getTabSessionId());
		// Export rendering must not register itself as the base page, so the regular list stays
		// the page users return to.
		if (!this.isOOoRendering()) {
			this.registerBasePage();
		}
		// Throws NoIdException(2) when the sub-project or project id is missing, or when the
		// project's access value is 0. Nothing below runs in that case, so later code can rely on
		// a context project.
		if (ImplContextHelper.getContextSubProjectId() == null || ImplContextHelper.getContextProjectId() == null
				|| this.getProjectOperations().getProject(ImplContextHelper.getContextProjectId()).getAccess() == 0) {
			throw new NoIdException(2);
		}

		SubProject subProject = this.getProjectOperations().getSubProject(ImplContextHelper.getContextSubProjectId());
		this.setSubProject(subProject);

		this.getCDESRequestCycle().setActionName("documentVersionsOverview");

		Project project = (ImplContextHelper.getContextProjectId() == null) ? null : this.getProjectOperations().getProject(
				ImplContextHelper.getContextProjectId());
		this.validatePageAction(project);
		// A missing search becomes a fresh one, and a search bound to a different project is
		// replaced. A search with no project id is kept as it is.
		if (this.getSearch() == null) {
			this.setSearch(this.createNewSearch(project));
		} else if (this.getSearch().getProjectId() != null) {
			// search exists
			// check if search has projectId that equals current projectId of
			// overview
			if (!this.getSearch().getProjectId().equals(project.getId())) {
				// creates a new search instance
				this.setSearch(this.createNewSearch(project));
			}
		}
		// For export rendering, the search and sort order come from the "DocumentList" page
		// instance. Filtered is true only when that search is non-empty, and the whole list of
		// highest versions is sorted in memory with a POJO comparator for the mother page's column
		// and direction.
		if (this.isOOoRendering()) {
			UploadedList motherPage = (UploadedList) this.getRequestCycle().getPage("DocumentList");
			if (motherPage.getSearch() == null) {
				motherPage.setSearch(this.createNewSearch(project));
				// is new search and therefore not filtered
				this.setFiltered(false);
			} else if (motherPage.getSearch().isEmpty()) {
				this.setFiltered(false);
			} else {
				this.setFiltered(true);
			}
			this.setSearch(motherPage.getSearch());
			List<DocumentVersion> versions = this.getReviewOperations().getDocumentHighestVersions(ImplContextHelper.getContextSubProjectId(),
					this.getSearch());
			if (motherPage.getSortColumn() != null) {
				Comparator comp = this.getPOJOComparator(DocumentVersion.class, motherPage.getSortColumn(), motherPage.isAscending());
				Collections.sort(versions, comp);
			}
			this.setUploaded(versions);
		}

		// Rebuilt on every render, so searches saved or deleted by a listener show up in the
		// dropdown straight away.
		this.setSearches(project);

		this.setSearchDateTypeModel(new SearchDateTypeSelectionModel(this.getI18n()));

		this.setStatusSelectionModel(new DocumentVersionStatusSelectionModel(false, false, ImplContextHelper.getLocale()));

		this.setReviewCycles(subProject.getProject().getNetwork().getReviewCycles().values());

		ReviewCycleOperations ro = super.getReviewCycleOperations();

		// The planner dropdown lists project participations, with "-- Alle --" as the label of the
		// no-selection entry; the model uses participation ids as values and leaves out role
		// names.
		ProjectParticipationSelectionModel psm = new ProjectParticipationSelectionModel(ro.getProjectParticipations(
				ImplContextHelper.getContextProjectId(), Integer.valueOf(2), this.getCDESRequestCycle().getLocale(), null, true, true),
				this.getI18n().tr("-- Alle --"));
		psm.setAddRoleName(false);
		psm.setUseId(true);
		this.setPlannerSelectionModel(psm);

		// Stays null when the sub-project has no active object list, and the object model is then
		// built from null.
		ObjectList ol = subProject.getActiveObjectList();
		Collection objects = null;
		if (ol != null) {
			objects = ObjectListHelper.getObjectsSortedByCode(ol);
		}

		ObjectIdSelectionModel osm = new ObjectIdSelectionModel(objects, true, this.getI18n());
		osm.setUseId(true);
		this.setObjectModel(osm);

		// When the dropdown holds a saved search whose id differs from the current one, that saved
		// search replaces the current search. This is how choosing a saved search takes effect.
		if (this.getSelectedSearch() == null) {
			this.setSelectedSearch(this.getSearch());
		}
		if (!this.getSelectedSearch().getId().equals(this.getSearch().getId())) {
			this.setSearch(this.getSelectedSearch());
		}
		// The table model is only needed for normal rendering; export rendering already set the
		// uploaded list above.
		if (!this.isOOoRendering()) {
			this.populateResultList();
		}

		// Direct plotting is enabled when at least one project template uses the
		// "ManualPlotTemplate" resolver, is not invalidated, has at least one order item and has
		// both a plotter and a billing address. The loop stops at the first such template, and the
		// flag is only ever set to true here.
		Collection<PlottOrderTemplate> templates = this.getOrderOperations().getTemplatesOfProject(this.getActiveProject().getId());
		for (PlottOrderTemplate template : templates) {
			if (template.getTemplateResolver().equals("ManualPlotTemplate") && !template.isInvalidated() && template.getOrderItems() != null
					&& template.getOrderItems().size() > 0 && template.getPlotterId() != null && template.getBillingAddressId() != null) {
				this.setDirectPlotPossible(true);
				break;
			}
		}

		this.setArchiveTypeSelection(new ArchiveTypeSelectionModel(this.getI18n()));

		// The popup flag is set by formPosted, so the estimate is computed on the render that
		// follows that submit. Scope 3 gives history=true and all=true, scope 2 gives
		// history=false and all=true, and scope 1 gives false for both.
		if (this.isShowArchiveEstimationPopup()) {
			boolean allDocumentVersions = (this.getArchiveDocumentVersionScope() == ARCHIVE_SCOPE_ALL)
					|| (this.getArchiveDocumentVersionScope() == ARCHIVE_SCOPE_ALLWITHHISTORY);
			ArchiveEstimation archiveSizeEstimate = null;
			archiveSizeEstimate = this.getArchiveService().getArchiveSizeEstimate(ImplContextHelper.getContextSubProjectId(), this.getSearch(),
					this.getArchiveType(), this.getArchiveDocumentVersionScope() == ARCHIVE_SCOPE_ALLWITHHISTORY, allDocumentVersions);
			this.setArchiveEstimation(archiveSizeEstimate);
		}

	}

	/**
	 * Result type used by the table model. Export rendering and formPosted use the list form
	 * getDocumentHighestVersions instead.
	 */
	public ResultList getResultList() {
		return this.getReviewOperations().getDocumentHighestVersions2(ImplContextHelper.getContextSubProjectId(), this.getSearch());
	}

	/**
	 * Sorting is remote: the column expression and direction are passed to the model together with
	 * the result list, and the model does not sort rows itself. The row count is kept so
	 * getEstimationText can show the number of documents.
	 */
	public void populateResultList() {
		String sortColumn = this.getSortColumn();
		RemoteSortingBasicTableModel model = new RemoteSortingBasicTableModel();
		model.setAscending(this.isAscending());
		model.setLocale(this.getLocale());
		// setup sorting information
		TableView tableView = (TableView) this.getComponent("tableView");
		String s = (String) tableView.getColumns();
		model.setSortingColumnExpr(sortColumn);
		// put object in to be rendered
		model.setResultList(this.getResultList());
		this.setNumberOfLines(model.getResultList().size());
		this.setDocumentTableModel(model);
	}

	/**
	 * Binds the new search to the project whenever isProjectOnlySearch is true, which is always so
	 * in this class, so project must not be null then.
	 */
	private ReviewCycleStatusSearch createNewSearch(Project project) {
		ReviewCycleStatusSearch search = new ReviewCycleStatusSearch(this.getI18n().tr(UploadedList.NEW_SEARCH_LABEL));
		if (this.isProjectOnlySearch()) {
			search.setProjectId(project.getId());
		} else {
			search.setProjectId(null);
		}
		return search;
	}

	/**
	 * The first entry is always a fresh unsaved search, followed by the user's saved searches for
	 * this page and project. deleteSearch relies on index 0 being that fresh search, and the list
	 * is returned for that use.
	 */
	private List<Search> setSearches(Project project) {
		Integer personId = ImplContextHelper.getLoginPersonId();
		List<Search> searches = new ArrayList<Search>();
		searches.add(this.createNewSearch(project));
		searches.addAll(this.getCommonOperations().getPersonalPageSearches(project != null ? project.getId() : null, personId, this.getPageName()));
		this.setSearchSelectionModel(new SearchSelectionModel(searches, false, this.getI18n()));
		return searches;
	}

	/**
	 * Sends the user to context selection with type 2 and redirect target "documentList", so they
	 * come back here after choosing a context.
	 */
	public void selectContext(IRequestCycle cycle) {
		SelectContext page = (SelectContext) cycle.getPage("SelectContext");
		page.setType(2);
		page.setRedirectTarget("documentList");
		cycle.activate(page);
	}

	/**
	 * The first service parameter is an Integer handed to the protocol page's init.
	 */
	public void openReviewProtocoll(IRequestCycle cycle) {
		ReviewProtocoll page = (ReviewProtocoll) cycle.getPage("ReviewProtocoll");
		page.init((Integer) cycle.getServiceParameters()[0]);
		cycle.activate(page);
	}

	/**
	 * The first service parameter is the document version id of the row whose original is
	 * requested.
	 */
	public void requestOriginal(IRequestCycle cycle) {
		RequestOriginalDocument page = (RequestOriginalDocument) cycle.getPage("RequestOriginalDocument");
		page.initWithDocumentVersionId((Integer) cycle.getServiceParameters()[0]);
		cycle.activate(page);
	}

	/**
	 * The action name comes from getPlotOrderActionName and may be null when the user holds none
	 * of the manual plot actions. It is stored on the request cycle and then copied to the plot
	 * page, so both carry the same value.
	 */
	public void requestDirectPlot(IRequestCycle cycle) {
		Integer docVersionId = (Integer) cycle.getServiceParameters()[0];

		GenerateManualPlotOrder page = (GenerateManualPlotOrder) cycle.getPage("GenerateManualPlotOrder");
		page.setDocumentVersionId(docVersionId);

		this.getCDESRequestCycle().setActionName(this.getPlotOrderActionName());
		page.setActionName(this.getCDESRequestCycle().getActionName());

		cycle.activate(page);
	}

	public void showServicePage(IRequestCycle cycle) {
		QueuedServiceInvocations page = (QueuedServiceInvocations) cycle.getPage("QueuedServiceInvocations");
		cycle.activate(page);
	}

	/**
	 * Branches on the hidden saveMode value. The branches compare against distinct strings, so at
	 * most one of them runs per submit.
	 */
	public void formPosted(IRequestCycle cycle) {
		ReviewOperations ro = super.getReviewOperations();
		// submit of estimateArchiveSize button
		if ((this.getSaveMode() != null) && this.getSaveMode().equals("estimateArchiveSize")) {
			// Only raises the flag; the estimate itself is computed in the next pageBeginRender
			// and shown through getEstimationText.
			this.setShowArchiveEstimationPopup(true);
		}
		if ((this.getSaveMode() != null) && this.getSaveMode().equals("startArchiveService")) {
			// a bulk download needs at least one search result
			List searchResults = ro.getDocumentHighestVersions(ImplContextHelper.getContextSubProjectId(), this.getSearch());
			// The results are fetched here only to check that there is at least one; the archive
			// service runs the search again itself.
			if ((searchResults != null) && (searchResults.size() > 0)) {
				// A signer certificate for the current organisation person is required before the
				// job is queued; without one, NoCertificateException ends the request.
				CDESCertificate cert = this.getCertificateOperations().getSignerCertificate(ImplContextHelper.getContextOrganisationPersonId(), false);
				if (cert == null) {
					throw new NoCertificateException();
				}
				// Here only ARCHIVE_SCOPE_ALL sets the all-versions flag, and history comes from
				// the bulkWithHistory property. The total file count is taken from the estimate
				// stored by an earlier estimateArchiveSize submit, so that estimate is expected to
				// be present.
				boolean allDocumentVersions = (this.getArchiveDocumentVersionScope() == ARCHIVE_SCOPE_ALL);
				ArchiveJobStatus archiveJobStatus = new ArchiveJobStatus();
				archiveJobStatus.setTotalFiles(this.getArchiveEstimation().getFilesCount());
				this.getArchiveService().getArchiveBulkDownload(ImplContextHelper.getContextProjectId(), cert.getId(),
						ImplContextHelper.getContextSubProjectId(), this.getSearch(), this.getArchiveType(), this.isBulkWithHistory(), allDocumentVersions,
						archiveJobStatus, this.getTabSessionId());
				QueuedServiceInvocations page = (QueuedServiceInvocations) cycle.getPage("QueuedServiceInvocations");
				cycle.activate(page);
			} else {
				this.setError("Für einen Sammeldownload muss mindestens eine Datei als Suchergebniss zur Verfügung stehen.");
				return;
			}
		}
		if ((this.getSaveMode() != null) && this.getSaveMode().equals("startCustomLabelAssemblyDownloadService")) {
			try {
				// Format 0 selects the plain custom-label mime source, and any other value selects
				// the PDF one.
				String mimeSource = (this.getCustomLabelAssemblyDownloadFileFormat() == 0) ? "documentVersionCustomLabelMimeSource"
						: "documentVersionCustomLabelPdfMimeSource";
				// Both uploads are read as UTF-8 CSV with ';' as separator and loaded fully into
				// memory with readAll before the service call.
				CSVReader reader1 = new CSVReader(new InputStreamReader(this.getCustomLabelInformationUpload().getStream(), "UTF-8"),';');
				CSVReader reader2 = new CSVReader(new InputStreamReader(this.getCustomLabelDocumentsUpload().getStream(), "UTF-8") ,';');
				this.getArchiveService().getCustomLabelBulkDownload(ImplContextHelper.getContextProjectId(),
						reader1.readAll(), reader2.readAll(), mimeSource);
			} catch (UnsupportedEncodingException e) {
				// A read failure records a generic error and keeps the user on this page without
				// queuing a job.
				e.printStackTrace();
				this.setError("Es ist ein Fehler aufgetreten.");
				return;
			} catch (IOException e) {
				e.printStackTrace();
				this.setError("Es ist ein Fehler aufgetreten.");
				return;
			}
			QueuedServiceInvocations page = (QueuedServiceInvocations) cycle.getPage("QueuedServiceInvocations");
			cycle.activate(page);
		}
	}

	/**
	 * Stamps the search with page name and login person and fills in a missing project id for
	 * project-only searches. The result replaces both the current and the selected search, so the
	 * id comparison in the next render matches.
	 */
	public void saveSearch(IRequestCycle cycle) {
		Search search = this.getSearch();
		Search selectedSearch = this.getSelectedSearch();
		if (search != null) {
			search.setPageName(this.getPageName());
			search.setPersonId(ImplContextHelper.getLoginPersonId());
			if (this.isProjectOnlySearch() && (search.getProjectId() == null)) {
				search.setProjectId(ImplContextHelper.getContextProjectId());
			}
			// save as copy
			if ((Integer.valueOf(0).equals(search.getId())) || (!search.getName().equals(selectedSearch.getName()))) {
				search.setId(null);
			}

			if (search.getId() == null) {
				search = this.getCommonOperations().insertSearch(search);
			} else {
				search = this.getCommonOperations().updateSearch(search);
			}

			this.setSearch((ReviewCycleStatusSearch) search);
			this.setSelectedSearch((ReviewCycleStatusSearch) search);
		}
	}

	/**
	 * The first service parameter is the id of the search to delete. An unknown id is only logged.
	 */
	public void deleteSearch(IRequestCycle cycle) {
		Integer searchId = (Integer) cycle.getServiceParameters()[0];
		Search search = this.getCommonOperations().getSearch(searchId);
		if (search == null) {
			UploadedList.log.error("No search for id=[" + searchId + "] found to delete.");
			return;
		}
		// A null or 0 id marks an unsaved search, so nothing is deleted from storage in that case.
		if ((search.getId() != null) && (search.getId() != 0)) {
			this.getCommonOperations().deleteSearch(search.getId());
		}

		Project project = (ImplContextHelper.getContextProjectId() == null) ? null : this.getProjectOperations().getProject(
				ImplContextHelper.getContextProjectId());
		// setSearches always adds the fresh search first, so after a deletion both the current and
		// the selected search become that fresh search.
		List<Search> searches = this.setSearches(project);
		if ((searches != null) && (searches.size() > 0)) {
			search = searches.get(0);
		}
		this.setSelectedSearch((ReviewCycleStatusSearch) search);
		this.setSearch((ReviewCycleStatusSearch) search);
	}

	/**
	 * Returns the versions of the current document that have a different id and an upload time
	 * strictly earlier than the current one, in the reverse of getAllDocumentVersions order.
	 * Returns an empty list when no row is current or the document has no versions.
	 */
	public Collection<DocumentVersion> getFormerVersions() {
		ArrayList<DocumentVersion> versions = new ArrayList<DocumentVersion>();
		if ((this.getDocumentVersion() != null) && (this.getDocumentVersion().getDocument().getAllDocumentVersions().size() > 0)) {
			ArrayList<DocumentVersion> vs = new ArrayList<DocumentVersion>();
			vs.addAll(this.getDocumentVersion().getDocument().getAllDocumentVersions());
			ListIterator<DocumentVersion> it = vs.listIterator(vs.size() - 1);
			// walks backwards from the second-to-last entry and collects the
			// versions uploaded before the current one
			while (it.hasPrevious()) {
				DocumentVersion version = it.previous();
				if (!version.getId().equals(this.getDocumentVersion().getId())) {
					if (version.getUploaded().before(this.getDocumentVersion().getUploaded())) {
						versions.add(version);
					}
				}
			}
		}
		return versions;
	}

	/**
	 * Adds or removes the row id given as the first service parameter, then passes the set back
	 * through the setter so the property change is recorded.
	 */
	public void toggleItem(IRequestCycle cycle) {
		Integer id = (Integer) cycle.getServiceParameters()[0];
		Set<Integer> s = this.getSelectedItems();
		if (s.contains(id)) {
			s.remove(id);
		} else {
			s.add(id);
		}
		this.setSelectedItems(s);
	}

	/**
	 * Reads the current table row, so it is only meaningful while the table iterates.
	 */
	public boolean isCurrSelected() {
		return this.getSelectedItems().contains(this.getDocumentVersion().getId());
	}

	/**
	 * For an invalidated or deleted version, the link shows when more versions exist in total than
	 * valid ones, for example 3 against 2. Otherwise it needs more than one valid version, so a
	 * document with 1 version gets no link.
	 */
	public boolean isShowVersionLink() {
		int versions = this.getDocumentVersion().getDocument().getDocumentVersions().size();
		int allVersions = this.getDocumentVersion().getDocument().getAllDocumentVersions().size();
		if (this.getDocumentVersion().isInvalidatedOrDeleted() && allVersions > versions) {
			return true;
		} else {
			return versions > 1;
		}
	}

	/**
	 * Empty on purpose in effect: a page reached by external link gets all its state from the
	 * request context in pageBeginRender.
	 */
	@Override
	public void activateExternalPage(Object[] parameters, IRequestCycle cycle) {
	}

	/**
	 * Prefers the planner release in the active object list of the document's sub-project and
	 * falls back to the last release of an invalidated planner. The fallback text ends with
	 * "(gelöscht!)" and shows "na" when there is no review cycle instance. Runtime exceptions are
	 * logged and then rethrown.
	 */
	public String getObjectPlannerText() {
		try {
			DocumentVersion version = this.getDocumentVersion();
			Integer objectPlannerId = version.getDocument().getObjectPlanner().getId();
			ReleasedObjectPlanner releasedPlanner = this.getObjectOperations().getReleasedObjectPlannerFromActiveObjectList(objectPlannerId,
					version.getDocument().getDocumentList().getSubProject().getId());
			if (releasedPlanner == null) {
				// get released planner from invalidated obj list
				releasedPlanner = this.getObjectOperations().getLastReleasedObjectPlannerFromInvalidatedObjectPlanner(objectPlannerId,
						version.getDocument().getDocumentList().getSubProject().getId());
				if (releasedPlanner != null) {
					return new String(releasedPlanner.getCode() + " [" + (releasedPlanner.getReviewCycleInstance() != null ? releasedPlanner.getReviewCycleInstance().getName() : "na") + "] \n (gelöscht!)");
				} else {
					return "no releasedPlanner found";
				}
			} else {
				return new String(releasedPlanner.getCode() + " [" + releasedPlanner.getReviewCycleInstance().getName() + "]");
			}
		} catch (RuntimeException e) {
			UploadedList.log.error("Caught Exception : ", e);
			throw e;
		}
	}

	/**
	 * The first service parameter is a released-planner id. It opens the planner's object against
	 * the active object list of the current sub-project, and ShowObject is told not to return to
	 * the plan deliver catalogue.
	 */
	public void openObjectPlanner(IRequestCycle cycle) {
		Integer objectPlannerReleaseId = (Integer) cycle.getServiceParameters()[0];
		ShowObject page = (ShowObject) cycle.getPage("ShowObject");
		page.initView(this.getObjectOperations().getReleasedObjectPlanner(objectPlannerReleaseId, false).getObject().getId());
		page.setReleasedObjectListId(this.getActiveSubProject().getActiveObjectList().getId());
		page.setObjectPlannerParameter(objectPlannerReleaseId);
		page.setGoBackToPlanDeliverCatalogue(false);
		cycle.activate(page);
	}

	/**
	 * Id 0 means no status filter and shows the "-- Alle --" label; any other id is translated.
	 */
	public String getStatusName(int id) {
		String res = "-- " + this.getI18n().tr("Alle") + " --";
		if (id != 0) {
			res = TapestryDocumentTranslator.getStatusName(this.getI18n(), id);
		}
		return res;
	}

	/**
	 * Null or 0 shows "-- Alle --", and an id with no document type gives an empty string;
	 * otherwise code and name are joined by a space.
	 */
	public String getDocumentTypeName(Integer id) {
		String res = "-- " + this.getI18n().tr("Alle") + " --";
		if ((id != null) && (id != 0)) {
			DocumentType dt = this.getPlanDeliverCatalogueOperations().getDocumentType(id);
			res = (dt != null) ? dt.getCode() + " " + dt.getName() : "";
		}
		return res;
	}

	/**
	 * Looks in the active object list first. If there is no release there, it tries the last
	 * release of the invalidated object, and gives an empty string when neither exists.
	 */
	public String getObjectName(Integer id) {
		String res = "-- " + this.getI18n().tr("Alle") + " --";
		if ((id != null) && (id != 0)) {
			ReleasedCDESObject obj = super.getObjectOperations().getReleasedObjectFromActiveObjectList(id, ImplContextHelper.getContextSubProjectId());
			res = (obj != null) ? obj.getCode() + " " + obj.getName() : null;
			if (res == null) {// no release found for object
				// maybe released at least then invalidated
				CDESObjectImpl object = this.getObjectOperations().getUnreleasedObject(id);
				obj = (object != null) ? this.getObjectOperations().getLastReleasedObjectFromInvalidatedObject(object.getId()) : null;
				res = (obj != null) ? obj.getCode() + " " + obj.getName() : "";
			}
		}
		return res;
	}

	/**
	 * Null or 0 shows "-- Alle --", and an unknown cell id gives an empty string.
	 */
	public String getReviewCycleCellName(Integer cellId) {
		String res = "-- " + this.getI18n().tr("Alle") + " --";
		if ((cellId != null) && (cellId != 0)) {
			ReviewCycleCell rcc = super.getReviewCycleOperations().getReviewCycleCell(cellId);
			res = (rcc != null) ? rcc.getName() : "";
		}
		return res;
	}

	/**
	 * Shows the organisation name followed by the main participant's inverse common name in
	 * brackets. Null or 0 shows "-- Alle --", and an unknown participation gives an empty string.
	 */
	public String getPlannerName(Integer id) {
		String res = "-- " + this.getI18n().tr("Alle") + " --";
		if ((id != null) && (id != 0)) {
			ProjectParticipation pp = super.getProjectOperations().getProjectParticipation(id);
			res = (pp != null) ? pp.getOrganisation().getName() + " (" + pp.getMainParticipant().getOrganisationPerson().getPerson().getInverseCommonName() + ")" : "";
		}
		return res;
	}

	/**
	 * Document types are loaded for the context network and the master data set of the active
	 * project's number part group.
	 */
	public List getDocumentTypes() {
		return this.getPlanDeliverCatalogueOperations().getDocumentTypes(ImplContextHelper.getContextNetworkId(), 3,
				this.getActiveProject().getDocumentNumberPartGroup().getMasterDataSet().getId());
	}

	/**
	 * The type filter is offered only when at least one document number part rule contains
	 * "document.documentType.code".
	 */
	public boolean showDocumentTypeSelection() {
		List<DocumentNumberPart> docNumbers = this.getActiveProject().getDocumentNumberPartGroup().getPartsSortedByPosition();
		for (DocumentNumberPart docNumber : docNumbers) {
			if (docNumber.getRule().contains("document.documentType.code")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks three tiers in order, AllRights, then AllRecipients, then OwnRecipient, and counts
	 * only participations in the context project. Within a tier the first matching participation
	 * wins, and for that participation the plain action is checked before its OPContext variant.
	 * Returns null when nothing matches.
	 */
	public String getPlotOrderActionName() {
		List<ProjectParticipation> ownParticipations = this.getProjectOperations().getProjectParticipations(
				ImplContextHelper.getContextOrganisationPersonId(), this.getActiveProject().getId(), false);
		for (ProjectParticipation part : ownParticipations) {
			if (part.getRole().hasAction("requestManualPlotAllRights") && part.getProject().getId().equals(ImplContextHelper.getContextProjectId())) {
				return "requestManualPlotAllRights";
			} else if (part.getRole().hasAction("requestManualPlotAllRightsOPContext")
					&& part.getProject().getId().equals(ImplContextHelper.getContextProjectId())) {
				return "requestManualPlotAllRightsOPContext";
			}
		}
		for (ProjectParticipation part : ownParticipations) {
			if (part.getRole().hasAction("requestManualPlotAllRecipients") && part.getProject().getId().equals(ImplContextHelper.getContextProjectId())) {
				return "requestManualPlotAllRecipients";
			} else if (part.getRole().hasAction("requestManualPlotAllRecipientsOPContext")
					&& part.getProject().getId().equals(ImplContextHelper.getContextProjectId())) {
				return "requestManualPlotAllRecipientsOPContext";
			}
		}
		for (ProjectParticipation part : ownParticipations) {
			if (part.getRole().hasAction("requestManualPlotOwnRecipient") && part.getProject().getId().equals(ImplContextHelper.getContextProjectId())) {
				return "requestManualPlotOwnRecipient";
			} else if (part.getRole().hasAction("requestManualPlotOwnRecipientOPContext")
					&& part.getProject().getId().equals(ImplContextHelper.getContextProjectId())) {
				return "requestManualPlotOwnRecipientOPContext";
			}
		}

		return null;
	}
	
	/**
	 * Stores the id of the active or, failing that, last invalidated planner release for the
	 * current row, or null when neither exists. It always returns true.
	 */
	public boolean initObjectPlannerReleaseId() {
		ReleasedObjectPlanner releasedPlanner = this.getObjectOperations().getReleasedObjectPlannerFromActiveObjectList(this.getDocumentVersion().getDocument().getObjectPlanner().getId(),this.getDocumentVersion().getDocument().getDocumentList().getSubProject().getId());
		if (releasedPlanner == null) {
			//get released planner from invalidated obj list
			releasedPlanner = this.getObjectOperations().getLastReleasedObjectPlannerFromInvalidatedObjectPlanner(this.getDocumentVersion().getDocument().getObjectPlanner().getId(),this.getDocumentVersion().getDocument().getDocumentList().getSubProject().getId());
		}		
		this.setActiveObjectPlannerReleaseId(releasedPlanner != null ? releasedPlanner.getId() : null);
		return true;
	}
	
	/**
	 * Returns the versions that come after the current one in version order. For versions 1, 2 and
	 * 3 with 2 current, the result is [3]; if the current id is not found, the list is empty.
	 */
	public List getRevisionVersions() {
		if ((this.getDocumentVersion() != null) && (this.getDocumentVersion().getDocument().getDocumentVersions().size() > 0)) {
			List<DocumentVersion> allVersions = this.getDocumentVersion().getDocument().getDocumentVersionsSortedByVersion();
			boolean foundShowing = false;
			List ret = new ArrayList();
			for(DocumentVersion version: allVersions) {
				if (!foundShowing && Objects.equals(version.getId(), this.getDocumentVersion().getId())) {
					foundShowing = true;
					continue;
				}
				if (foundShowing) {
					ret.add(version);
				}
			}
			return ret;
		}
		return new ArrayList();
	}
	
	/**
	 * These texts are translated and exposed to the page's JavaScript under the name
	 * "i18nResources".
	 */
	public String getI18n4jsResources() {
		List<String> resources = new ArrayList<String>();
		resources.add("Planarchiv");
		resources.add("Es ist ein Fehler aufgetreten. Die vorkalkulierte Archivgröße konnte nicht angezeigt werden.");
		resources.add("Abbrechen");
		resources.add("Weiter");
		return I18n4jsHelper.getI18n4jsResources(resources, this.getI18n(), "i18nResources");
	}
	
	/**
	 * Returns an empty string while the form is rewinding, so nothing is built during a rewind.
	 * Without an estimate it returns a translated error message; otherwise it builds an HTML
	 * summary.
	 */
	public String getEstimationText() {
		
		if (getCDESRequestCycle().isRewinding()) {
			return "";
		}
		
		ArchiveEstimation archiveSizeEstimate = this.getArchiveEstimation();
		if (archiveSizeEstimate != null) {
			String ret = "<b>" + getI18n().tr("Dokumentversion") + ":</b> ";
			switch (this.getArchiveDocumentVersionScope()) {
			case ARCHIVE_SCOPE_RECENT:
				ret += getI18n().tr("nur aktuelle");
				break;
			case ARCHIVE_SCOPE_ALL:
				ret += getI18n().tr("alle");
				break;
			case ARCHIVE_SCOPE_ALLWITHHISTORY:
				ret += getI18n().tr("gesamte Prüfhistorie");
				break;
			default:
				break;
			}
			ret += "<br/><b>" + getI18n().tr("Dateiformat") + ":</b> ";
			// The archive type values 0, 1 and 2 stand for original, pdf and both.
			switch (this.getArchiveType()) {
			case 0:
				ret += getI18n().tr("original");
				break;
			case 1:
				ret += getI18n().tr("pdf");
				break;
			case 2:
				ret += getI18n().tr("beide");
				break;
			default:
				break;		
			}
			// Uses the default-locale number format with at most one decimal, so an estimate of
			// 1234.56 MB shows as "1,234.6" in an English locale.
			NumberFormat nf = NumberFormat.getInstance();
			nf.setMaximumFractionDigits(1);
			log.info(
					"calculated an estimated " + archiveSizeEstimate.getEstimatedFilesize() + " MB for the archive bulk download.");
			
			ret += "<br/><b>" + getI18n().tr("Auswahl") + ":</b> " + this.getNumberOfLines() + " " + getI18n().tr("Dokumente");
			// Estimates below 1 MB show as "< 1", and available space of 0 or less shows "n.V."
			// instead of a number.
			ret += "<br/><b>" + getI18n().tr("Berechnete Archivgröße") + "*:</b> "+(archiveSizeEstimate.getEstimatedFilesize() < 1 ? "< 1" : nf.format(archiveSizeEstimate.getEstimatedFilesize()))+" MB" ;
			ret += "<br/><b>" + getI18n().tr("Verfügbarer Speicherplatz") + ":</b> " + (archiveSizeEstimate.getAvailableDiskSpace() > 0 ? (nf.format(archiveSizeEstimate.getAvailableDiskSpace()) + " MB") : getI18n().tr("n.V."));
			// The warning appears only when a positive download limit is configured and the
			// estimate exceeds it.
			if ((this.getMaximumArchiveDownloadSize() > 0) && (archiveSizeEstimate.getEstimatedFilesize() > this.getMaximumArchiveDownloadSize()))  {
				ret += "<br/><br/><b>" + String.format(getI18n().tr("Achtung: Die vorberechnete Dateigröße übersteigt die maximale Downloadbeschränkung von %s MB. Wird die maximal zulässige Downloadgrenze überschritten, kann die Archiv-Datei nicht heruntergeladen werden."), (""+this.getMaximumArchiveDownloadSize())) + "</b>";
			}
			return ret;
		} else {
			return getI18n().tr("Bei der Vorberechnung der Archivgröße ist ein Fehler aufgetreten");
		}
	}

	/**
	 * Reads the "enableCustomerLogo" flag from the implementation configuration on the engine's
	 * Global object.
	 */
	public boolean isShowCustomerLogo() {
		Global global = ((Global) this.getCDESRequestCycle().getEngine().getGlobal());
		Boolean enableCustomerLogo = global.getImplBooleanConfigValue("enableCustomerLogo");
		return enableCustomerLogo;
	}
	
	/**
	 * The accessors from here on are page properties that Tapestry generates. Their values live in
	 * the page and, depending on the specification, in the session.
	 */
	public abstract Integer getActiveObjectPlannerReleaseId();

	public abstract void setActiveObjectPlannerReleaseId(Integer id);
	
	public abstract String getSaveMode();

	/**
	 * Holds the document version ids toggled by toggleItem and checked by isCurrSelected.
	 */
	public abstract Set<Integer> getSelectedItems();

	public abstract void setSelectedItems(Set selectedItems);

	public abstract void setUploaded(List uploaded);

	public abstract List getUploaded();

	/**
	 * The table row currently being rendered, used by the row-level helpers above.
	 */
	public abstract DocumentVersion getDocumentVersion();

	public abstract void setStatusSelectionModel(IPropertySelectionModel statusModel);

	public abstract void setSubProject(SubProject subProject);

	public abstract SubProject getSubProject();

	public abstract void setSearch(ReviewCycleStatusSearch search);

	public abstract ReviewCycleStatusSearch getSearch();

	public abstract ReviewCycleStatusSearch getSelectedSearch();

	public abstract void setSelectedSearch(ReviewCycleStatusSearch selectedSearch);

	public abstract void setSearchSelectionModel(IPropertySelectionModel searchSelectionModel);

	public abstract void setReviewCycles(Collection<ReviewCycle> reviewCycles);
	
	public abstract String getSortColumn();
	
	public abstract boolean isAscending();

	/**
	 * Returns true here, so new searches are always bound to the context project; a subclass may
	 * override it.
	 */
	public boolean isProjectOnlySearch() {
		return true;
	}
	
	public abstract void setFiltered(boolean filtered);
	
	public abstract void setObjectModel(IPropertySelectionModel objectSelectionModel);

	public abstract void setPlannerSelectionModel(IPropertySelectionModel plannerSelectionModel);

	public abstract boolean isDirectPlotPossible();

	public abstract void setDirectPlotPossible(boolean directPlotPossible);

	/**
	 * Values are compared with the ARCHIVE_SCOPE constants.
	 */
	public abstract int getArchiveDocumentVersionScope();
	
	public abstract Integer getArchiveType();

	public abstract void setDocumentTableModel(RemoteSortingBasicTableModel documentTableModel);

	public abstract RemoteSortingBasicTableModel getDocumentTableModel();

	/**
	 * Set by populateResultList and shown as the document count in getEstimationText.
	 */
	public abstract void setNumberOfLines(int size);

	public abstract int getNumberOfLines();
	
	public abstract IUploadFile getCustomLabelInformationUpload();
	
	public abstract IUploadFile getCustomLabelDocumentsUpload();
	
	public abstract int getCustomLabelAssemblyDownloadFileFormat();
	
	public abstract boolean isBulkWithHistory();
	
	public abstract void setBulkWithHistory(boolean bulkWithHistory);
	
	public abstract void setArchiveTypeSelection(IPropertySelectionModel selections);
	
	public abstract void setShowArchiveEstimationPopup(boolean show);
	
	public abstract boolean isShowArchiveEstimationPopup();
	
	public abstract void setArchiveEstimation(ArchiveEstimation estimation);
	
	public abstract ArchiveEstimation getArchiveEstimation();
	
	public abstract void setSearchDateTypeModel(SearchDateTypeSelectionModel searchDateTypeModel);

	/**
	 * Overrides the parent's accessor with a plain field that pageBeginRender refreshes on every
	 * render.
	 */
	@Override
	public void setTabSessionId(String id){
		this.tabSessionId = id;
	}
	
	@Override
	public String getTabSessionId(){
		return this.tabSessionId;
	}


	
}
