package at.cdes.bo.data.object;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import at.cdes.bo.data.cycle.ReviewCycleInstance;
import at.cdes.bo.data.document.Document;
import at.cdes.bo.data.project.ProjectParticipation;

/**
 * An object planner (Objektblatt) of an object: the unreleased one being edited (ObjectPlannerImpl) or a
 * released version (ReleasedObjectPlanner). It names the planner, the review cycle instance its documents
 * run through and holds its plan deliver catalogue entries keyed by their id.
 */
public abstract class ObjectPlanner implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String code;
    private CDESObject object;
    private ProjectParticipation planner;
    private ProjectParticipation contractor;
    private ReviewCycleInstance reviewCycleInstance;
    private int changed;
    private Map documents = new HashMap<Integer, Document>();

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public CDESObject getObject() {
        return object;
    }

    public void setObject(CDESObject object) {
        this.object = object;
    }

    public ProjectParticipation getPlanner() {
        return planner;
    }

    public void setPlanner(ProjectParticipation planner) {
        this.planner = planner;
    }

    /**
     * The contractor (as-built planning) responsible for the documents of this planner, or null.
     */
    public ProjectParticipation getContractor() {
        return contractor;
    }

    public void setContractor(ProjectParticipation contractor) {
        this.contractor = contractor;
    }

    public ReviewCycleInstance getReviewCycleInstance() {
        return reviewCycleInstance;
    }

    public void setReviewCycleInstance(ReviewCycleInstance reviewCycleInstance) {
        this.reviewCycleInstance = reviewCycleInstance;
    }

    /**
     * What changed since the last release of the object list: 0 nothing, 1 modified, 2 new.
     */
    public int getChanged() {
        return changed;
    }

    public void setChanged(int changed) {
        this.changed = changed;
    }

    /**
     * The plan deliver catalogue entries of this planner, keyed by their id.
     */
    public Map getDocuments() {
        return documents;
    }

    public void setDocuments(Map documents) {
        this.documents = documents;
    }
}
