package at.cdes.impl.service;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.organisation.Organisation;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.impl.store.DataStore;
import at.cdes.service.OrganisationOperations;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.TreeMap;
import java.text.Collator;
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
        return store.findAll(Organisation.class).size();
    }

    public Organisation getOrganisation(Integer id) {
        throw new UnsupportedOperationException("getOrganisation");
    }

    public List<Organisation> getOrganisationAndConsortiums(Integer id0, Integer id1, String s, Locale locale) {
        throw new UnsupportedOperationException("getOrganisationAndConsortiums");
    }

    public Map<Integer, OrganisationPerson> getOrganisationPersonsByOrganisation(Integer id) {
        Map<Integer, OrganisationPerson> organisationPersons = new TreeMap<Integer, OrganisationPerson>();
        Organisation organisation = store.get(Organisation.class, id);
        if (organisation != null) {
            organisationPersons.putAll(organisation.getOrganisationPersons());
        }
        return organisationPersons;
    }

    public List<Organisation> getOrganisations(Integer id0, Integer id1, String s, Locale locale) {
        List<Organisation> organisations = new ArrayList<Organisation>();
        for (Organisation organisation : store.findAll(Organisation.class)) {
            if ((id0 == null || organisation.getNetworks().containsKey(id0))
                    && (s == null || organisation.getName().toLowerCase().contains(s.toLowerCase()))) {
                organisations.add(organisation);
            }
        }
        final Collator collator = Collator.getInstance(locale != null ? locale : Locale.GERMAN);
        Collections.sort(organisations, new Comparator<Organisation>() {
            public int compare(Organisation o1, Organisation o2) {
                return collator.compare(o1.getName(), o2.getName());
            }
        });
        return organisations;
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
