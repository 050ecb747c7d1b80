package at.cdes.bo.data.cycle;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import at.cdes.bo.data.label.Label;
import at.cdes.bo.data.project.SubProject;

public class ReviewCycleInstance implements Serializable {

    private static final long serialVersionUID = 1L;

    private int changed;
    private int duration;
    private Integer id;
    private Label label;
    private String name;
    private ReviewCycle reviewCycle;
    private Map reviewCycleCellInstances;
    private List reviewCycleCellInstancesSortedByPosition;
    private SubProject subProject;

    public int getChanged() {
        return changed;
    }

    public int getDuration() {
        return duration;
    }

    public Integer getId() {
        return id;
    }

    public Label getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public ReviewCycle getReviewCycle() {
        return reviewCycle;
    }

    public Map getReviewCycleCellInstances() {
        return reviewCycleCellInstances;
    }

    public List getReviewCycleCellInstancesSortedByPosition() {
        return reviewCycleCellInstancesSortedByPosition;
    }

    public SubProject getSubProject() {
        return subProject;
    }
}
