/*
 * Integration tests of ActionValidatorImpl against a real DataStore in a temporary file, filled by
 * BaseData with the default settings. Each test builds people, networks and projects through the
 * helpers and NetworkOperationsImpl. It then binds a TabSession for the acting organisation
 * person, plus an optional context network, in ImplContextHelper. Only after that does it call
 * checkAction or checkActionId, which take no person, so the acting person comes from that
 * binding. After each test the binding is removed and the store is rolled back.
 */
package at.cdes.impl.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.network.NetworkPerson;
import at.cdes.bo.data.organisation.Organisation;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.person.Person;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.role.ActionRule;
import at.cdes.bo.data.role.Role;
import at.cdes.bo.data.sec.TabSession;
import at.cdes.impl.service.NetworkOperationsImpl;
import at.cdes.impl.store.DataStore;
import at.cdes.start.BaseData;
import at.cdes.start.CdesServer;
import at.cdes.util.ImplContextHelper;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Rights through the global role, the network role of a network person and the role of a project
 * participation; networks get their roles and action rules from the default roles of their type.
 */
public class ActionValidatorImplTest {

    /**
     * JUnit creates a fresh folder for each test, so every test starts with its own data file.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private DataStore store;
    private ActionValidatorImpl validator;
    private NetworkOperationsImpl networks;
    private Organisation organisation;
    private OrganisationPerson admin;

    @Before
    public void createBaseData() throws Exception {
        store = new DataStore(new File(folder.getRoot(), "cdes.data"));
        // The base data is created on this store before open() is called on it.
        new BaseData(store, CdesServer.loadSettings(null)).create();
        store.open();
        validator = new ActionValidatorImpl(store);
        networks = new NetworkOperationsImpl(store);
        // Relies on BaseData creating at least one organisation; it is the organisation every
        // helper-made person joins.
        organisation = store.findAll(Organisation.class).get(0);
        // The first organisation person holds the global role that grants networkAdministration,
        // as the first test shows.
        admin = store.findAll(OrganisationPerson.class).get(0);
    }

    @After
    public void close() {
        // Removes the session binding so the acting person of one test does not carry over to the
        // next.
        ImplContextHelper.unbindTabSession();
        // Discards everything the test saved, including the networks and roles it created.
        store.rollback();
    }

    /**
     * Saves a new person with only a login, and no roles, in the test organisation. It also puts
     * the organisation person into the organisation's map under the id it has after saving.
     */
    private OrganisationPerson person(String login) {
        Person person = new Person();
        person.setLogin(login);
        store.save(person);
        OrganisationPerson organisationPerson = new OrganisationPerson();
        organisationPerson.setPerson(person);
        organisationPerson.setOrganisation(organisation);
        store.save(organisationPerson);
        organisation.getOrganisationPersons().put(organisationPerson.getId(), organisationPerson);
        return organisationPerson;
    }

    private void actAs(OrganisationPerson organisationPerson, Network contextNetwork) {
        // The session carries the person id and the organisation person id the validator acts for.
        ImplContextHelper.bindTabSession(new TabSession(organisationPerson.getPerson().getId(), organisationPerson.getId()));
        // No context network is bound as a null id, which the validator treats differently from a
        // bound network.
        ImplContextHelper.setContextNetworkId(contextNetwork == null ? null : contextNetwork.getId());
    }

    /**
     * Creates a network of the first network type for the test organisation, with the given person
     * as its only administrator and the two other id lists empty. The tests below show that this
     * also creates that person's network person, with a network-bound copy of the administrator
     * role.
     */
    private Network network(String name, OrganisationPerson administrator) {
        Network network = new Network();
        network.setName(name);
        return networks.saveNetwork(network, store.findAll(at.cdes.bo.data.network.NetworkType.class).get(0).getId(),
                organisation.getId(), Arrays.asList(administrator.getId()), Collections.<Integer>emptyList(),
                Collections.<Integer>emptyList());
    }

