/*
 * Implements the person operations over a DataStore: logins and passwords, memberships that link
 * persons to organisations, role maps built from project participations, and the current tab
 * session. A membership (OrganisationPerson) is held in maps on both its person and its
 * organisation; link adds it to both and deleteOrganisationPerson removes it from both. Passwords
 * are stored as PasswordHash values: insertPerson hashes any plain password through setPassword,
 * which validates it and keeps the previous hash. Lookups scan every stored object of a type with
 * store.findAll. Role maps are built only from participations that are not invalidated and have a
 * role set.
 */
package at.cdes.impl.service;

import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.sec.TapestryPasswordValidator;
import at.cdes.bo.sec.PasswordHash;
import at.cdes.bo.data.organisation.Organisation;
import java.util.Locale;
import java.util.Comparator;
import java.util.Collections;
import java.util.ArrayList;
import java.text.Collator;
import at.cdes.bo.data.network.Network;
import java.util.Collection;
import java.util.List;

import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.person.Person;
import at.cdes.bo.data.person.PersonTraining;
import at.cdes.bo.data.person.PersonVariables;
import at.cdes.bo.data.task.Task;
import at.cdes.bo.role.RoleMap;
import at.cdes.impl.store.DataStore;
import at.cdes.service.PersonOperations;
import at.cdes.service.exception.WrongPasswordException;
import org.clazzes.util.lang.Pair;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.sec.TabSession;
import at.cdes.bo.role.RoleMapEntry;
import at.cdes.util.ImplContextHelper;

/**
 * The PersonOperations of the business layer, over the data store.
 */
public class PersonOperationsImpl implements PersonOperations {

    /**
     * Every person, membership, participation and training read, saved or deleted here comes from
     * this store, which is set once in the constructor.
     */
    private final DataStore store;

    public PersonOperationsImpl(DataStore store) {
        this.store = store;
    }

    public Person changePersonPasswordAndSecurityQuestion(Integer id, String newPassword, String oldPassword, String securityQuestion, String securityAnswer) throws WrongPasswordException {
        Person person = store.get(Person.class, id);
        // An unknown id gives a null person, and checkPersonPassword rejects null, so the caller
        // sees WrongPasswordException.
        if (!checkPersonPassword(person, oldPassword)) {
            throw new WrongPasswordException();
        }
        // A null or empty new password keeps the current one, so the method can change only the
        // security question.
        if (newPassword != null && newPassword.length() > 0) {
            setPassword(person, newPassword);
        }
        // The question is always replaced, even with null, while the answer changes only when one
        // is given.
        person.setSecurityQuestion(securityQuestion);
        if (securityAnswer != null && securityAnswer.length() > 0) {
            // The answer is trimmed and lower-cased with Locale.ROOT before hashing, so " Paris "
            // and "paris" give the same input; any check of an answer has to normalise it the same
            // way.
            person.setSecurityAnswer(PasswordHash.hash(securityAnswer.trim().toLowerCase(Locale.ROOT)));
        }
        return person;
    }

    public void changePersonStatus(Integer id, int status) {
        store.get(Person.class, id).setStatus(status);
    }

    public void changePersonStatusMarkedForDeletionAndRemoveOccurences(Integer id) {
        Person person = store.get(Person.class, id);
        // The person is marked for deletion first; the loops below then move the person's
        // participant entries that are not main participants.
        person.setStatus(STATUS_MARKED_FOR_DELETION);
        for (ProjectParticipation participation : store.findAll(ProjectParticipation.class)) {
            // The loop runs over a copy because it removes entries from the same map.
            for (ProjectParticipant participant : new ArrayList<ProjectParticipant>(participation.getProjectParticipants().values())) {
                // Persons are compared by reference with ==, not with equals, so only the very
                // object fetched above matches; main participants stay in place.
                if (participant.getOrganisationPerson() != null && participant.getOrganisationPerson().getPerson() == person
                        && !participant.isMainParticipant()) {
                    participation.getProjectParticipants().remove(participant.getId());
                    // The participant is moved into the invalid map under the same id rather than
                    // dropped, so the participation keeps a record of it.
                    participation.getInvalidProjectParticipants().put(participant.getId(), participant);
                }
            }
        }
    }

    public boolean checkPersonPassword(Person person, String password) {
        // The person is re-read by id, so the check uses the stored hash, not the one on the
        // object passed in.
        return person != null && PasswordHash.matches(password, store.get(Person.class, person.getId()).getPassword());
    }

    public void createDirectCertificationRequest(Integer organisationPersonId, Integer issuerOrganisationPersonId) {
        OrganisationPerson organisationPerson = store.get(OrganisationPerson.class, organisationPersonId);
        organisationPerson.setDirectCertificationRequestIssuer(store.get(OrganisationPerson.class, issuerOrganisationPersonId));
    }

