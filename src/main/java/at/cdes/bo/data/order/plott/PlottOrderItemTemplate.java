package at.cdes.bo.data.order.plott;

import java.io.Serializable;

/**
 * An item of a plot order template: the plot properties and the delivery target of one item of the orders
 * generated from the template. What the delivery address id names depends on the template: an order
 * address, the receiving organisation person (manual plot orders) or the review cycle node whose
 * participants receive the item (review cycle templates). An invalidated item is kept only for references.
 */
public class PlottOrderItemTemplate implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private PlottOrderTemplate orderContract;
    private PlottProperties plottProperties;
    private Integer deliveryAddressId;
    private boolean invalidated;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public PlottOrderTemplate getOrderContract() {
        return orderContract;
    }

    public void setOrderContract(PlottOrderTemplate orderContract) {
        this.orderContract = orderContract;
    }

    public PlottProperties getPlottProperties() {
        return plottProperties;
    }

    public void setPlottProperties(PlottProperties plottProperties) {
        this.plottProperties = plottProperties;
    }

    public Integer getDeliveryAddressId() {
        return deliveryAddressId;
    }

    public void setDeliveryAddressId(Integer deliveryAddressId) {
        this.deliveryAddressId = deliveryAddressId;
    }

    public boolean isInvalidated() {
        return invalidated;
    }

    public void setInvalidated(boolean invalidated) {
        this.invalidated = invalidated;
    }
}
