package at.cdes.bo.data.cycle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import at.cdes.bo.data.cycle.cell.ReviewCycleCellInstance;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellInstancePositionComparator;
import at.cdes.bo.data.label.Label;
import at.cdes.bo.data.project.SubProject;

/**
 * A review sheet (Prüfblatt): a review cycle instantiated for a sub-project, with one cell instance per cell.
 * {@link ReviewCycleInstanceImpl} is the editable version, {@link ReviewCycleInstanceRelease} the version released
 * with an object list.
 */
public abstract class ReviewCycleInstance implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;
    private int changed;
    private int duration;
    private Label label;
    private ReviewCycle reviewCycle;
    private SubProject subProject;
    private Map reviewCycleCellInstances = new HashMap<Object, Object>();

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

    /**
     * @return 0 if unchanged since the last release, otherwise the kind of change (1 or 2)
     */
    public int getChanged() {
        return changed;
    }

    public void setChanged(int changed) {
        this.changed = changed;
    }

    /**
     * @return the review duration in working days
     */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Label getLabel() {
        return label;
    }

    public void setLabel(Label label) {
        this.label = label;
    }

    public ReviewCycle getReviewCycle() {
        return reviewCycle;
    }

    public void setReviewCycle(ReviewCycle reviewCycle) {
        this.reviewCycle = reviewCycle;
    }

    public SubProject getSubProject() {
        return subProject;
    }

    public void setSubProject(SubProject subProject) {
        this.subProject = subProject;
    }

    /**
     * @return the cell instances keyed by their id
     */
    public Map getReviewCycleCellInstances() {
        return reviewCycleCellInstances;
    }

    public void setReviewCycleCellInstances(Map reviewCycleCellInstances) {
        this.reviewCycleCellInstances = reviewCycleCellInstances;
    }

    /**
     * @return a new list of the cell instances ordered by the position of their cell
     */
    @SuppressWarnings("unchecked")
    public List getReviewCycleCellInstancesSortedByPosition() {
        List<ReviewCycleCellInstance> sorted = new ArrayList<ReviewCycleCellInstance>();
        if (reviewCycleCellInstances != null) {
            sorted.addAll(reviewCycleCellInstances.values());
        }
        Collections.sort(sorted, new ReviewCycleCellInstancePositionComparator());
        return sorted;
    }
}
