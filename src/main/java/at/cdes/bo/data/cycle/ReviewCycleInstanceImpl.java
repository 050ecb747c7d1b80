package at.cdes.bo.data.cycle;

import java.util.List;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellInstanceImpl;
import at.cdes.bo.data.label.Label;

public class ReviewCycleInstanceImpl extends ReviewCycleInstance {

    private int changed;
    private Integer id;
    private Label label;
    private String name;
    private ReviewCycle reviewCycle;
    private List<ReviewCycleCellInstanceImpl> reviewCycleCellInstancesSortedByPosition;
    private boolean renderLabelOutside;

    public ReviewCycleInstanceImpl() {
    }

    public int getChanged() {
        return changed;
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

    public List<ReviewCycleCellInstanceImpl> getReviewCycleCellInstancesSortedByPosition() {
        return reviewCycleCellInstancesSortedByPosition;
    }

    public boolean isRenderLabelOutside() {
        return renderLabelOutside;
    }

    public void setName(String s) {
        this.name = s;
    }

    public void setReviewCycle(ReviewCycle reviewCycle) {
        this.reviewCycle = reviewCycle;
    }
}
