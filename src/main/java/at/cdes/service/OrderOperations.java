package at.cdes.service;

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
import at.cdes.preview.api.IMimeInputStream;
import at.cdes.service.exception.WrongPasswordException;

public interface OrderOperations {

    OriginalDocumentOrder acceptOriginalDocumentOrder(OriginalDocumentOrder originalDocumentOrder, ProjectParticipant projectParticipant, OriginalDocumentTask originalDocumentTask, CDESCertificate cDESCertificate, String s, Integer id) throws WrongPasswordException;

    void acceptPlottOrder(PlottOrder plottOrder, ProjectParticipant projectParticipant, CDESCertificate cDESCertificate, String s, ReviewCyclePlottTask reviewCyclePlottTask, boolean flag) throws WrongPasswordException;

    boolean checkHasOrderValidParticipantsInSubProject(Integer id0, Integer id1);

    void completeOriginalDocumentOrder(OriginalDocumentOrder originalDocumentOrder, ProjectParticipant projectParticipant, CDESCertificate cDESCertificate, String s, OriginalDocumentTask originalDocumentTask, IMimeInputStream iMimeInputStream) throws WrongPasswordException;

    PlottOrder completePlottOrder(Integer id, String s1, int i, ProjectParticipant projectParticipant, CDESCertificate cDESCertificate, String s5, ReviewCyclePlottTask reviewCyclePlottTask) throws WrongPasswordException;

    void deleteOriginalDocumentOrder(Integer id);

    void deletePlottOrder(PlottOrder plottOrder);

    void deletePlottOrderItem(PlottOrderItem plottOrderItem);

    void deleteTemplate(PlottOrderTemplate plottOrderTemplate);

    void deleteTemplateItem(PlottOrderItemTemplate plottOrderItemTemplate);

    void deleteTemplateWithReferences(int i);

    boolean existingOpenPlotOrdersForParticipant(ProjectParticipation projectParticipation, ProjectParticipant projectParticipant, Project project);

    void generateManualPlottOrder(String s0, DocumentVersion documentVersion, PlottOrderTemplate plottOrderTemplate, List<PlottOrderItemTemplate> list, ProjectParticipation projectParticipation, Project project, ProjectParticipant projectParticipant, CDESCertificate cDESCertificate, String s8) throws WrongPasswordException;

    List<PlottOrder> getOpenPlottOrdersForInitiator(OrderAddress orderAddress, Organisation organisation, Project project);

    OrderAddress getOrderAddress(Integer id);

    List<OrderAddress> getOrderAddresses(Integer id, int i);

    Collection<OriginalDocumentOrder> getOriginalDocumentOrders(Integer id);

    PlottOrder getPlottOrder(Integer id);

    PlottOrderItem getPlottOrderItem(Integer id);

    PlottOrderItem getPlottOrderItemByStep(OrderStep orderStep);

    String getPlottOrderStatistics(List<Project> list, Date date1, Date date2);

    OrderStep getPlottOrderStepByOrderItemId(Integer id);

    Collection<PlottOrder> getPlottOrders(Integer id);

    Collection<PlottOrder> getPlottOrdersByPlotter(Integer id, int i, boolean flag);

    PlottOrderTemplate getTemplate(Integer id);

    PlottOrderItemTemplate getTemplateItem(Integer id);

    List getTemplateReferences(Integer id);

    Collection<PlottOrderTemplate> getTemplatesOfProject(Integer id);

    Collection<PlottOrderTemplate> getValidTemplatesOfProject(Integer id);

    void receivePlottOrder(PlottOrder plottOrder, List list, boolean flag, String s3, Integer id, String s5, int i) throws WrongPasswordException;

    void requestOriginalDocumentOrder(Integer id0, Integer id1, String s);

    void requestOriginalDocumentOrderWithOthers(DocumentVersion documentVersion, OrganisationPerson organisationPerson, Collection<Organisation> collection, String s);

    OrderAddress saveOrUpdateOrderAddress(OrderAddress orderAddress);

    PlottOrderTemplate saveOrUpdateTemplate(PlottOrderTemplate plottOrderTemplate, List list);

    void saveOrUpdateTemplateItem(PlottOrderItemTemplate plottOrderItemTemplate);

    boolean updateInvalidateTemplate(PlottOrderTemplate plottOrderTemplate);

    void updateInvalidateTemplateItem(PlottOrderItemTemplate plottOrderItemTemplate);
}
