/*
 * Drives the task list page. On each render it works out which tab to show, fetches the context
 * organisation person's tasks and per-tab counts through the task operations, and splits the tab
 * bar into two selection models by the pixel width available. When rendering an office export, it
 * applies the filter and sort of the interactive TasksOverview page in the same request cycle.
 * Listener methods send a clicked task to the page for its type, start bulk signing, delete tasks
 * or run maintenance operations. activateExternalPage handles external and GWT links and sets the
 * tab, filter, date range and proxy mode that pageBeginRender later reads.
 */
package at.cdes.tapestry.pages.review;

import at.cdes.bo.data.person.Person;
import at.cdes.bo.data.person.PersonVariables;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.project.SubProject;
import at.cdes.bo.data.task.AttachedReviewTask;
import at.cdes.bo.data.task.OriginalDocumentTask;
import at.cdes.bo.data.task.PlotOrderAcceptanceTask;
import at.cdes.bo.data.task.ReviewCycleEntryTask;
import at.cdes.bo.data.task.ReviewCyclePlottTask;
import at.cdes.bo.data.task.ReviewCycleTask;
import at.cdes.bo.data.task.ReviewTask;
import at.cdes.bo.data.task.ReviewableTask;
import at.cdes.bo.data.task.SelectCellConnectionTask;
import at.cdes.bo.data.task.Task;
import at.cdes.bo.data.task.TaskTO;
import at.cdes.bo.data.task.TaskTOContainer;
import at.cdes.oldGwtDto.TaskListViewMode;
import at.cdes.service.ReviewOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.service.exception.ReviewException;
import at.cdes.tapestry.CDESRequestCycle;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.components.selections.DividedTaskTabSelectionModel;
import at.cdes.tapestry.pages.CDESOOo2PDFPage;
import at.cdes.tapestry.pages.order.orig.AcceptOriginalDocumentOrder;
import at.cdes.tapestry.pages.order.plott.AcceptReviewCyclePlottOrder;
import at.cdes.tapestry.pages.order.plott.ReceivePlottOrderItem;
import at.cdes.tapestry.util.I18n4jsHelper;
import at.cdes.tapestry.util.OgnlFilter;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tapestry 4 page whose abstract accessors near the end are page properties that the framework
 * implements. As an IExternalPage it can be opened directly through activateExternalPage, and as a
 * PageRenderListener it rebuilds the task list in pageBeginRender before each render.
 */
public abstract class TasksOverview extends CDESOOo2PDFPage implements IExternalPage, PageRenderListener {

  private static final Logger log = LoggerFactory.getLogger(TasksOverview.class);

  /**
   * One convertor per page instance, so table rows can be identified by TaskTO id and loaded again
   * from that id.
   */
  private IPrimaryKeyConvertor m_objLocaleConvertor = new PrimaryKeyConvertor();
  
  /**
   * Proxy filter passed to evalGetAllTaskTOs. activateExternalPage sets it to "4", "5" or "all"
   * for GWT callers, and detach clears it, so it only lasts for the current request.
   */
  private String proxyMode;
  /**
   * Refreshed from TapestryContextHelper on every pageBeginRender and exposed through
   * getTabSessionId.
   */
  private String tabSessionId;

  public IPrimaryKeyConvertor getIdConvertor() {
    return m_objLocaleConvertor;
  }

  public class PrimaryKeyConvertor implements IPrimaryKeyConvertor {

    public Object getPrimaryKey(Object objValue) {

      // Assumes every value handed in is a TaskTO; its id serves as the key.
      TaskTO objLocale = (TaskTO) objValue;

      return objLocale.getId();
    }

    public Object getValue(Object objPrimaryKey) {

      // Reloads the row by id for the context organisation person. The third argument is true only
      // while the current tab is "6".
      return getTaskOperations().evalGetTaskTO((Integer) objPrimaryKey, ImplContextHelper.getContextOrganisationPersonId(), "6".equals(getTab()),
          getLocale(), isOOoRendering());
    }
  }