    public RoleMap createRoleMap(Person person) {
        RoleMap roleMap = new RoleMap();
        for (at.cdes.bo.data.project.ProjectParticipation participation : store.findAll(at.cdes.bo.data.project.ProjectParticipation.class)) {
            for (at.cdes.bo.data.project.ProjectParticipant participant : participation.getProjectParticipants().values()) {
                // An entry is added for each participant of a valid participation that belongs to
                // any membership of this person, so two such participants in one participation
                // give two equal entries.
                if (!participation.isInvalidated() && participant.getOrganisationPerson() != null && participant.getOrganisationPerson().getPerson() == person && participation.getRole() != null) {
                    at.cdes.bo.role.RoleMapEntry entry = new at.cdes.bo.role.RoleMapEntry();
                    entry.setId(participation.getRole().getId());
                    entry.setProjectId(participation.getProject().getId());
                    roleMap.getEntries().add(entry);
                }
            }
        }
        return roleMap;
    }

    public void deleteOrganisationPerson(Integer id) {
        OrganisationPerson organisationPerson = store.get(OrganisationPerson.class, id);
        // The membership is removed from the maps on both sides before the store delete, so
        // neither the person nor the organisation keeps it.
        organisationPerson.getPerson().getOrganisationPersons().remove(id);
        organisationPerson.getOrganisation().getOrganisationPersons().remove(id);
        store.delete(organisationPerson);
    }

    public void deletePerson(Person person) {
        // Any participant in any project, from any of the person's memberships, blocks deletion;
        // the check runs before anything is removed.
        for (ProjectParticipant participant : store.findAll(ProjectParticipant.class)) {
            if (participant.getOrganisationPerson() != null && participant.getOrganisationPerson().getPerson() == person) {
                throw new IllegalStateException("person " + person.getId() + " takes part in a project");
            }
        }
        // The loop runs over a copy because deleteOrganisationPerson removes entries from this
        // map.
        for (OrganisationPerson organisationPerson : new ArrayList<OrganisationPerson>(person.getOrganisationPersons().values())) {
            deleteOrganisationPerson(organisationPerson.getId());
        }
        store.delete(person);
    }

    public int getActivePersonCount() {
        int count = 0;
        for (Person person : store.findAll(Person.class)) {
            // Only persons that are not invalidated are counted; the status value is not
            // consulted.
            count += person.isInvalidated() ? 0 : 1;
        }
        return count;
    }

    public OrganisationPerson getOrganisationPerson(Integer id) {
        return store.get(OrganisationPerson.class, id);
    }

    public Collection<OrganisationPerson> getOrganisationPersons(Integer networkId) {
        List<OrganisationPerson> found = new ArrayList<OrganisationPerson>();
        Network network = store.get(Network.class, networkId);
        for (OrganisationPerson organisationPerson : store.findAll(OrganisationPerson.class)) {
            Organisation organisation = organisationPerson.getOrganisation();
            // Network membership is checked from both sides, in the organisation's network map or
            // the network's organisation map. An unknown network leaves only the first test. The
            // result is unsorted, in findAll order.
            if (organisation != null && (organisation.getNetworks().containsKey(networkId)
                    || (network != null && network.getOrganisations().containsKey(organisation.getId())))) {
                found.add(organisationPerson);
            }
        }
        return found;
    }

    public Person getPerson(Integer id) {
        return store.get(Person.class, id);
    }

    public Pair<Person,Boolean> getPersonWithNetworkContext(Integer personId, Integer networkId) {
        Person person = store.get(Person.class, personId);
        boolean inNetwork = false;
        for (OrganisationPerson organisationPerson : person.getOrganisationPersons().values()) {
            // |= keeps the flag true once any membership's organisation is in the network.
            inNetwork |= organisationPerson.getOrganisation().getNetworks().containsKey(networkId);
        }
        return new Pair<Person, Boolean>(person, inNetwork);
    }

    public List<PersonTraining> getPersonalTrainings(Integer id) {
        List<PersonTraining> trainings = new ArrayList<PersonTraining>();
        for (PersonTraining training : store.findAll(PersonTraining.class)) {
            // An id argument of null matches no training, because equals(null) is false.
            if (training.getPerson() != null && training.getPerson().getId().equals(id)) {
                trainings.add(training);
            }
        }
        return trainings;
    }

    public List<Person> getPersons(Integer networkId, Integer organisationPersonId, String filter, int i) {
        return persons(networkId, true, filter);
    }

    public List<Person> getPersonsFromOtherNetworks(Integer networkId, String filter, int i) {
        return persons(networkId, false, filter);
    }

