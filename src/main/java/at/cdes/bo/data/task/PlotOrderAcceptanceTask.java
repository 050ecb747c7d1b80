package at.cdes.bo.data.task;

import at.cdes.bo.data.order.plott.PlottOrder;

/**
 * Task of a receiving project participation to confirm the delivery of the items of a plot order.
 */
public class PlotOrderAcceptanceTask extends Task {

    private static final long serialVersionUID = 1L;

    private PlottOrder order;

    public PlottOrder getOrder() {
        return order;
    }

    public void setOrder(PlottOrder order) {
        this.order = order;
    }
}
