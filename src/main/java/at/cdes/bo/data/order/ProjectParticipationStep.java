package at.cdes.bo.data.order;

import at.cdes.bo.data.project.ProjectParticipation;

public class ProjectParticipationStep extends OrderStepImpl {

    private ProjectParticipation projectParticipation;

    public ProjectParticipation getProjectParticipation() {
        return projectParticipation;
    }
}
