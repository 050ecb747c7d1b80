/*
 * Declares assorted lookups and saves: info and feedback messages, countries and localisations,
 * roles of a network in a locale, and saved searches. Searches are read per project, person and
 * page name and saved through insertSearch or updateSearch, each of which returns a Search.
 */
package at.cdes.service;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import at.cdes.bo.data.localisation.Country;
import at.cdes.bo.data.localisation.Localisation;
import at.cdes.bo.data.message.FeedbackMessage;
import at.cdes.bo.data.message.InfoMessage;
import at.cdes.bo.data.role.Role;
import at.cdes.bo.data.search.Search;

public interface CommonOperations {

    void deleteSearch(Integer id);

    /**
     * Selects info messages between two dates; getInfoMessages takes no range.
     */
    List<InfoMessage> getAllInfoMessagesByDate(Date from, Date to);

    List<Country> getCountries();

    FeedbackMessage getFeedbackByOrganisationPerson(Integer id);

    InfoMessage getInfoMessage(Integer id);

    List<InfoMessage> getInfoMessages();

    List<Localisation> getLocalisations();

    List<Search> getPersonalPageSearches(Integer projectId, Integer personId, String pageName);

    /**
     * The three role lists share the same keys, a network id and a locale: planning notification
     * roles, project roles and all roles.
     */
    List<Role> getPlanningNotificationRoles(Integer networkId, Locale locale);

    List<Role> getProjectRoles(Integer networkId, Locale locale);

    List<Role> getRoles(Integer networkId, Locale locale);

    Search getSearch(Integer id);

    Search insertSearch(Search search);

    /**
     * Returns void, while saveOrUpdateInfoMessage returns the saved message.
     */
    void saveOrUpdateFeedbackMessage(FeedbackMessage feedbackMessage);

    InfoMessage saveOrUpdateInfoMessage(InfoMessage infoMessage);

    Search updateSearch(Search search);
}
