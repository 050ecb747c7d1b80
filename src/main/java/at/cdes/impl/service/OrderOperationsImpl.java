package at.cdes.impl.service;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.order.OrderAddress;
import at.cdes.bo.data.order.OrderStep;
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
import at.cdes.bo.data.task.ReviewCyclePlottTask;
import at.cdes.impl.store.DataStore;
import at.cdes.preview.api.IMimeInputStream;
import at.cdes.service.OrderOperations;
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
        throw new UnsupportedOperationException("deleteOriginalDocumentOrder");
    }

    public void deletePlottOrder(PlottOrder plottOrder) {
        throw new UnsupportedOperationException("deletePlottOrder");
    }

    public void deletePlottOrderItem(PlottOrderItem plottOrderItem) {
        throw new UnsupportedOperationException("deletePlottOrderItem");
    }

    public void deleteTemplate(PlottOrderTemplate plottOrderTemplate) {
        throw new UnsupportedOperationException("deleteTemplate");
    }

    public void deleteTemplateItem(PlottOrderItemTemplate plottOrderItemTemplate) {
        throw new UnsupportedOperationException("deleteTemplateItem");
    }

    public void deleteTemplateWithReferences(int i) {
        throw new UnsupportedOperationException("deleteTemplateWithReferences");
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
        throw new UnsupportedOperationException("getOrderAddress");
    }

    public List<OrderAddress> getOrderAddresses(Integer id, int i) {
        throw new UnsupportedOperationException("getOrderAddresses");
    }

    public Collection<OriginalDocumentOrder> getOriginalDocumentOrders(Integer id) {
        throw new UnsupportedOperationException("getOriginalDocumentOrders");
    }

    public PlottOrder getPlottOrder(Integer id) {
        throw new UnsupportedOperationException("getPlottOrder");
    }

    public PlottOrderItem getPlottOrderItem(Integer id) {
        throw new UnsupportedOperationException("getPlottOrderItem");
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
        throw new UnsupportedOperationException("getPlottOrders");
    }

    public Collection<PlottOrder> getPlottOrdersByPlotter(Integer id, int i, boolean flag) {
        throw new UnsupportedOperationException("getPlottOrdersByPlotter");
    }

    public PlottOrderTemplate getTemplate(Integer id) {
        throw new UnsupportedOperationException("getTemplate");
    }

    public PlottOrderItemTemplate getTemplateItem(Integer id) {
        throw new UnsupportedOperationException("getTemplateItem");
    }

    public List getTemplateReferences(Integer id) {
        throw new UnsupportedOperationException("getTemplateReferences");
    }

    public Collection<PlottOrderTemplate> getTemplatesOfProject(Integer id) {
        List<PlottOrderTemplate> templates = new java.util.ArrayList<PlottOrderTemplate>();
        for (PlottOrderTemplate template : store.findAll(PlottOrderTemplate.class)) {
            if (template.getProject() != null && template.getProject().getId().equals(id)) {
                templates.add(template);
            }
        }
        return templates;
    }

    public Collection<PlottOrderTemplate> getValidTemplatesOfProject(Integer id) {
        throw new UnsupportedOperationException("getValidTemplatesOfProject");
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
        throw new UnsupportedOperationException("saveOrUpdateOrderAddress");
    }

    public PlottOrderTemplate saveOrUpdateTemplate(PlottOrderTemplate plottOrderTemplate, List list) {
        throw new UnsupportedOperationException("saveOrUpdateTemplate");
    }

    public void saveOrUpdateTemplateItem(PlottOrderItemTemplate plottOrderItemTemplate) {
        throw new UnsupportedOperationException("saveOrUpdateTemplateItem");
    }

    public boolean updateInvalidateTemplate(PlottOrderTemplate plottOrderTemplate) {
        throw new UnsupportedOperationException("updateInvalidateTemplate");
    }

    public void updateInvalidateTemplateItem(PlottOrderItemTemplate plottOrderItemTemplate) {
        throw new UnsupportedOperationException("updateInvalidateTemplateItem");
    }
}
