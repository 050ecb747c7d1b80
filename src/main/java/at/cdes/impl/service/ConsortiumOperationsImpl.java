package at.cdes.impl.service;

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

    public void addConsortiumToNetwork(Integer id0, Integer id1) {
        throw new UnsupportedOperationException("addConsortiumToNetwork");
    }

    public Organisation getConsortium(Integer id) {
        throw new UnsupportedOperationException("getConsortium");
    }

    public List<Organisation> getConsortiums(Integer id0, Integer id1, String s) {
        throw new UnsupportedOperationException("getConsortiums");
    }

    public List<Organisation> getPotentialConsortiaWithMatchingNames(String s, int i, Integer id2, Integer id3) {
        throw new UnsupportedOperationException("getPotentialConsortiaWithMatchingNames");
    }

    public Organisation insertConsortium(Organisation organisation, List list, Integer id) throws ConsortiumNoOrganisationException {
        throw new UnsupportedOperationException("insertConsortium");
    }

    public Organisation updateConsortium(Organisation organisation, List list) throws ConsortiumNoOrganisationException {
        throw new UnsupportedOperationException("updateConsortium");
    }
}
