package at.cdes.bo.data.order.orig;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import at.cdes.bo.data.order.OrderStep;
import at.cdes.bo.data.project.ProjectParticipation;

/**
 * An order for the original files of document versions: requested by someone (request step), accepted or
 * declined by the project participation that owns the documents (acceptance step) and completed by
 * providing the files (completion step). The items are keyed by their id.
 */
public class OriginalDocumentOrder implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private ProjectParticipation documentOwner;
    private Map<Integer, OriginalDocumentOrderItem> orderItems = new HashMap<Integer, OriginalDocumentOrderItem>();
    private OrderStep request;
    private OrderStep acceptance;
    private OrderStep completed;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public ProjectParticipation getDocumentOwner() {
        return documentOwner;
    }

    public void setDocumentOwner(ProjectParticipation documentOwner) {
        this.documentOwner = documentOwner;
    }

    public Map<Integer, OriginalDocumentOrderItem> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(Map<Integer, OriginalDocumentOrderItem> orderItems) {
        this.orderItems = orderItems;
    }

    public OrderStep getRequest() {
        return request;
    }

    public void setRequest(OrderStep request) {
        this.request = request;
    }

    public OrderStep getAcceptance() {
        return acceptance;
    }

    public void setAcceptance(OrderStep acceptance) {
        this.acceptance = acceptance;
    }

    public OrderStep getCompleted() {
        return completed;
    }

    public void setCompleted(OrderStep completed) {
        this.completed = completed;
    }
}
