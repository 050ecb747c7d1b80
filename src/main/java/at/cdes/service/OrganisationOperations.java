/*
 * Declares the service contract for organisations: lookup by id, filtered listings within a
 * network or from other networks, candidates with matching names, an active count, a network
 * membership check, and insert, update, delete and adding to a network.
 */
package at.cdes.service;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.organisation.Organisation;
import at.cdes.bo.data.person.OrganisationPerson;

public interface OrganisationOperations {

    void addOrganisationToNetwork(Organisation organisation, Network network);

    void deleteOrganisation(Organisation organisation);

    int getActiveOrganisationCount();

    Organisation getOrganisation(Integer id);

    List<Organisation> getOrganisationAndConsortiums(Integer networkId, Integer organisationPersonId, String filter, Locale locale);

    /**
     * Returns a Map keyed by Integer, so callers look OrganisationPerson entries up by key instead
     * of iterating.
     */
    Map<Integer, OrganisationPerson> getOrganisationPersonsByOrganisation(Integer id);

    List<Organisation> getOrganisations(Integer networkId, Integer organisationPersonId, String filter, Locale locale);

    /**
     * consortiums is a primitive boolean here, while the network-scoped listings take an
     * organisationPersonId and a Locale instead.
     */
    List<Organisation> getOrganisationsFromOtherNetworks(Integer networkId, String filter, boolean consortiums);

    List<Organisation> getPotentialOrganisationsWithMatchingNames(String name, int i, Integer networkId, Integer organisationId);

    /**
     * Takes a networkId together with the organisation, unlike updateOrganisation, and returns an
     * Organisation.
     */
    Organisation insertOrganisation(Organisation organisation, Integer networkId);

    boolean isOrganisationInNetwork(Integer organisationId, Integer networkId);

    Organisation updateOrganisation(Organisation organisation);
}
