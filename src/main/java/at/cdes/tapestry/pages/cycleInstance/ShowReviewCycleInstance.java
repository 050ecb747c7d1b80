/*
 * Shows one review cycle instance and its cell instances, read-only. The instance id must be set
 * before rendering, either through activateExternalPage or directly as a page property.
 * pageBeginRender first requires a context project and checks the page action against it. It then
 * loads the instance and fills the cell list, sorted by position. The same render path serves both
 * the browser page and the OOo document, and only the browser page is registered.
 */
package at.cdes.tapestry.pages.cycleInstance;

import at.cdes.bo.data.cycle.ReviewCycleInstanceImpl;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellInstanceImpl;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellInstancePositionComparator;
import at.cdes.service.ReviewCycleOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.pages.CDESOOo2PDFPage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Read-only view of a review cycle instance (Prüfblatt) with its cell instances; also rendered as the OOo
 * document ShowReviewCycleInstanceOOo, which gets the instance id as external parameter.
 */
public abstract class ShowReviewCycleInstance extends CDESOOo2PDFPage implements IExternalPage {

    private static final Logger log = LoggerFactory.getLogger(ShowReviewCycleInstance.class);

    @Override
    public void pageBeginRender(PageEvent event) {
        log.info("Page [" + getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]."
                + getActiveContextString());

        super.pageBeginRender(event);

        // Copies the tab session id of the current request into the page on every render.
        setTabSessionId(TapestryContextHelper.getTabSessionId());

        if (ImplContextHelper.getContextProjectId() == null) {
            throw new NoIdException(1);
        }

        // The permission check runs before any review cycle data is read, so a refused action
        // fails before the instance is loaded.
        validatePageAction(getProjectOperations().getProject(ImplContextHelper.getContextProjectId()));

        // With no id set by activateExternalPage or a caller, rendering stops here with a
        // NoIdException.
        if (getReviewCycleInstanceId() == null) {
            throw new NoIdException("No review cycle instance id", 5);
        }

        ReviewCycleOperations ro = getReviewCycleOperations();

        // The false flag is passed through to the service unchanged; this page gives it no meaning
        // of its own.
        setReviewCycleInstance(ro.getReviewCycleInstance(getReviewCycleInstanceId(), false));

        // The service result is wrapped in a new ArrayList, so Collections.sort reorders only this
        // page's list and not the collection the service returned.
        List<ReviewCycleCellInstanceImpl> cellInstances = new ArrayList<ReviewCycleCellInstanceImpl>(
                ro.getReviewCycleCellInstances(getReviewCycleInstanceId()));
        Collections.sort(cellInstances, new ReviewCycleCellInstancePositionComparator());
        setCellInstances(cellInstances);

        // register the page unless an OOo document is being rendered
        if (!isOOoRendering()) {
            registerPage();
        }
    }

    @Override
    public void activateExternalPage(Object[] parameters, IRequestCycle cycle) {
        // Only the first external parameter is read, and it must be an Integer or the cast throws
        // ClassCastException. With no parameters the id keeps its previous value, and
        // pageBeginRender rejects it if that value is null.
        if (parameters != null && parameters.length > 0) {
            setReviewCycleInstanceId((Integer) parameters[0]);
        }
    }

    public void cancel(IRequestCycle cycle) {
        // Leaves the page through goBack without changing any data.
        goBack(cycle);
    }

    public abstract Integer getReviewCycleInstanceId();

    public abstract void setReviewCycleInstanceId(Integer id);

    public abstract ReviewCycleInstanceImpl getReviewCycleInstance();

    public abstract void setReviewCycleInstance(ReviewCycleInstanceImpl reviewCycleInstance);

    public abstract List<ReviewCycleCellInstanceImpl> getCellInstances();

    public abstract void setCellInstances(List<ReviewCycleCellInstanceImpl> cellInstances);

    public abstract ReviewCycleCellInstanceImpl getCellInstance();

    public abstract void setCellInstance(ReviewCycleCellInstanceImpl cellInstance);
}
