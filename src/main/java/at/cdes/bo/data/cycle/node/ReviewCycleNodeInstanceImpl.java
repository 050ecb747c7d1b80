package at.cdes.bo.data.cycle.node;

/**
 * The editable node instance of the editable review sheet; its positions are
 * {@link at.cdes.bo.data.cycle.ReviewCyclePositionImpl}s.
 */
public class ReviewCycleNodeInstanceImpl extends ReviewCycleNodeInstance {

    private static final long serialVersionUID = 1L;

    private boolean free;

    public ReviewCycleNodeInstanceImpl() {
    }

    /**
     * @return true if this is the instance of a free review node
     */
    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }
}
