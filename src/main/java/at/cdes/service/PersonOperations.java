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

    Person changePersonPasswordAndSecurityQuestion(Integer id, String s1, String s2, String s3, String s4) throws WrongPasswordException;

    void changePersonStatus(Integer id, int i);

    void changePersonStatusMarkedForDeletionAndRemoveOccurences(Integer id);

    boolean checkPersonPassword(Person person, String s);

    void createDirectCertificationRequest(Integer id0, Integer id1);

    RoleMap createRoleMap(Person person);

    void deleteOrganisationPerson(Integer id);

    void deletePerson(Person person);

    int getActivePersonCount();

    OrganisationPerson getOrganisationPerson(Integer id);

    Collection<OrganisationPerson> getOrganisationPersons(Integer id);

    Person getPerson(Integer id);

    Pair<Person,Boolean> getPersonWithNetworkContext(Integer id0, Integer id1);

    List<PersonTraining> getPersonalTrainings(Integer id);

    List<Person> getPersons(Integer id0, Integer id1, String s, int i);

    List<Person> getPersonsFromOtherNetworks(Integer id, String s, int i);

    List<Person> getPotentialPersonsWithMatchingNames(String s0, String s1, int i, Integer id3, Integer id4);

    Task getTask(Integer id);

    OrganisationPerson insertOrganisationPerson(OrganisationPerson organisationPerson, boolean flag, String s);

    Person insertPerson(Person person);

    void invalidatePerson(Integer id0, Integer id1);

    void invalidateUserLoginAndCertificates(Person person);

    void saveOrUpdatePersonalTrainings(List<PersonTraining> list);

    OrganisationPerson updateOrganisationPerson(OrganisationPerson organisationPerson, boolean flag);

    Person updatePerson(Person person);

    void updatePersonVariables(PersonVariables personVariables);

    void updatePersonVariablesWithCurrentTabSession();

    void updateTabSessionOnOrganisationPersonChange(Integer id);
}
