package at.cdes.bo.data.order;

/**
 * Base of the concrete order steps. A step that belongs to a single order item (e.g. the receipt of one
 * plot order item) names that item; a step of the whole order has no order item.
 */
public abstract class OrderStepImpl extends OrderStep {

    private static final long serialVersionUID = 1L;

    private Integer orderItemId;

    public Integer getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(Integer orderItemId) {
        this.orderItemId = orderItemId;
    }
}
