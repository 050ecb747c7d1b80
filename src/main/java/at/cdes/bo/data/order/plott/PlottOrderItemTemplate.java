package at.cdes.bo.data.order.plott;

import java.io.Serializable;

public class PlottOrderItemTemplate implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer deliveryAddressId;
    private Integer id;
    private PlottOrderTemplate orderContract;
    private PlottProperties plottProperties;
    private boolean invalidated;

    public PlottOrderItemTemplate() {
    }

    public Integer getDeliveryAddressId() {
        return deliveryAddressId;
    }

    public Integer getId() {
        return id;
    }

    public PlottOrderTemplate getOrderContract() {
        return orderContract;
    }

    public PlottProperties getPlottProperties() {
        return plottProperties;
    }

    public boolean isInvalidated() {
        return invalidated;
    }

    public void setDeliveryAddressId(Integer id) {
        this.deliveryAddressId = id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPlottProperties(PlottProperties plottProperties) {
        this.plottProperties = plottProperties;
    }
}
