package at.cdes.impl.service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.document.DocumentList;
import at.cdes.bo.data.order.OrderAddress;
import at.cdes.bo.data.order.OrderStep;
import at.cdes.bo.data.order.ProjectParticipationOrderStep;
import at.cdes.bo.data.order.orig.OriginalDocumentOrderItem;
import at.cdes.bo.data.order.plott.ReviewCycleNodeInstancePlottOrderListener;
import at.cdes.bo.data.order.orig.OriginalDocumentOrder;
import at.cdes.bo.data.order.plott.PlottOrder;
import at.cdes.bo.data.order.plott.PlottOrderItem;
import at.cdes.bo.data.order.plott.PlottOrderItemTemplate;
import at.cdes.bo.data.order.plott.PlottOrderTemplate;
import at.cdes.bo.data.organisation.Organisation;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.task.OriginalDocumentTask;
import at.cdes.bo.data.task.PlotOrderAcceptanceTask;
import at.cdes.bo.data.task.ReviewCyclePlottTask;
import at.cdes.impl.store.DataStore;
import at.cdes.preview.api.IMimeInputStream;
import at.cdes.service.OrderOperations;
import at.cdes.service.exception.DefaultException;
import at.cdes.service.exception.WrongPasswordException;

/**
 * The OrderOperations of the business layer, over the data store.
 */
public class OrderOperationsImpl implements OrderOperations {

    private final DataStore store;

    public OrderOperationsImpl(DataStore store) {
        this.store = store;
    }

    public OriginalDocumentOrder acceptOriginalDocumentOrder(OriginalDocumentOrder originalDocumentOrder, ProjectParticipant projectParticipant, OriginalDocumentTask originalDocumentTask, CDESCertificate cDESCertificate, String s, Integer id) throws WrongPasswordException {
        throw new UnsupportedOperationException("acceptOriginalDocumentOrder");
    }

    public void acceptPlottOrder(PlottOrder plottOrder, ProjectParticipant projectParticipant, CDESCertificate cDESCertificate, String s, ReviewCyclePlottTask reviewCyclePlottTask, boolean flag) throws WrongPasswordException {
        throw new UnsupportedOperationException("acceptPlottOrder");
    }

    public boolean checkHasOrderValidParticipantsInSubProject(Integer id0, Integer id1) {
        throw new UnsupportedOperationException("checkHasOrderValidParticipantsInSubProject");
    }

    public void completeOriginalDocumentOrder(OriginalDocumentOrder originalDocumentOrder, ProjectParticipant projectParticipant, CDESCertificate cDESCertificate, String s, OriginalDocumentTask originalDocumentTask, IMimeInputStream iMimeInputStream) throws WrongPasswordException {
        throw new UnsupportedOperationException("completeOriginalDocumentOrder");
    }

    public PlottOrder completePlottOrder(Integer id, String s1, int i, ProjectParticipant projectParticipant, CDESCertificate cDESCertificate, String s5, ReviewCyclePlottTask reviewCyclePlottTask) throws WrongPasswordException {
        throw new UnsupportedOperationException("completePlottOrder");
    }

    public void deleteOriginalDocumentOrder(Integer id) {
        OriginalDocumentOrder order = store.get(OriginalDocumentOrder.class, id);
        if (order == null) {
            return;
        }
        for (OriginalDocumentTask task : store.findAll(OriginalDocumentTask.class)) {
            if (task.getOrder() == order) {
                store.delete(task);
            }
        }
        for (OriginalDocumentOrderItem item : order.getOrderItems().values()) {
            store.delete(item);
        }
        store.delete(order);
    }

    public void deletePlottOrder(PlottOrder plottOrder) {
        for (PlotOrderAcceptanceTask task : store.findAll(PlotOrderAcceptanceTask.class)) {
            if (task.getOrder() == plottOrder) {
                store.delete(task);
            }
        }
        for (PlottOrderItem item : plottOrder.getOrderItems().values()) {
            store.delete(item);
        }
        store.delete(plottOrder);
    }

    public void deletePlottOrderItem(PlottOrderItem plottOrderItem) {
        throw new UnsupportedOperationException("deletePlottOrderItem");
    }

    public void deleteTemplate(PlottOrderTemplate plottOrderTemplate) {
        if (!plottOrderTemplate.getListeners().isEmpty()) {
            throw new IllegalStateException("template " + plottOrderTemplate.getId() + " is referenced by review cycle nodes");
        }
        for (PlottOrderItemTemplate item : plottOrderTemplate.getOrderItems().values()) {
            store.delete(item);
        }
        store.delete(plottOrderTemplate);
    }

