package at.cdes.bo.data.task;

import at.cdes.bo.data.order.plott.PlottOrder;

public class PlotOrderAcceptanceTask extends Task {

    private PlottOrder order;
    private Integer projectParticipationId;

    public PlottOrder getOrder() {
        return order;
    }

    public Integer getProjectParticipationId() {
        return projectParticipationId;
    }
}
