/*
 * Lists the review cycle instances of the current sub project and routes the row actions show,
 * edit, copy and delete. It also handles the form modes for adding, bulk copying and going back.
 * Rendering requires a sub project in context, shows a notice when an unreleased object list
 * exists, registers the page in the page history and loads the instances for the request locale.
 * The table keys rows by instance id through an inner convertor that reloads instances from the
 * service. getChanges and getReviewCycleName work on the current row property.
 */
package at.cdes.tapestry.pages.cycle;

import at.cdes.bo.data.cycle.ReviewCycle;
import at.cdes.bo.data.cycle.ReviewCycleInstance;
import at.cdes.bo.data.cycle.ReviewCycleInstanceImpl;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellInstanceImpl;
import at.cdes.bo.data.object.ObjectList;
import at.cdes.service.ReviewCycleOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.pages.cycleInstance.EditReviewCycleInstance;
import at.cdes.tapestry.pages.cycleInstance.ShowReviewCycleInstance;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ReviewCycleInstancesOverview extends CDESBasePage {

    private static final Logger log = LoggerFactory.getLogger(ReviewCycleInstancesOverview.class);

    /**
     * True when the page history stack in the context holds at least one entry.
     */
    public boolean hasPageListHistory() {
        Stack<String> pageList = ImplContextHelper.getPageList();
        return !pageList.isEmpty();
    }

    /**
     * Lets the table carry only instance ids between requests: ids are taken from
     * ReviewCycleInstanceImpl rows and turned back into instances by a fresh service lookup. A row
     * of any other type would fail the cast.
     */
    public class PrimaryKeyConvertor implements IPrimaryKeyConvertor {

        public Object getPrimaryKey(Object objValue) {
            ReviewCycleInstanceImpl objLocale = (ReviewCycleInstanceImpl) objValue;
            return objLocale.getId();
        }

        public Object getValue(Object objPrimaryKey) {
            return getReviewCycleOperations().getReviewCycleInstance((Integer)objPrimaryKey, false);
        }
    }

    private IPrimaryKeyConvertor m_objLocaleConvertor = new PrimaryKeyConvertor();

    public IPrimaryKeyConvertor getIdConvertor() {
        return m_objLocaleConvertor;
    }

    public void pageBeginRender(PageEvent event) {

        log.info("Page ["+this.getClass().getSimpleName()+"] loaded by User [" + this.getUserLogin() + "]." + getActiveContextString());

        super.pageBeginRender(event);

        setTabSessionId(TapestryContextHelper.getTabSessionId());

        // The page cannot work without a sub project, so rendering stops with NoIdException before
        // anything is loaded.
        if(ImplContextHelper.getContextSubProjectId() == null) {
            throw new NoIdException(2);
        }

        {
            ObjectList list = null;
            list = getObjectOperations().getUnreleasedObjectList(ImplContextHelper.getContextSubProjectId());
            if(list != null) {
                // The version is zero-padded to two digits, e.g. version 7 becomes "07", before it
                // is inserted into the translated message.
                setObjectListVersion(fmt(getI18n().tr("Version %s nicht freigegeben"), String.format("%02d", list.getVersion())));
            }
        }

        registerPage();

        // Validation receives the context project, or null when no project is in context.
        validatePageAction(ImplContextHelper.getContextProjectId() == null ? null : getProjectOperations().getProject(ImplContextHelper.getContextProjectId()));

        ReviewCycleOperations ro = super.getReviewCycleOperations();

        setReviewCycleInstances( ro.getReviewCycleInstances(ImplContextHelper.getContextSubProjectId(), getCDESRequestCycle().getLocale()) );
    }

    public void editReviewCycleInstance(IRequestCycle cycle) {
        Integer id = (Integer) cycle.getServiceParameters()[0];
        EditReviewCycleInstance page = (EditReviewCycleInstance) cycle.getPage("EditReviewCycleInstance");
        page.setReviewCycleInstanceId(id);
        cycle.activate(page);
    }

    public void showReviewCycleInstance(IRequestCycle cycle) {
        Integer id = (Integer) cycle.getServiceParameters()[0];
        ShowReviewCycleInstance page = (ShowReviewCycleInstance) cycle.getPage("ShowReviewCycleInstance");
        page.setReviewCycleInstanceId(id);
        cycle.activate(page);
    }

    /**
     * Copies just this one instance into the current sub project, attributed to the logged-in
     * person; the list is reloaded on the next render.
     */
    public void copyReviewCycleInstance(IRequestCycle cycle) {
        Integer id = (Integer) cycle.getServiceParameters()[0];

        List copyList = new ArrayList();
        copyList.add(id);
        getReviewCycleOperations().copyReviewCycleInstances(ImplContextHelper.getContextSubProjectId(), copyList, ImplContextHelper.getLoginPersonId());
    }

    /**
     * Any RuntimeException from loading or deleting is logged and turned into an error message on
     * the page instead of propagating.
     */
    public void deleteReviewCycleInstance(IRequestCycle cycle) {
        try {
            Integer id = (Integer) cycle.getServiceParameters()[0];
            ReviewCycleInstanceImpl orig = getReviewCycleOperations().getReviewCycleInstance(id, false);

           	logCriticalAction(this.getClass().getSimpleName(), "delete ReviewCycleInstance", "reviewCycleInstanceId=" + id);
            getReviewCycleOperations().deleteReviewCycleInstance(orig);
        } catch (RuntimeException e) {
            log.error("Caught RuntimeException", e);
            setError(getI18n().tr("Das Prüfblatt konnte nicht gelöscht werden,\nda dieses freigegebenen Objektblättern zugeordnet ist."));
        }
    }

    /**
     * Modes are checked in order. "copy" opens the copy page targeting the current sub project
     * with no source chosen and returns at once. "add" opens the editor with no id, so it creates
     * a new instance. "back" returns through goBack, and other or null modes just re-render.
     */
    public void formListener(IRequestCycle cycle) {
        // check mode
        if (getSaveMode() != null && getSaveMode().equals("copy")) {
            CopyReviewCycleInstances page = (CopyReviewCycleInstances) cycle.getPage("CopyReviewCycleInstances");
            page.setDestinationSubProjectId(ImplContextHelper.getContextSubProjectId());
            // clear the source sub project
            page.setSubProjectId(null);
            cycle.activate(page);
            return;
        }

        if (getSaveMode() != null && getSaveMode().equals("add")) {
            EditReviewCycleInstance page = (EditReviewCycleInstance) cycle.getPage("EditReviewCycleInstance");
            page.setReviewCycleInstanceId(null);
            cycle.activate(page);
        }

        if (getSaveMode() != null && getSaveMode().equals("back")) {
            goBack(cycle);
        }
    }

    /**
     * Reloads the current row's instance and reports its change state: the instance's own flag
     * wins, then the first cell in position order flagged 1 or 2. For example, an instance flagged
     * 0 with cells 0, 2, 1 yields 2. Any other flag value counts as 0.
     */
    public int getChanges() {

        ReviewCycleInstanceImpl instance = getReviewCycleOperations().getReviewCycleInstance(getReviewCycleInstance().getId(), false);

        if(instance.getChanged() == 1) {
            return 1;
        }
        if(instance.getChanged() == 2) {
            return 2;
        }

        List<ReviewCycleCellInstanceImpl> cellInstances = instance.getReviewCycleCellInstancesSortedByPosition();

        for (ReviewCycleCellInstanceImpl cellInstance : cellInstances) {
            if(cellInstance.getChanged() == 1) {
                return 1;
            }
            if(cellInstance.getChanged() == 2) {
                return 2;
            }
        }
        return 0;
    }

    /**
     * Returns an empty string when there is no current row, the instance is not found, or it has
     * no cycle or cycle name.
     */
    public String getReviewCycleName() {
        if(getReviewCycleInstance() == null) {
            return "";
        }

        ReviewCycleInstanceImpl instance = getReviewCycleOperations().getReviewCycleInstance(getReviewCycleInstance().getId(), false);

        if(instance != null && instance.getReviewCycle() != null && instance.getReviewCycle().getName() != null) {
            return instance.getReviewCycle().getName();
        }

        return "";
    }

    public abstract List getReviewCycleInstances();
    public abstract void setReviewCycleInstances(List rcs);

    public abstract Integer getSubProjectId();
    public abstract void setSubProjectId(Integer id);

    public abstract ReviewCycle getReviewCycle();

    public abstract String getSaveMode();

    public abstract void setObjectListVersion(String version);

    public abstract ReviewCycleInstance getReviewCycleInstance();
}