    public void deleteTemplateItem(PlottOrderItemTemplate plottOrderItemTemplate) {
        PlottOrderTemplate template = plottOrderItemTemplate.getOrderContract();
        if (!template.getListeners().isEmpty()) {
            throw new IllegalStateException("the template of item " + plottOrderItemTemplate.getId() + " is referenced");
        }
        template.getOrderItems().remove(plottOrderItemTemplate.getId());
        store.save(template);
        store.delete(plottOrderItemTemplate);
    }

    public void deleteTemplateWithReferences(int i) {
        PlottOrderTemplate template = getTemplate(i);
        for (ReviewCycleNodeInstancePlottOrderListener listener : template.getListeners()) {
            store.delete(listener);
        }
        template.getListeners().clear();
        deleteTemplate(template);
    }

    public boolean existingOpenPlotOrdersForParticipant(ProjectParticipation projectParticipation, ProjectParticipant projectParticipant, Project project) {
        return false;
    }

    public void generateManualPlottOrder(String s0, DocumentVersion documentVersion, PlottOrderTemplate plottOrderTemplate, List<PlottOrderItemTemplate> list, ProjectParticipation projectParticipation, Project project, ProjectParticipant projectParticipant, CDESCertificate cDESCertificate, String s8) throws WrongPasswordException {
        throw new UnsupportedOperationException("generateManualPlottOrder");
    }

    public List<PlottOrder> getOpenPlottOrdersForInitiator(OrderAddress orderAddress, Organisation organisation, Project project) {
        throw new UnsupportedOperationException("getOpenPlottOrdersForInitiator");
    }

    public OrderAddress getOrderAddress(Integer id) {
        return store.get(OrderAddress.class, id);
    }

    public List<OrderAddress> getOrderAddresses(Integer id, int i) {
        Project project = store.get(Project.class, id);
        List<OrderAddress> addresses = new ArrayList<OrderAddress>();
        for (OrderAddress address : store.findAll(OrderAddress.class)) {
            if (address.getType() == i && project != null && address.getNetwork() == project.getNetwork()) {
                addresses.add(address);
            }
        }
        return addresses;
    }

    public Collection<OriginalDocumentOrder> getOriginalDocumentOrders(Integer id) {
        List<OriginalDocumentOrder> orders = new ArrayList<OriginalDocumentOrder>();
        for (OriginalDocumentOrder order : store.findAll(OriginalDocumentOrder.class)) {
            for (OriginalDocumentOrderItem item : order.getOrderItems().values()) {
                DocumentList list = item.getDocumentVersion().getDocument().getDocumentList();
                if (list != null && list.getSubProject() != null && list.getSubProject().getId().equals(id)) {
                    orders.add(order);
                    break;
                }
            }
        }
        return orders;
    }

    public PlottOrder getPlottOrder(Integer id) {
        return store.get(PlottOrder.class, id);
    }

    public PlottOrderItem getPlottOrderItem(Integer id) {
        return store.get(PlottOrderItem.class, id);
    }

    public PlottOrderItem getPlottOrderItemByStep(OrderStep orderStep) {
        throw new UnsupportedOperationException("getPlottOrderItemByStep");
    }

    public String getPlottOrderStatistics(List<Project> list, Date date1, Date date2) {
        // the plot orders of the projects accepted in the period (without dates: all), with their items
        int orders = 0;
        int items = 0;
        for (PlottOrder order : store.findAll(PlottOrder.class)) {
            Date accepted = order.getAcceptance() == null ? null : order.getAcceptance().getFinished();
            if (list.contains(order.getProject()) && (date1 == null || (accepted != null && !accepted.before(date1)))
                    && (date2 == null || (accepted != null && !accepted.after(date2)))) {
                orders++;
                items += order.getOrderItems().size();
            }
        }
        return "Plotaufträge: " + orders + ", Positionen: " + items;
    }

    public OrderStep getPlottOrderStepByOrderItemId(Integer id) {
        throw new UnsupportedOperationException("getPlottOrderStepByOrderItemId");
    }

    public Collection<PlottOrder> getPlottOrders(Integer id) {
        List<PlottOrder> orders = new ArrayList<PlottOrder>();
        for (PlottOrder order : store.findAll(PlottOrder.class)) {
            if (order.getProject() != null && order.getProject().getId().equals(id)) {
                orders.add(order);
            }
        }
        return orders;
    }

    public Collection<PlottOrder> getPlottOrdersByPlotter(Integer id, int i, boolean flag) {
        List<PlottOrder> orders = new ArrayList<PlottOrder>();
        for (PlottOrder order : getPlottOrders(id)) {
            OrderStep acceptance = order.getAcceptance();
            if (acceptance instanceof ProjectParticipationOrderStep
                    && ((ProjectParticipationOrderStep) acceptance).getProjectParticipation().getOrganisation().getId() == i
                    && (!flag || order.getCompleted() == null || order.getCompleted().getFinished() == null)) {
                orders.add(order);
            }
        }
        return orders;
    }

