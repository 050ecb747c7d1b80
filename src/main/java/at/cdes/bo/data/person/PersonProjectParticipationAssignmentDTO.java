package at.cdes.bo.data.person;

import java.io.Serializable;

public class PersonProjectParticipationAssignmentDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private int numberOfNodePositions;
    private int numberOfObjectPlannerPositions;

    public int getNumberOfNodePositions() {
        return numberOfNodePositions;
    }

    public int getNumberOfObjectPlannerPositions() {
        return numberOfObjectPlannerPositions;
    }
}
