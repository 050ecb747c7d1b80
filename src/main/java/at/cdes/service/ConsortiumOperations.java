package at.cdes.service;

import java.util.List;
import at.cdes.bo.data.organisation.Organisation;
import at.cdes.service.exception.ConsortiumNoOrganisationException;

public interface ConsortiumOperations {

    void addConsortiumToNetwork(Integer id0, Integer id1);

    Organisation getConsortium(Integer id);

    List<Organisation> getConsortiums(Integer id0, Integer id1, String s);

    List<Organisation> getPotentialConsortiaWithMatchingNames(String s, int i, Integer id2, Integer id3);

    Organisation insertConsortium(Organisation organisation, List list, Integer id) throws ConsortiumNoOrganisationException;

    Organisation updateConsortium(Organisation organisation, List list) throws ConsortiumNoOrganisationException;
}
