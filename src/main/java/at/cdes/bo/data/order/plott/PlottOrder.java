package at.cdes.bo.data.order.plott;

import java.io.Serializable;
import java.util.Map;
import at.cdes.bo.data.order.OrderStep;
import at.cdes.bo.data.project.Project;

public class PlottOrder implements Serializable {

    private static final long serialVersionUID = 1L;

    private OrderStep acceptance;
    private String comment;
    private OrderStep completed;
    private Integer id;
    private long jobNumber;
    private Map<Integer, PlottOrderItem> orderItems;
    private Project project;
    private Map received;

    public OrderStep getAcceptance() {
        return acceptance;
    }

    public String getComment() {
        return comment;
    }

    public OrderStep getCompleted() {
        return completed;
    }

    public Integer getId() {
        return id;
    }

    public long getJobNumber() {
        return jobNumber;
    }

    public Map<Integer, PlottOrderItem> getOrderItems() {
        return orderItems;
    }

    public Project getProject() {
        return project;
    }

    public Map getReceived() {
        return received;
    }
}
