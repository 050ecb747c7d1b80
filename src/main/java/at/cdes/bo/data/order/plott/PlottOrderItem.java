package at.cdes.bo.data.order.plott;

import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstanceRelease;
import at.cdes.bo.data.order.OrderAddress;
import at.cdes.bo.data.order.OrderItem;
import at.cdes.bo.data.project.ProjectParticipant;

/**
 * An item of a plot order: a document version plotted with its plot properties and delivered to an address.
 * An item is generated either manually by an initiator or automatically by a review cycle node.
 */
public class PlottOrderItem extends OrderItem {

    private static final long serialVersionUID = 1L;

    private PlottOrder orderContract;
    private PlottProperties plottProperties;
    private OrderAddress deliveryAddress;
    private ProjectParticipant initiator;
    private ReviewCycleNodeInstanceRelease nodeInstanceRelease;

    public PlottOrder getOrderContract() {
        return orderContract;
    }

    public void setOrderContract(PlottOrder orderContract) {
        this.orderContract = orderContract;
    }

    public PlottProperties getPlottProperties() {
        return plottProperties;
    }

    public void setPlottProperties(PlottProperties plottProperties) {
        this.plottProperties = plottProperties;
    }

    public OrderAddress getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(OrderAddress deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public ProjectParticipant getInitiator() {
        return initiator;
    }

    public void setInitiator(ProjectParticipant initiator) {
        this.initiator = initiator;
    }

    public ReviewCycleNodeInstanceRelease getNodeInstanceRelease() {
        return nodeInstanceRelease;
    }

    public void setNodeInstanceRelease(ReviewCycleNodeInstanceRelease nodeInstanceRelease) {
        this.nodeInstanceRelease = nodeInstanceRelease;
    }
}
