/*
 * Tapestry page that lists the review-cycle connections leaving a document version's current cell,
 * so the user can pick where the version goes next. It works in one of three modes, chosen by
 * which id an init method set: a select-cell-connection task, a revision upload or an invalidation
 * upload. pageBeginRender loads the version for that mode, builds and sorts the offered
 * connections and stores them in page properties. selectConnection then passes the chosen
 * connection id to UploadWithPreview through the matching init call. pageBeginRender,
 * selectConnection and getActiveObjectPlannerReleaseId test the modes in the same order: task,
 * then revision, then invalidation.
 */
package at.cdes.tapestry.pages.review;

import at.cdes.bo.data.cycle.ReviewCycleInstance;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellConnection;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellConnectionComparator;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellInstance;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellResult;
import at.cdes.bo.data.document.Document;
import at.cdes.bo.data.document.DocumentImpl;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.object.ReleasedObjectPlanner;
import at.cdes.bo.data.task.SelectCellConnectionTask;
import at.cdes.service.ObjectOperations;
import at.cdes.service.PersonOperations;
import at.cdes.service.ReviewCycleOperations;
import at.cdes.service.ReviewOperations;
import at.cdes.service.exception.ActionValidationException;
import at.cdes.service.exception.NoIdException;
import at.cdes.service.exception.ReviewException;
import at.cdes.tapestry.CDESRequestCycle;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.tapestry.IPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SelectCellConnection extends CDESBasePage {
  private static final Logger log = LoggerFactory.getLogger(SelectCellConnection.class);

  @Override
  public void pageBeginRender(PageEvent ev) {
    log.info("Page [" + getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]." + getActiveContextString());
    super.pageBeginRender(ev);
    
    // Kept as a page property so formListener can hand the same tab session id to RedirectPage.
    setTabSessionId(TapestryContextHelper.getTabSessionId());

    ObjectOperations op = getObjectOperations();
    PersonOperations pe = super.getPersonOperations();
    ReviewOperations ro = super.getReviewOperations();
    ReviewCycleOperations rco = super.getReviewCycleOperations();

    // Task mode is checked first, so a task id takes precedence even if another id were set; the
    // init methods clear the other two ids.
    if (getTaskId() != null) {
      // Casting a null result does not throw, so a missing task reaches the null check below as
      // null and raises ReviewException(2).
      SelectCellConnectionTask task = (SelectCellConnectionTask) pe.getTask(getTaskId());

      if (task == null) {
        throw new ReviewException(2);
      }

      // The sub-project id is needed to find the active object list, from which the released
      // object planner is resolved.
      if (ImplContextHelper.getContextSubProjectId() == null) {
        throw new NoIdException(2);
      }

      // This released planner is used both for page-action validation and as the source of the
      // review-cycle instance compared against below.
      ReleasedObjectPlanner objectPlannerRel = op.getReleasedObjectPlannerFromList(task.getObjectPlanner().getId(), op.getActiveObjectList(
          ImplContextHelper.getContextSubProjectId()).getId());
      // Validation runs only on a normal render, not while the request cycle is rewinding a form
      // submission.
      if (!getRequestCycle().isRewinding()) {
        try {
          // An action name already set by the caller is kept; "reviewProtocoll" is only a default.
          if (((CDESRequestCycle) getRequestCycle()).getActionName() == null) {
            ((CDESRequestCycle) getRequestCycle()).setActionName("reviewProtocoll");
          }
          validatePageAction(objectPlannerRel);
        } catch (ActionValidationException e) {
          // A failed check is retried once with the object-planner context action; if that check
          // also fails, its exception leaves pageBeginRender.
          log.error("Caught Exception: ", e);
          ((CDESRequestCycle) getRequestCycle()).setActionName("reviewProtocollOPContext");
          validatePageAction(objectPlannerRel);
        }
      }

      DocumentVersion dv = task.getDocumentVersion();

      setSelectCellConnectionTask(task);

      // The cell result for the version's current cell is stored here because the connection
      // filter further down reads it back through getReviewCycleCellResult.
      setReviewCycleCellResult(ro.getReviewCycleCellResult(dv.getActualReviewCycleNode().getReviewCycleCell().getId(), dv.getId()));

      List<ReviewCycleCellConnection> connections = new ArrayList<ReviewCycleCellConnection>();
      // The candidates are every connection leaving the version's current cell, copied into a list
      // so they can be scanned and filtered.
      connections.addAll(task.getDocumentVersion().getActualReviewCycleNode().getReviewCycleCell().getLeavingConnections().values());

      List<ReviewCycleCellConnection> ret = new ArrayList<ReviewCycleCellConnection>();

      ReviewCycleInstance objectPlannersReviewCycleInstance = objectPlannerRel.getReviewCycleInstance();
      
      // This block only runs when the version's current cell belongs to a different review cycle
      // than the one on the planner's instance. In that case, each cell of the planner's instance
      // gets a connection from the current cell, in position order.
      if (!dv.getActualReviewCycleNode().getReviewCycleCell().getReviewCycle().getId().equals(objectPlannersReviewCycleInstance.getReviewCycle().getId())) {
        List<ReviewCycleCellInstance> detachedReviewCyclesCells = objectPlannersReviewCycleInstance.getReviewCycleCellInstancesSortedByPosition();
        
        for (ReviewCycleCellInstance detachedReviewCyclesCell : detachedReviewCyclesCells) {
          List<ReviewCycleCellConnection> detachedConnections = new ArrayList<ReviewCycleCellConnection>();  
          
          boolean alreadyExists = false;

          ReviewCycleCellConnection connectionNew = new ReviewCycleCellConnection();
          // Reuses an existing connection whose source is the current cell and whose destination
          // is this instance cell; the first match stops the scan.
          for (ReviewCycleCellConnection connection : connections) {
            if (connection.getDestinationCell().getId().equals(detachedReviewCyclesCell.getReviewCycleCell().getId()) && connection.getSourceCell().getId().equals(dv.getActualReviewCycleNode().getReviewCycleCell().getId())) {
              connectionNew = connection;
                alreadyExists = true;
                break;
              }
          }
          
          // A generated connection has the rule "1==1". Its part A is the destination cell's code,
          // and part B is computed from the old part B with a two-digit format, so a value of 4 is
          // written as "04".
          if (!alreadyExists) {
            connectionNew.setSourceCell(dv.getActualReviewCycleNode().getReviewCycleCell());
            connectionNew.setDestinationCell(detachedReviewCyclesCell.getReviewCycleCell());
            connectionNew.setRule("1==1");
            connectionNew.setDescription("Aut. generiert (detachedReviewCycle)");
            connectionNew.setPartARule(detachedReviewCyclesCell.getReviewCycleCell().getCode());
            connectionNew.setPartBRule("calculator.add(oldPartB,1)");
            connectionNew.setPartBFormat("%02d");
          }
          
          detachedConnections.add(connectionNew);
          // Only the connection list carries content; every other collection argument of
          // updateReviewCycleCell is passed empty.
          List<Object> emptyList = new ArrayList<Object>();
          if (!alreadyExists) {
            // Only newly built connections are saved, and each save targets the detached
            // destination cell. The connections list was filled before this loop, so connections
            // created here are not among those evaluated below in this render.
            rco.updateReviewCycleCell(detachedReviewCyclesCell.getReviewCycleCell(), emptyList, emptyList, emptyList, emptyList, detachedConnections, emptyList);
          }          
        }        
      }
      
      for (ReviewCycleCellConnection connection : connections) {
        // A connection is offered only when evaluateConnection2 accepts it against the cell result
        // stored above.
        if (ro.evaluateConnection2(getReviewCycleCellResult(), connection)) {
          ret.add(connection);
        }
      }
      
      // The filtered list is ordered by ReviewCycleCellConnectionComparator before it becomes the
      // page's leavingConnections.
      Collections.sort(ret, new ReviewCycleCellConnectionComparator());

      setLeavingConnections(ret);
    } else if (getRevisedDocumentVersionId() != null) { // Revision upload
      DocumentVersion revisedDocumentVersion = ro.getDocumentVersion(getRevisedDocumentVersionId());
      setRevisedDocumentVersion(revisedDocumentVersion);
      setReviewCycleCellResult(ro.getReviewCycleCellResult(revisedDocumentVersion.getActualReviewCycleNode().getReviewCycleCell().getId(),
          revisedDocumentVersion.getId()));
      List<ReviewCycleCellConnection> connections = new ArrayList<ReviewCycleCellConnection>();
      // Revision mode offers every revision-upload connection leaving the current cell, with no
      // evaluation step, only sorting.
      connections.addAll(revisedDocumentVersion.getActualReviewCycleNode().getReviewCycleCell().getLeavingRevisionUploadConnections().values());
      Collections.sort(connections, new ReviewCycleCellConnectionComparator());
      setLeavingConnections(connections);
    } else if (getInvalidationDocumentVersionId() != null) { // Invalidation upload
      DocumentVersion invalidationDocumentVersion = ro.getDocumentVersion(getInvalidationDocumentVersionId());
      setInvalidationDocumentVersion(invalidationDocumentVersion);
      ArrayList<ReviewCycleCellConnection> cellConnections = new ArrayList<ReviewCycleCellConnection>(invalidationDocumentVersion.getActualReviewCycleNode().getReviewCycleCell().getLeavingInvalidationUploadConnections().values());
      
      ArrayList<ReviewCycleCellConnection> ret = new ArrayList<ReviewCycleCellConnection>();
      ReviewCycleCellResult cellResult = ro.getReviewCycleCellResult(invalidationDocumentVersion.getActualReviewCycleNode().getReviewCycleCell().getId(), invalidationDocumentVersion.getId());
      for (ReviewCycleCellConnection connection : cellConnections) {
        // Invalidation mode filters by ids: the current cell result's id and each connection's id
        // go to evaluateConnectionForInvalidationUpload.
        if (ro.evaluateConnectionForInvalidationUpload(cellResult.getId(), connection.getId())) {
          ret.add(connection);
        }
      }
      Collections.sort(ret, new ReviewCycleCellConnectionComparator());
      setLeavingConnections(ret);
    }

    // Runs after whichever branch applied. When none of the three ids is set, no connections or
    // version are stored before registration.
    registerPage();
  }
  
  
  public void formListener(IRequestCycle cycle) {
    // Only a missing save mode or "cancel" navigates away; any other save mode leaves this
    // listener without action.
    if (getSaveMode() == null || getSaveMode().equals("cancel")) {
      // The task-list flag sends the user to the "gwtTasksOverview" redirect target with the
      // current tab session id; otherwise the base page's goBack decides the target.
      if (isGoBackToTaskList()) {
        IPage targetPage = cycle.getPage("RedirectPage");
        RedirectPage redirectPage = (RedirectPage) targetPage;
        redirectPage.setRedirectTarget("gwtTasksOverview");
        redirectPage.setTabSessionId(getTabSessionId());
        cycle.activate(redirectPage);
      } else {
        goBack(cycle);
      }
    }
  }

  public void selectConnection(IRequestCycle cycle) {
    // The link passes three service parameters in fixed order: connection id, document version id
    // and task id.
    Integer connectionId = (Integer) cycle.getServiceParameters()[0];
    Integer documentVersionId = (Integer) cycle.getServiceParameters()[1];
    Integer taskId = (Integer) cycle.getServiceParameters()[2];

    ReviewOperations ro = super.getReviewOperations();

    ReviewCycleCellConnection connection = ro.getReviewCycleCellConnection(connectionId);
    DocumentVersion version = ro.getDocumentVersion(documentVersionId);

    if (getTaskId() != null) {
      // Task mode evaluates the connection again against the version; if evaluateConnection
      // returns false, no page is activated.
      if (ro.evaluateConnection(version, connection)) {
        // navigate to page with connection
        UploadWithPreview page = (UploadWithPreview) cycle.getPage("UploadWithPreview");
        page.initCellConnection(taskId, connectionId, documentVersionId);
        cycle.activate(page);
      }
    } else if (getRevisedDocumentVersionId() != null) { // Revision Upload
      // Revision and invalidation modes skip that evaluation and forward the page's own version id
      // rather than the service parameter.
      UploadWithPreview page = (UploadWithPreview) cycle.getPage("UploadWithPreview");
      page.initRevision(getRevisedDocumentVersionId(), connectionId);
      cycle.activate(page);
    }  else if (getInvalidationDocumentVersionId() != null) { // Invalidation Upload
      UploadWithPreview page = (UploadWithPreview) cycle.getPage("UploadWithPreview");
      page.initInvalidationUpload(getInvalidationDocumentVersionId(), connectionId);
      cycle.activate(page);
    }  else {
      // Reached only when none of the three mode ids is set.
      log.error("FIXME Connection Evaluation was negative, show an error");
    }
  }

  public void openReviewProtocoll(IRequestCycle cycle) {
    ReviewProtocoll page = (ReviewProtocoll) cycle.getPage("ReviewProtocoll");
    // Service parameter 0 is passed unchanged to ReviewProtocoll.init.
    page.init((Integer) cycle.getServiceParameters()[0]);
    cycle.activate(page);
  }
  
  /**
   * Resolves the released planner of the current version's document within the active
   * sub-project's object list. Modes are tested in the usual order; when neither the task nor the
   * revised version is set, the invalidation version is used.
   */
  public Integer getActiveObjectPlannerReleaseId() {
    if (getSelectCellConnectionTask() != null) {
      return getObjectOperations().getReleasedObjectPlannerFromList(getSelectCellConnectionTask().getDocumentVersion().getDocument().getObjectPlanner().getId(),
                                                                    getActiveSubProject().getActiveObjectList().getId()).getId();
    } else if (getRevisedDocumentVersion() != null) {
      return getObjectOperations().getReleasedObjectPlannerFromList(getRevisedDocumentVersion().getDocument().getObjectPlanner().getId(),
                                                                    getActiveSubProject().getActiveObjectList().getId()).getId();
    } else {
      return getObjectOperations().getReleasedObjectPlannerFromList(getInvalidationDocumentVersion().getDocument().getObjectPlanner().getId(),
                                                                    getActiveSubProject().getActiveObjectList().getId()).getId();
    }
  }

  /**
   * Each init method sets exactly one mode id and clears the other two, so a reused page instance
   * cannot keep a stale mode. Each also calls ImplContextHelper.initSignObject first.
   */
  public void initCellConnectionTask(Integer taskId) {
    ImplContextHelper.initSignObject();
    
    setTaskId(taskId);
    setRevisedDocumentVersionId(null);
    setInvalidationDocumentVersionId(null);
  }

  public void initRevision(Integer revisedDocumentVersionId) {
    ImplContextHelper.initSignObject();
    
    setTaskId(null);
    setRevisedDocumentVersionId(revisedDocumentVersionId);
    setInvalidationDocumentVersionId(null);
  }

  public void initInvalidationUpload(Integer invalidationDocumentVersionId) {
    ImplContextHelper.initSignObject();
    
    setTaskId(null);
    setRevisedDocumentVersionId(null);
    setInvalidationDocumentVersionId(invalidationDocumentVersionId);
  }
  
  /**
   * Only usable in task mode, since it reads the task's version. A DocumentImpl is replaced by its
   * last released or impl document; any other Document is returned unchanged.
   */
  public Document getDocument(){
    Document releasedOrImplDocument = getSelectCellConnectionTask().getDocumentVersion().getDocument();
    if (releasedOrImplDocument instanceof DocumentImpl) {
      releasedOrImplDocument = ((DocumentImpl)releasedOrImplDocument).getLastReleasedOrImplDocument();
    }
    return releasedOrImplDocument; 
  }
  
  /**
   * Same substitution as getDocument, but for the revision-upload version, so it is only usable in
   * revision mode.
   */
  public Document getRevisedDocument() {
    Document releasedOrImplDocument = getRevisedDocumentVersion().getDocument();
    if (releasedOrImplDocument instanceof DocumentImpl) {
      releasedOrImplDocument = ((DocumentImpl)releasedOrImplDocument).getLastReleasedOrImplDocument();
    }
    return releasedOrImplDocument; 
  } 

  public abstract void setTaskId(Integer taskId);

  public abstract Integer getTaskId();

  public abstract String getSaveMode();

  public abstract void setSelectCellConnectionTask(SelectCellConnectionTask selectCellConnectionTask);

  public abstract SelectCellConnectionTask getSelectCellConnectionTask();

  public abstract ReviewCycleCellConnection getConnection();

  public abstract ReviewCycleCellResult getReviewCycleCellResult();

  public abstract void setReviewCycleCellResult(ReviewCycleCellResult reviewCycleCellResult);

  public abstract void setLeavingConnections(List<ReviewCycleCellConnection> leavingConnections);

  
  public abstract Integer getRevisedDocumentVersionId();
  
  public abstract void setRevisedDocumentVersionId(Integer revisedDocumentVersionId);

  public abstract DocumentVersion getRevisedDocumentVersion();
  
  public abstract void setRevisedDocumentVersion(DocumentVersion revisedDocumentVersion);
  
  public abstract Integer getInvalidationDocumentVersionId();

  public abstract void setInvalidationDocumentVersionId(Integer revisedDocumentVersionId);

  public abstract DocumentVersion getInvalidationDocumentVersion();

  public abstract void setInvalidationDocumentVersion(DocumentVersion revisedDocumentVersion);
  
  public abstract void setGoBackToTaskList(boolean goBackToTaskList);
  
  public abstract boolean isGoBackToTaskList();


}
