package at.cdes.bo.data.task;

import at.cdes.bo.data.order.OrderStep;
import at.cdes.bo.data.order.plott.PlottOrder;

public class ReviewCyclePlottTask extends Task {

    private PlottOrder order;
    private OrderStep orderStep;
    private Integer projectParticipationId;

    public PlottOrder getOrder() {
        return order;
    }

    public OrderStep getOrderStep() {
        return orderStep;
    }

    public Integer getProjectParticipationId() {
        return projectParticipationId;
    }
}
