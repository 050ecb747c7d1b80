/*
 * Consortium operations: a consortium is stored as an Organisation marked as consortium head,
 * whose member map is rebuilt from the caller's selection wrappers. Network links and name
 * searches go to a fresh OrganisationOperationsImpl over the same store. Insert and update both
 * run setMembers before saving, so a selection without any member throws and nothing is saved.
 */
package at.cdes.impl.service;

import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.organisation.OrganisationWrapper;
import java.util.List;

import at.cdes.bo.data.organisation.Organisation;
import at.cdes.impl.store.DataStore;
import at.cdes.service.ConsortiumOperations;
import at.cdes.service.exception.ConsortiumNoOrganisationException;

/**
 * The ConsortiumOperations of the business layer, over the data store.
 */
public class ConsortiumOperationsImpl implements ConsortiumOperations {

    private final DataStore store;

    public ConsortiumOperationsImpl(DataStore store) {
        this.store = store;
    }

    public void addConsortiumToNetwork(Integer consortiumId, Integer networkId) {
        new OrganisationOperationsImpl(store).addOrganisationToNetwork(getConsortium(consortiumId), store.get(Network.class, networkId));
    }

    public Organisation getConsortium(Integer id) {
        return store.get(Organisation.class, id);
    }

    /**
     * The organisation person id is not used.
     */
    public List<Organisation> getConsortiums(Integer networkId, Integer organisationPersonId, String filter) {
        return new OrganisationOperationsImpl(store).select(networkId, true, true, filter);
    }

    /**
     * The int argument and the network id are not used; the consortium id is passed on to the name
     * match.
     */
    public List<Organisation> getPotentialConsortiaWithMatchingNames(String name, int i, Integer networkId, Integer consortiumId) {
        return new OrganisationOperationsImpl(store).matching(name, true, consortiumId);
    }

    public Organisation insertConsortium(Organisation organisation, List wrappers, Integer networkId) throws ConsortiumNoOrganisationException {
        organisation.setConsortiumHead(true);
        setMembers(organisation, wrappers);
        store.save(organisation);
        // The network link is made only when the id finds a network; otherwise the consortium is
        // saved without one.
        Network network = store.get(Network.class, networkId);
        if (network != null) {
            new OrganisationOperationsImpl(store).addOrganisationToNetwork(organisation, network);
        }
        return organisation;
    }

    /**
     * Unlike insertConsortium, this does not set the consortium head flag.
     */
    public Organisation updateConsortium(Organisation organisation, List wrappers) throws ConsortiumNoOrganisationException {
        setMembers(organisation, wrappers);
        return store.save(organisation);
    }

    /** Makes the selected organisations of the wrappers the consortium's members; none selected is refused. */
    private void setMembers(Organisation consortium, List<?> wrappers) throws ConsortiumNoOrganisationException {
        // Keyed by organisation id, so an organisation selected twice becomes one member; each
        // member is loaded from the store by the wrapper's id, and every wrapper must be an
        // OrganisationWrapper.
        java.util.Map<Integer, Organisation> members = new java.util.HashMap<Integer, Organisation>();
        for (Object wrapper : wrappers) {
            if (((OrganisationWrapper) wrapper).isSelected()) {
                Organisation member = store.get(Organisation.class, ((OrganisationWrapper) wrapper).getId());
                members.put(member.getId(), member);
            }
        }
        if (members.isEmpty()) {
            throw new ConsortiumNoOrganisationException("a consortium needs a member organisation");
        }
        // The previous members are replaced only after the emptiness check, so a refused selection
        // leaves the consortium unchanged.
        consortium.setConsortiumMembers(members);
    }
}