  public void pageBeginRender(PageEvent ev) {
    log.info("Page [" + getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "].");

    // The base class render setup runs before the tab session id and the info messages are set.
    super.pageBeginRender(ev);
    
    setTabSessionId(TapestryContextHelper.getTabSessionId());

    // Info messages are queried only while the property is still null; a value the page already
    // holds is reused.
    if (getInfoMessages() == null) {
      setInfoMessages(getInfoMessagesInternal());
    }

    // Marks the request as the tasksOverview action and validates it; export renderings skip
    // registerBasePage.
    getCDESRequestCycle().setActionName("tasksOverview");
    validatePageAction(null);
    if (!isOOoRendering()) {
      registerBasePage();
    }

    Person loginPerson = TapestryContextHelper.getLoginPerson(this);
    // In view mode 0 the responsible and proxy tabs ("5", "4") are unavailable, and in view mode 1
    // the date-based tabs are unavailable; evalTabModel applies the same split.
    int viewMode = loginPerson.getPersonVariables(false).getTabViewMode();
    if (getTab() == null) {
      // check preselected tabs
      int tabId = loginPerson.getPersonVariables(false).getPreselectedTab();
      // A preselection for a tab that the view mode hides falls back to "all": ids 5 and 6 (tabs
      // "4", "5") under mode 0, ids 1 to 4 (tabs "0" to "3") under mode 1. A tabId of 0 means
      // nothing is preselected.
      if (viewMode == 0 && tabId != 0 && tabId > 4) {
        setTab("all");
      } else if (viewMode == 1 && tabId != 0 && tabId < 5) {
        setTab("all");
      } else {
        // Ids 1 to 6 map to keys "0" to "5"; any other value, including 0, selects "all".
        if (tabId == 1) {
          setTab(new Integer(0).toString());
        } else if (tabId == 3) {
          setTab(new Integer(2).toString());
        } else if (tabId == 6) {
          setTab(new Integer(5).toString());
        } else if (tabId == 4) {
          setTab(new Integer(3).toString());
        } else if (tabId == 5) {
          setTab(new Integer(4).toString());
        } else if (tabId == 2) {
          setTab(new Integer(1).toString());
        } else {
          setTab("all");
        }
      }
    } else {
      // An explicit tab that the view mode hides is replaced by "all": tabs "4" and "5" under mode
      // 0, and tabs "0", "1" and "2" under mode 1.
      if (viewMode == 0 && (getTab().equals("5") || getTab().equals("4"))) {
        setTab("all");
      }
      if (viewMode == 1 && (getTab().equals("0") || getTab().equals("1") || getTab().equals("2"))) {
        setTab("all");
      }
    }

    // For an export rendering that is not GWT driven, the proxy signature folder setting is read
    // from the interactive TasksOverview page in the same request cycle rather than from this
    // instance.
    boolean withProxySignatureFolderTasks = isWithProxySignatureFolderTasks();
    if (isOOoRendering() && !isGwtRendering()) {
      TasksOverview motherPage = (TasksOverview) getRequestCycle().getPage("TasksOverview");
      withProxySignatureFolderTasks = motherPage.isWithProxySignatureFolderTasks();
    }

    // A single service call returns both the rows for the current tab and the per-tab counts
    // evalTabModel needs. proxyMode and the GWT time filter come from activateExternalPage.
    TaskTOContainer container = getTaskOperations().evalGetAllTaskTOs(ImplContextHelper.getContextOrganisationPersonId(), getTab(), proxyMode, getLocale(), isOOoRendering(),
        withProxySignatureFolderTasks, isGwtRendering(), isTimeFilteredGWT(), getStartDateFilterGWT(), getEndDateFilterGWT());

    // set list
    setSelectedTasks(container.getTaskEntries());
    // These flags record whether the result holds sample control reviews and whether it has at
    // least one signature folder task.
    setContainingNonReviewable(container.isContainingSampleControlReviews());
    setContainingSignatureFolderTasks(container.getSignatureFolderTasks() > 0);

    PersonVariables pv = loginPerson.getPersonVariables(false);
    // Must follow evalGetAllTaskTOs, because the tab split is computed from the container's
    // counts.
    evalTabModel(container, pv, viewMode);

    // The checked-row selection starts as an empty list, so formListener always has a collection
    // to copy.
    if (getSelected() == null) {
      setSelected(new ArrayList<Integer>());
    }

    // Export rendering: the service call above takes no text filter, so the filter and sort set on
    // the interactive TasksOverview page are applied here to the fetched rows.
    if (isOOoRendering()) {
      TasksOverview motherPage = (TasksOverview) getRequestCycle().getPage("TasksOverview");
      OgnlFilter<TaskTO> filter = new OgnlFilter<TaskTO>();
      String f = null;
      // A GWT filter string takes precedence; otherwise the filter stored under the interactive
      // page's name is used.
      if(getFilterGwt() == null) {
        f = ImplContextHelper.getPageFilter(motherPage.getPageName());
      }
      else {
        f = getFilterGwt();
      }
      // TaskTO properties passed to OgnlFilter.getValue together with the filter text.
      String[] expressions = new String[] { "objectPlannerNameOOo", "reviewCycleInstanceNameOOo", "taskStatusTextOOo", "reviewCycleStatusTextOOo", "doneResult",
          "reviewComment", "reviewResult", "name", "title", "subTitle", "group", "groupDetails", "subGroup", "subGroupDetails", "mainParticipantCommonName",
          "mainParticipantTaskRole", "plotOrderJobNumber", "taskStatusText", "reviewCycleStatusText", "doneDateFilterString", "uploadedFilterString",
          "reviewedFilterString" };
      // Cleared first so that an earlier filter string is not kept when no filter applies now.
      setFilterString(null);
      // A copy, so filtering and sorting never reorder the collection held in the property.
      List<TaskTO> tasks = new ArrayList<TaskTO>(getSelectedTasks());
      // A null or empty filter keeps all rows and marks the page as unfiltered.
      if (f != null && f.length() > 0) {
        tasks = filter.getValue(tasks, expressions, f);
        setFiltered(true);
        setFilterString(f);
      } else {
        setFiltered(false);
      }
      // Sorting follows the interactive page's column and direction; with no sort column, the
      // service order is kept.
      if (motherPage.getSortColumn() != null) {
        Comparator comp = getPOJOComparator(TaskTO.class, motherPage.getSortColumn(), motherPage.isAscending());
        Collections.sort(tasks, comp);
      }
      setSelectedTasks(tasks);

    }
  }

