package at.cdes.bo.data.object;

import at.cdes.bo.data.cycle.ReviewCycleInstance;
import at.cdes.bo.data.project.ProjectParticipation;

public class ReleasedObjectPlanner extends ObjectPlanner {

    private int changed;
    private String code;
    private Integer id;
    private CDESObject object;
    private ObjectPlanner objectPlanner;
    private ProjectParticipation planner;
    private ReviewCycleInstance reviewCycleInstance;

    public ReleasedObjectPlanner() {
    }

    public int getChanged() {
        return changed;
    }

    public String getCode() {
        return code;
    }

    public Integer getId() {
        return id;
    }

    public CDESObject getObject() {
        return object;
    }

    public ObjectPlanner getObjectPlanner() {
        return objectPlanner;
    }

    public ProjectParticipation getPlanner() {
        return planner;
    }

    public ReviewCycleInstance getReviewCycleInstance() {
        return reviewCycleInstance;
    }

    public void setObject(CDESObject cDESObject) {
        this.object = cDESObject;
    }
}
