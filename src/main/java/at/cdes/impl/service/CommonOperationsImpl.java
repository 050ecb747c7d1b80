/*
 * Business operations over the data store for saved searches, info messages, countries,
 * localisations, roles and feedback. Reads fetch whole entity lists with findAll and filter them
 * in memory, so each lookup scans every stored object of its type. Feedback is the one path that
 * leaves the store: it is saved and then mailed, so setMail must have been called before
 * saveOrUpdateFeedbackMessage.
 */
package at.cdes.impl.service;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import at.cdes.bo.data.localisation.Country;
import at.cdes.bo.data.localisation.Localisation;
import at.cdes.bo.data.message.FeedbackMessage;
import at.cdes.bo.data.message.InfoMessage;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.role.Role;
import at.cdes.bo.data.search.Search;
import at.cdes.impl.store.DataStore;
import at.cdes.service.CommonOperations;
import at.cdes.service.MailOperations;
import at.cdes.service.exception.DefaultException;

/**
 * The CommonOperations of the business layer, over the data store.
 */
public class CommonOperationsImpl implements CommonOperations {

    private final DataStore store;

    /**
     * Both mail fields stay null until setMail sets them; only saveOrUpdateFeedbackMessage reads
     * them.
     */
    private MailOperations mailOperations;
    private String operatorAddress;

    public CommonOperationsImpl(DataStore store) {
        this.store = store;
    }

    /** Feedback goes by mail to the operator's address. */
    public void setMail(MailOperations mailOperations, String operatorAddress) {
        this.mailOperations = mailOperations;
        this.operatorAddress = operatorAddress;
    }

    /**
     * An id with no stored search is ignored rather than reported.
     */
    public void deleteSearch(Integer id) {
        Search search = store.get(Search.class, id);
        if (search != null) {
            store.delete(search);
        }
    }

    public List<InfoMessage> getAllInfoMessagesByDate(Date from, Date to) {
        // the info messages have no validity period: each one is shown at any date
        return store.findAll(InfoMessage.class);
    }

    public List<Country> getCountries() {
        return store.findAll(Country.class);
    }

    /**
     * Returns the first feedback in store order whose organisation person has the given id, or
     * null when none matches; feedback without a person is skipped.
     */
    public FeedbackMessage getFeedbackByOrganisationPerson(Integer id) {
        for (FeedbackMessage feedback : store.findAll(FeedbackMessage.class)) {
            if (feedback.getOrganisationPerson() != null && feedback.getOrganisationPerson().getId().equals(id)) {
                return feedback;
            }
        }
        return null;
    }

    public InfoMessage getInfoMessage(Integer id) {
        return store.get(InfoMessage.class, id);
    }

    public List<InfoMessage> getInfoMessages() {
        return store.findAll(InfoMessage.class);
    }

    public List<Localisation> getLocalisations() {
        return store.findAll(Localisation.class);
    }

    public List<Search> getPersonalPageSearches(Integer projectId, Integer personId, String pageName) {
        // the searches the person saved for the page, of the project (or for all projects)
        List<Search> searches = new java.util.ArrayList<Search>();
        for (Search search : store.findAll(Search.class)) {
            // Objects.equals lets a null person id or page name match searches that also hold null
            // there; a search without a project counts for every project, e.g. projectId 7 matches
            // searches of project 7 and those with no project.
            if (java.util.Objects.equals(search.getPersonId(), personId) && java.util.Objects.equals(search.getPageName(), pageName)
                    && (search.getProjectId() == null || search.getProjectId().equals(projectId))) {
                searches.add(search);
            }
        }
        return searches;
    }

    /**
     * Delegates to getProjectRoles, so both return the same roles; the locale is not used.
     */
    public List<Role> getPlanningNotificationRoles(Integer networkId, Locale locale) {
        return getProjectRoles(networkId, locale);
    }

    /**
     * Keeps the roles whose network has the given id; roles without a network are left out. The
     * locale is not used.
     */
    public List<Role> getProjectRoles(Integer networkId, Locale locale) {
        List<Role> roles = new java.util.ArrayList<Role>();
        for (Role role : store.findAll(Role.class)) {
            if (role.getNetwork() != null && role.getNetwork().getId().equals(networkId)) {
                roles.add(role);
            }
        }
        return roles;
    }

    /**
     * A new RoleOperationsImpl over the same store is made on each call; the locale is not used.
     */
    public List<Role> getRoles(Integer networkId, Locale locale) {
        return new RoleOperationsImpl(store).getAll(networkId);
    }

    public Search getSearch(Integer id) {
        return store.get(Search.class, id);
    }

    public Search insertSearch(Search search) {
        // Clears any id the caller set before the save, unlike updateSearch, which saves the
        // search as given.
        search.setId(null);
        return store.save(search);
    }

    /** Saves the feedback and mails it to the platform operator. */
    public void saveOrUpdateFeedbackMessage(FeedbackMessage feedbackMessage) {
        // The text is checked first, so blank feedback throws before anything is saved or mailed.
        requireText(feedbackMessage.getText());
        store.save(feedbackMessage);
        OrganisationPerson author = feedbackMessage.getOrganisationPerson();
        // The subject names the author by the person's common name, or by the organisation
        // person's id when no person is set; the author itself must not be null.
        String name = author.getPerson() != null ? author.getPerson().getCommonName() : String.valueOf(author.getId());
        // Mails to the operator address, passing the author's e-mail address as the last argument.
        mailOperations.createSimpleMailReply2(operatorAddress, "c.des", "c.des Feedback: " + name,
                feedbackMessage.getText(), author.getEmailAddress());
    }

    public InfoMessage saveOrUpdateInfoMessage(InfoMessage infoMessage) {
        requireText(infoMessage.getText());
        store.save(infoMessage);
        return infoMessage;
    }

    private static void requireText(String text) {
        // Null, empty and whitespace-only text all fail: "  " trims to length 0 and throws
        // DefaultException.
        if (text == null || text.trim().length() == 0) {
            throw new DefaultException("Bitte geben Sie einen Text ein.");
        }
    }

    public Search updateSearch(Search search) {
        return store.save(search);
    }
}