    public PlottOrderTemplate getTemplate(Integer id) {
        return store.get(PlottOrderTemplate.class, id);
    }

    public PlottOrderItemTemplate getTemplateItem(Integer id) {
        return store.get(PlottOrderItemTemplate.class, id);
    }

    public List getTemplateReferences(Integer id) {
        return new ArrayList<ReviewCycleNodeInstancePlottOrderListener>(getTemplate(id).getListeners());
    }

    public Collection<PlottOrderTemplate> getTemplatesOfProject(Integer id) {
        List<PlottOrderTemplate> templates = new ArrayList<PlottOrderTemplate>();
        for (PlottOrderTemplate template : store.findAll(PlottOrderTemplate.class)) {
            if (template.getProject() != null && template.getProject().getId().equals(id)) {
                templates.add(template);
            }
        }
        return templates;
    }

    public Collection<PlottOrderTemplate> getValidTemplatesOfProject(Integer id) {
        List<PlottOrderTemplate> templates = new ArrayList<PlottOrderTemplate>();
        for (PlottOrderTemplate template : getTemplatesOfProject(id)) {
            if (!template.isInvalidated()) {
                templates.add(template);
            }
        }
        return templates;
    }

    public void receivePlottOrder(PlottOrder plottOrder, List list, boolean flag, String s3, Integer id, String s5, int i) throws WrongPasswordException {
        throw new UnsupportedOperationException("receivePlottOrder");
    }

    public void requestOriginalDocumentOrder(Integer id0, Integer id1, String s) {
        throw new UnsupportedOperationException("requestOriginalDocumentOrder");
    }

    public void requestOriginalDocumentOrderWithOthers(DocumentVersion documentVersion, OrganisationPerson organisationPerson, Collection<Organisation> collection, String s) {
        throw new UnsupportedOperationException("requestOriginalDocumentOrderWithOthers");
    }

    public OrderAddress saveOrUpdateOrderAddress(OrderAddress orderAddress) {
        if (isEmpty(orderAddress.getOrganisationName()) && isEmpty(orderAddress.getSurName())) {
            throw new DefaultException("Bitte geben Sie einen Namen (Organisation oder Nachname) an.");
        }
        return store.save(orderAddress);
    }

    public PlottOrderTemplate saveOrUpdateTemplate(PlottOrderTemplate plottOrderTemplate, List list) {
        boolean receiverNeeded = !"ManualPlotTemplate".equals(plottOrderTemplate.getTemplateResolver());
        List<PlottOrderItemTemplate> items = new ArrayList<PlottOrderItemTemplate>();
        for (Object o : list == null ? Collections.emptyList() : list) {
            PlottOrderItemTemplate item = (PlottOrderItemTemplate) o;
            boolean isNew = item.getId() == null || item.getId() < 0;
            int count = item.getPlottProperties() == null ? 0 : item.getPlottProperties().getCount();
            boolean hasReceiver = item.getDeliveryAddressId() != null && item.getDeliveryAddressId() > 0;
            if (isNew && count == 0 && !hasReceiver) {
                continue; // an empty row
            }
            if (count <= 0) {
                throw new DefaultException("Für ein oder mehrere Positionen wurde als Anzahl '0' eingegeben.");
            }
            if (receiverNeeded && !hasReceiver) {
                throw new DefaultException("Für ein oder mehrere Positionen wurde kein Empfänger angegeben.");
            }
            if (isNew) {
                item.setId(null);
            }
            items.add(item);
        }
        store.save(plottOrderTemplate);
        for (PlottOrderItemTemplate item : items) {
            item.setOrderContract(plottOrderTemplate);
            store.save(item);
            plottOrderTemplate.getOrderItems().put(item.getId(), item);
        }
        return plottOrderTemplate;
    }

    public void saveOrUpdateTemplateItem(PlottOrderItemTemplate plottOrderItemTemplate) {
        store.save(plottOrderItemTemplate);
    }

    public boolean updateInvalidateTemplate(PlottOrderTemplate plottOrderTemplate) {
        if (!plottOrderTemplate.getListeners().isEmpty()) {
            return false;
        }
        plottOrderTemplate.setInvalidated(true);
        store.save(plottOrderTemplate);
        return true;
    }

    public void updateInvalidateTemplateItem(PlottOrderItemTemplate plottOrderItemTemplate) {
        plottOrderItemTemplate.setInvalidated(true);
        store.save(plottOrderItemTemplate);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
