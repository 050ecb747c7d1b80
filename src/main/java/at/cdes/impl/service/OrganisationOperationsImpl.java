/*
 * Implements the organisation operations by reading and changing the Organisation and Network
 * objects held in a DataStore. Network membership is recorded on both sides, in each
 * organisation's network map and in each network's organisation map. addOrganisationToNetwork
 * fills both maps and deleteOrganisation clears them. The listing methods scan every stored
 * organisation through select or matching, filtering by the consortium flag, network membership
 * and name. Both hand their results to sortByName, which orders them by name with a collator for
 * the context locale. getOrganisationAndConsortiums instead lists one network's own organisations
 * and sorts them with the locale the caller passes.
 */
package at.cdes.impl.service;

import at.cdes.util.ImplContextHelper;
import java.util.Comparator;
import java.util.Collections;
import java.util.ArrayList;
import java.text.Collator;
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

    /**
     * Every organisation and network read, saved or deleted here comes from this store, which is
     * set once in the constructor.
     */
    private final DataStore store;

    public OrganisationOperationsImpl(DataStore store) {
        this.store = store;
    }

    public void addOrganisationToNetwork(Organisation organisation, Network network) {
        // Both maps are keyed by id, so repeating the call for the same pair replaces the entries
        // instead of adding duplicates.
        organisation.getNetworks().put(network.getId(), network);
        network.getOrganisations().put(organisation.getId(), organisation);
    }

    public void deleteOrganisation(Organisation organisation) {
        // Deletion is refused while any membership exists, so no OrganisationPerson keeps pointing
        // at a deleted organisation; nothing has changed yet when this throws.
        if (!organisation.getOrganisationPersons().isEmpty()) {
            throw new IllegalStateException("organisation " + organisation.getId() + " has members");
        }
        // The organisation is taken out of each of its networks before the store entry goes, so no
        // network keeps a reference to it.
        for (Network network : organisation.getNetworks().values()) {
            network.getOrganisations().remove(organisation.getId());
        }
        // Every stored organisation is checked, because the organisation may be listed as a
        // consortium member of any of them.
        for (Organisation consortium : store.findAll(Organisation.class)) {
            consortium.getConsortiumMembers().remove(organisation.getId());
        }
        store.delete(organisation);
    }

    public int getActiveOrganisationCount() {
        // This counts every stored organisation; no status or flag is checked.
        return store.findAll(Organisation.class).size();
    }

    public Organisation getOrganisation(Integer id) {
        return store.get(Organisation.class, id);
    }

    public List<Organisation> getOrganisationAndConsortiums(Integer networkId, Integer organisationPersonId, String filter, Locale locale) {
        Network network = store.get(Network.class, networkId);
        // A fresh list is used, so the sort below never reorders the network's own map; an unknown
        // network gives an empty list.
        List<Organisation> organisations = new java.util.ArrayList<Organisation>();
        if (network != null) {
            organisations.addAll(network.getOrganisations().values());
        }
        final java.text.Collator collator = java.text.Collator.getInstance(locale);
        java.util.Collections.sort(organisations, new java.util.Comparator<Organisation>() {
            public int compare(Organisation o1, Organisation o2) {
                // String.valueOf turns a null name into the text "null", so null names sort as
                // that word instead of throwing.
                return collator.compare(String.valueOf(o1.getName()), String.valueOf(o2.getName()));
            }
        });
        return organisations;
    }

    public Map<Integer, OrganisationPerson> getOrganisationPersonsByOrganisation(Integer id) {
        // The result is a TreeMap copy, so the caller gets the memberships in ascending id order,
        // and changing it leaves the organisation untouched; an unknown id gives an empty map.
        Map<Integer, OrganisationPerson> organisationPersons = new TreeMap<Integer, OrganisationPerson>();
        Organisation organisation = store.get(Organisation.class, id);
        if (organisation != null) {
            organisationPersons.putAll(organisation.getOrganisationPersons());
        }
        return organisationPersons;
    }

    public List<Organisation> getOrganisations(Integer networkId, Integer organisationPersonId, String filter, Locale locale) {
        // Lists only plain organisations, not consortium heads, that belong to the network.
        return select(networkId, true, false, filter);
    }

    public List<Organisation> getOrganisationsFromOtherNetworks(Integer networkId, String filter, boolean consortiums) {
        // Lists organisations outside the network; with consortiums true it lists consortium heads
        // instead of plain organisations.
        return select(networkId, false, consortiums, filter);
    }

    public List<Organisation> getPotentialOrganisationsWithMatchingNames(String name, int i, Integer networkId, Integer organisationId) {
        // Only plain organisations are matched, and the one with organisationId is left out.
        return matching(name, false, organisationId);
    }

    public Organisation insertOrganisation(Organisation organisation, Integer networkId) {
        // The organisation is saved before it is linked; when networkId matches no network, it
        // stays stored without any network.
        store.save(organisation);
        Network network = store.get(Network.class, networkId);
        if (network != null) {
            addOrganisationToNetwork(organisation, network);
        }
        return organisation;
    }

    public boolean isOrganisationInNetwork(Integer organisationId, Integer networkId) {
        Organisation organisation = store.get(Organisation.class, organisationId);
        // Gives false both for an unknown organisation and for one outside the network.
        return organisation != null && organisation.getNetworks().containsKey(networkId);
    }

    public Organisation updateOrganisation(Organisation organisation) {
        return store.save(organisation);
    }

    /**
     * The organisations (or consortiums) in (or, with inNetwork false, outside) the network whose name
     * starts with the letter filter (null for all), ordered by name.
     */
    List<Organisation> select(Integer networkId, boolean inNetwork, boolean consortiums, String filter) {
        List<Organisation> found = new ArrayList<Organisation>();
        for (Organisation organisation : store.findAll(Organisation.class)) {
            // A null name is treated as empty, so it passes only a null or empty filter.
            String name = organisation.getName() == null ? "" : organisation.getName();
            // Comparing the flag with consortiums keeps consortium heads and plain organisations
            // apart. A null networkId skips the network test, and with inNetwork false only
            // organisations outside the network pass. For example, filter "Ab" keeps "abc GmbH"
            // because both sides are lower-cased.
            if (organisation.isConsortiumHead() == consortiums
                    && (networkId == null || organisation.getNetworks().containsKey(networkId) == inNetwork)
                    && (filter == null || name.toLowerCase().startsWith(filter.toLowerCase()))) {
                found.add(organisation);
            }
        }
        // sortByName sorts this list in place.
        return sortByName(found);
    }

    /** Organisations (or consortiums) whose name equals or contains the other, ignoring case, but excluded. */
    List<Organisation> matching(String name, boolean consortiums, Integer excludedId) {
        List<Organisation> found = new ArrayList<Organisation>();
        // A blank or null name becomes empty, and then nothing matches, because the test below
        // requires a non-empty wanted text.
        String wanted = name == null ? "" : name.trim().toLowerCase();
        for (Organisation organisation : store.findAll(Organisation.class)) {
            String other = organisation.getName() == null ? "" : organisation.getName().toLowerCase();
            // Matching works both ways. With wanted "bau", a stored name "holzbau" matches because
            // it contains "bau", and "b" matches because "bau" contains it. An organisation with
            // an empty name matches any wanted text, since every string contains the empty one. A
            // null excludedId excludes nothing.
            if (wanted.length() > 0 && organisation.isConsortiumHead() == consortiums
                    && !organisation.getId().equals(excludedId) && (other.contains(wanted) || wanted.contains(other))) {
                found.add(organisation);
            }
        }
        return sortByName(found);
    }

    static List<Organisation> sortByName(List<Organisation> organisations) {
        // The collator uses the context locale from ImplContextHelper, not a parameter.
        final Collator collator = Collator.getInstance(ImplContextHelper.getLocale());
        Collections.sort(organisations, new Comparator<Organisation>() {
            public int compare(Organisation o1, Organisation o2) {
                return collator.compare(String.valueOf(o1.getName()), String.valueOf(o2.getName()));
            }
        });
        // The same list that was passed in is returned, now sorted.
        return organisations;
    }
}
