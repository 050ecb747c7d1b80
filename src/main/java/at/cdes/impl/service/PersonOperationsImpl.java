package at.cdes.impl.service;

import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.organisation.Organisation;
import at.cdes.bo.data.network.Network;
import java.util.ArrayList;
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

    private final DataStore store;

    public PersonOperationsImpl(DataStore store) {
        this.store = store;
    }

    public Person changePersonPasswordAndSecurityQuestion(Integer id, String s1, String s2, String s3, String s4) throws WrongPasswordException {
        throw new UnsupportedOperationException("changePersonPasswordAndSecurityQuestion");
    }

    public void changePersonStatus(Integer id, int i) {
        throw new UnsupportedOperationException("changePersonStatus");
    }

    public void changePersonStatusMarkedForDeletionAndRemoveOccurences(Integer id) {
        throw new UnsupportedOperationException("changePersonStatusMarkedForDeletionAndRemoveOccurences");
    }

    public boolean checkPersonPassword(Person person, String s) {
        throw new UnsupportedOperationException("checkPersonPassword");
    }

    public void createDirectCertificationRequest(Integer id0, Integer id1) {
        OrganisationPerson organisationPerson = store.get(OrganisationPerson.class, id0);
        organisationPerson.setDirectCertificationRequestIssuer(store.get(OrganisationPerson.class, id1));
    }

    public RoleMap createRoleMap(Person person) {
        throw new UnsupportedOperationException("createRoleMap");
    }

    public void deleteOrganisationPerson(Integer id) {
        throw new UnsupportedOperationException("deleteOrganisationPerson");
    }

    public void deletePerson(Person person) {
        throw new UnsupportedOperationException("deletePerson");
    }

    public int getActivePersonCount() {
        throw new UnsupportedOperationException("getActivePersonCount");
    }

    public OrganisationPerson getOrganisationPerson(Integer id) {
        return store.get(OrganisationPerson.class, id);
    }

    public Collection<OrganisationPerson> getOrganisationPersons(Integer id) {
        List<OrganisationPerson> found = new ArrayList<OrganisationPerson>();
        Network network = store.get(Network.class, id);
        for (OrganisationPerson organisationPerson : store.findAll(OrganisationPerson.class)) {
            Organisation organisation = organisationPerson.getOrganisation();
            if (organisation != null && (organisation.getNetworks().containsKey(id)
                    || (network != null && network.getOrganisations().containsKey(organisation.getId())))) {
                found.add(organisationPerson);
            }
        }
        return found;
    }

    public Person getPerson(Integer id) {
        return store.get(Person.class, id);
    }

    public Pair<Person,Boolean> getPersonWithNetworkContext(Integer id0, Integer id1) {
        throw new UnsupportedOperationException("getPersonWithNetworkContext");
    }

    public List<PersonTraining> getPersonalTrainings(Integer id) {
        throw new UnsupportedOperationException("getPersonalTrainings");
    }

    public List<Person> getPersons(Integer id0, Integer id1, String s, int i) {
        throw new UnsupportedOperationException("getPersons");
    }

    public List<Person> getPersonsFromOtherNetworks(Integer id, String s, int i) {
        throw new UnsupportedOperationException("getPersonsFromOtherNetworks");
    }

    public List<Person> getPotentialPersonsWithMatchingNames(String s0, String s1, int i, Integer id3, Integer id4) {
        throw new UnsupportedOperationException("getPotentialPersonsWithMatchingNames");
    }

    public Task getTask(Integer id) {
        throw new UnsupportedOperationException("getTask");
    }

    public OrganisationPerson insertOrganisationPerson(OrganisationPerson organisationPerson, boolean flag, String s) {
        throw new UnsupportedOperationException("insertOrganisationPerson");
    }

    public Person insertPerson(Person person) {
        throw new UnsupportedOperationException("insertPerson");
    }

    public void invalidatePerson(Integer id0, Integer id1) {
        throw new UnsupportedOperationException("invalidatePerson");
    }

    public void invalidateUserLoginAndCertificates(Person person) {
        person.setInvalidated(true);
        for (OrganisationPerson organisationPerson : person.getOrganisationPersons().values()) {
            for (CDESCertificate certificate : organisationPerson.getCertificates().values()) {
                certificate.setRevoked(true);
            }
        }
    }

    public void saveOrUpdatePersonalTrainings(List<PersonTraining> list) {
        throw new UnsupportedOperationException("saveOrUpdatePersonalTrainings");
    }

    public OrganisationPerson updateOrganisationPerson(OrganisationPerson organisationPerson, boolean flag) {
        return store.save(organisationPerson);
    }

    public Person updatePerson(Person person) {
        throw new UnsupportedOperationException("updatePerson");
    }

    public void updatePersonVariables(PersonVariables personVariables) {
        throw new UnsupportedOperationException("updatePersonVariables");
    }

    public void updatePersonVariablesWithCurrentTabSession() {
        TabSession tabSession = ImplContextHelper.getTabSession();
        Person person = store.get(Person.class, tabSession.getLoginPersonId());
        PersonVariables variables = person.getPersonVariables(false);
        variables.setActiveProjectId(tabSession.getContextProjectId());
        variables.setActiveSubProjectId(tabSession.getContextSubProjectId());
        if (tabSession.getLocale() != null) {
            variables.setUserLocale(tabSession.getLocale().getLanguage());
        }
    }

    public void updateTabSessionOnOrganisationPersonChange(Integer id) {
        TabSession tabSession = ImplContextHelper.getTabSession();
        OrganisationPerson organisationPerson = store.get(OrganisationPerson.class, id);
        if (organisationPerson == null || !organisationPerson.getPerson().getId().equals(tabSession.getLoginPersonId())) {
            throw new SecurityException("Organisation person [" + id + "] is not one of the logged-in person");
        }
        tabSession.setContextOrganisationPersonId(id);
        RoleMap roleMap = new RoleMap();
        for (ProjectParticipation participation : store.findAll(ProjectParticipation.class)) {
            if (participation.isInvalidated() || participation.getRole() == null) {
                continue;
            }
            for (ProjectParticipant participant : participation.getProjectParticipants().values()) {
                if (participant.getOrganisationPerson() == organisationPerson) {
                    RoleMapEntry entry = new RoleMapEntry();
                    entry.setId(participation.getRole().getId());
                    entry.setProjectId(participation.getProject().getId());
                    roleMap.getEntries().add(entry);
                }
            }
        }
        tabSession.setRoleMap(roleMap);
    }
}
