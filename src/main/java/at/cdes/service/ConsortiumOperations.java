/*
 * Declares reading and saving consortia, which are Organisation objects, and adding them to
 * networks. Insert and update take a raw list of wrappers and declare
 * ConsortiumNoOrganisationException; insertion also takes a network id.
 */
package at.cdes.service;

import java.util.List;
import at.cdes.bo.data.organisation.Organisation;
import at.cdes.service.exception.ConsortiumNoOrganisationException;

public interface ConsortiumOperations {

    void addConsortiumToNetwork(Integer consortiumId, Integer networkId);

    Organisation getConsortium(Integer id);

    /**
     * Filters the consortia of a network by an organisation person id and a filter string.
     */
    List<Organisation> getConsortiums(Integer networkId, Integer organisationPersonId, String filter);

    List<Organisation> getPotentialConsortiaWithMatchingNames(String name, int i, Integer networkId, Integer consortiumId);

    Organisation insertConsortium(Organisation organisation, List wrappers, Integer networkId) throws ConsortiumNoOrganisationException;

    Organisation updateConsortium(Organisation organisation, List wrappers) throws ConsortiumNoOrganisationException;
}
