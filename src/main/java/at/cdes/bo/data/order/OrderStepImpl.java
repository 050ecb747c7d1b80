package at.cdes.bo.data.order;

public class OrderStepImpl extends OrderStep {

    private Object finished;
    private Integer orderItemId;

    public Object getFinished() {
        return finished;
    }

    public Integer getOrderItemId() {
        return orderItemId;
    }
}
