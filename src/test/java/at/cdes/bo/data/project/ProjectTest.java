/*
 * Checks the sorting and codes of sub-projects, the active participations of a project, the
 * as-built flag taken from the sub-project type, and two comparators for projects and sub-project
 * type defaults. A sub-project's code is built from a prefix and an optional number, and sorting
 * by code then name relies on that derived code.
 */
package at.cdes.bo.data.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;

public class ProjectTest {

    @Test
    public void subProjectsAreSortedByCodeThenName() {
        SubProject af02 = subProject(1, "AF", 2, "Ausführung");
        SubProject af01b = subProject(2, "AF", 1, "Bauteil B");
        SubProject af01a = subProject(3, "AF", 1, "Bauteil A");
        // A null number leaves the code as the bare prefix EB.
        SubProject eb = subProject(4, "EB", null, "Einreichung");
        Map<Integer, SubProject> map = new HashMap<Integer, SubProject>();
        for (SubProject sp : Arrays.asList(eb, af02, af01b, af01a)) {
            map.put(sp.getId(), sp);
        }
        Project project = new Project();
        project.setSubProjects(map);

        // AF01 sorts before AF02, and within AF01 Bauteil A precedes Bauteil B, whatever the map
        // order. A project without sub-projects gives an empty list.
        assertEquals(Arrays.asList(af01a, af01b, af02, eb), project.getSubProjectsSortedByCodeName());
        assertTrue(new Project().getSubProjectsSortedByCodeName().isEmpty());
    }

    @Test
    public void activeParticipationsAreTheNotInvalidatedOnes() {
        ProjectParticipation valid = new ProjectParticipation();
        valid.setId(1);
        ProjectParticipation invalid = new ProjectParticipation();
        invalid.setId(2);
        invalid.setInvalidated(true);
        Map<Integer, ProjectParticipation> map = new HashMap<Integer, ProjectParticipation>();
        map.put(1, valid);
        map.put(2, invalid);
        Project project = new Project();
        project.setProjectParticipations(map);

        // Only participations not flagged invalidated are returned, and a project without
        // participations gives an empty list.
        assertEquals(Arrays.asList(valid), project.getActiveProjectParticipations());
        assertTrue(new Project().getActiveProjectParticipations().isEmpty());
    }

    @Test
    public void subProjectCodeAppendsTwoDigitNumber() {
        // The number is zero-padded to two digits, so 1 gives AF01 and 12 gives AF12. No number
        // gives the bare prefix, and a blank sub-project gives an empty string, not null.
        assertEquals("AF01", subProject(1, "AF", 1, null).getCode());
        assertEquals("AF12", subProject(1, "AF", 12, null).getCode());
        assertEquals("AF", subProject(1, "AF", null, null).getCode());
        assertEquals("", new SubProject().getCode());
    }

    @Test
    public void asBuiltStatusFollowsTheSubProjectType() {
        SubProject sp = new SubProject();
        // The flag is false both without a type and with a type that has not set as-built, and it
        // follows the type once that is set.
        assertEquals(false, sp.isAsBuiltStatus());
        SubProjectType type = new SubProjectType();
        sp.setSubProjectType(type);
        assertEquals(false, sp.isAsBuiltStatus());
        type.setAsBuilt(true);
        assertEquals(true, sp.isAsBuiltStatus());
    }

    @Test
    public void projectCodeComparatorOrdersByCodeThenNameInBothDirections() {
        Project b = project("B", "x");
        Project a2 = project("A", "Zentrale");
        Project a1 = project("A", "Ämter");
        List<Project> list = new ArrayList<Project>(Arrays.asList(b, a2, a1));

        Collections.sort(list, new ProjectCodeComparator(Locale.GERMAN, true));
        // The equal codes A fall back to the name, where the German collator puts Ämter before
        // Zentrale; descending reverses both keys.
        assertEquals(Arrays.asList(a1, a2, b), list);
        Collections.sort(list, new ProjectCodeComparator(Locale.GERMAN, false));
        assertEquals(Arrays.asList(b, a2, a1), list);
    }

    @Test
    public void subProjectTypeDefaultComparatorOrdersByCodeThenName() {
        SubProjectTypeDefault eb = typeDefault("EB", "Einreichung");
        SubProjectTypeDefault afB = typeDefault("AF", "B");
        SubProjectTypeDefault afA = typeDefault("AF", "A");
        List<SubProjectTypeDefault> list = new ArrayList<SubProjectTypeDefault>(Arrays.asList(eb, afB, afA));

        // Built without a locale, this comparator still orders by code and then, for the two AF
        // entries, by name.
        Collections.sort(list, new SubProjectTypeDefaultComparator());
        assertEquals(Arrays.asList(afA, afB, eb), list);
    }

    /**
     * Sets only the fields that getCode and the code-then-name ordering read; number and name may
     * be null.
     */
    private static SubProject subProject(int id, String codeWithoutNumber, Integer number, String name) {
        SubProject sp = new SubProject();
        sp.setId(id);
        sp.setCodeWithoutNumber(codeWithoutNumber);
        sp.setNumber(number);
        sp.setName(name);
        return sp;
    }

    private static Project project(String code, String name) {
        Project p = new Project();
        p.setCode(code);
        p.setName(name);
        return p;
    }

    private static SubProjectTypeDefault typeDefault(String code, String name) {
        SubProjectTypeDefault d = new SubProjectTypeDefault();
        d.setCode(code);
        d.setName(name);
        return d;
    }
}
