package at.cdes.tapestry.pages.cycleInstance;

import at.cdes.bo.data.cycle.ReviewCyclePositionType;
import at.cdes.service.ReviewCycleOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Read-only page listing the valid project realms of one position type.
 */
public abstract class ShowProjectRealm extends CDESBasePage {

  private static final Logger log = LoggerFactory.getLogger(ShowProjectRealm.class);

  public abstract Integer getProjectId();

  public abstract void setProjectId(Integer projectId);

  public abstract Integer getTypeId();

  public abstract void setTypeId(Integer typeId);

  public abstract String getSaveMode();

  public abstract void setRealms(List realms);

  public abstract void setPositionType(ReviewCyclePositionType positionType);

  @Override
  public void pageBeginRender(PageEvent event) {
    log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]." + getActiveContextString());
    super.pageBeginRender(event);

    setTabSessionId(TapestryContextHelper.getTabSessionId());

    // check if there is a projectId -> is an error if this page is called outside the correct
    // context
    if (ImplContextHelper.getContextProjectId() == null) {
      throw new NoIdException(1);
    }

    readRealms();

  }

  /**
   * Read the position type and the valid project realms from Database
   */
  private void readRealms() {

    // The context project id was checked in pageBeginRender, so the null branch is not reached
    // from there.
    validatePageAction(ImplContextHelper.getContextProjectId() == null ? null : getProjectOperations().getProject(ImplContextHelper.getContextProjectId()));

    // The project id always comes from the context, replacing any value set on the page.
    setProjectId(ImplContextHelper.getContextProjectId());

    ReviewCycleOperations ro = getReviewCycleOperations();

    // check if id's are not null
    if (getTypeId() == null && getProjectId() == null) {
      throw new NoIdException("The type of project id was empty", 1);
    }
    
    ReviewCyclePositionType posType = ro.getReviewCyclePositionType(getTypeId());
    setPositionType(posType);

    // Realms are looked up by project and type id together.
    List realms = ro.getValidProjectRealms(getProjectId(), getTypeId());
    setRealms(realms);
  }

  /**
   * Listener for the form.
   */
  public void formListener(IRequestCycle cycle) {

    // cancel (back button)
    if (getSaveMode().equals("cancel")) {
      ProjectRealmsOverview nextPage = (ProjectRealmsOverview) cycle.getPage("ProjectRealmsOverview");
      cycle.activate(nextPage);
    }
    // else do nothing (i.e. view mode = !cancel)
  }

}