  /**
   * Listener for a task link. The first service parameter is the task id and an optional second
   * one is a document id. It chooses the target page from the task's runtime type, sets it to
   * return to the task list and activates it; a task of none of the listed types leaves the page
   * unchanged.
   */
  public void openTask(IRequestCycle rcycle) {

    Integer id = (Integer) rcycle.getServiceParameters()[0];
    Object[] serviceParameters = rcycle.getServiceParameters();
    // A document id, when present, takes precedence over every task type branch below.
    Integer documentId = serviceParameters.length > 1 ? (Integer) rcycle.getServiceParameters()[1] : null;
    Task task = getPersonOperations().getTask(id);

    // Fails only when there is neither a task nor a document id to open.
    if (task == null && documentId == null) {
      throw new ReviewException(6);
    }

    if (log.isDebugEnabled() && task != null) {
      log.debug("User [" + getUserLogin() + "] is loading task [" + task.getName() + "] with Id [" + task.getId() + "].");
    }

    ImplContextHelper.initSignObject();

    // Opening by document goes to entry selection and returns to the PDC instead of the task list.
    if (documentId != null) {
      final SelectReviewCycleEntry page = (SelectReviewCycleEntry) rcycle.getPage("SelectReviewCycleEntry");

      page.initWithDocument(documentId);

      page.setGoBackToTaskList(false);
      page.setGoBackToPDC(true);


      rcycle.activate(page);
    } else if (task != null && task instanceof ReviewTask) {
      // When a task matches several of these types, the first matching instanceof branch wins.
      // Review tasks open with no overriding participant; overrideTask sets one instead.
      final ReviewDocument page = (ReviewDocument) rcycle.getPage("ReviewDocument");

      page.setTaskId(id);
      page.setOverridingProjectParticipantId(null);

      page.setGoBackToTaskList(true);

      ((CDESRequestCycle) rcycle).setActionName("reviewDocument");

      rcycle.activate(page);
    } else if (task != null && task instanceof SelectCellConnectionTask) {
      final SelectCellConnection page = (SelectCellConnection) rcycle.getPage("SelectCellConnection");

      page.initCellConnectionTask(id);

      page.setGoBackToTaskList(true);

      ((CDESRequestCycle) rcycle).setActionName("uploadDocument");

      rcycle.activate(page);
    } else if (task != null && task instanceof AttachedReviewTask) {
      // Attached review tasks use the same page as review tasks but run under a different action
      // name.
      final ReviewDocument page = (ReviewDocument) rcycle.getPage("ReviewDocument");

      page.setTaskId(id);

      page.setGoBackToTaskList(true);

      page.setOverridingProjectParticipantId(null);
      
      ((CDESRequestCycle) rcycle).setActionName("taskReviewDocument");

      rcycle.activate(page);
    } else if (task != null && task instanceof ReviewCycleEntryTask) {
      final SelectReviewCycleEntry page = (SelectReviewCycleEntry) rcycle.getPage("SelectReviewCycleEntry");

      page.initWithTask(task.getId());

      page.setGoBackToTaskList(true);

      ((CDESRequestCycle) rcycle).setActionName("uploadDocument");

      rcycle.activate(page);
    } else if (task != null && task instanceof ReviewCyclePlottTask) {
      final AcceptReviewCyclePlottOrder page = (AcceptReviewCyclePlottOrder) rcycle.getPage("AcceptReviewCyclePlottOrder");

      page.initWithTask(task.getId());

      page.setGoBackToTaskList(true);

      rcycle.activate(page);
    } else if (task != null && task instanceof OriginalDocumentTask) {
      final AcceptOriginalDocumentOrder page = (AcceptOriginalDocumentOrder) rcycle.getPage("AcceptOriginalDocumentOrder");

      page.initWithTask(task.getId());

      page.setGoBackToTaskList(true);
      page.setGoBackToList(false);

      ((CDESRequestCycle) rcycle).setActionName("uploadDocument");

      rcycle.activate(page);
    } else if (task != null && task instanceof PlotOrderAcceptanceTask) {
      final ReceivePlottOrderItem page = (ReceivePlottOrderItem) rcycle.getPage("ReceivePlottOrderItem");

      // Opens the receiving page with the plot order id and the task's project participation id,
      // not the task id.
      page.initWithPlottOrderAndTaskPPId(((PlotOrderAcceptanceTask) task).getOrder().getId(), ((PlotOrderAcceptanceTask) task).getProjectParticipationId());

      page.setGoBackToTaskList(true);
      page.setGoBackToList(false);

      rcycle.activate(page);
    }

    // refresh network context
    if (task instanceof ReviewCycleTask && ((ReviewCycleTask) task).getObjectPlanner().getObject() != null) {
      // Reached only for a ReviewCycleTask whose object planner has an object, and only after the
      // target page was activated. The network, project and sub-project context is switched to
      // that task's sub-project.
      SubProject sp = ((ReviewCycleTask) task).getObjectPlanner().getObject().getObjectList().getSubProject();
      ImplContextHelper.setContextNetworkId(sp.getProject().getNetwork().getId());
      ImplContextHelper.setContextProjectId(sp.getProject().getId());
      ImplContextHelper.setContextSubProjectId(sp.getId());
    }

  }

