package at.cdes.bo.data.object;

import java.util.Collection;
import java.util.Map;
import at.cdes.bo.data.cycle.ReviewCycleInstance;

public class ObjectPlannerImpl extends ObjectPlanner {

    private ObjectPlanner asBuiltReference;
    private int changed;
    private String code;
    private Integer id;
    private CDESObject object;
    private ObjectPlannerDefinition objectPlannerDefinition;
    private Map positions;
    private Collection<? extends ObjectPlannerPositionImpl> positionsSortedByName;
    private Map releasedVersions;
    private ReviewCycleInstance reviewCycleInstance;
    private boolean inactive;

    public ObjectPlannerImpl(int i) {
    }

    public ObjectPlannerImpl() {
    }

    public ObjectPlanner getAsBuiltReference() {
        return asBuiltReference;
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

    public ObjectPlannerDefinition getObjectPlannerDefinition() {
        return objectPlannerDefinition;
    }

    public Map getPositions() {
        return positions;
    }

    public Collection<? extends ObjectPlannerPositionImpl> getPositionsSortedByName() {
        return positionsSortedByName;
    }

    public Map getReleasedVersions() {
        return releasedVersions;
    }

    public ReviewCycleInstance getReviewCycleInstance() {
        return reviewCycleInstance;
    }

    public boolean isInactive() {
        return inactive;
    }

    public void setCode(String s) {
        this.code = s;
    }

    public void setObject(CDESObject cDESObject) {
        this.object = cDESObject;
    }

    public void setObjectPlannerDefinition(ObjectPlannerDefinition objectPlannerDefinition) {
        this.objectPlannerDefinition = objectPlannerDefinition;
    }

    public void setPositions(Map map) {
        this.positions = map;
    }

    public void setReleasedVersions(Map map) {
        this.releasedVersions = map;
    }

    public void setReviewCycleInstance(ReviewCycleInstance reviewCycleInstance) {
        this.reviewCycleInstance = reviewCycleInstance;
    }
}
