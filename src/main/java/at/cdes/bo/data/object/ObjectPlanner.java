package at.cdes.bo.data.object;

import java.io.Serializable;
import java.util.Map;
import at.cdes.bo.data.cycle.ReviewCycleInstance;
import at.cdes.bo.data.project.ProjectParticipation;

public class ObjectPlanner implements Serializable {

    private static final long serialVersionUID = 1L;

    private Map documents;
    private Integer id;
    private CDESObject object;
    private ReviewCycleInstance reviewCycleInstance;
    private ProjectParticipation contractor;

    public Map getDocuments() {
        return documents;
    }

    public Integer getId() {
        return id;
    }

    public CDESObject getObject() {
        return object;
    }

    public ReviewCycleInstance getReviewCycleInstance() {
        return reviewCycleInstance;
    }

    public ProjectParticipation getContractor() {
        return contractor;
    }
}