  /**
   * Listener that opens a review task with the project participant returned by getSigner for
   * "overrideLateReviews" set as the overriding participant.
   */
  public void overrideTask(IRequestCycle cycle) {

    Integer taskId = (Integer) cycle.getServiceParameters()[0];

    // The task must be a ReviewableTask with an object; its sub-project becomes the context before
    // the signer lookup.
    SubProject sp = ((ReviewableTask) getTaskOperations().getTask(taskId)).getObjectPlanner().getObject().getObjectList().getSubProject();

    ImplContextHelper.setContextProjectId(sp.getProject().getId());
    ImplContextHelper.setContextSubProjectId(sp.getId());
    
    ReviewDocument page = (ReviewDocument) cycle.getPage("ReviewDocument");
    page.setTaskId(taskId);
    page.setGoBackToTaskList(true);
    ReviewOperations ro = getReviewOperations();

    // Reads the context project id set just above, so these two steps must keep this order.
    ProjectParticipant signer = ro.getSigner(ImplContextHelper.getContextOrganisationPersonId(), ImplContextHelper.getContextProjectId(), "overrideLateReviews");
    page.setOverridingProjectParticipantId(signer.getId());

    ((CDESRequestCycle) cycle).setActionName("overrideLateReviews");

    cycle.activate(page);
  }

  public void openReviewProtocoll(IRequestCycle cycle) {

    ReviewProtocoll page = (ReviewProtocoll) cycle.getPage("ReviewProtocoll");

    page.init((Integer) cycle.getServiceParameters()[0]);

    cycle.activate(page);
  }

  /**
   * Form submit listener. The save mode chooses between the non-review signing page and the
   * signature folder signing page, and both receive the ids of the checked rows. With nothing
   * checked, an error is set and the page stays; any other save mode does nothing.
   */
  @SuppressWarnings("unchecked")
  public void formListener(IRequestCycle cycle) {

    // Copied into a new list, so the target page does not share this page's selection collection.
    Collection<Integer> col = new ArrayList<Integer>();
    col.addAll(getSelected());

    if ("doNonReviews".equals(getSaveMode())) {
      if (col.isEmpty()) {
        setError(new NoIdException("No document task has been selected", 3));
        return;
      } else {
        final SignNonReview page = (SignNonReview) cycle.getPage("SignNonReview");
        ((CDESRequestCycle) cycle).setActionName("reviewDocument");

        page.setTaskIds(col);
        cycle.activate(page);
      }
    } else if ("signSignatureFolder".equals(getSaveMode())) {
      if (col.isEmpty()) {
        setError(new NoIdException("No document task has been selected", 3));
        return;
      } else {
        final SignSignatureFolder page = (SignSignatureFolder) cycle.getPage("SignSignatureFolder");
        ((CDESRequestCycle) cycle).setActionName("reviewDocument");

        page.setTaskIds(col);
        cycle.activate(page);
      }
    }

  }

  public void selectTab(IRequestCycle rcycle) {
    // A missing first parameter selects the "all" tab.
    String value = (String) rcycle.getServiceParameters()[0];
    if (value == null) {
      value = "all";
    }
    setTab(value);
  }

