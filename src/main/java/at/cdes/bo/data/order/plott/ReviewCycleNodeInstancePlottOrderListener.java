package at.cdes.bo.data.order.plott;

import at.cdes.bo.data.cycle.node.listener.ReviewCycleNodeInstanceListener;

/**
 * The listener of a review cycle node instance that generates a plot order from the referenced template
 * when a document version reaches the node.
 */
public class ReviewCycleNodeInstancePlottOrderListener extends ReviewCycleNodeInstanceListener {

    private static final long serialVersionUID = 1L;

    private PlottOrderTemplate reference;

    public ReviewCycleNodeInstancePlottOrderListener() {
    }

    public PlottOrderTemplate getReference() {
        return reference;
    }

    public void setReference(PlottOrderTemplate reference) {
        this.reference = reference;
    }
}
