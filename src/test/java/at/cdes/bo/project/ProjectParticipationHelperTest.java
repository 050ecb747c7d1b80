/*
 * Checks the selections ProjectParticipationHelper makes among a project's participations and
 * among one participation's participants. The participation() helper gives each participation an
 * organisation name and a role project flag. The project() helper puts participations into a map
 * keyed by id, and participant() links a surname through an organisation person. Results are
 * compared as lists, so both the chosen elements and their order must match.
 */
package at.cdes.bo.project;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;

import at.cdes.bo.data.organisation.Organisation;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.person.Person;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.role.Role;

public class ProjectParticipationHelperTest {

    @Test
    public void managersAndAdminsAreSelectedByProjectFlagAmongActiveParticipations() {
        // Project flags in this test: 2 marks a manager, 3 and 8 an admin, and 0 neither, as the
        // two assertions below show.
        ProjectParticipation manager = participation(1, "Alpha", 2);
        ProjectParticipation invalidManager = participation(2, "Beta", 2);
        // Same flag as the manager, but invalidated, so it must drop out of the selection.
        invalidManager.setInvalidated(true);
        ProjectParticipation admin = participation(3, "Gamma", 3);
        ProjectParticipation pnAdmin = participation(4, "Delta", 8);
        ProjectParticipation planner = participation(5, "Epsilon", 0);
        // Participations go in as manager, invalid manager, admin, pnAdmin, planner, which fixes
        // the order the unsorted selections are expected in.
        Project project = project(manager, invalidManager, admin, pnAdmin, planner);

        // Only the valid participation with flag 2 is a manager; Beta has the same flag but is
        // invalidated.
        assertEquals(Arrays.asList(manager), ProjectParticipationHelper.getProjectManagers(project));
        // Flags 3 and 8 both count as admin, and the result keeps insertion order, Gamma before
        // Delta; the planner with flag 0 is left out.
        assertEquals(Arrays.asList(admin, pnAdmin), ProjectParticipationHelper.getProjectAdmins(project));
    }

    @Test
    public void participationsSortedLeavesOutInvalidatedOnes() {
        ProjectParticipation beta = participation(1, "Beta", 0);
        ProjectParticipation alpha = participation(2, "Alpha", 0);
        // "Aaa" would sort first by name, so its absence from both results shows that invalidated
        // participations are filtered out.
        ProjectParticipation invalid = participation(3, "Aaa", 0);
        invalid.setInvalidated(true);
        Project project = project(beta, alpha, invalid);

        // With true the participations are ordered by organisation name under the German locale:
        // Alpha, then Beta.
        assertEquals(Arrays.asList(alpha, beta),
                ProjectParticipationHelper.getProjectParticipationsSorted(project, Locale.GERMAN, true));
        // With false the result is beta then alpha; that is both insertion order and reverse name
        // order, so this case does not tell the two apart.
        assertEquals(Arrays.asList(beta, alpha),
                ProjectParticipationHelper.getProjectParticipationsSorted(project, Locale.GERMAN, false));
    }

    @Test
    public void proxyParticipantsAreTheDeputiesSortedByName() {
        // The main participant is never a proxy, so Adam must not appear in either result.
        ProjectParticipant main = participant(1, "Adam", true);
        ProjectParticipant zoe = participant(2, "Zoe", false);
        // A surname with an umlaut checks locale-aware ordering: German collation puts Ö next to
        // O, ahead of Z, while plain character comparison would put Ö after Z.
        ProjectParticipant oertl = participant(3, "Örtl", false);
        ProjectParticipation pp = new ProjectParticipation();
        Map<Integer, ProjectParticipant> map = new HashMap<Integer, ProjectParticipant>();
        for (ProjectParticipant p : Arrays.asList(main, zoe, oertl)) {
            map.put(p.getId(), p);
        }
        pp.setProjectParticipants(map);

        // With true the deputies come in name order, Örtl then Zoe; this holds only with
        // locale-aware comparison.
        assertEquals(Arrays.asList(oertl, zoe), ProjectParticipationHelper.getProxyParticipants(pp, Locale.GERMAN, true));
        // With false the same two deputies come in the reverse of that order.
        assertEquals(Arrays.asList(zoe, oertl), ProjectParticipationHelper.getProxyParticipants(pp, Locale.GERMAN, false));
    }

    /**
     * Builds a detached participation whose organisation name drives the sorting and whose role
     * project flag drives the manager and admin selection.
     */
    private static ProjectParticipation participation(int id, String organisationName, int projectFlag) {
        Organisation org = new Organisation();
        org.setName(organisationName);
        Role role = new Role();
        role.setProjectFlag(projectFlag);
        ProjectParticipation pp = new ProjectParticipation();
        pp.setId(id);
        pp.setOrganisation(org);
        pp.setRole(role);
        return pp;
    }

    /**
     * Builds a project whose participations are keyed by their ids.
     */
    private static Project project(ProjectParticipation... participations) {
        // insertion order keeps the expected order of the unsorted selections
        Map<Integer, ProjectParticipation> map = new LinkedHashMap<Integer, ProjectParticipation>();
        for (ProjectParticipation pp : participations) {
            map.put(pp.getId(), pp);
        }
        Project project = new Project();
        project.setProjectParticipations(map);
        return project;
    }

    /**
     * Builds a participant whose surname sits on the person behind the organisation person; main
     * marks the participant the proxy selection skips.
     */
    private static ProjectParticipant participant(int id, String surName, boolean main) {
        Person person = new Person();
        person.setSurName(surName);
        OrganisationPerson op = new OrganisationPerson();
        op.setPerson(person);
        ProjectParticipant participant = new ProjectParticipant();
        participant.setId(id);
        participant.setOrganisationPerson(op);
        participant.setMainParticipant(main);
        return participant;
    }
}
