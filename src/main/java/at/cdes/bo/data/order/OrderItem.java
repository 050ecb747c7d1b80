package at.cdes.bo.data.order;

import java.io.Serializable;

public class OrderItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer receiverId;
    private int receiverType;

    public Integer getReceiverId() {
        return receiverId;
    }

    public int getReceiverType() {
        return receiverType;
    }
}
