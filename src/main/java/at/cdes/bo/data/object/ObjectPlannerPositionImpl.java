package at.cdes.bo.data.object;

import java.io.Serializable;
import at.cdes.bo.data.project.ProjectParticipation;

public class ObjectPlannerPositionImpl implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private ObjectPlannerPositionDefinition objectPlannerPositionDefinition;
    private ProjectParticipation projectParticipation;
    private ObjectPlannerImpl objectPlanner;

    public ObjectPlannerPositionImpl() {
    }

    public Integer getId() {
        return id;
    }

    public ObjectPlannerPositionDefinition getObjectPlannerPositionDefinition() {
        return objectPlannerPositionDefinition;
    }

    public ProjectParticipation getProjectParticipation() {
        return projectParticipation;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setObjectPlanner(ObjectPlannerImpl objectPlannerImpl) {
        this.objectPlanner = objectPlannerImpl;
    }

    public void setObjectPlannerPositionDefinition(ObjectPlannerPositionDefinition objectPlannerPositionDefinition) {
        this.objectPlannerPositionDefinition = objectPlannerPositionDefinition;
    }
}
