package at.cdes.bo.data.order.plott;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import at.cdes.bo.data.cycle.ReviewCycle;
import at.cdes.bo.data.project.Project;

/**
 * A template that plot orders of a project are generated from: plotter (project participation id), billing
 * address (order address id) and the items keyed by their id. The template resolver names the kind of
 * template ("ProjectParticipationPlotTemplate", "ReviewCyclePlotProjectTemplate" with its review cycle,
 * "ManualPlotTemplate"); the listeners are the review cycle node listeners that generate orders from it.
 * An invalidated template is kept only for references.
 */
public class PlottOrderTemplate implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;
    private Project project;
    private String templateResolver;
    private ReviewCycle reviewCycle;
    private Integer plotterId;
    private Integer billingAddressId;
    private Map<Integer, PlottOrderItemTemplate> orderItems = new HashMap<Integer, PlottOrderItemTemplate>();
    private List<ReviewCycleNodeInstancePlottOrderListener> listeners = new ArrayList<ReviewCycleNodeInstancePlottOrderListener>();
    private boolean invalidated;

    public PlottOrderTemplate() {
    }

    /**
     * Whether the template has at least one item that is not invalidated.
     */
    public boolean hasValidItems() {
        if (orderItems == null) {
            return false;
        }
        for (PlottOrderItemTemplate item : orderItems.values()) {
            if (!item.isInvalidated()) {
                return true;
            }
        }
        return false;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
    }

    public String getTemplateResolver() {
        return templateResolver;
    }

    public void setTemplateResolver(String templateResolver) {
        this.templateResolver = templateResolver;
    }

    public ReviewCycle getReviewCycle() {
        return reviewCycle;
    }

    public void setReviewCycle(ReviewCycle reviewCycle) {
        this.reviewCycle = reviewCycle;
    }

    public Integer getPlotterId() {
        return plotterId;
    }

    public void setPlotterId(Integer plotterId) {
        this.plotterId = plotterId;
    }

    public Integer getBillingAddressId() {
        return billingAddressId;
    }

    public void setBillingAddressId(Integer billingAddressId) {
        this.billingAddressId = billingAddressId;
    }

    public Map<Integer, PlottOrderItemTemplate> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(Map<Integer, PlottOrderItemTemplate> orderItems) {
        this.orderItems = orderItems;
    }

    public List<ReviewCycleNodeInstancePlottOrderListener> getListeners() {
        return listeners;
    }

    public void setListeners(List<ReviewCycleNodeInstancePlottOrderListener> listeners) {
        this.listeners = listeners;
    }

    public boolean isInvalidated() {
        return invalidated;
    }

    public void setInvalidated(boolean invalidated) {
        this.invalidated = invalidated;
    }
}