    public List<Person> getPotentialPersonsWithMatchingNames(String givenName, String surName, int i, Integer networkId, Integer personId) {
        List<Person> found = new ArrayList<Person>();
        for (Person person : store.findAll(Person.class)) {
            // Both names must match after trimming, ignoring case, and null arguments count as
            // empty. Persons missing either name never match. For example, givenName " Anna "
            // matches a stored "anna".
            if (!person.getId().equals(personId) && person.getGivenName() != null && person.getSurName() != null
                    && person.getGivenName().trim().equalsIgnoreCase(givenName == null ? "" : givenName.trim())
                    && person.getSurName().trim().equalsIgnoreCase(surName == null ? "" : surName.trim())) {
                found.add(person);
            }
        }
        return found;
    }

    public Task getTask(Integer id) {
        return store.get(Task.class, id);
    }

    public OrganisationPerson insertOrganisationPerson(OrganisationPerson organisationPerson, boolean savePerson, String userLocale) {
        Person person = organisationPerson.getPerson();
        // A null id marks a new person, who is inserted first; an existing person is saved only
        // when savePerson is set.
        if (person.getId() == null) {
            insertPerson(person);
            if (userLocale != null) {
                person.getPersonVariables(false).setUserLocale(userLocale);
            }
        } else if (savePerson) {
            updatePerson(person);
        }
        // The membership is saved before link, which then enters it in both maps under its id.
        store.save(organisationPerson);
        return link(organisationPerson);
    }

    public Person insertPerson(Person person) {
        // A non-blank login is trimmed and must differ, ignoring case, from every other stored
        // login; "Anna" clashes with "anna". A blank or null login skips the check.
        if (person.getLogin() != null && person.getLogin().trim().length() > 0) {
            person.setLogin(person.getLogin().trim());
            for (Person other : store.findAll(Person.class)) {
                // other != person compares references, so an already stored copy of this same
                // object is not counted as a clash.
                if (other != person && person.getLogin().equalsIgnoreCase(other.getLogin())) {
                    throw new IllegalArgumentException("login " + person.getLogin() + " is taken");
                }
            }
        }
        String password = person.getPassword();
        // A value starting with "pbkdf2:" is taken as a hash and kept, and any other non-empty
        // value is treated as plain text. The field is cleared first, so setPassword does not add
        // the plain text to the previous hashes.
        if (password != null && password.length() > 0 && !password.startsWith("pbkdf2:")) {
            person.setPassword(null);
            setPassword(person, password);
        }
        return store.save(person);
    }

    public void invalidatePerson(Integer personId, Integer organisationPersonId) {
        invalidateUserLoginAndCertificates(store.get(Person.class, personId));
    }

    public void invalidateUserLoginAndCertificates(Person person) {
        // The flags are set on the stored person found by id, not on the object passed in.
        Person stored = store.get(Person.class, person.getId());
        stored.setInvalidated(true);
        for (OrganisationPerson organisationPerson : stored.getOrganisationPersons().values()) {
            // Every certificate of every membership of the person is revoked.
            for (CDESCertificate certificate : organisationPerson.getCertificates().values()) {
                certificate.setRevoked(true);
            }
        }
    }

    public void saveOrUpdatePersonalTrainings(List<PersonTraining> trainings) {
        for (PersonTraining training : trainings) {
            // A negative id marks a new training. It is skipped when its type or date is missing;
            // otherwise its id is cleared before saving. Trainings with a null or non-negative id
            // are saved as they are.
            if (training.getId() != null && training.getId() < 0) {
                if (training.getTrainingType() == null || training.getTrainingDate() == null) {
                    continue;
                }
                training.setId(null);
            }
            store.save(training);
        }
    }

    public OrganisationPerson updateOrganisationPerson(OrganisationPerson organisationPerson, boolean savePerson) {
        if (savePerson) {
            updatePerson(organisationPerson.getPerson());
        }
        // The membership is dropped from every organisation other than its current one, so after a
        // move no old organisation keeps it; link then adds it to the current one.
        for (Organisation organisation : store.findAll(Organisation.class)) {
            if (organisation != organisationPerson.getOrganisation()) {
                organisation.getOrganisationPersons().remove(organisationPerson.getId());
            }
        }
        // link works on the object that store.save returns.
        return link(store.save(organisationPerson));
    }

    public Person updatePerson(Person person) {
        // Updating takes the same path as inserting, including the login clash check and the
        // hashing of a plain password.
        return insertPerson(person);
    }

    public void updatePersonVariables(PersonVariables personVariables) {
        // the variables belong to their person and are stored with it
    }

