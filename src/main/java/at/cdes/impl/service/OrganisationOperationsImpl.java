package at.cdes.impl.service;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.organisation.Organisation;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.impl.store.DataStore;
import at.cdes.service.OrganisationOperations;

/**
 * The OrganisationOperations of the business layer, over the data store.
 */
public class OrganisationOperationsImpl implements OrganisationOperations {

    private final DataStore store;

    public OrganisationOperationsImpl(DataStore store) {
        this.store = store;
    }

    public void addOrganisationToNetwork(Organisation organisation, Network network) {
        throw new UnsupportedOperationException("addOrganisationToNetwork");
    }

    public void deleteOrganisation(Organisation organisation) {
        throw new UnsupportedOperationException("deleteOrganisation");
    }

    public int getActiveOrganisationCount() {
        throw new UnsupportedOperationException("getActiveOrganisationCount");
    }

    public Organisation getOrganisation(Integer id) {
        return store.get(Organisation.class, id);
    }

    public List<Organisation> getOrganisationAndConsortiums(Integer id0, Integer id1, String s, Locale locale) {
        Network network = store.get(Network.class, id0);
        List<Organisation> organisations = new java.util.ArrayList<Organisation>();
        if (network != null) {
            organisations.addAll(network.getOrganisations().values());
        }
        final java.text.Collator collator = java.text.Collator.getInstance(locale);
        java.util.Collections.sort(organisations, new java.util.Comparator<Organisation>() {
            public int compare(Organisation o1, Organisation o2) {
                return collator.compare(o1.getName(), o2.getName());
            }
        });
        return organisations;
    }

    public Map<Integer, OrganisationPerson> getOrganisationPersonsByOrganisation(Integer id) {
        return store.get(Organisation.class, id).getOrganisationPersons();
    }

    public List<Organisation> getOrganisations(Integer id0, Integer id1, String s, Locale locale) {
        throw new UnsupportedOperationException("getOrganisations");
    }

    public List<Organisation> getOrganisationsFromOtherNetworks(Integer id, String s, boolean flag) {
        throw new UnsupportedOperationException("getOrganisationsFromOtherNetworks");
    }

    public List<Organisation> getPotentialOrganisationsWithMatchingNames(String s, int i, Integer id2, Integer id3) {
        throw new UnsupportedOperationException("getPotentialOrganisationsWithMatchingNames");
    }

    public Organisation insertOrganisation(Organisation organisation, Integer id) {
        throw new UnsupportedOperationException("insertOrganisation");
    }

    public boolean isOrganisationInNetwork(Integer id0, Integer id1) {
        throw new UnsupportedOperationException("isOrganisationInNetwork");
    }

    public Organisation updateOrganisation(Organisation organisation) {
        throw new UnsupportedOperationException("updateOrganisation");
    }
}
