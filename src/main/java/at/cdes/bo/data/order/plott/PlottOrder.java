package at.cdes.bo.data.order.plott;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import at.cdes.bo.data.order.OrderStep;
import at.cdes.bo.data.project.Project;

/**
 * A plot order (Plottauftrag) of a project to a plot studio: its items keyed by their id, the acceptance and
 * completion steps of the plot studio and the receipt steps of the receivers, keyed by the step id.
 */
public class PlottOrder implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private long jobNumber;
    private String comment;
    private Project project;
    private Map<Integer, PlottOrderItem> orderItems = new HashMap<Integer, PlottOrderItem>();
    private OrderStep acceptance;
    private OrderStep completed;
    private Map received = new HashMap<Object, Object>();

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public long getJobNumber() {
        return jobNumber;
    }

    public void setJobNumber(long jobNumber) {
        this.jobNumber = jobNumber;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
    }

    public Map<Integer, PlottOrderItem> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(Map<Integer, PlottOrderItem> orderItems) {
        this.orderItems = orderItems;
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

    /**
     * The receipt steps ({@link at.cdes.bo.data.order.ProjectParticipationStep}) keyed by their id; raw because
     * the pages read the values both as OrderStep and as OrderStepImpl.
     */
    public Map getReceived() {
        return received;
    }

    public void setReceived(Map received) {
        this.received = received;
    }
}