  /**
   * parameters[0] is the view mode. More than one parameter marks a GWT caller, which also passes
   * the URL-encoded filter [1], the time filter flag [2], the start and end dates in yyyy-MM-dd
   * format [3] and [4], and the proxy mode [5].
   */
  public void activateExternalPage(Object[] parameters, IRequestCycle cycle) {
    String viewMode = (String) parameters[0];
    String filter = null;
    String title = null;

    // Reset first; only a call with more than one parameter turns GWT rendering on.
    setGwtRendering(false);
    if (parameters.length > 1) {
      setGwtRendering(true);

      filter = (String) parameters[1];
      try {
        // If decoding fails, the raw parameter is kept and the failure is only logged.
        filter = URLDecoder.decode(filter, "utf8");
      } catch (UnsupportedEncodingException e) {
        log.error("Caught Exception: ", e);
        e.printStackTrace();
      }
      Boolean isTimeFiltered = (Boolean) parameters[2];
      String startDateFilter = (String) parameters[3];
      String endDateFilter = (String) parameters[4];
      proxyMode = (String) parameters[5];

      setTimeFilteredGWT(isTimeFiltered);
      // A date that does not parse is logged and stored as null; for example, a value written with
      // slashes fails this pattern.
      if (isTimeFiltered) {
        Date startDate = null;
        try {
          startDate = new SimpleDateFormat("yyyy-MM-dd").parse(startDateFilter);
        } catch (ParseException e) {
          log.error("Caught Exception: ", e);
        }
        Date endDate = null;
        try {
          endDate = new SimpleDateFormat("yyyy-MM-dd").parse(endDateFilter);
        } catch (ParseException e) {
          log.error("Caught Exception: ", e);
        }

        setStartDateFilterGWT(startDate);
        setEndDateFilterGWT(endDate);
      }
    }
    // GWT view names map to tab keys: myTasks to "all", signatureFolder to "7", doneTasks to "8",
    // surveillanceTasks to "6". Any other value becomes the tab key unchanged, because
    // setTab(viewMode) below overrides the earlier calls.
    if (isGwtRendering()) {
      if (TaskListViewMode.myTasks.name().equals(viewMode)) {
        viewMode = new String("all");
      } else if (TaskListViewMode.signatureFolder.name().equals(viewMode)) {
        viewMode = new String("7");
        setTab("7");
      } else if (TaskListViewMode.doneTasks.name().equals(viewMode)) {
        viewMode = new String("8");
        setTab("8");
      } else if (TaskListViewMode.surveillanceTasks.name().equals(viewMode)) {
        viewMode = new String("6");
        setTab("6");
      }
      setTab(viewMode);

      // Proxy signature folder tasks are included unless proxyMode is responsibleTasks.
      setWithProxySignatureFolderTasks(true);

      // proxyTasks becomes "4" and responsibleTasks becomes "5"; anything else, including null,
      // becomes "all".
      if (TaskListViewMode.proxyTasks.name().equals(proxyMode)) {
        proxyMode = new String("4");
      } else if (TaskListViewMode.responsibleTasks.name().equals(proxyMode)) {
        proxyMode = new String("5");
        setWithProxySignatureFolderTasks(false);
      } else {
        proxyMode = new String("all");
      }

      if ("6".equals(getTab())) {
        title = getI18n().tr("Säumige Aufgaben");
      } else if ("7".equals(getTab())) {
        title = getI18n().tr("Signaturmappe");
      } else if ("8".equals(getTab())) {
        title = getI18n().tr("Erledigte Aufgaben");
      } else {
        title = getI18n().tr("Meine Aufgaben");
      }
    } else {
      // Non-GWT callers keep the current tab and only receive a matching title. Tabs "0" and "8"
      // build it by passing a translated pattern and the person's displayed day count to fmt.
      if (new Integer(0).toString().equals(getTab())) {
        // extract pattern
        Person loginPerson = TapestryContextHelper.getLoginPerson(this);
        String pattern = "Verspätet und Fällig in %s Tagen";
        title = fmt(getI18n().tr(pattern), loginPerson.getPersonVariables(false).getDisplayedDaysUntilDue());
      } else if (new Integer(1).toString().equals(getTab())) {
        title = getI18n().tr("Heute");
      } else if (new Integer(2).toString().equals(getTab())) {
        title = getI18n().tr("Zukünftig");
      } else if (new Integer(3).toString().equals(getTab())) {
        title = getI18n().tr("Ohne Termin");
      } else if (new Integer(5).toString().equals(getTab())) {
        title = getI18n().tr("Verantwortlich");
      } else if (new Integer(4).toString().equals(getTab())) {
        title = getI18n().tr("Stellvertretend");
      } else if (new Integer(6).toString().equals(getTab())) {
        title = getI18n().tr("Überwachung säumiger Aufgaben");
      } else if (new Integer(7).toString().equals(getTab())) {
        title = getI18n().tr("Signaturmappe");
      } else if (new Integer(8).toString().equals(getTab())) {
        // extract pattern
        Person loginPerson = TapestryContextHelper.getLoginPerson(this);
        String pattern = "Erledigte Aufgaben der letzten %s Tage";
        title = fmt(getI18n().tr(pattern), loginPerson.getPersonVariables(false).getDisplayedDaysOfDoneTasks());
      } else {
        title = getI18n().tr("Alle");
      }
    }

    // Title and filter are stored on both paths. The filter stays null for non-GWT callers, so
    // export rendering in pageBeginRender falls back to the stored page filter.
    setTabTitle(title);
    setFilterGwt(filter);
  }

  /**
   * Uses the current time as both bounds of the date range; a null result becomes the immutable
   * empty list.
   */
  private List getInfoMessagesInternal() {
    Date act = new Date();
    List res = getCommonOperations().getAllInfoMessagesByDate(act, act);
    if (res == null) {
      res = Collections.EMPTY_LIST;
    }
    return res;
  }

  public String getUploadDate() {
    // Formats the current entry's upload time, or returns an empty string when none is set;
    // getReviewDate works the same way on the review time.
    Date act = getEntry().getUploaded();
    String res = "";
    if (act != null) {
      res = getDateFormat().format(act);
    }

    return res;
  }

  public String getReviewDate() {
    Date act = getEntry().getReviewed();
    String res = "";
    if (act != null) {
      res = getDateFormat().format(act);
    }

    return res;
  }

