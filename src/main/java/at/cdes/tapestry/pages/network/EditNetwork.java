/*
 * Creates or edits a network over several form submissions. pageBeginRender reuses a network
 * object already held by the page and rebuilds the type and organisation selection models each
 * time. It also rebuilds the administrator option lists for the chosen maintainer and, on request,
 * for the other organisations, and keepSelection carries over checkbox states from the previous
 * submission. The review cycle and template lists are built once, with entries already in the
 * network marked. formListener validates the name, type and maintainer, gathers the selected ids
 * with getSelectedIds and hands them to saveNetwork. A submission without a save mode only
 * re-renders with the new choices.
 */
package at.cdes.tapestry.pages.network;

import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.network.NetworkPerson;
import at.cdes.bo.data.organisation.Organisation;
import at.cdes.service.NetworkOperations;
import at.cdes.tapestry.components.selections.NetworkTypeSelectionModel;
import at.cdes.tapestry.components.selections.OrganisationSelectionModel;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.tapestry.util.selection.MultiSelectionListFactory;
import at.cdes.tapestry.util.selection.MultiSelectionOption;
import at.cdes.tapestry.util.selection.ProjectParticipantOption;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Creates or edits a network: name, network type, maintainer (owner) organisation, the network
 * administrators of the maintainer and, on demand, of the other organisations of the network, and the
 * review cycles and object planner definition templates visible in the network.
 */
public abstract class EditNetwork extends CDESBasePage {

    private static final Logger log = LoggerFactory.getLogger(EditNetwork.class);

    @Override
    public void pageBeginRender(PageEvent event) {
        log.info("Page [" + getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]."
                + getActiveContextString());

        super.pageBeginRender(event);

        setTabSessionId(TapestryContextHelper.getTabSessionId());

        NetworkOperations no = getNetworkOperations();

        // The network is loaded or created only while the property is null. A network object the
        // page already holds is reused together with its edits instead of being reloaded.
        if (getNetwork() == null) {
            setNetwork(getNetworkId() != null ? no.getNetwork(getNetworkId()) : new Network());
        }
        // For a network without an id, validatePageAction receives null instead of the blank
        // network.
        validatePageAction(getNetworkId() != null ? getNetwork() : null);

        // the selections are bound to the ids networkTypeId and maintainerId
        setNetworkTypeSelectionModel(new NetworkTypeSelectionModel(no.getNetworkTypes()) { { useId = true; } });
        setMaintainerSelectionModel(new OrganisationSelectionModel(getOrganisationOperations().getOrganisations(
                null, null, null, getCDESRequestCycle().getLocale()), false, getI18n()) { { useId = true; } });

        // The current administrators are used to mark options in the person lists. A new network
        // has none, so nothing is marked.
        Collection<NetworkPerson> administrators = getNetworkId() != null
                ? no.getNetworkPersons(getNetworkId()).values() : new ArrayList<NetworkPerson>();

        // the person lists follow the chosen maintainer; choices made in this request are kept
        List maintainerPersons = new ArrayList();
        // Without a chosen maintainer the maintainer person list stays empty.
        if (getMaintainerId() != null) {
            maintainerPersons = MultiSelectionListFactory.getList(getOrganisationOperations()
                    .getOrganisationPersonsByOrganisation(getMaintainerId()).values(), administrators,
                    MultiSelectionListFactory.ORGPERSONTYPE, getCDESRequestCycle().getLocale());
        }
        // The previous list is the one from the last submission; for the first render it is null
        // and nothing is copied.
        keepSelection(maintainerPersons, getMaintainerPersons());
        setMaintainerPersons(maintainerPersons);

        List otherPersons = new ArrayList();
        // Persons of the other organisations are listed only while the show-all flag is set;
        // otherwise the list is empty.
        if (isShowAllOrganisationPersons()) {
            otherPersons = MultiSelectionListFactory.getList(getOtherOrganisationPersons(), administrators,
                    MultiSelectionListFactory.ORGPERSONTYPE, getCDESRequestCycle().getLocale());
        }
        keepSelection(otherPersons, getOtherPersons());
        setOtherPersons(otherPersons);

