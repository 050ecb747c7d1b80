/*
 * Page that chooses which free review node of a document version's current cell the user will
 * review. pageBeginRender loads the version from the id set by init and validates the action
 * against the active sub-project. It then looks up the released cell instance in the planner's
 * released review-cycle instance. Free nodes that allow "reviewDocument" and have no finished
 * result are kept. Exactly one such node redirects straight to FreeReviewDocument, none raises
 * ReviewException(5), and several are listed for selectEntry.
 */
package at.cdes.tapestry.pages.review;

import at.cdes.bo.data.cycle.ReviewCycleInstanceRelease;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellInstance;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellInstanceRelease;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstanceRelease;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeResult;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.object.ReleasedObjectList;
import at.cdes.bo.data.object.ReleasedObjectPlanner;
import at.cdes.service.ObjectOperations;
import at.cdes.service.ReviewOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.service.exception.ReviewException;
import at.cdes.tapestry.CDESRequestCycle;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SelectFreeReviewNode extends CDESBasePage {

  private static final Logger log = LoggerFactory.getLogger(SelectFreeReviewNode.class);

  @Override
  public void pageBeginRender(PageEvent ev) {
    log.info("Page [" + getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]." + getActiveContextString());
    super.pageBeginRender(ev);
    setTabSessionId(TapestryContextHelper.getTabSessionId());

    ObjectOperations oo = getObjectOperations();
    ReviewOperations ro = getReviewOperations();

    if (ImplContextHelper.getContextSubProjectId() == null) {
      throw new NoIdException(2);
    }
    ((CDESRequestCycle) getRequestCycle()).setActionName("reviewCycleStatusOverview");

    DocumentVersion version = null;
    // The version is reloaded only when an id is present; otherwise the stored version property is
    // used, and if that is also null ReviewException(7) follows.
    if (getVersionId() != null) {
      version = getReviewOperations().getDocumentVersion(getVersionId());
      setVersion(version);
    }

    if (getVersion() == null) {
      throw new ReviewException(7);
    }

    ReleasedObjectList objectList = oo.getActiveObjectList(ImplContextHelper.getContextSubProjectId());

    validatePageAction(objectList.getSubProject());

    ReleasedObjectPlanner objectPlanner = oo
      .getReleasedObjectPlannerFromList(getVersion().getDocument().getObjectPlanner().getId(), objectList.getId());

    // The cast requires the planner's review-cycle instance to be the released variant.
    ReviewCycleInstanceRelease instance = (ReviewCycleInstanceRelease) objectPlanner.getReviewCycleInstance();

    // get the released cell instance of the version's current cell
    ReviewCycleCellInstance cellInstance = getVersion().getActualReviewCycleNodeInstance().getReviewCycleCellInstance();
    // The released cell instance is found by the current cell's id together with the released
    // instance's id.
    ReviewCycleCellInstanceRelease cellRelease = ro.getReleasedReviewCycleCellInstance(cellInstance.getReviewCycleCell().getId(), instance.getId());

    // find all free review cycle nodes
    Collection<ReviewCycleNodeInstanceRelease> nodeReleases = cellRelease.getFreeReviewCycleNodeInstances().values();

    // check allowed actions
    Collection<ReviewCycleNodeInstanceRelease> possibilities = new ArrayList<ReviewCycleNodeInstanceRelease>();
    ReviewCycleNodeInstanceRelease last = null;

    for (ReviewCycleNodeInstanceRelease release : nodeReleases) {
      // Each free node is kept only if the action validator allows "reviewDocument" on it.
      if (getActionValidator().checkAction("reviewDocument", release)) {
        ReviewCycleNodeResult res = getReviewOperations().getReviewCycleNodeResult(release.getReviewCycleNode(), version);
        // Nodes with no result yet are kept; only nodes whose result is finished are skipped.
        if (res != null && res.isFinished()) {
          continue;
        }
        last = release;
        possibilities.add(release);
      }
    }

    // With a single possibility, last holds that node, so the selection list is skipped. The
    // PageRedirectException ends this render and shows FreeReviewDocument instead.
    if (possibilities.size() == 1 && last != null) {
      FreeReviewDocument page = (FreeReviewDocument) getRequestCycle().getPage("FreeReviewDocument");
      page.init(version.getId(), last.getReviewCycleNodeInstance().getId());
      throw new PageRedirectException(page);
    }

    if (possibilities.size() == 0) {
      throw new ReviewException(5);
    }

    // Reached only with two or more possibilities.
    setPossibilities(possibilities);

    registerPage();
  }

  public void formListener(IRequestCycle cycle) {
    goBack(cycle);
  }

  public void selectEntry(IRequestCycle cycle) {
    // Service parameter 0 is the chosen node instance id; the action name is switched to
    // "reviewDocument" before the target page is initialised.
    Integer nodeInstanceId = (Integer) cycle.getServiceParameters()[0];
    FreeReviewDocument page = (FreeReviewDocument) getRequestCycle().getPage("FreeReviewDocument");
    ((CDESRequestCycle) getRequestCycle()).setActionName("reviewDocument");
    page.init(getVersionId(), nodeInstanceId);
    cycle.activate(page);
  }

  /**
   * Only the id is stored; the version itself is loaded on the next render.
   */
  public void init(Integer versionId) {
    setVersionId(versionId);
  }

  // Page Property Section

  public abstract Integer getVersionId();

  public abstract void setVersionId(Integer id);

  public abstract DocumentVersion getVersion();

  public abstract void setVersion(DocumentVersion version);

  public abstract void setPossibilities(Collection<ReviewCycleNodeInstanceRelease> possibilities);
}
