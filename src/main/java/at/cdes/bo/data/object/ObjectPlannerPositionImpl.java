/*
 * Links one position definition of an unreleased object planner to the project participation that
 * fills it, with its own id and a back reference to the owning ObjectPlannerImpl.
 * ObjectPlannerImpl keeps these in a map keyed by id and sorts them by their definition's name in
 * getPositionsSortedByName, where positions without a definition go last.
 */
package at.cdes.bo.data.object;

import java.io.Serializable;

import at.cdes.bo.data.project.ProjectParticipation;

/**
 * A position of an unreleased object planner: the project participation filling a position of the object
 * planner definition.
 */
public class ObjectPlannerPositionImpl implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    /**
     * Back reference only: setting it does not put this position into the planner's positions map,
     * so the caller sets both sides.
     */
    private ObjectPlannerImpl objectPlanner;
    private ObjectPlannerPositionDefinition objectPlannerPositionDefinition;
    private ProjectParticipation projectParticipation;

    public ObjectPlannerPositionImpl() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public ObjectPlannerImpl getObjectPlanner() {
        return objectPlanner;
    }

    public void setObjectPlanner(ObjectPlannerImpl objectPlanner) {
        this.objectPlanner = objectPlanner;
    }

    public ObjectPlannerPositionDefinition getObjectPlannerPositionDefinition() {
        return objectPlannerPositionDefinition;
    }

    public void setObjectPlannerPositionDefinition(ObjectPlannerPositionDefinition objectPlannerPositionDefinition) {
        this.objectPlannerPositionDefinition = objectPlannerPositionDefinition;
    }

    public ProjectParticipation getProjectParticipation() {
        return projectParticipation;
    }

    public void setProjectParticipation(ProjectParticipation projectParticipation) {
        this.projectParticipation = projectParticipation;
    }
}
