/*
 * Declares the service contract for persons and their organisation memberships as
 * OrganisationPerson. It covers lookups and listings by network, candidates with matching names,
 * insert and update, status changes, invalidation and deletion. It also handles password and
 * security-question changes, password checks, direct certification requests, role maps, personal
 * trainings and per-person variables tied to a tab session.
 */
package at.cdes.service;

import java.util.Collection;
import java.util.List;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.person.Person;
import at.cdes.bo.data.person.PersonTraining;
import at.cdes.bo.data.person.PersonVariables;
import at.cdes.bo.data.task.Task;
import at.cdes.bo.role.RoleMap;
import org.clazzes.util.lang.Pair;
import at.cdes.service.exception.WrongPasswordException;

public interface PersonOperations {

    /**
     * Takes the old and new password together and declares WrongPasswordException, whereas
     * checkPersonPassword reports its check as a boolean without a throws clause.
     */
    Person changePersonPasswordAndSecurityQuestion(Integer id, String newPassword, String oldPassword, String securityQuestion, String securityAnswer) throws WrongPasswordException;

    void changePersonStatus(Integer id, int status);

    void changePersonStatusMarkedForDeletionAndRemoveOccurences(Integer id);

    boolean checkPersonPassword(Person person, String password);

    void createDirectCertificationRequest(Integer organisationPersonId, Integer issuerOrganisationPersonId);

    RoleMap createRoleMap(Person person);

    void deleteOrganisationPerson(Integer id);

    void deletePerson(Person person);

    int getActivePersonCount();

    OrganisationPerson getOrganisationPerson(Integer id);

    Collection<OrganisationPerson> getOrganisationPersons(Integer networkId);

    Person getPerson(Integer id);

    /**
     * Returns a Pair whose second part is a boxed Boolean; that value can hold null, and unboxing
     * null fails with NullPointerException.
     */
    Pair<Person,Boolean> getPersonWithNetworkContext(Integer personId, Integer networkId);

    List<PersonTraining> getPersonalTrainings(Integer id);

    List<Person> getPersons(Integer networkId, Integer organisationPersonId, String filter, int i);

    List<Person> getPersonsFromOtherNetworks(Integer networkId, String filter, int i);

    List<Person> getPotentialPersonsWithMatchingNames(String givenName, String surName, int i, Integer networkId, Integer personId);

    Task getTask(Integer id);

    /**
     * Passes savePerson with the OrganisationPerson, as updateOrganisationPerson does. userLocale
     * is a String, not a Locale.
     */
    OrganisationPerson insertOrganisationPerson(OrganisationPerson organisationPerson, boolean savePerson, String userLocale);

    Person insertPerson(Person person);

    void invalidatePerson(Integer personId, Integer organisationPersonId);

    void invalidateUserLoginAndCertificates(Person person);

    void saveOrUpdatePersonalTrainings(List<PersonTraining> trainings);

    OrganisationPerson updateOrganisationPerson(OrganisationPerson organisationPerson, boolean savePerson);

    Person updatePerson(Person person);

    void updatePersonVariables(PersonVariables personVariables);

    /**
     * Takes no arguments, unlike updatePersonVariables, which is given the PersonVariables to
     * write.
     */
    void updatePersonVariablesWithCurrentTabSession();

    void updateTabSessionOnOrganisationPersonChange(Integer id);
}
