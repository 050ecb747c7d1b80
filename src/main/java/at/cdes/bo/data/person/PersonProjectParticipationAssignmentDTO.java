/*
 * Pairs a project participant with two position counts in a serializable holder. Nothing here ties
 * the counts to the participant, so the code that fills the holder must keep them consistent.
 */
package at.cdes.bo.data.person;

import java.io.Serializable;

import at.cdes.bo.data.project.ProjectParticipant;

/**
 * A project participant of an organisation person with the number of object planner and review cycle
 * node positions it is assigned to.
 */
public class PersonProjectParticipationAssignmentDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private ProjectParticipant projectParticipant;
    /**
     * Both counts are primitive ints and default to 0, so a holder whose counts were never set
     * reads as assigned to no positions. The setters accept negative values unchanged.
     */
    private int numberOfObjectPlannerPositions;
    private int numberOfNodePositions;

    public ProjectParticipant getProjectParticipant() {
        return projectParticipant;
    }

    public void setProjectParticipant(ProjectParticipant projectParticipant) {
        this.projectParticipant = projectParticipant;
    }

    public int getNumberOfObjectPlannerPositions() {
        return numberOfObjectPlannerPositions;
    }

    public void setNumberOfObjectPlannerPositions(int numberOfObjectPlannerPositions) {
        this.numberOfObjectPlannerPositions = numberOfObjectPlannerPositions;
    }

    public int getNumberOfNodePositions() {
        return numberOfNodePositions;
    }

    public void setNumberOfNodePositions(int numberOfNodePositions) {
        this.numberOfNodePositions = numberOfNodePositions;
    }
}
