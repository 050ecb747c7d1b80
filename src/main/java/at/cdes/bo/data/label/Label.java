package at.cdes.bo.data.label;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;
import at.cdes.bo.data.cycle.ReviewCycle;
import at.cdes.bo.data.organisation.Organisation;

public class Label implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private Map<Integer, LabelContent> labelContents;
    private String name;
    private Organisation organisation;
    private ReviewCycle reviewCycle;
    private Boolean active;
    private Date activeModified;

    public Label() {
    }

    public Integer getId() {
        return id;
    }

    public Map<Integer, LabelContent> getLabelContents() {
        return labelContents;
    }

    public String getName() {
        return name;
    }

    public Organisation getOrganisation() {
        return organisation;
    }

    public ReviewCycle getReviewCycle() {
        return reviewCycle;
    }

    public Boolean isActive() {
        return active;
    }

    public void setActiveModified(Date date) {
        this.activeModified = date;
    }

    public void setOrganisation(Organisation organisation) {
        this.organisation = organisation;
    }
}
