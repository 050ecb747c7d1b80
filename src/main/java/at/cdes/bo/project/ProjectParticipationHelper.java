package at.cdes.bo.project;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.project.ProjectParticipation;

public class ProjectParticipationHelper implements Serializable {

    public static List<ProjectParticipation> getProjectAdmins(Project project) {
        throw new UnsupportedOperationException("TODO getProjectAdmins");
    }

    public static List<ProjectParticipation> getProjectManagers(Project project) {
        throw new UnsupportedOperationException("TODO getProjectManagers");
    }

    public static List<ProjectParticipation> getProjectParticipationsSorted(Project project, Locale locale, boolean flag) {
        throw new UnsupportedOperationException("TODO getProjectParticipationsSorted");
    }

    public static List<ProjectParticipant> getProxyParticipants(ProjectParticipation projectParticipation, Locale locale, boolean flag) {
        throw new UnsupportedOperationException("TODO getProxyParticipants");
    }
}
