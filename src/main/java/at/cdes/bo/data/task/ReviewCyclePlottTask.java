package at.cdes.bo.data.task;

import at.cdes.bo.data.order.OrderStep;
import at.cdes.bo.data.order.plott.PlottOrder;

/**
 * Task of a plot studio to accept (and complete) a plot order that a review cycle node generated;
 * the order step is the step this task signs.
 */
public class ReviewCyclePlottTask extends Task {

    private static final long serialVersionUID = 1L;

    private PlottOrder order;
    private OrderStep orderStep;

    public PlottOrder getOrder() {
        return order;
    }

    public void setOrder(PlottOrder order) {
        this.order = order;
    }

    public OrderStep getOrderStep() {
        return orderStep;
    }

    public void setOrderStep(OrderStep orderStep) {
        this.orderStep = orderStep;
    }
}