    @Test
    public void globalRoleGrantsKnownActionsOnly() {
        actAs(admin, null);
        // The global role grants a known action without any object.
        assertTrue(validator.checkAction("networkAdministration", null));
        // An unknown action name is refused even for the admin.
        assertFalse(validator.checkAction("noSuchAction", null));
        // A null action is allowed for anyone, as the guest case repeats.
        assertTrue(validator.checkAction(null, null));
        actAs(person("guest"), null);
        // A fresh person without roles gets no global rights.
        assertFalse(validator.checkAction("networkAdministration", null));
        assertTrue(validator.checkAction(null, null));
    }

    @Test
    public void networkPersonHoldsTheCopiedAdministratorRole() {
        OrganisationPerson guest = person("guest");
        Network own = network("Nordnetz", guest);
        Network other = network("Suednetz", admin);
        // The guest is the only network person of the new network.
        NetworkPerson networkPerson = networks.getNetworkPersons(own.getId()).values().iterator().next();
        // The network person gets the administrator role, and that role belongs to this network
        // itself, not to the network type.
        assertEquals("Netzwerkadministrator", networkPerson.getRole().getName());
        assertTrue(networkPerson.getRole().getNetwork() == own);
        // Saving the network links it and the organisation in both directions.
        assertTrue(own.getOrganisations().containsKey(organisation.getId()) && organisation.getNetworks().containsKey(own.getId()));

        actAs(guest, null);
        // The network role applies when the action is checked against its own network.
        assertTrue(validator.checkAction("editNetwork", own));
        // On a network where the guest is no network person, the same action is refused.
        assertFalse(validator.checkAction("editNetwork", other));
        // With no object and no context network there is no network to apply the role to.
        assertFalse(validator.checkAction("editNetwork", null));
        actAs(guest, own);
        // With the context network bound, a null object falls back to that network.
        assertTrue(validator.checkAction("editNetwork", null));
        // The check by id names the object's type and the organisation person explicitly, and
        // gives the same right for the network id.
        assertTrue(validator.checkActionId("tasksOverview", own.getId(), Network.class, guest.getId()));
    }

    @Test
    public void projectParticipationGrantsItsRoleInTheProject() {
        Network network = network("Nordnetz", admin);
        // The network's administrator role is reused as the role of the project participation.
        Role role = networks.getNetworkPersons(network.getId()).values().iterator().next().getRole();
        Project project = new Project();
        project.setNetwork(network);
        store.save(project);
        ProjectParticipation participation = new ProjectParticipation();
        participation.setProject(project);
        participation.setRole(role);
        store.save(participation);
        // Saved objects are also put into their parent's map under their new ids, as with persons.
        project.getProjectParticipations().put(participation.getId(), participation);
        OrganisationPerson planner = person("planner");
        ProjectParticipant participant = new ProjectParticipant();
        participant.setOrganisationPerson(planner);
        participant.setParticipation(participation);
        store.save(participant);
        participation.getProjectParticipants().put(participant.getId(), participant);

        // The planner has no global or network role, so any right here comes only through the
        // participation.
        actAs(planner, network);
        // The participation's role grants the action on its project.
        assertTrue(validator.checkAction("projectSectionOverview", project));
        // The same role does not extend to the network the project belongs to.
        assertFalse(validator.checkAction("projectSectionOverview", network));
        participation.setInvalidated(true);
        // Invalidating the participation takes effect at once, without saving, and removes the
        // right.
        assertFalse(validator.checkAction("projectSectionOverview", project));
    }

    @Test
    public void deletingANetworkRemovesItsRolesRulesAndPersons() {
        // Counts before the network exists, so the copies created for it can be measured.
        int roles = store.findAll(Role.class).size();
        int rules = store.findAll(ActionRule.class).size();
        Network network = network("Nordnetz", admin);
        // Creating a network adds roles and action rules copied from the defaults of its type.
        assertTrue(store.findAll(Role.class).size() > roles && store.findAll(ActionRule.class).size() > rules);
        // Deleting the network must remove exactly those copies, its network persons and the
        // organisation's link to it.
        networks.deleteNetwork(network.getId());
        assertEquals(roles, store.findAll(Role.class).size());
        assertEquals(rules, store.findAll(ActionRule.class).size());
        assertTrue(store.findAll(NetworkPerson.class).isEmpty());
        assertFalse(organisation.getNetworks().containsKey(network.getId()));
    }
}
