package at.cdes.bo.data.cycle;

import java.util.List;

import at.cdes.bo.data.cycle.cell.ReviewCycleCellInstanceImpl;

/**
 * The editable review sheet; its cell instances are {@link ReviewCycleCellInstanceImpl}s.
 */
public class ReviewCycleInstanceImpl extends ReviewCycleInstance {

    private static final long serialVersionUID = 1L;

    private boolean renderLabelOutside;

    public ReviewCycleInstanceImpl() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<ReviewCycleCellInstanceImpl> getReviewCycleCellInstancesSortedByPosition() {
        return super.getReviewCycleCellInstancesSortedByPosition();
    }

    /**
     * @return true if the label (Plankopf) has to be placed outside of the plan
     */
    public boolean isRenderLabelOutside() {
        return renderLabelOutside;
    }

    public void setRenderLabelOutside(boolean renderLabelOutside) {
        this.renderLabelOutside = renderLabelOutside;
    }
}
