/*
 * Serializable bean for a label: its identity, owning organisation and review cycle, an active
 * flag and a map of layout contents. The accessors hold no logic, so keeping activeModified in
 * step with active, and the map keys in step with the content ids, is left to callers.
 */
package at.cdes.bo.data.label;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import at.cdes.bo.data.cycle.ReviewCycle;
import at.cdes.bo.data.organisation.Organisation;

/**
 * A label (Plankopf) of an organisation: the stamp put onto plans, with one content per layout keyed by its
 * id. activeModified records when the label was last activated or deactivated.
 */
public class Label implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;
    private Organisation organisation;
    private ReviewCycle reviewCycle;
    /**
     * A new label starts active; setActive does not change activeModified, so callers set both.
     */
    private boolean active = true;
    private Date activeModified;
    /**
     * Starts as an empty map, so getLabelContents returns null only if setLabelContents was given
     * null; the getter hands out this same map, so adding to it changes the label.
     */
    private Map<Integer, LabelContent> labelContents = new HashMap<Integer, LabelContent>();

    public Label() {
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

    public Organisation getOrganisation() {
        return organisation;
    }

    public void setOrganisation(Organisation organisation) {
        this.organisation = organisation;
    }

    public ReviewCycle getReviewCycle() {
        return reviewCycle;
    }

    public void setReviewCycle(ReviewCycle reviewCycle) {
        this.reviewCycle = reviewCycle;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Date getActiveModified() {
        return activeModified;
    }

    public void setActiveModified(Date activeModified) {
        this.activeModified = activeModified;
    }

    public Map<Integer, LabelContent> getLabelContents() {
        return labelContents;
    }

    public void setLabelContents(Map<Integer, LabelContent> labelContents) {
        this.labelContents = labelContents;
    }
}