  /**
   * Reads the popup text stored on the request cycle and replaces each listed numeric character
   * reference with the literal character next to it.
   */
  public String getOooPopupString() {
    String popupData = (String) getCDESRequestCycle().getAttribute("at.cdes.tapestry.components.svg::oooPopup");
    popupData = popupData.replaceAll("&#252;", "ü");
    popupData = popupData.replaceAll("&#220;", "Ü");
    popupData = popupData.replaceAll("&#246;", "ö");
    popupData = popupData.replaceAll("&#214;", "Ö");
    popupData = popupData.replaceAll("&#228;", "ä");
    popupData = popupData.replaceAll("&#196;", "Ä");
    popupData = popupData.replaceAll("&#223;", "ß");
    return popupData;
  }

  /**
   * Both node result listeners call deleteInconsistentNodeResults and differ only in the flag they
   * pass.
   */
  public void nodeResultCheckFunction(IRequestCycle cycle) {
    getReviewOperations().deleteInconsistentNodeResults(true);
  }

  public void nodeResultCheckFunctionWithFix(IRequestCycle cycle) {
    getReviewOperations().deleteInconsistentNodeResults(false);
  }
  
  public void deleteTask(IRequestCycle rcycle) {
    Integer id = (Integer) rcycle.getServiceParameters()[0];

    log.info("User [" + getUserLogin() + "] is deleting task with id [" + id + "].");

    final DeleteTask page = (DeleteTask) rcycle.getPage("DeleteTask");

    page.setTaskId(id);

    rcycle.activate(page);

  }
  
  public String getI18n4jsResources() {

    List<String> resources = new ArrayList<String>();
    resources.add("alles markieren");
    resources.add("alles abwählen");
    resources.add("Abbrechen");
    resources.add("Weiter");
    return I18n4jsHelper.getI18n4jsResources(resources, getI18n(), "i18nResources");
  }
  
  /**
   * Both role type listeners call the same evaluation and differ only in the flag.
   */
  public void evaluateAdditionalRoleTypes(IRequestCycle cycle) {
    getProjectOperations().updateSubProjectAdditionalRoleTypesEvaluation(true);
  }
  
  public void updateSubProjectsWithAdditionalRoleTypes(IRequestCycle cycle) {
    getProjectOperations().updateSubProjectAdditionalRoleTypesEvaluation(false);
  }
  
  /**
   * Both recalculation listeners take the task id from the first service parameter and differ only
   * in the flag.
   */
  public void recalculateTaskDeadlines(IRequestCycle cycle) {
    Integer taskId = (Integer) cycle.getServiceParameters()[0];
    
    getTaskOperations().updateRecalculatedTaskDeadlines(taskId, false);
  }
  
  public void testRecalculateTaskDeadlines(IRequestCycle cycle) {
    Integer taskId = (Integer) cycle.getServiceParameters()[0];
    
    getTaskOperations().updateRecalculatedTaskDeadlines(taskId, true);
  }
  
  public boolean isTaskWithRepairableDeadlines() {
    // True for exactly two entry type codes.
    return getEntry().getType() == 4 || getEntry().getType() == 0;
  }
  
  /**
   * These tab checks compare with string keys, so a null tab gives false.
   */
  public boolean isSurveillanceTab() {
    return getTab() != null && getTab().equals("6");
  }
  
  public boolean isSignatureFolderTab() {
    return getTab() != null && getTab().equals("7");
  }
  
  public boolean isDoneTasksTab() {
    return getTab() != null && getTab().equals("8");
  }
  
  public String getTaskDoneDate() {
    if (getEntry().getDoneDate() != null)
      return getDateFormat().format(getEntry().getDoneDate());
    else
      return "";
  }

