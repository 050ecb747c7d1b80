package at.cdes.bo.data.order.plott;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import at.cdes.bo.data.cycle.ReviewCycle;
import at.cdes.bo.data.project.Project;

public class PlottOrderTemplate implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer billingAddressId;
    private Integer id;
    private String name;
    private Map<Integer, PlottOrderItemTemplate> orderItems;
    private Integer plotterId;
    private Project project;
    private ReviewCycle reviewCycle;
    private String templateResolver;
    private boolean invalidated;
    private List listeners;

    public PlottOrderTemplate() {
    }

    public Integer getBillingAddressId() {
        return billingAddressId;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Map<Integer, PlottOrderItemTemplate> getOrderItems() {
        return orderItems;
    }

    public Integer getPlotterId() {
        return plotterId;
    }

    public Project getProject() {
        return project;
    }

    public ReviewCycle getReviewCycle() {
        return reviewCycle;
    }

    public String getTemplateResolver() {
        return templateResolver;
    }

    public boolean hasValidItems() {
        throw new UnsupportedOperationException("TODO hasValidItems");
    }

    public boolean isInvalidated() {
        return invalidated;
    }

    public void setBillingAddressId(Integer id) {
        this.billingAddressId = id;
    }

    public void setPlotterId(Integer id) {
        this.plotterId = id;
    }

    public void setProject(Project project) {
        this.project = project;
    }

    public void setTemplateResolver(String s) {
        this.templateResolver = s;
    }

    public List getListeners() {
        return listeners;
    }
}
