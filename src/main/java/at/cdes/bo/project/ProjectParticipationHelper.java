package at.cdes.bo.project;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.project.ProjectParticipationComparator;

/**
 * Selections of a project's participations and of a participation's participants.
 */
public final class ProjectParticipationHelper {

    /** {@link at.cdes.bo.data.role.Role#getProjectFlag()} of the project manager role ("Projektleiter"). */
    private static final int PROJECT_MANAGER = 2;

    /** Project flag of the project administrator role ("Projektadministrator"). */
    private static final int PROJECT_ADMINISTRATOR = 3;

    /** Project flag of the administrator role of planning notification projects. */
    private static final int PLANNING_NOTIFICATION_ADMINISTRATOR = 8;

    private ProjectParticipationHelper() {
    }

    /**
     * The active participations whose role is project administrator (also of a planning notification
     * project).
     */
    public static List<ProjectParticipation> getProjectAdmins(Project project) {
        List<ProjectParticipation> admins = new ArrayList<ProjectParticipation>();
        for (ProjectParticipation pp : project.getActiveProjectParticipations()) {
            int flag = projectFlag(pp);
            if (flag == PROJECT_ADMINISTRATOR || flag == PLANNING_NOTIFICATION_ADMINISTRATOR) {
                admins.add(pp);
            }
        }
        return admins;
    }

    /**
     * The active participations whose role is project manager.
     */
    public static List<ProjectParticipation> getProjectManagers(Project project) {
        List<ProjectParticipation> managers = new ArrayList<ProjectParticipation>();
        for (ProjectParticipation pp : project.getActiveProjectParticipations()) {
            if (projectFlag(pp) == PROJECT_MANAGER) {
                managers.add(pp);
            }
        }
        return managers;
    }

    /**
     * The active participations, ordered by organisation, main participant and role
     * ({@link ProjectParticipationComparator}).
     */
    public static List<ProjectParticipation> getProjectParticipationsSorted(Project project, Locale locale, boolean ascending) {
        List<ProjectParticipation> sorted = project.getActiveProjectParticipations();
        Collections.sort(sorted, new ProjectParticipationComparator(locale, ascending));
        return sorted;
    }

    /**
     * The deputies of a participation (its current participants except the main participant), ordered by
     * the inverse common name of their person.
     */
    public static List<ProjectParticipant> getProxyParticipants(ProjectParticipation participation, Locale locale, boolean ascending) {
        List<ProjectParticipant> proxies = new ArrayList<ProjectParticipant>();
        for (ProjectParticipant participant : participation.getAllParticipants()) {
            if (!participant.isMainParticipant()) {
                proxies.add(participant);
            }
        }
        final Collator collator = Collator.getInstance(locale);
        final int direction = ascending ? 1 : -1;
        Collections.sort(proxies, new Comparator<ProjectParticipant>() {
            public int compare(ProjectParticipant p1, ProjectParticipant p2) {
                return direction * collator.compare(name(p1), name(p2));
            }
        });
        return proxies;
    }

    private static String name(ProjectParticipant participant) {
        if (participant.getOrganisationPerson() == null || participant.getOrganisationPerson().getPerson() == null) {
            return "";
        }
        return participant.getOrganisationPerson().getPerson().getInverseCommonName();
    }

    private static int projectFlag(ProjectParticipation pp) {
        return pp.getRole() != null ? pp.getRole().getProjectFlag() : 0;
    }
}
