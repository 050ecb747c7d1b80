/*
 * Checks how a project participation exposes its participants: the main one, all of them, whether
 * any belong to another organisation, and the organisation person ids seen from one participant.
 * It also checks the sorting of a participant's date history and the order of
 * ProjectParticipationComparator. The participation helper links every participant back to its
 * participation, so a participant can reach its siblings.
 */
package at.cdes.bo.data.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;

import at.cdes.bo.data.organisation.Organisation;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.person.Person;
import at.cdes.bo.data.role.Role;

public class ProjectParticipationTest {

    private static final Organisation ALPHA = organisation(1, "Alpha");
    private static final Organisation BETA = organisation(2, "Beta");

    @Test
    public void mainParticipantIsTheFlaggedCurrentParticipant() {
        ProjectParticipant main = participant(1, 11, "Main", ALPHA, true);
        ProjectParticipant deputy = participant(2, 12, "Deputy", ALPHA, false);
        ProjectParticipation pp = participation(ALPHA, main, deputy);

        // Only the participant built with the main flag is returned. A participation with no
        // participants gives null for the main one and an empty collection, not null, for all.
        assertSame(main, pp.getMainParticipant());
        assertEquals(2, pp.getAllParticipants().size());
        assertNull(new ProjectParticipation().getMainParticipant());
        assertTrue(new ProjectParticipation().getAllParticipants().isEmpty());
    }

    @Test
    public void multipleOrganisationsWhenAParticipantIsOfAnotherOrganisation() {
        ProjectParticipant main = participant(1, 11, "Main", ALPHA, true);
        // When every participant is of the participation's organisation the result is false, and a
        // single Beta participant makes it true.
        assertFalse(participation(ALPHA, main, participant(2, 12, "Deputy", ALPHA, false)).hasMultipleOrganisations());
        assertTrue(participation(ALPHA, main, participant(3, 13, "Guest", BETA, false)).hasMultipleOrganisations());
        // The only participant is of Alpha while the participation is of Beta, so a mismatch with
        // the participation's own organisation counts too.
        assertTrue(participation(BETA, main).hasMultipleOrganisations());
    }

    @Test
    public void participantKnowsTheOrganisationPersonsOfItsParticipation() {
        ProjectParticipant main = participant(1, 11, "Main", ALPHA, true);
        ProjectParticipant deputy = participant(2, 12, "Deputy", BETA, false);
        participation(ALPHA, main, deputy);

        // The ids cover each participant of the same participation, the asking one included and
        // across organisations. The list is sorted here so the check does not depend on the order
        // returned.
        List<Integer> ids = main.getParticipationParticipantsOrgPersonIds();
        Collections.sort(ids);
        assertEquals(Arrays.asList(11, 12), ids);
        assertTrue(new ProjectParticipant().getParticipationParticipantsOrgPersonIds().isEmpty());
    }

    @Test
    public void dateHistoryIsSortedByDateInBothDirections() {
        ProjectParticipantDateHistoryPart added = historyPart(1000);
        ProjectParticipantDateHistoryPart removed = historyPart(5000);
        ProjectParticipantDateHistoryPart undated = historyPart(null);
        ProjectParticipant participant = new ProjectParticipant();
        participant.setDateHistory(Arrays.asList(removed, undated, added));

        // The undated entry comes before all dated ones ascending and after them descending, and a
        // participant without a history gives an empty list.
        assertEquals(Arrays.asList(undated, added, removed), participant.getDateHistorySortedByDate(true));
        assertEquals(Arrays.asList(removed, added, undated), participant.getDateHistorySortedByDate(false));
        assertTrue(new ProjectParticipant().getDateHistorySortedByDate(true).isEmpty());
    }

    @Test
    public void participationComparatorOrdersByOrganisationMainParticipantAndRole() {
        ProjectParticipation betaHuber = participation(BETA, participant(1, 11, "Huber", BETA, true));
        ProjectParticipation alphaMayerPlaner = participation(ALPHA, participant(2, 12, "Mayer", ALPHA, true));
        alphaMayerPlaner.setRole(role("Planer"));
        // Same organisation person id 12 and surname as the previous participation, so only the
        // role tells the two apart.
        ProjectParticipation alphaMayerBauherr = participation(ALPHA, participant(3, 12, "Mayer", ALPHA, true));
        alphaMayerBauherr.setRole(role("Bauherr"));
        ProjectParticipation alphaAdler = participation(ALPHA, participant(4, 13, "Adler", ALPHA, true));
        List<ProjectParticipation> list = new ArrayList<ProjectParticipation>(
                Arrays.asList(betaHuber, alphaMayerPlaner, alphaMayerBauherr, alphaAdler));

        Collections.sort(list, new ProjectParticipationComparator(Locale.GERMAN, true));
        // Ascending order is organisation name, then the main participant's surname, then the role
        // name: Alpha's Adler, Mayer as Bauherr, Mayer as Planer, then Beta's Huber.
        assertEquals(Arrays.asList(alphaAdler, alphaMayerBauherr, alphaMayerPlaner, betaHuber), list);
        Collections.sort(list, new ProjectParticipationComparator(Locale.GERMAN, false));
        // Descending reverses every key, so for the two Mayers Planer precedes Bauherr.
        assertEquals(Arrays.asList(betaHuber, alphaMayerPlaner, alphaMayerBauherr, alphaAdler), list);
    }

    static Organisation organisation(int id, String name) {
        Organisation org = new Organisation();
        org.setId(id);
        org.setName(name);
        return org;
    }

    /**
     * Builds a participant whose organisation person has the given id, surname and organisation;
     * main sets the flag that getMainParticipant looks for.
     */
    static ProjectParticipant participant(int id, int opId, String surName, Organisation org, boolean main) {
        Person person = new Person();
        person.setSurName(surName);
        OrganisationPerson op = new OrganisationPerson();
        op.setId(opId);
        op.setPerson(person);
        op.setOrganisation(org);
        ProjectParticipant participant = new ProjectParticipant();
        participant.setId(id);
        participant.setOrganisationPerson(op);
        participant.setMainParticipant(main);
        return participant;
    }

    /**
     * Keys participants by id and sets each one's back reference to the new participation before
     * the map is attached.
     */
    static ProjectParticipation participation(Organisation org, ProjectParticipant... participants) {
        ProjectParticipation pp = new ProjectParticipation();
        pp.setOrganisation(org);
        Map<Integer, ProjectParticipant> map = new HashMap<Integer, ProjectParticipant>();
        for (ProjectParticipant participant : participants) {
            map.put(participant.getId(), participant);
            participant.setParticipation(pp);
        }
        pp.setProjectParticipants(map);
        return pp;
    }

    private static Role role(String name) {
        Role role = new Role();
        role.setName(name);
        return role;
    }

    /**
     * A null time gives an entry without a date; any other value is milliseconds since the epoch.
     */
    private static ProjectParticipantDateHistoryPart historyPart(Integer time) {
        ProjectParticipantDateHistoryPart part = new ProjectParticipantDateHistoryPart();
        part.setDate(time != null ? new Date(time.longValue()) : null);
        return part;
    }
}
