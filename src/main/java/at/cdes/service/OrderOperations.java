/*
 * Declares the service contract for two kinds of orders on project documents: PlottOrder, with its
 * items, steps, order addresses and reusable templates and item templates, and
 * OriginalDocumentOrder. It covers requesting or generating orders, accepting, receiving,
 * completing, looking up and deleting them. Orders are found by id, by project or sub-project, by
 * plotter organisation or by initiator address. Templates are maintained apart from the orders
 * built from them. Every method here that takes a password declares the checked
 * WrongPasswordException, so each such caller must catch it or pass it on.
 */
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

    /**
     * Returns the order as an OriginalDocumentOrder. Its acceptedMode is a boxed Integer and so
     * may be passed as null, unlike the primitive int acceptedMode of completePlottOrder and
     * receivePlottOrder.
     */
    OriginalDocumentOrder acceptOriginalDocumentOrder(OriginalDocumentOrder originalDocumentOrder, ProjectParticipant projectParticipant, OriginalDocumentTask originalDocumentTask, CDESCertificate certificate, String password, Integer acceptedMode) throws WrongPasswordException;

    /**
     * Unlike the acceptance of an OriginalDocumentOrder, this returns nothing and takes the
     * decision as the primitive boolean accept.
     */
    void acceptPlottOrder(PlottOrder plottOrder, ProjectParticipant projectParticipant, CDESCertificate certificate, String password, ReviewCyclePlottTask reviewCyclePlottTask, boolean accept) throws WrongPasswordException;

    boolean checkHasOrderValidParticipantsInSubProject(Integer subProjectId, Integer templateId);

    void completeOriginalDocumentOrder(OriginalDocumentOrder originalDocumentOrder, ProjectParticipant projectParticipant, CDESCertificate certificate, String password, OriginalDocumentTask originalDocumentTask, IMimeInputStream upload) throws WrongPasswordException;

    /**
     * Identifies the order by id rather than taking the PlottOrder, and returns a PlottOrder.
     * Because acceptedMode is a primitive int, passing a null Integer fails with
     * NullPointerException while unboxing at the call site.
     */
    PlottOrder completePlottOrder(Integer orderId, String comment, int acceptedMode, ProjectParticipant projectParticipant, CDESCertificate certificate, String password, ReviewCyclePlottTask reviewCyclePlottTask) throws WrongPasswordException;

    /**
     * Identifies the order by id, whereas deletePlottOrder takes the PlottOrder object itself.
     */
    void deleteOriginalDocumentOrder(Integer id);

    void deletePlottOrder(PlottOrder plottOrder);

    void deletePlottOrderItem(PlottOrderItem plottOrderItem);

    void deleteTemplate(PlottOrderTemplate plottOrderTemplate);

    void deleteTemplateItem(PlottOrderItemTemplate plottOrderItemTemplate);

    /**
     * Takes a primitive int id, so it cannot be called with null. deleteTemplate instead takes the
     * PlottOrderTemplate, and getTemplateReferences takes the id as a boxed Integer.
     */
    void deleteTemplateWithReferences(int templateId);

    boolean existingOpenPlotOrdersForParticipant(ProjectParticipation projectParticipation, ProjectParticipant projectParticipant, Project project);

    /**
     * Needs both the PlottOrderTemplate and the list of PlottOrderItemTemplate to build from,
     * along with the participation, the project and the participant who signs. Because it takes
     * the certificate and password, it declares WrongPasswordException.
     */
    void generateManualPlottOrder(String comment, DocumentVersion documentVersion, PlottOrderTemplate plottOrderTemplate, List<PlottOrderItemTemplate> itemTemplates, ProjectParticipation projectParticipation, Project project, ProjectParticipant projectParticipant, CDESCertificate certificate, String password) throws WrongPasswordException;

    List<PlottOrder> getOpenPlottOrdersForInitiator(OrderAddress orderAddress, Organisation organisation, Project project);

    OrderAddress getOrderAddress(Integer id);

    List<OrderAddress> getOrderAddresses(Integer projectId, int type);

    Collection<OriginalDocumentOrder> getOriginalDocumentOrders(Integer subProjectId);

    PlottOrder getPlottOrder(Integer id);

    PlottOrderItem getPlottOrderItem(Integer id);

    PlottOrderItem getPlottOrderItemByStep(OrderStep orderStep);

    /**
     * Returns the statistics for the given projects and the period from until as one String, not
     * as structured data.
     */
    String getPlottOrderStatistics(List<Project> projects, Date from, Date until);

    OrderStep getPlottOrderStepByOrderItemId(Integer id);

    Collection<PlottOrder> getPlottOrders(Integer projectId);

    /**
     * organisationId is a primitive int, so a null Integer fails on unboxing at the call site,
     * while projectId stays boxed.
     */
    Collection<PlottOrder> getPlottOrdersByPlotter(Integer projectId, int organisationId, boolean openOnly);

    PlottOrderTemplate getTemplate(Integer id);

    PlottOrderItemTemplate getTemplateItem(Integer id);

    /**
     * Returns a raw List, so the signature fixes no element type and callers must cast what they
     * read.
     */
    List getTemplateReferences(Integer id);

    Collection<PlottOrderTemplate> getTemplatesOfProject(Integer id);

    Collection<PlottOrderTemplate> getValidTemplatesOfProject(Integer id);

    /**
     * stepIds is a raw List. The order is passed as an object but the person only as
     * organisationPersonId, and acceptedMode is a primitive int.
     */
    void receivePlottOrder(PlottOrder plottOrder, List stepIds, boolean deleteTask, String password, Integer organisationPersonId, String comment, int acceptedMode) throws WrongPasswordException;

    void requestOriginalDocumentOrder(Integer documentVersionId, Integer organisationPersonId, String comment);

    void requestOriginalDocumentOrderWithOthers(DocumentVersion documentVersion, OrganisationPerson organisationPerson, Collection<Organisation> organisations, String comment);

    OrderAddress saveOrUpdateOrderAddress(OrderAddress orderAddress);

    /**
     * rows is a raw List, so the compiler checks no element type for the template rows saved with
     * the template.
     */
    PlottOrderTemplate saveOrUpdateTemplate(PlottOrderTemplate plottOrderTemplate, List rows);

    void saveOrUpdateTemplateItem(PlottOrderItemTemplate plottOrderItemTemplate);

    /**
     * Returns a boolean, whereas updateInvalidateTemplateItem returns nothing.
     */
    boolean updateInvalidateTemplate(PlottOrderTemplate plottOrderTemplate);

    void updateInvalidateTemplateItem(PlottOrderItemTemplate plottOrderItemTemplate);
}
