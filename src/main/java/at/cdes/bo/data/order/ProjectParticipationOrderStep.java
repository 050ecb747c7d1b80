package at.cdes.bo.data.order;

import at.cdes.bo.data.project.ProjectParticipation;

/**
 * An order step of a project participation (any of its participants may do it).
 */
public class ProjectParticipationOrderStep extends OrderStepImpl {

    private static final long serialVersionUID = 1L;

    private ProjectParticipation projectParticipation;

    @Override
    public Object accept(OrderStepVisitor orderStepVisitor) {
        return orderStepVisitor.visit(this);
    }

    public ProjectParticipation getProjectParticipation() {
        return projectParticipation;
    }

    public void setProjectParticipation(ProjectParticipation projectParticipation) {
        this.projectParticipation = projectParticipation;
    }
}
