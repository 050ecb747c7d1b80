package at.cdes.bo.data.order.orig;

import java.io.Serializable;
import java.util.Map;
import at.cdes.bo.data.order.OrderStep;
import at.cdes.bo.data.project.ProjectParticipation;

public class OriginalDocumentOrder implements Serializable {

    private static final long serialVersionUID = 1L;

    private OrderStep acceptance;
    private OrderStep completed;
    private ProjectParticipation documentOwner;
    private Map<Integer, OriginalDocumentOrderItem> orderItems;
    private OrderStep request;

    public OrderStep getAcceptance() {
        return acceptance;
    }

    public OrderStep getCompleted() {
        return completed;
    }

    public ProjectParticipation getDocumentOwner() {
        return documentOwner;
    }

    public Map<Integer, OriginalDocumentOrderItem> getOrderItems() {
        return orderItems;
    }

    public OrderStep getRequest() {
        return request;
    }
}
