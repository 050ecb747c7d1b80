/*
 * Lists the project participations of one organisation person, whose id is set through init before
 * the page is shown. Each render reloads the participation DTOs from ProjectOperations, passing in
 * the set of selected participant ids. toggleItem flips one id at a time in that set.
 * deleteProjectParticipantProxy removes a single participant through the general participation
 * update call. The remaining helpers supply localized text for the template and its script code.
 */
package at.cdes.tapestry.pages.person;

import at.cdes.bo.data.person.PersonProjectParticipationAssignmentDTO;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.service.ProjectOperations;
import at.cdes.tapestry.i18n.TapestryDocumentTranslator;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.I18n4jsHelper;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;

/**
 * Shows the participations of a user.
 */
public abstract class ShowPersonParticipations extends CDESBasePage {

    @Override
    public void pageBeginRender(PageEvent event) {
        super.pageBeginRender(event);
        setTabSessionId(TapestryContextHelper.getTabSessionId());

        registerPage();

        // The selection is created lazily so toggleItem can always change it; the TreeSet keeps
        // the ids in order.
        if (getSelectedItems() == null) setSelectedItems(new TreeSet<Integer>());

        // The current selection goes into the query on every render, so a toggle is passed along
        // on the next listing.
        setParticipations(getProjectOperations()
                .getAllPersonProjectParticipationAssignmentDTOs(
                        getOrganisationPersonId(),
                        getSelectedItems(),
                        getCDESLocale()));
    }


    public void formListener(IRequestCycle cycle) {
        // The action name is set on the request cycle before goBack returns to the previous page.
        getCDESRequestCycle().setActionName("editPerson");
        goBack(cycle);
    }


    public void deleteProjectParticipantProxy(IRequestCycle rcycle) {
        ProjectOperations po = super.getProjectOperations();

        // The participant id comes from the first service parameter and must be an Integer, or the
        // cast throws ClassCastException.
        Integer projectParticipantId = (Integer) rcycle.getServiceParameters()[0];
        ProjectParticipant participantToDelete = po.getProjectParticipant(projectParticipantId);

        List<ProjectParticipant> deleteParticipants = new ArrayList<ProjectParticipant>();

        deleteParticipants.add(participantToDelete);

        // Deletion reuses the general update call: it gets the participant's own participation,
        // its main participant and the one-element delete list; the other optional arguments are
        // null, and the acting organisation person comes from the context.
        po.updateProjectParticipation(
                participantToDelete.getParticipation(),
                participantToDelete.getParticipation().getMainParticipant(),
                null,
                deleteParticipants,
                null,
                null,
                null,
                getLocale(),
                ImplContextHelper.getContextOrganisationPersonId());
    }


    /**
     * Toggle one item in the selection identified by the project participant id contained in the cycle.
     */

    public void toggleItem(IRequestCycle cycle) {

        // Same first-parameter Integer contract as the delete listener.
        Integer projectParticipantId = (Integer) cycle.getServiceParameters()[0];
        Set<Integer> s = getSelectedItems();

        // Flips membership; for example, with {3, 7}, id 7 gives {3} and id 5 gives {3, 5, 7}.
        if (s.contains(projectParticipantId)) {
            s.remove(projectParticipantId);
        } else {
            s.add(projectParticipantId);
        }

        // The changed set is written back through the property setter so the page property records
        // it.
        setSelectedItems(s);
    }


    /**
     * Called by external caller page to show the persons participations.
     */

    public void init(Integer orgPersonId) {
        setOrganisationPersonId(orgPersonId);
    }

    public abstract Integer getOrganisationPersonId();

    public abstract void setOrganisationPersonId(Integer organisationPersonId);

    public abstract void setParticipations(List participations);

    public abstract List getParticipations();

    public abstract PersonProjectParticipationAssignmentDTO getCurrItem();

    public abstract Set<Integer> getSelectedItems();

    public abstract void setSelectedItems(Set<Integer> selectedItems);


    /**
     * Bundles four fixed translation keys for the page script, exposed under the name
     * i18nResources.
     */
    public String getI18n4jsResources() {
        List<String> resources = new ArrayList<String>();
        resources.add("Referenzierte Objektblätter anzeigen");
        resources.add("Referenzierte Objektblätter verbergen");
        resources.add("Abbrechen");
        resources.add("Weiter");
        return I18n4jsHelper.getI18n4jsResources(resources, getI18n(), "i18nResources");
    }


    public String translateStatusName(int status) {
        return TapestryDocumentTranslator.getStatusName(getI18n(), status);
    }


    /**
     * Needs getCurrItem set by the row loop; for example, 4 object planner and 2 node positions
     * fill the localized pattern as "4 ... / 2 ...".
     */
    public String getNumberOfAssignments() {
        int opPos = getCurrItem().getNumberOfObjectPlannerPositions();
        int rcPos = getCurrItem().getNumberOfNodePositions();

        return String.format(getI18n().tr("%s Objektblatt- / %s Prüfblattpositionen"), opPos, rcPos);
    }

}
