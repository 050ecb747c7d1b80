/*
 * A page for copying review cycle instances from one sub project into a destination sub project of
 * the same project. pageBeginRender loads the destination and offers every other sub project of
 * its project as the source. When a source id is set, it fills a ListEditMap with that source's
 * instances, keyed by instance id. synchronizeReviewCycleInstances binds each submitted row to its
 * instance. formListener copies the marked rows into the destination when the save mode contains
 * "copy", then returns for any non-null save mode.
 */
package at.cdes.tapestry.pages.cycle;

import at.cdes.bo.data.cycle.ReviewCycleInstanceImpl;
import at.cdes.bo.data.project.SubProject;
import at.cdes.tapestry.components.selections.SubProjectSelectionModel;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.pages.cycleInstance.ShowReviewCycleInstance;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.ListEditMap;

public abstract class CopyReviewCycleInstances extends CDESBasePage {

    @Override
    public void pageBeginRender(PageEvent event) {
        super.pageBeginRender(event);

        setTabSessionId( TapestryContextHelper.getTabSessionId() );

        // The destination id must resolve to a sub project, as its project is read right away to
        // list the candidate sources.
        SubProject destinationSubProject = getProjectOperations().getSubProject( getDestinationSubProjectId() );
        this.setDestinationSubProject(destinationSubProject);
        List<SubProject> subProjects =
                new ArrayList<SubProject>( destinationSubProject.getProject().getSubProjects().values() );
        List<SubProject> selectableSubProjects = new ArrayList<SubProject>();
        for (SubProject sp : subProjects) {
            // The destination itself is left out, so instances cannot be copied from a sub project
            // into itself; ids are compared with equals, not by reference.
            if (!sp.getId().equals(getDestinationSubProjectId())) {
                selectableSubProjects.add( sp );
            }
        }
        setSubProjectSelection(
                new SubProjectSelectionModel(selectableSubProjects, true, true, getI18n() ));


        // The map is rebuilt on every render and stays empty while no source sub project is
        // chosen, so the list then shows no rows.
        ListEditMap map = new ListEditMap();

        if (getSubProjectId() != null) {
            this.setSubProject( getProjectOperations().getSubProject( getSubProjectId() ) );

            List<ReviewCycleInstanceImpl> reviewCycleInstances = getReviewCycleOperations().
                    getReviewCycleInstances( getSubProject().getId(), getLocale() );

            for (ReviewCycleInstanceImpl instance : reviewCycleInstances) {
                // Keys are instance ids, so the keys later read in formListener are the ids handed
                // to copyReviewCycleInstances.
                map.add( instance.getId(), instance );
            }
        }

        setListEditMap(map);

        registerPage();
    }


    public void synchronizeReviewCycleInstances(IRequestCycle cycle) {
        ListEditMap map = getListEditMap();
        // getValue yields the instance for the submitted row's key, or null when that key is
        // missing from the rebuilt map. In that case an "out-of-date" error is set and the page
        // redirects to itself.
        ReviewCycleInstanceImpl reviewCycleInstance = (ReviewCycleInstanceImpl) map.getValue();
        if (reviewCycleInstance == null) {
            setError(getMessage("out-of-date"));
            throw new PageRedirectException(this);
        }
        setReviewCycleInstance(reviewCycleInstance);
    }

    public void formListener(IRequestCycle cycle) {
        if (getSaveMode() != null && getSaveMode().contains("copy")) {
            // the instances marked in the list are kept as its deleted keys
            List<Integer> copyList = getListEditMap().getDeletedKeys();

            // Nothing is copied when no row is marked; the copy is recorded with the login person
            // id.
            if (copyList != null && copyList.size() > 0) {
                getReviewCycleOperations().copyReviewCycleInstances( getDestinationSubProjectId(), copyList, ImplContextHelper.getLoginPersonId() );
            }


        }
        // Any non-null save mode, a copy included, returns to the previous page, while a null mode
        // lets this page render again.
        if (getSaveMode() != null) {
            goBack(cycle);
        }
    }

    public void showReviewCycleInstance(IRequestCycle cycle) {
        ShowReviewCycleInstance page = (ShowReviewCycleInstance) cycle.getPage("ShowReviewCycleInstance");
        // The first service parameter carries the instance id as an Integer.
        page.setReviewCycleInstanceId( (Integer)  cycle.getServiceParameters()[0] );
        cycle.activate( page );
    }

    public abstract void setReviewCycleInstance(ReviewCycleInstanceImpl reviewCycleInstance);
    public abstract void setDestinationSubProjectId(Integer destinationSubProjectId);
    public abstract Integer getDestinationSubProjectId();
    public abstract void setDestinationSubProject(SubProject destinationSubProject);
    public abstract void setSubProjectSelection(SubProjectSelectionModel subProjectSelection);
    public abstract SubProject getSubProject();

    public abstract void setSubProject(SubProject subProject);
    public abstract Integer getSubProjectId();
    public abstract void setSubProjectId(Integer subProjectId);

    public abstract String getSaveMode();
    public abstract void setListEditMap(ListEditMap listEditMap);
    public abstract ListEditMap getListEditMap();
}
