/*
 * Sorts project participations with a Collator for the given locale over three keys in turn:
 * organisation name, then the main participant's inverse common name, then role name. Each key is
 * read through a helper that turns a missing organisation, participant, person or role into an
 * empty string. The ascending flag only decides the sign of the final result.
 */
package at.cdes.bo.data.project;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders project participations as they are labelled: by organisation name, then by the name of the main
 * participant, then by role name.
 */
public class ProjectParticipationComparator implements Comparator<ProjectParticipation> {

    private final Collator collator;
    private final boolean ascending;

    public ProjectParticipationComparator(Locale locale, boolean ascending) {
        this.collator = Collator.getInstance(locale);
        this.ascending = ascending;
    }

    /**
     * A later key is compared only when all earlier ones tie, e.g. two participations of the same
     * organisation are ordered by participant name.
     */
    public int compare(ProjectParticipation pp1, ProjectParticipation pp2) {
        int result = collator.compare(organisationName(pp1), organisationName(pp2));
        if (result == 0) {
            result = collator.compare(mainParticipantName(pp1), mainParticipantName(pp2));
        }
        if (result == 0) {
            result = collator.compare(roleName(pp1), roleName(pp2));
        }
        // Negating reverses the whole three-key order for descending; a full tie of 0 stays 0.
        return ascending ? result : -result;
    }

    private static String organisationName(ProjectParticipation pp) {
        return pp.getOrganisation() != null ? text(pp.getOrganisation().getName()) : "";
    }

    private static String mainParticipantName(ProjectParticipation pp) {
        ProjectParticipant main = pp.getMainParticipant();
        if (main == null || main.getOrganisationPerson() == null || main.getOrganisationPerson().getPerson() == null) {
            return "";
        }
        return main.getOrganisationPerson().getPerson().getInverseCommonName();
    }

    private static String roleName(ProjectParticipation pp) {
        return pp.getRole() != null ? text(pp.getRole().getName()) : "";
    }

    private static String text(String s) {
        return s != null ? s : "";
    }
}