  /**
   * Splits the tab bar into two selection models. Starting from the page width minus the fixed all
   * tab, each tab that has tasks or is the current tab is placed in the main bar, in fixed order,
   * while its width is strictly less than the remaining pixels. Tabs that don't fit pass their
   * counts to the top bar instead.
   */
  private void evalTabModel(TaskTOContainer container, PersonVariables pv, int viewMode) {
    
    // Example on a large screen in view mode 1: 810 - 66 leaves 744. Responsible and proxy tabs
    // with tasks leave 498, surveillance leaves 271 and signature folder leaves 156. The done tab
    // (254) no longer fits, so its count goes to the top bar.
    int maxPx = isLargeScreen() ? 810 : 660;
    int allPx = 66; // fixed
    
    int responsiblePx = 123;
    int proxyPx = 123;
    
    int latePx = 226;
    int todayPx = 85;
    int futurePx = 86;
    int withoutDatePx = 103;
    
    int surveillancePx = 227;
    int signatureFolerPx = 115;
    
    int donePx = 254;
    
    boolean responsibleStandard = false;
    boolean proxyStandard = false;
    
    boolean lateStandard = false;
    boolean todayStandard = false;
    boolean futureStandard = false;
    boolean withoutDateStandard = false;
    
    boolean surveillanceStandard = false;
    boolean signatureFolderStandard = false;
    
    boolean doneStandard = false;
    
    // fill from left
    int availlablePx = maxPx - allPx;
    
    // Responsible and proxy tabs apply only outside view mode 0. The comparison is strict, so a
    // tab needing exactly the remaining width is left out.
    if (viewMode != 0 && availlablePx > responsiblePx && (container.getMainParticipantTasks() > 0 || "5".equals(getTab()))) {
      responsibleStandard = true;
      availlablePx -= responsiblePx;
    }
    
    if (viewMode != 0 && availlablePx > proxyPx && (container.getProxyTasks() > 0 || "4".equals(getTab()))) {
      proxyStandard = true;
      availlablePx -= proxyPx;
    }


    // The four date-based tabs apply only outside view mode 1.
    if (viewMode != 1 && availlablePx > latePx && (container.getDelayedTasks() > 0 || "0".equals(getTab()))) {
      lateStandard = true;
      availlablePx -= latePx;
    }
    
    if (viewMode != 1 && availlablePx > todayPx && (container.getTodaysTasks() > 0 || "1".equals(getTab()))) {
      todayStandard = true;
      availlablePx -= todayPx;
    }
    
    if (viewMode != 1 && availlablePx > futurePx && (container.getDistantTasks() > 0 || "2".equals(getTab()))) {
      futureStandard = true;
      availlablePx -= futurePx;
    }

    if (viewMode != 1 && availlablePx > withoutDatePx && (container.getDatelessTasks() > 0 || "3".equals(getTab()))) {
      withoutDateStandard = true;
      availlablePx -= withoutDatePx;
    }
    
    // Surveillance, signature folder and done tabs apply in every view mode.
    if (availlablePx > surveillancePx && (container.getOverrideTasks() > 0 || "6".equals(getTab()))) {
      surveillanceStandard = true;
      availlablePx -= surveillancePx;
    }
    
    // Proxy signature folder tasks alone are enough to place this tab.
    if (availlablePx > signatureFolerPx && (container.getSignatureFolderTasks() > 0 || container.isContainingProxySignatureFolderTasks() || "7".equals(getTab()))) {
      signatureFolderStandard = true;
      availlablePx -= signatureFolerPx;
    }
    
    if (availlablePx > donePx && (container.getDoneTasks() > 0 || "8".equals(getTab()))) {
      doneStandard = true;
      availlablePx -= donePx;
    }
    
    // Main bar: a count is passed only for a placed tab, hidden or unplaced tabs get 0, and only
    // this model receives the all-tasks count.
    setTabs(new DividedTaskTabSelectionModel(getI18n(), 
        (viewMode != 1) && lateStandard ? container.getDelayedTasks() : 0, 
        (viewMode != 1) && todayStandard ? container.getTodaysTasks() : 0, 
        (viewMode != 1) && futureStandard ? container.getDistantTasks() : 0, 
        (viewMode != 1) && withoutDateStandard ? container.getDatelessTasks() : 0,
        viewMode != 0 && responsibleStandard ? container.getMainParticipantTasks() : 0, 
        viewMode != 0 && proxyStandard ? container.getProxyTasks() : 0,
        surveillanceStandard ? container.getOverrideTasks() : 0, 
        signatureFolderStandard ? container.getSignatureFolderTasks() : 0, 
        doneStandard ? container.getDoneTasks() : 0, 
        container.getAllTasks(), 
        pv.getDisplayedDaysUntilDue(),
        pv.getDisplayedDaysOfDoneTasks(),
        getTab(), 
        true,
        signatureFolderStandard && container.isContainingProxySignatureFolderTasks()));

    // Top bar: the complement, so each count reaches at most one of the two models. The all count
    // is 0 here, and the proxy signature folder flag goes to whichever bar holds that tab.
    setTopTabs(new DividedTaskTabSelectionModel(getI18n(),
        (viewMode != 1) && !lateStandard ? container.getDelayedTasks() : 0,
        (viewMode != 1) && !todayStandard ? container.getTodaysTasks() : 0, 
        (viewMode != 1) && !futureStandard ? container.getDistantTasks() : 0, 
        (viewMode != 1) && !withoutDateStandard ? container.getDatelessTasks() : 0,
        viewMode != 0 && !responsibleStandard ? container.getMainParticipantTasks() : 0, 
        viewMode != 0 && !proxyStandard ? container.getProxyTasks() : 0,
        !surveillanceStandard ? container.getOverrideTasks() : 0, 
        !signatureFolderStandard ? container.getSignatureFolderTasks() : 0, 
        !doneStandard ? container.getDoneTasks() : 0, 
        0, 
        pv.getDisplayedDaysUntilDue(),
        pv.getDisplayedDaysOfDoneTasks(),
        getTab(), 
        false,
        !signatureFolderStandard && container.isContainingProxySignatureFolderTasks())); 
  }
  
  /**
   * The result loop key is read as realm, result text and breaking flag at indexes 0, 1 and 2, the
   * same layout used for the entries of getReviewResultsOOo.
   */
  public String getOooResultRealm() {
    return getResultLoopKey()[0] + ":";
  }
  
  public String getOooResult() {
    return (String)getResultLoopKey()[1];
  }
  
  public boolean isOooBreakingResult() {
    return (Boolean)getResultLoopKey()[2];
  }
  
  /**
   * True as soon as one of the entry's review results has its breaking flag at index 2 set; an
   * empty list gives false.
   */
  public boolean isOooTaskBreakingResult() {
    List<Object[]> reviewResultsOOo = getEntry().getReviewResultsOOo();
    Iterator<Object[]> resIt = reviewResultsOOo.iterator();
    boolean breakingResult = false;
    while(resIt.hasNext()) {
      Object[] o = resIt.next();
      if ((Boolean)o[2]) {
        breakingResult = true;
        break;
      }
    }
    return breakingResult;
  }
  
