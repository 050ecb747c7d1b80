/*
 * Holds a project's object planner definition as a serializable bean: an id, a name, the owning
 * project and its position definitions keyed by id. The positions map starts empty, so a new
 * definition can be filled through getPositions() without first calling setPositions.
 */
package at.cdes.bo.data.object;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import at.cdes.bo.data.project.Project;

/**
 * The object planner definition of a project: the positions every object planner of the project gets,
 * keyed by their id.
 */
public class ObjectPlannerDefinition implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;
    private Project project;
    /**
     * The getter hands out this map itself, so changes to the returned map change the definition;
     * setPositions swaps in the caller's map as given, and passing null makes getPositions return
     * null.
     */
    private Map<Integer, ObjectPlannerPositionDefinition> positions =
            new HashMap<Integer, ObjectPlannerPositionDefinition>();

    public ObjectPlannerDefinition() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
    }

    public Map<Integer, ObjectPlannerPositionDefinition> getPositions() {
        return positions;
    }

    public void setPositions(Map<Integer, ObjectPlannerPositionDefinition> positions) {
        this.positions = positions;
    }
}
