package at.cdes.impl.service;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import at.cdes.bo.data.localisation.Country;
import at.cdes.bo.data.localisation.Localisation;
import at.cdes.bo.data.message.FeedbackMessage;
import at.cdes.bo.data.message.InfoMessage;
import at.cdes.bo.data.role.Role;
import at.cdes.bo.data.search.Search;
import at.cdes.impl.store.DataStore;
import at.cdes.service.CommonOperations;

/**
 * The CommonOperations of the business layer, over the data store.
 */
public class CommonOperationsImpl implements CommonOperations {

    private final DataStore store;

    public CommonOperationsImpl(DataStore store) {
        this.store = store;
    }

    public void deleteSearch(Integer id) {
        throw new UnsupportedOperationException("deleteSearch");
    }

    public List<InfoMessage> getAllInfoMessagesByDate(Date date0, Date date1) {
        throw new UnsupportedOperationException("getAllInfoMessagesByDate");
    }

    public List<Country> getCountries() {
        return store.findAll(Country.class);
    }

    public FeedbackMessage getFeedbackByOrganisationPerson(Integer id) {
        throw new UnsupportedOperationException("getFeedbackByOrganisationPerson");
    }

    public InfoMessage getInfoMessage(Integer id) {
        throw new UnsupportedOperationException("getInfoMessage");
    }

    public List<InfoMessage> getInfoMessages() {
        throw new UnsupportedOperationException("getInfoMessages");
    }

    public List<Localisation> getLocalisations() {
        throw new UnsupportedOperationException("getLocalisations");
    }

    public List<Search> getPersonalPageSearches(Integer id0, Integer id1, String s) {
        throw new UnsupportedOperationException("getPersonalPageSearches");
    }

    public List<Role> getPlanningNotificationRoles(Integer id, Locale locale) {
        throw new UnsupportedOperationException("getPlanningNotificationRoles");
    }

    public List<Role> getProjectRoles(Integer id, Locale locale) {
        throw new UnsupportedOperationException("getProjectRoles");
    }

    public List<Role> getRoles(Integer id, Locale locale) {
        List<Role> roles = new ArrayList<Role>();
        for (Role role : store.findAll(Role.class)) {
            if (role.getNetwork() == null ? id == null : role.getNetwork().getId().equals(id)) {
                roles.add(role);
            }
        }
        return roles;
    }

    public Search getSearch(Integer id) {
        throw new UnsupportedOperationException("getSearch");
    }

    public Search insertSearch(Search search) {
        throw new UnsupportedOperationException("insertSearch");
    }

    public void saveOrUpdateFeedbackMessage(FeedbackMessage feedbackMessage) {
        throw new UnsupportedOperationException("saveOrUpdateFeedbackMessage");
    }

    public InfoMessage saveOrUpdateInfoMessage(InfoMessage infoMessage) {
        throw new UnsupportedOperationException("saveOrUpdateInfoMessage");
    }

    public Search updateSearch(Search search) {
        throw new UnsupportedOperationException("updateSearch");
    }
}