        // Built only while null, so later renders keep the user's choices instead of re-marking
        // the stored cycles.
        if (getReviewCycles() == null) {
            // A network without review cycles passes null as the existing collection to the
            // factory.
            Collection existing = getNetwork().getReviewCycles() != null
                    ? getNetwork().getReviewCycles().values() : null;
            setReviewCycles(MultiSelectionListFactory.getList(getReviewCycleOperations().getReviewCycles(),
                    existing, MultiSelectionListFactory.REVIEWCYCLETYPE, getCDESRequestCycle().getLocale()));
        }

        if (getObjectPlannerDefinitionTemplates() == null) {
            Collection existing = getNetwork().getObjectPlannerDefinitions() != null
                    ? getNetwork().getObjectPlannerDefinitions().values() : null;
            setObjectPlannerDefinitionTemplates(MultiSelectionListFactory.getList(
                    getObjectOperations().getObjectPlannerDefinitionTemplates(), existing,
                    MultiSelectionListFactory.OBJECTPLANNERDEFTEMPLTYPE, getCDESRequestCycle().getLocale()));
        }

        registerPage();
    }

    /**
     * The persons of the other organisations of the network (all but the maintainer).
     */
    private List getOtherOrganisationPersons() {
        // Returns an empty list when the network has no organisations.
        List persons = new ArrayList();
        if (getNetwork().getOrganisations() == null) {
            return persons;
        }
        for (Object o : getNetwork().getOrganisations().values()) {
            Organisation organisation = (Organisation) o;
            // With no maintainer chosen, equals(null) is false, so the persons of every
            // organisation are included.
            if (!organisation.getId().equals(getMaintainerId())) {
                persons.addAll(getOrganisationOperations().getOrganisationPersonsByOrganisation(
                        organisation.getId()).values());
            }
        }
        return persons;
    }

    /**
     * Takes over the selection state of the persons in the previous option list of this request.
     */
    private void keepSelection(List options, List previousOptions) {
        if (previousOptions == null) {
            return;
        }
        // Maps organisation person id to checkbox state; other option types are ignored on both
        // sides.
        Map<Integer, Boolean> previous = new HashMap<Integer, Boolean>();
        for (Object o : previousOptions) {
            if (o instanceof ProjectParticipantOption) {
                ProjectParticipantOption option = (ProjectParticipantOption) o;
                previous.put(option.getOrganisationPersonId(), option.isSelected());
            }
        }
        for (Object o : options) {
            if (o instanceof ProjectParticipantOption) {
                ProjectParticipantOption option = (ProjectParticipantOption) o;
                Boolean selected = previous.get(option.getOrganisationPersonId());
                // Only persons present in both lists take over the old state. For example, if
                // person 7 was ticked before and is listed again, they stay ticked even when not
                // yet an administrator; new persons keep the factory's marking.
                if (selected != null) {
                    option.setSelected(selected);
                }
            }
        }
    }

    /**
     * The ids of the selected options: organisation person ids for persons, else the option ids.
     */
    private List<Integer> getSelectedIds(List options) {
        List<Integer> ids = new ArrayList<Integer>();
        for (Object o : options) {
            if (!(o instanceof MultiSelectionOption)) {
                continue;
            }
            MultiSelectionOption option = (MultiSelectionOption) o;
            // Group entries and unticked options contribute nothing.
            if (option.isGroup() || !option.isSelected()) {
                continue;
            }
            if (option instanceof ProjectParticipantOption) {
                // Person options contribute the organisation person id, not the option id,
                // matching the ids used in keepSelection.
                ids.add(((ProjectParticipantOption) option).getOrganisationPersonId());
            } else {
                ids.add(option.getId());
            }
        }
        return ids;
    }

    public void formListener(IRequestCycle cycle) {
        // Checks run in order: name, network type, maintainer. The first failure sets an error and
        // returns without saving.
        if (getSaveMode() != null && (getSaveMode().equals("save") || getSaveMode().equals("saveEnd"))) {
            // A name of spaces only counts as missing.
            if (getNetwork().getName() == null || getNetwork().getName().trim().length() == 0) {
                setError(getI18n().tr("Bitte geben Sie einen Namen für das Netzwerk ein."));
                return;
            }
            if (getNetworkTypeId() == null) {
                setError(getI18n().tr("Bitte wählen Sie einen Netzwerktyp aus."));
                return;
            }
            if (getMaintainerId() == null) {
                setError(getI18n().tr("Bitte wählen sie eine Organisation aus"));
                return;
            }

            List<Integer> administratorIds = getSelectedIds(getMaintainerPersons());
            if (isShowAllOrganisationPersons()) {
                // When the other organisations are shown, their ticks replace their stored
                // administrators entirely.
                administratorIds.addAll(getSelectedIds(getOtherPersons()));
            } else if (getNetworkId() != null) {
                // administrators of other organisations stay as they are while they are not shown
                for (NetworkPerson person : getNetworkOperations().getNetworkPersons(getNetworkId()).values()) {
                    // While the other organisations are hidden, their stored administrators are
                    // added back. The contains check keeps an id from appearing twice; for
                    // example, a stored administrator of another organisation with id 12 is added
                    // once, unless 12 is already in the list.
                    if (!person.getOrganisationPerson().getOrganisation().getId().equals(getMaintainerId())
                            && !administratorIds.contains(person.getOrganisationPerson().getId())) {
                        administratorIds.add(person.getOrganisationPerson().getId());
                    }
                }
            }

            // For a new network the entry reads "insert network" with networkId=null, because the
            // id is still unset here.
            logCriticalAction(getClass().getSimpleName(), getNetworkId() == null ? "insert network" : "update network",
                    "networkId=" + getNetworkId());

            Network network = getNetworkOperations().saveNetwork(getNetwork(), getNetworkTypeId(), getMaintainerId(),
                    administratorIds, getSelectedIds(getReviewCycles()),
                    getSelectedIds(getObjectPlannerDefinitionTemplates()));
            // After this, later renders treat the network as existing and pass it to
            // validatePageAction.
            setNetworkId(network.getId());
            setNetwork(network);

            // "save" stays on the page and renders it again; "saveEnd" goes back.
            if (getSaveMode().equals("saveEnd")) {
                goBack(cycle);
            }
        } else if (getSaveMode() != null && getSaveMode().equals("cancel")) {
            goBack(cycle);
        }
        // without a save mode the form was submitted to show the persons of another maintainer or of all
        // organisations: the page is rendered again
    }

    public abstract String getSaveMode();

    public abstract Integer getMaintainerId();

    public abstract void setMaintainerId(Integer id);

    public abstract Integer getNetworkId();

    public abstract void setNetworkId(Integer id);

    public abstract Integer getNetworkTypeId();

    public abstract void setNetworkTypeId(Integer id);

    public abstract boolean isShowAllOrganisationPersons();

    public abstract void setShowAllOrganisationPersons(boolean flag);

    public abstract Network getNetwork();

    public abstract void setNetwork(Network network);

    public abstract void setNetworkTypeSelectionModel(NetworkTypeSelectionModel model);

    public abstract void setMaintainerSelectionModel(OrganisationSelectionModel model);

    public abstract List getMaintainerPersons();

    public abstract void setMaintainerPersons(List persons);

    public abstract List getOtherPersons();

    public abstract void setOtherPersons(List persons);

    public abstract List getReviewCycles();

    public abstract void setReviewCycles(List reviewCycles);

    public abstract List getObjectPlannerDefinitionTemplates();

    public abstract void setObjectPlannerDefinitionTemplates(List templates);
}
