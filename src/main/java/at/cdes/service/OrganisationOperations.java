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

    List<Organisation> getOrganisationAndConsortiums(Integer id0, Integer id1, String s, Locale locale);

    Map<Integer, OrganisationPerson> getOrganisationPersonsByOrganisation(Integer id);

    List<Organisation> getOrganisations(Integer id0, Integer id1, String s, Locale locale);

    List<Organisation> getOrganisationsFromOtherNetworks(Integer id, String s, boolean flag);

    List<Organisation> getPotentialOrganisationsWithMatchingNames(String s, int i, Integer id2, Integer id3);

    Organisation insertOrganisation(Organisation organisation, Integer id);

    boolean isOrganisationInNetwork(Integer id0, Integer id1);

    Organisation updateOrganisation(Organisation organisation);
}