    public void updatePersonVariablesWithCurrentTabSession() {
        TabSession tabSession = ImplContextHelper.getTabSession();
        Person person = store.get(Person.class, tabSession.getLoginPersonId());
        PersonVariables variables = person.getPersonVariables(false);
        variables.setActiveProjectId(tabSession.getContextProjectId());
        variables.setActiveSubProjectId(tabSession.getContextSubProjectId());
        if (tabSession.getLocale() != null) {
            // Only the language code is stored; for example, a German (Austria) locale stores
            // "de".
            variables.setUserLocale(tabSession.getLocale().getLanguage());
        }
    }

    public void updateTabSessionOnOrganisationPersonChange(Integer id) {
        TabSession tabSession = ImplContextHelper.getTabSession();
        OrganisationPerson organisationPerson = store.get(OrganisationPerson.class, id);
        // An unknown membership, or one that belongs to another person, is refused before anything
        // in the session changes.
        if (organisationPerson == null || !organisationPerson.getPerson().getId().equals(tabSession.getLoginPersonId())) {
            throw new SecurityException("Organisation person [" + id + "] is not one of the logged-in person");
        }
        // The context membership is set first; the role map is then rebuilt for this membership
        // alone.
        tabSession.setContextOrganisationPersonId(id);
        RoleMap roleMap = new RoleMap();
        for (ProjectParticipation participation : store.findAll(ProjectParticipation.class)) {
            if (participation.isInvalidated() || participation.getRole() == null) {
                continue;
            }
            for (ProjectParticipant participant : participation.getProjectParticipants().values()) {
                // Unlike createRoleMap, which matches every membership of a person, this compares
                // the membership by reference, so only participants of this one count.
                if (participant.getOrganisationPerson() == organisationPerson) {
                    RoleMapEntry entry = new RoleMapEntry();
                    entry.setId(participation.getRole().getId());
                    entry.setProjectId(participation.getProject().getId());
                    roleMap.getEntries().add(entry);
                }
            }
        }
        // The new map replaces the session's old role map entirely.
        tabSession.setRoleMap(roleMap);
    }

    /** Sets a new password that keeps the rules of TapestryPasswordValidator; the old one is remembered. */
    private void setPassword(Person person, String password) {
        TapestryPasswordValidator validator = new TapestryPasswordValidator();
        // The validator gets this object as its PersonOperations.
        validator.setPersonOperations(this);
        // Validation sees the plain password and the person id; any result other than OK throws
        // before the person changes.
        if (validator.validate(password, person.getId()) != TapestryPasswordValidator.ValidationResult.OK) {
            throw new IllegalArgumentException("the password breaks the rules");
        }
        if (person.getPassword() != null && person.getPassword().length() > 0) {
            // The current hash is kept in the previous hashes only when one is set.
            person.getPreviousPasswordHashes().add(person.getPassword());
        }
        person.setPassword(PasswordHash.hash(password));
    }

    /** Enters the membership into the maps of its person and organisation. */
    private OrganisationPerson link(OrganisationPerson organisationPerson) {
        // Both maps are keyed by the membership id; each caller saves the membership before
        // calling this.
        organisationPerson.getPerson().getOrganisationPersons().put(organisationPerson.getId(), organisationPerson);
        organisationPerson.getOrganisation().getOrganisationPersons().put(organisationPerson.getId(), organisationPerson);
        return organisationPerson;
    }

    /** The persons with (or without) a membership in an organisation of the network, by surname letter. */
    private List<Person> persons(Integer networkId, boolean inNetwork, String filter) {
        List<Person> found = new ArrayList<Person>();
        for (Person person : store.findAll(Person.class)) {
            boolean member = false;
            for (OrganisationPerson organisationPerson : person.getOrganisationPersons().values()) {
                // |= keeps member true once any membership's organisation is in the network.
                member |= organisationPerson.getOrganisation().getNetworks().containsKey(networkId);
            }
            // The filter is compared with the lower-cased inverse common name; filter "m" keeps a
            // name that begins with "M".
            String name = person.getInverseCommonName().toLowerCase();
            if (member == inNetwork && (filter == null || name.startsWith(filter.toLowerCase()))) {
                found.add(person);
            }
        }
        // The persons are sorted by inverse common name with a collator for the context locale
        // from ImplContextHelper.
        final Collator collator = Collator.getInstance(ImplContextHelper.getLocale());
        Collections.sort(found, new Comparator<Person>() {
            public int compare(Person p1, Person p2) {
                return collator.compare(p1.getInverseCommonName(), p2.getInverseCommonName());
            }
        });
        return found;
    }

    /** The status of a person marked for deletion; 0 is the status of a person in use. */
    static final int STATUS_MARKED_FOR_DELETION = 2;
}