  /**
   * Signature folder exports show the review date; every other tab shows the done date.
   */
  public String getOooExportDate() {
    if(isSignatureFolderTab())
      return getReviewDate();
    return getTaskDoneDate();
  }

  /**
   * Joins results as realm: result pairs separated by "; ". For example, rows (A, ok) and (B,
   * rejected) give "A: ok; B: rejected", and no results give an empty string.
   */
  public String getOooExcelTaskResult() {
    List<Object[]> reviewResultsOOo = getEntry().getReviewResultsOOo();
    Iterator<Object[]> resIt = reviewResultsOOo.iterator();
    String ret = "";
    while(resIt.hasNext()) {
      Object[] o = resIt.next();
      ret += o[0] + ": " + o[1];
      if(resIt.hasNext())
        ret+="; ";
    }
    return ret;
  }
  
  public String getNow() {
    return getDateTimeFormat().format(new Date(System.currentTimeMillis()));
  }
  
  /**
   * Checked in order: outside the signature folder tab, a row with both review and done dates gets
   * "SignatureFolder"; inside it, a row that is not an own signature folder task gets "TextGray";
   * otherwise there is no suffix.
   */
  public String getRowClassSuffix() {
    if (!isSignatureFolderTab() && getEntry().getReviewed() != null && getEntry().getDoneDate() != null)
      return "SignatureFolder";
    else if (isSignatureFolderTab() && !getEntry().isOwnSignatureFolderTask())
      return "TextGray";
    else 
      return "";
  }
  
  public boolean isShowCustomerLogo() {
    // Reads the enableCustomerLogo flag from the implementation configuration held by Global.
    Global global = (Global)getCDESRequestCycle().getEngine().getGlobal();
    Boolean enableCustomerLogo = global.getImplBooleanConfigValue("enableCustomerLogo");
    return enableCustomerLogo;
  }

  /**
   * Tab key, either "all" or a digit string; pageBeginRender and activateExternalPage decide
   * which.
   */
  public abstract String getTab();

  public abstract void setTab(String value);

  public abstract void setTabTitle(String tabTitle);

  public abstract void setTabs(DividedTaskTabSelectionModel model);

  public abstract void setTopTabs(DividedTaskTabSelectionModel model);

  public abstract void setEntry(TaskTO to);

  public abstract TaskTO getEntry();

  public abstract void setTasks(List<Task> list);

  public abstract List<Task> getTasks();

  /**
   * Rows shown in the list; pageBeginRender replaces them on every render.
   */
  public abstract void setSelectedTasks(Collection<TaskTO> tasks);

  public abstract Collection<TaskTO> getSelectedTasks();

  public abstract String getSaveMode();

  /**
   * Ids of checked rows, set to an empty list by pageBeginRender when null.
   */
  public abstract Collection getSelected();

  public abstract void setSelected(Collection selected);

  public abstract String getSortColumn();

  public abstract boolean isAscending();

  public abstract void setFiltered(boolean filter);

  public abstract void setFilterString(String filter);

  public abstract List getInfoMessages();

  public abstract void setInfoMessages(List msgs);

  public abstract boolean isContainingNonReviewable();

  public abstract void setContainingNonReviewable(boolean containingSampleControlTasks);
  
  public abstract boolean isShowTabs();

  public abstract void setShowTabs(boolean showTabs);

  public abstract void setContainingSignatureFolderTasks(boolean showSignatureFolder);

  /**
   * Current item of the result loop, laid out as realm, result text and breaking flag.
   */
  public abstract Object[] getResultLoopKey();
  
  /**
   * Whether proxy signature folder tasks are fetched; export renderings read this value from the
   * interactive page.
   */
  public abstract boolean isWithProxySignatureFolderTasks();
  public abstract void setWithProxySignatureFolderTasks(boolean filter);
  
  public abstract void setFilterGwt(String filter);
  public abstract String getFilterGwt();
  
  public abstract boolean isGwtRendering();
  public abstract void setGwtRendering(boolean gwtRendering);
  
  public abstract boolean isTimeFilteredGWT();
  public abstract void setTimeFilteredGWT(boolean timeFiltered);
  public abstract Date getStartDateFilterGWT();
  public abstract void setStartDateFilterGWT(Date startDateFilter);
  public abstract Date getEndDateFilterGWT();
  public abstract void setEndDateFilterGWT(Date endDateFilter);

  public void setTabSessionId(String tabSessionId) {
    this.tabSessionId = tabSessionId;
  }

  public String getTabSessionId() {
    return tabSessionId;
  }

  public String getProxyMode() {
    return proxyMode;
  }

  public void setProxyMode(String proxyMode) {
    this.proxyMode = proxyMode;
  }

  /**
   * Clears the per-request proxy mode before the page instance returns to Tapestry's pool, so a
   * later request does not inherit it.
   */
  public void detach() {
    proxyMode = null;
    super.detach();
  }

}
