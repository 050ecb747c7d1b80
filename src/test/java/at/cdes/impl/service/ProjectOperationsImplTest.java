/*
 * Exercises ProjectOperationsImpl on a fresh store per test. setUp saves three organisation
 * persons and inserts one participation of a new project with Anna as its main participant, and
 * each test then changes that participation through updateProjectParticipation or
 * deleteProjectParticipation. Participants are checked by identity, so the operations must resolve
 * id-only stubs to the stored objects and not keep the stubs. Removed participants are expected to
 * stay reachable, marked inactive and with an entry in their date history.
 */
package at.cdes.impl.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.person.Person;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.impl.store.DataStore;

/** The rules of participants: one main participant, deputies named by id, former participants with history. */
public class ProjectOperationsImplTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private DataStore store;
    private ProjectOperationsImpl operations;
    private OrganisationPerson anna, bert, carl;
    private ProjectParticipation participation;

    @Before
    public void setUp() throws Exception {
        store = new DataStore(new File(folder.getRoot(), "cdes.data"));
        store.open();
        operations = new ProjectOperationsImpl(store);
        anna = person("Anna");
        bert = person("Bert");
        carl = person("Carl");
        participation = new ProjectParticipation();
        participation.setProject(store.save(new Project()));
        // Only the participant list and the trailing id are given here; the insertion test relies
        // on this call registering the participation with its project.
        operations.insertProjectParticipation(participation, Arrays.asList(participant(anna, true)), null, anna.getId());
    }

    /**
     * The Person is saved before it is attached, so the organisation person refers to a stored
     * object, and the saved organisation person is what the tests compare against.
     */
    private OrganisationPerson person(String name) {
        Person person = new Person();
        person.setGivenName(name);
        OrganisationPerson organisationPerson = new OrganisationPerson();
        organisationPerson.setPerson(store.save(person));
        return store.save(organisationPerson);
    }

    private static ProjectParticipant participant(OrganisationPerson organisationPerson, boolean main) {
        ProjectParticipant participant = new ProjectParticipant();
        participant.setOrganisationPerson(organisationPerson);
        participant.setMainParticipant(main);
        return participant;
    }

    /** A participant as the pages' selection lists give it: the organisation person by id only. */
    private static ProjectParticipant stub(OrganisationPerson organisationPerson) {
        OrganisationPerson idOnly = new OrganisationPerson();
        idOnly.setId(organisationPerson.getId());
        return participant(idOnly, false);
    }

    @Test
    public void insertedParticipationBelongsToTheProjectWithItsMainParticipant() {
        assertSame(participation, participation.getProject().getProjectParticipations().get(participation.getId()));
        assertSame(anna, participation.getMainParticipant().getOrganisationPerson());
        assertTrue(participation.getMainParticipant().getDateHistory().get(0).isAdded());
    }

    @Test
    public void newMainParticipantReplacesTheFormerOne() {
        ProjectParticipant former = participation.getMainParticipant();
        // A new main participant for Bert is passed with every list null. Anna's participant
        // leaves the active list for the invalid map, keyed by its own id, and its second history
        // entry records the removal.
        operations.updateProjectParticipation(participation, participant(bert, true), null, null, null, null, null, null, null);
        assertSame(bert, participation.getMainParticipant().getOrganisationPerson());
        assertEquals(1, participation.getProjectParticipants().size());
        assertSame(former, participation.getInvalidProjectParticipants().get(former.getId()));
        assertTrue(former.isInactive());
        assertFalse(former.getDateHistory().get(1).isAdded());
    }

    @Test
    public void deputiesAreAddedOnceAndRemoved() {
        // Wrapped in an ArrayList so the list is resizable, unlike the fixed-size view from
        // Arrays.asList. Anna is already the main participant, so two active participants, not
        // three, show that she is not added twice.
        List<ProjectParticipant> insert = new ArrayList<ProjectParticipant>(Arrays.asList(stub(carl), stub(anna)));
        operations.updateProjectParticipation(participation, participation.getMainParticipant(), insert, null, null, null, null, null, null);
        assertEquals(2, participation.getProjectParticipants().size());
        ProjectParticipant deputy = operations.getParticipantByParticipation(participation.getId(), carl.getId());
        assertSame(carl, deputy.getOrganisationPerson());
        assertFalse(deputy.isMainParticipant());

        operations.updateProjectParticipation(participation, participation.getMainParticipant(), null,
                Collections.singletonList(stub(carl)), null, null, null, null, null);
        assertEquals(1, participation.getProjectParticipants().size());
        assertTrue(deputy.isInactive());
    }

    @Test(expected = IllegalStateException.class)
    public void participationWithReviewPositionsIsNotDeleted() {
        // A saved review cycle position that points at the participation is what makes the delete
        // refuse with IllegalStateException.
        at.cdes.bo.data.cycle.ReviewCyclePositionImpl position = new at.cdes.bo.data.cycle.ReviewCyclePositionImpl();
        position.setProjectParticipation(participation);
        store.save(position);
        operations.deleteProjectParticipation(participation);
    }
}
