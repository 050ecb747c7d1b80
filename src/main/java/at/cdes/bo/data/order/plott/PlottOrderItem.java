package at.cdes.bo.data.order.plott;

import java.io.Serializable;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstance;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.order.OrderAddress;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.plot.BoundingBox;

public class PlottOrderItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private OrderAddress deliveryAddress;
    private DocumentVersion documentVersion;
    private Integer id;
    private ProjectParticipant initiator;
    private ReviewCycleNodeInstance nodeInstanceRelease;
    private PlottOrder orderContract;
    private BoundingBox plottProperties;
    private Integer receiverId;

    public OrderAddress getDeliveryAddress() {
        return deliveryAddress;
    }

    public DocumentVersion getDocumentVersion() {
        return documentVersion;
    }

    public Integer getId() {
        return id;
    }

    public ProjectParticipant getInitiator() {
        return initiator;
    }

    public ReviewCycleNodeInstance getNodeInstanceRelease() {
        return nodeInstanceRelease;
    }

    public PlottOrder getOrderContract() {
        return orderContract;
    }

    public BoundingBox getPlottProperties() {
        return plottProperties;
    }

    public Integer getReceiverId() {
        return receiverId;
    }
}
