/*
 * Runs the order workflows of the business layer over one DataStore: requests for original
 * documents, plot orders with their items and receipts, plot-order templates and delivery
 * addresses. Each order begins with an open acceptance step and a task for whoever must accept it.
 * Accepting or completing checks the password against a certificate, finishes the step with a
 * saved signature and closes the task. Accepting in mode 1 opens a completion step with a new
 * task. Plot-order items may carry receipt steps in the order's received map, keyed by item id,
 * which receivePlottOrder finishes. Templates feed manual orders and the automatic orders raised
 * at review-cycle nodes. Entities are matched with == on references in most places and by id in a
 * few.
 */
package at.cdes.impl.service;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.certificate.Signature;
import at.cdes.bo.data.cycle.ReviewCyclePosition;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstance;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstanceRelease;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.document.DocumentList;
import at.cdes.bo.data.order.OrderAddress;
import at.cdes.bo.data.order.OrderStep;
import at.cdes.bo.data.order.OrderStepImpl;
import at.cdes.bo.data.order.OrganisationPersonOrderStep;
import at.cdes.bo.data.order.ProjectParticipationStep;
import at.cdes.bo.data.order.plott.PlottProperties;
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
import at.cdes.bo.data.person.Person;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.project.SubProject;
import at.cdes.bo.data.task.OriginalDocumentTask;
import at.cdes.bo.data.task.PlotOrderAcceptanceTask;
import at.cdes.bo.data.task.ReviewCyclePlottTask;
import at.cdes.bo.data.task.Task;
import at.cdes.impl.store.DataStore;
import at.cdes.preview.api.IMimeInputStream;
import at.cdes.preview.api.IOError;
import at.cdes.service.OrderOperations;
import at.cdes.service.exception.DefaultException;
import at.cdes.service.exception.NoCertificateException;
import at.cdes.service.exception.WrongPasswordException;

/**
 * The OrderOperations of the business layer, over the data store.
 */
public class OrderOperationsImpl implements OrderOperations {

    /**
     * The only state of the class. Every lookup, save and delete goes through it, and the helper
     * operations created inside methods get this same store.
     */
    private final DataStore store;

    public OrderOperationsImpl(DataStore store) {
        this.store = store;
    }

    /**
     * Signs first, so a wrong password throws before any step or task changes. A null mode is
     * recorded on the step as 2. The later check reads the parameter, not the step, so null never
     * opens a completion step. Only a mode of exactly 1 makes the document owner responsible for
     * delivering, with a new task.
     */
    public OriginalDocumentOrder acceptOriginalDocumentOrder(OriginalDocumentOrder originalDocumentOrder, ProjectParticipant projectParticipant, OriginalDocumentTask originalDocumentTask, CDESCertificate certificate, String password, Integer acceptedMode) throws WrongPasswordException {
        Signature signature = sign(projectParticipant, certificate, password);
        OrderStep acceptance = originalDocumentOrder.getAcceptance();
        finish(acceptance, acceptedMode == null ? 2 : acceptedMode, null, signature);
        close(originalDocumentTask);
        // Comparing through Integer.equals keeps a null mode from being unboxed.
        if (Integer.valueOf(1).equals(acceptedMode)) {
            ProjectParticipationOrderStep completed = step(originalDocumentOrder.getDocumentOwner(), null);
            originalDocumentOrder.setCompleted(completed);
            OriginalDocumentTask task = new OriginalDocumentTask();
            task.setName("Original liefern: " + name(originalDocumentTask.getDocumentVersion()));
            task.setDocumentVersion(originalDocumentTask.getDocumentVersion());
            task.setOrder(originalDocumentOrder);
            task.setOrderStep(completed);
            task.setProjectParticipationId(originalDocumentOrder.getDocumentOwner().getId());
            store.save(task);
        }
        // Saved last, so the order is stored together with a completion step set just above.
        return store.save(originalDocumentOrder);
    }

    /**
     * The mode comes from the acceptance step as the caller left it, not from the accept flag. A
     * stored mode of null or 0 becomes 1, and any other value is kept.
     */
    public void acceptPlottOrder(PlottOrder plottOrder, ProjectParticipant projectParticipant, CDESCertificate certificate, String password, ReviewCyclePlottTask reviewCyclePlottTask, boolean accept) throws WrongPasswordException {
        Signature signature = sign(projectParticipant, certificate, password);
        OrderStep acceptance = plottOrder.getAcceptance();
        // Example: a step holding mode 0 is finished with 1, so the check below holds and a
        // completion step is opened.
        finish(acceptance, acceptance.getAcceptedMode() == null || acceptance.getAcceptedMode() == 0 ? 1 : acceptance.getAcceptedMode(),
                acceptance.getComment(), signature);
        close(reviewCyclePlottTask);
        // After finish the step holds the mode just written. The null check on completed stops a
        // second acceptance from opening another completion step and task.
        if (acceptance.getAcceptedMode() == 1 && plottOrder.getCompleted() == null) {
            // The participation that accepted the order is the one that must complete it.
            ProjectParticipationOrderStep completed = step(((ProjectParticipationOrderStep) acceptance).getProjectParticipation(), null);
            plottOrder.setCompleted(completed);
            ReviewCyclePlottTask task = new ReviewCyclePlottTask();
            task.setName("Plotauftrag " + plottOrder.getJobNumber() + " fertigstellen");
            task.setOrder(plottOrder);
            task.setOrderStep(completed);
            task.setProjectParticipationId(completed.getProjectParticipation().getId());
            store.save(task);
        }
        store.save(plottOrder);
    }

    public boolean checkHasOrderValidParticipantsInSubProject(Integer subProjectId, Integer templateId) {
        // a receiving participation of a valid item takes part in the project of the sub-project
        SubProject subProject = store.get(SubProject.class, subProjectId);
        for (PlottOrderItemTemplate item : getTemplate(templateId).getOrderItems().values()) {
            // Here the delivery address id is read as a ProjectParticipation id. An item without
            // one has no receiver and cannot count.
            ProjectParticipation receiver = item.getDeliveryAddressId() == null ? null : store.get(ProjectParticipation.class, item.getDeliveryAddressId());
            // Projects are compared by reference. An unknown sub-project makes every item fail, so
            // the answer is false.
            if (!item.isInvalidated() && receiver != null && !receiver.isInvalidated() && subProject != null && receiver.getProject() == subProject.getProject()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks the upload before signing, so a missing file is reported without checking the
     * password. The completion step is finished only after the file is fully written.
     */
    public void completeOriginalDocumentOrder(OriginalDocumentOrder originalDocumentOrder, ProjectParticipant projectParticipant, CDESCertificate certificate, String password, OriginalDocumentTask originalDocumentTask, IMimeInputStream upload) throws WrongPasswordException {
        String name;
        try {
            // getName keeps only the last path part of the uploaded name, e.g. "/tmp/x/plan.pdf"
            // becomes "plan.pdf", so the file lands directly in the order's folder.
            name = upload == null || upload.getPrettyName() == null ? "" : new File(upload.getPrettyName()).getName();
        } catch (IOError | RuntimeException e) { // no file was chosen
            name = "";
        }
        if (name.length() == 0) {
            throw new DefaultException("Bitte wählen Sie eine Datei aus.");
        }
        Signature signature = sign(projectParticipant, certificate, password);
        // Example: order 7 and plan.pdf give "originals/7/plan.pdf". The path is relative to the
        // store directory and is also kept as the step comment.
        name = "originals/" + originalDocumentOrder.getId() + "/" + name;
        File file = new File(store.getDirectory(), name);
        // Creates originals/<id> on the first upload. Its result is not checked; a failure shows
        // up when the stream opens.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Copies in 64 KiB blocks until readBlock returns an empty block. A file of the same
            // name in that folder is overwritten.
            for (byte[] block = upload.readBlock(65536); block.length > 0; block = upload.readBlock(65536)) {
                out.write(block);
            }
        } catch (IOException | IOError e) {
            // Read and write failures become unchecked. Because finish comes later, the completion
            // step stays open.
            throw new IllegalStateException("Cannot keep the original " + file, e);
        }
        // The order must already have a completion step, i.e. it was accepted in mode 1. The
        // relative path goes into the step's comment.
        finish(originalDocumentOrder.getCompleted(), 1, name, signature);
        close(originalDocumentTask);
        store.save(originalDocumentOrder);
    }

    /**
     * Loads the order by id and signs. If no completion step exists yet, one is opened for the
     * accepting participation, then finished with the caller's mode.
     */
    public PlottOrder completePlottOrder(Integer orderId, String comment, int acceptedMode, ProjectParticipant projectParticipant, CDESCertificate certificate, String password, ReviewCyclePlottTask reviewCyclePlottTask) throws WrongPasswordException {
        PlottOrder order = getPlottOrder(orderId);
        Signature signature = sign(projectParticipant, certificate, password);
        if (order.getCompleted() == null) {
            order.setCompleted(step(((ProjectParticipationOrderStep) order.getAcceptance()).getProjectParticipation(), null));
        }
        finish(order.getCompleted(), acceptedMode, comment, signature);
        close(reviewCyclePlottTask);
        store.save(order);
        // Only mode 1 passes the stored order on to TaskOperationsImpl to check its acceptance
        // tasks. This runs after the save, so it sees the finished step.
        if (acceptedMode == 1) {
            new TaskOperationsImpl(store).checkAndRepairPlotOrderAcceptanceTasks(order, false);
        }
        return order;
    }

    /**
     * An unknown id does nothing. Tasks are found by scanning every original-document task and
     * matching the order by reference, then items and the order itself are deleted.
     */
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

    /**
     * Deletes the tasks of both kinds that point to this order, then its items, then the order.
     */
    public void deletePlottOrder(PlottOrder plottOrder) {
        for (PlotOrderAcceptanceTask task : store.findAll(PlotOrderAcceptanceTask.class)) {
            if (task.getOrder() == plottOrder) {
                store.delete(task);
            }
        }
        for (ReviewCyclePlottTask task : store.findAll(ReviewCyclePlottTask.class)) {
            if (task.getOrder() == plottOrder) {
                store.delete(task);
            }
        }
        for (PlottOrderItem item : plottOrder.getOrderItems().values()) {
            store.delete(item);
        }
        store.delete(plottOrder);
    }

    /**
     * The item id is the key in both the items map and the received map, so one id removes the
     * item and its receipt step. The order is saved without them before the item is deleted.
     */
    public void deletePlottOrderItem(PlottOrderItem plottOrderItem) {
        PlottOrder order = plottOrderItem.getOrderContract();
        order.getOrderItems().remove(plottOrderItem.getId());
        Object step = order.getReceived().remove(plottOrderItem.getId());
        if (step != null) {
            store.delete(step);
        }
        store.save(order);
        store.delete(plottOrderItem);
    }

    public void deleteTemplate(PlottOrderTemplate plottOrderTemplate) {
        // A template that review-cycle node listeners still reference is refused with an exception
        // before anything is deleted.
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
        // An item of a referenced template cannot be removed either. The check is on the owning
        // template's listeners.
        if (!template.getListeners().isEmpty()) {
            throw new IllegalStateException("the template of item " + plottOrderItemTemplate.getId() + " is referenced");
        }
        template.getOrderItems().remove(plottOrderItemTemplate.getId());
        store.save(template);
        store.delete(plottOrderItemTemplate);
    }

    public void deleteTemplateWithReferences(int templateId) {
        PlottOrderTemplate template = getTemplate(templateId);
        for (ReviewCycleNodeInstancePlottOrderListener listener : template.getListeners()) {
            store.delete(listener);
        }
        // Clearing the list after deleting the listeners lets the guard in deleteTemplate pass.
        template.getListeners().clear();
        deleteTemplate(template);
    }

    public boolean existingOpenPlotOrdersForParticipant(ProjectParticipation projectParticipation, ProjectParticipant projectParticipant, Project project) {
        return false;
    }

    public void generateManualPlottOrder(String comment, DocumentVersion documentVersion, PlottOrderTemplate plottOrderTemplate, List<PlottOrderItemTemplate> itemTemplates, ProjectParticipation projectParticipation, Project project, ProjectParticipant projectParticipant, CDESCertificate certificate, String password) throws WrongPasswordException {
        // All input is checked before signing or saving, so a refused request leaves no partial
        // order behind.
        if (itemTemplates == null || itemTemplates.isEmpty()) {
            throw new DefaultException("Bitte geben Sie bei mindestens einer Position eine Anzahl an.");
        }
        for (PlottOrderItemTemplate template : itemTemplates) {
            // In manual orders the delivery address id is an OrganisationPerson id, unlike the
            // participation or node ids used by the automatic templates.
            if (template.getDeliveryAddressId() == null || store.get(OrganisationPerson.class, template.getDeliveryAddressId()) == null) {
                throw new DefaultException("Für ein oder mehrere Elemente wurde keine Lieferaddresse angegeben!");
            }
        }
        // The signature is created only after validation, so the password is checked only for a
        // request that can go ahead.
        sign(projectParticipant, certificate, password);
        // The given participation becomes the plot studio. newOrder gives it the acceptance step
        // and the task to accept.
        PlottOrder order = newOrder(project, comment, projectParticipation);
        for (PlottOrderItemTemplate template : itemTemplates) {
            OrganisationPerson receiver = store.get(OrganisationPerson.class, template.getDeliveryAddressId());
            PlottOrderItem item = newItem(order, documentVersion, template.getPlottProperties(), address(receiver.getOrganisation(), receiver.getPerson(), project));
            item.setInitiator(projectParticipant);
            item.setReceiverId(receiver.getId());
            item.setReceiverType(2);
            // A receipt step exists only if the receiving person has an active participant in a
            // valid participation of the project. Otherwise the item has no receipt step.
            receive(order, item, participationOf(receiver, project));
        }
        store.save(order);
    }

    public List<PlottOrder> getOpenPlottOrdersForInitiator(OrderAddress orderAddress, Organisation organisation, Project project) {
        List<PlottOrder> orders = new ArrayList<PlottOrder>();
        for (PlottOrder order : store.findAll(PlottOrder.class)) {
            OrderStep acceptance = order.getAcceptance();
            // Open means the plot studio has not accepted yet. Project and organisation must be
            // the same references.
            if (order.getProject() == project && acceptance instanceof ProjectParticipationOrderStep && acceptance.getFinished() == null
                    && ((ProjectParticipationOrderStep) acceptance).getProjectParticipation().getOrganisation() == organisation) {
                orders.add(order);
            }
        }
        return orders;
    }

    public OrderAddress getOrderAddress(Integer id) {
        return store.get(OrderAddress.class, id);
    }

    public List<OrderAddress> getOrderAddresses(Integer projectId, int type) {
        Project project = store.get(Project.class, projectId);
        List<OrderAddress> addresses = new ArrayList<OrderAddress>();
        for (OrderAddress address : store.findAll(OrderAddress.class)) {
            // Only addresses of the given type in the project's network count. An unknown project
            // gives an empty list.
            if (address.getType() == type && project != null && address.getNetwork() == project.getNetwork()) {
                addresses.add(address);
            }
        }
        return addresses;
    }

    public Collection<OriginalDocumentOrder> getOriginalDocumentOrders(Integer subProjectId) {
        List<OriginalDocumentOrder> orders = new ArrayList<OriginalDocumentOrder>();
        for (OriginalDocumentOrder order : store.findAll(OriginalDocumentOrder.class)) {
            for (OriginalDocumentOrderItem item : order.getOrderItems().values()) {
                DocumentList list = item.getDocumentVersion().getDocument().getDocumentList();
                // The break lists an order only once, however many of its items match. Items whose
                // document list or sub-project is missing are ignored.
                if (list != null && list.getSubProject() != null && list.getSubProject().getId().equals(subProjectId)) {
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
        // Only OrderStepImpl steps carry an item id. Any other step, or null, gives null.
        Integer itemId = orderStep instanceof OrderStepImpl ? ((OrderStepImpl) orderStep).getOrderItemId() : null;
        return itemId == null ? null : getPlottOrderItem(itemId);
    }

    public String getPlottOrderStatistics(List<Project> projects, Date from, Date until) {
        // the plot orders of the projects accepted in the period (without dates: all), with their items
        int orders = 0;
        int items = 0;
        for (PlottOrder order : store.findAll(PlottOrder.class)) {
            Date accepted = order.getAcceptance() == null ? null : order.getAcceptance().getFinished();
            // Both bounds are inclusive. With a bound set, orders not yet accepted drop out; with
            // neither bound, every order of the listed projects counts.
            if (projects.contains(order.getProject()) && (from == null || (accepted != null && !accepted.before(from)))
                    && (until == null || (accepted != null && !accepted.after(until)))) {
                orders++;
                items += order.getOrderItems().size();
            }
        }
        // Example: three matching orders with 2, 1 and 4 items give "Plotaufträge: 3, Positionen:
        // 7".
        return "Plotaufträge: " + orders + ", Positionen: " + items;
    }

    public OrderStep getPlottOrderStepByOrderItemId(Integer id) {
        PlottOrderItem item = getPlottOrderItem(id);
        // Receipt steps are keyed by item id, so the same id finds the step in the order's
        // received map.
        return item == null ? null : (OrderStep) item.getOrderContract().getReceived().get(id);
    }

    public Collection<PlottOrder> getPlottOrders(Integer projectId) {
        List<PlottOrder> orders = new ArrayList<PlottOrder>();
        for (PlottOrder order : store.findAll(PlottOrder.class)) {
            if (order.getProject() != null && order.getProject().getId().equals(projectId)) {
                orders.add(order);
            }
        }
        return orders;
    }

    public Collection<PlottOrder> getPlottOrdersByPlotter(Integer projectId, int organisationId, boolean openOnly) {
        List<PlottOrder> orders = new ArrayList<PlottOrder>();
        for (PlottOrder order : getPlottOrders(projectId)) {
            OrderStep acceptance = order.getAcceptance();
            if (acceptance instanceof ProjectParticipationOrderStep
                    && ((ProjectParticipationOrderStep) acceptance).getProjectParticipation().getOrganisation().getId() == organisationId
                    && (!openOnly || order.getCompleted() == null || order.getCompleted().getFinished() == null)) {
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
        // Returns a copy, so callers cannot change the template's own listener list through it.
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

    /**
     * Finishes the requested receipt steps that are still open, then closes or deletes the
     * acceptance tasks of participations left with no open receipt.
     */
    public void receivePlottOrder(PlottOrder plottOrder, List stepIds, boolean deleteTask, String password, Integer organisationPersonId, String comment, int acceptedMode) throws WrongPasswordException {
        Signature signature = null;
        Set<Integer> done = new HashSet<Integer>();
        for (Object value : plottOrder.getReceived().values()) {
            ProjectParticipationStep step = (ProjectParticipationStep) value;
            // Requested ids that belong to steps already finished are passed over without signing
            // again.
            if (stepIds.contains(step.getId()) && step.getFinished() == null) {
                ProjectParticipant signer = null;
                for (ProjectParticipant participant : step.getProjectParticipation().getProjectParticipants().values()) {
                    // Keeps the last participant whose organisation person has the given id. With
                    // no match the signer stays null and sign throws NoCertificateException.
                    signer = participant.getOrganisationPerson().getId().equals(organisationPersonId) ? participant : signer;
                }
                CDESCertificate certificate = new CertificateOperationsImpl(store).getSignerCertificate(organisationPersonId, false);
                // Only the first step signed here checks the password. Every later step of the
                // call reuses that one signature. Mode 0 is finished as 1.
                signature = signature != null ? signature : sign(signer, certificate, password);
                finish(step, acceptedMode == 0 ? 1 : acceptedMode, comment, signature);
                done.add(step.getProjectParticipation().getId());
            }
        }
        // Drops a participation from done if any of its receipt steps is still open. Example:
        // participation P has items A and B; finishing only A leaves B open, so P's task stays.
        for (Object value : plottOrder.getReceived().values()) {
            ProjectParticipationStep step = (ProjectParticipationStep) value;
            if (step.getFinished() == null) {
                done.remove(step.getProjectParticipation().getId());
            }
        }
        for (PlotOrderAcceptanceTask task : store.findAll(PlotOrderAcceptanceTask.class)) {
            // Only unfinished tasks of this order, whose participation had all its receipts
            // finished, are affected.
            if (task.getOrder() == plottOrder && task.getDoneDate() == null && done.contains(task.getProjectParticipationId())) {
                if (deleteTask) {
                    store.delete(task);
                } else {
                    close(task);
                }
            }
        }
        store.save(plottOrder);
    }

    public void requestOriginalDocumentOrder(Integer documentVersionId, Integer organisationPersonId, String comment) {
        DocumentVersion version = store.get(DocumentVersion.class, documentVersionId);
        OrganisationPerson person = store.get(OrganisationPerson.class, organisationPersonId);
        OriginalDocumentOrder order = newOriginalOrder(version, person, comment);
        OriginalDocumentOrderItem item = new OriginalDocumentOrderItem();
        item.setDocumentVersion(version);
        item.setReceiverId(person.getId());
        item.setReceiverType(2);
        // The item is saved before it goes into the map, since its stored id is the key.
        order.getOrderItems().put(store.save(item).getId(), item);
        // The order is saved before the task so the task refers to the stored order.
        originalTask(store.save(order), version);
    }

    public void requestOriginalDocumentOrderWithOthers(DocumentVersion documentVersion, OrganisationPerson organisationPerson, Collection<Organisation> organisations, String comment) {
        // An empty choice is refused before any order or item is created.
        if (organisations == null || organisations.isEmpty()) {
            throw new DefaultException("Bitte wählen Sie mindestens eine Organisation aus.");
        }
        OriginalDocumentOrder order = newOriginalOrder(documentVersion, organisationPerson, comment);
        for (Organisation organisation : organisations) {
            OriginalDocumentOrderItem item = new OriginalDocumentOrderItem();
            item.setDocumentVersion(documentVersion);
            item.setReceiverId(organisation.getId());
            // One item per organisation, all under one order, request step and acceptance task.
            item.setReceiverType(1);
            order.getOrderItems().put(store.save(item).getId(), item);
        }
        originalTask(store.save(order), documentVersion);
    }

    public OrderAddress saveOrUpdateOrderAddress(OrderAddress orderAddress) {
        // At least an organisation name or a surname is needed. A name of only spaces counts as
        // empty.
        if (isEmpty(orderAddress.getOrganisationName()) && isEmpty(orderAddress.getSurName())) {
            throw new DefaultException("Bitte geben Sie einen Namen (Organisation oder Nachname) an.");
        }
        return store.save(orderAddress);
    }

    public PlottOrderTemplate saveOrUpdateTemplate(PlottOrderTemplate plottOrderTemplate, List rows) {
        // Every resolver except the manual one needs a receiver on each row.
        boolean receiverNeeded = !"ManualPlotTemplate".equals(plottOrderTemplate.getTemplateResolver());
        List<PlottOrderItemTemplate> items = new ArrayList<PlottOrderItemTemplate>();
        for (Object o : rows == null ? Collections.emptyList() : rows) {
            PlottOrderItemTemplate item = (PlottOrderItemTemplate) o;
            // Rows without an id or with a negative id are new. A new row with neither a count nor
            // a receiver is a blank row and is skipped.
            boolean isNew = item.getId() == null || item.getId() < 0;
            // Without plot properties the count is 0, so such a row is either skipped as blank or
            // refused.
            int count = item.getPlottProperties() == null ? 0 : item.getPlottProperties().getCount();
            boolean hasReceiver = item.getDeliveryAddressId() != null && item.getDeliveryAddressId() > 0;
            if (isNew && count == 0 && !hasReceiver) {
                continue; // an empty row
            }
            // Every row is checked before anything is saved, so one bad row leaves template and
            // items unchanged. Example: rows (id -1, count 0, no receiver) and (id -2, count 3,
            // receiver 5) give one new item.
            if (count <= 0) {
                throw new DefaultException("Für ein oder mehrere Positionen wurde als Anzahl '0' eingegeben.");
            }
            if (receiverNeeded && !hasReceiver) {
                throw new DefaultException("Für ein oder mehrere Positionen wurde kein Empfänger angegeben.");
            }
            if (isNew) {
                // Clearing the temporary negative id lets the store give the new item its own id.
                item.setId(null);
            }
            items.add(item);
        }
        // The template is saved first so each item can point to a stored template.
        store.save(plottOrderTemplate);
        for (PlottOrderItemTemplate item : items) {
            item.setOrderContract(plottOrderTemplate);
            store.save(item);
            // Items are filed under their id after saving. Rows left out of the list stay in the
            // map as they were.
            plottOrderTemplate.getOrderItems().put(item.getId(), item);
        }
        return plottOrderTemplate;
    }

    public void saveOrUpdateTemplateItem(PlottOrderItemTemplate plottOrderItemTemplate) {
        store.save(plottOrderItemTemplate);
    }

    public boolean updateInvalidateTemplate(PlottOrderTemplate plottOrderTemplate) {
        // A referenced template is left unchanged, and the caller learns so from false.
        if (!plottOrderTemplate.getListeners().isEmpty()) {
            return false;
        }
        plottOrderTemplate.setInvalidated(true);
        store.save(plottOrderTemplate);
        return true;
    }

    public void updateInvalidateTemplateItem(PlottOrderItemTemplate plottOrderItemTemplate) {
        // Items are invalidated without checking for listeners on their template.
        plottOrderItemTemplate.setInvalidated(true);
        store.save(plottOrderItemTemplate);
    }

    /**
     * The plot orders raised when the version arrives at the node: each plot-order listener of the node (configured
     * for its node instance) orders the items of its template to the template's plot studio, for the receiving
     * participation of a participation template or for the participations with positions at the node a
     * review-cycle template names.
     */
    void raiseAutomaticOrders(DocumentVersion version, ReviewCycleNodeInstanceRelease node) {
        // Every stored listener is checked against this node.
        for (ReviewCycleNodeInstancePlottOrderListener listener : store.findAll(ReviewCycleNodeInstancePlottOrderListener.class)) {
            PlottOrderTemplate template = listener.getReference();
            // Skips templates that are missing, invalidated or have no plot studio. Also skips
            // listeners whose node listener is not among the node's listeners, and listeners tied
            // to another instance. Tying to this release or to its node instance are both
            // accepted.
            if (template == null || template.isInvalidated() || template.getPlotterId() == null
                    || !node.getReviewCycleNode().getListeners().containsValue(listener.getReviewCycleNodeListener())
                    || (listener.getReviewCycleNodeInstance() != node && listener.getReviewCycleNodeInstance() != node.getReviewCycleNodeInstance())) {
                continue;
            }
            // The order is created on the first receiver found, so a listener that yields no
            // receiver raises no order and no acceptance task. Each listener raises at most one
            // order.
            PlottOrder order = null;
            for (PlottOrderItemTemplate itemTemplate : template.getOrderItems().values()) {
                // Invalidated item templates yield no receivers.
                for (ProjectParticipation receiver : itemTemplate.isInvalidated() ? new ArrayList<ProjectParticipation>() : receivers(template, itemTemplate, node)) {
                    if (order == null) {
                        // The plot studio id is read as a ProjectParticipation id. The template
                        // name becomes the order comment.
                        order = newOrder(template.getProject(), template.getName(), store.get(ProjectParticipation.class, template.getPlotterId()));
                    }
                    ProjectParticipant main = receiver.getMainParticipant();
                    PlottOrderItem item = newItem(order, version, itemTemplate.getPlottProperties(),
                            address(receiver.getOrganisation(), main == null ? null : main.getOrganisationPerson().getPerson(), template.getProject()));
                    item.setNodeInstanceRelease(node);
                    item.setReceiverId(receiver.getId());
                    item.setReceiverType(0);
                    // Every receiver found here gets a receipt step for its item.
                    receive(order, item, receiver);
                }
            }
            if (order != null) {
                store.save(order);
            }
        }
    }

    private List<ProjectParticipation> receivers(PlottOrderTemplate template, PlottOrderItemTemplate item, ReviewCycleNodeInstanceRelease node) {
        List<ProjectParticipation> receivers = new ArrayList<ProjectParticipation>();
        // A participation template reads the delivery address id as a ProjectParticipation id and
        // gives that participation unless it is invalidated.
        if ("ProjectParticipationPlotTemplate".equals(template.getTemplateResolver())) {
            ProjectParticipation receiver = item.getDeliveryAddressId() == null ? null : store.get(ProjectParticipation.class, item.getDeliveryAddressId());
            if (receiver != null && !receiver.isInvalidated()) {
                receivers.add(receiver);
            }
        } else if ("ReviewCyclePlotProjectTemplate".equals(template.getTemplateResolver())) {
            for (ReviewCycleNodeInstance other : node.getReviewCycleCellInstance().getReviewCycleNodeInstances().values()) {
                if (other.getReviewCycleNode().getId().equals(item.getDeliveryAddressId())) {
                    for (ReviewCyclePosition position : other.getReviewCyclePositions().values()) {
                        // Duplicates are dropped. Example: positions for P1, P2 and P1 give [P1,
                        // P2]. Any other resolver gives an empty list.
                        if (!receivers.contains(position.getProjectParticipation())) {
                            receivers.add(position.getProjectParticipation());
                        }
                    }
                }
            }
        }
        return receivers;
    }

    /** Checks the password against the signer's certificate; the signature of the step. */
    private Signature sign(ProjectParticipant signer, CDESCertificate certificate, String password) throws WrongPasswordException {
        // A missing certificate, one that may not sign, or a missing signer throws
        // NoCertificateException before the password is looked at.
        if (certificate == null || !certificate.isMaySign() || signer == null) {
            throw new NoCertificateException();
        }
        // The decrypted key is not kept. The call serves as the password check before any
        // signature is saved.
        CertificateOperationsImpl.decrypt(certificate.getPrivateKey(), password);
        Signature signature = new Signature();
        signature.setProjectParticipant(signer);
        signature.setTime(new Date());
        return store.save(signature);
    }

    /**
     * The step's finish time is the signature time, so both record one instant. The previous
     * comment is replaced, even by null.
     */
    private void finish(OrderStep step, int mode, String comment, Signature signature) {
        step.setFinished(signature.getTime());
        step.setAcceptedMode(mode);
        step.setComment(comment);
        step.setSignature(signature);
        store.save(step);
    }

    private void close(Task task) {
        // Tolerates null, and a task already done keeps its first done date, so calling it twice
        // is harmless.
        if (task != null && task.getDoneDate() == null) {
            task.setDoneDate(Calendar.getInstance());
            store.save(task);
        }
    }

    /** An open step of the participation (acceptance, completion, receipt). */
    private ProjectParticipationStep step(ProjectParticipation participation, Integer itemId) {
        ProjectParticipationStep step = new ProjectParticipationStep();
        step.setProjectParticipation(participation);
        step.setOrderItemId(itemId);
        // Mode 0 with no finish time marks the step as open. It is saved at once so it can be
        // referenced by id.
        step.setAcceptedMode(0);
        return store.save(step);
    }

    /** A new plot order of the project to the plot studio, whose task is to accept it. */
    PlottOrder newOrder(Project project, String comment, ProjectParticipation plotter) {
        long number = 0;
        // The job number is one more than the highest existing one, so an empty store starts at 1.
        // Example: existing numbers 4 and 9 give 10.
        for (PlottOrder other : store.findAll(PlottOrder.class)) {
            number = Math.max(number, other.getJobNumber());
        }
        PlottOrder order = new PlottOrder();
        order.setJobNumber(number + 1);
        order.setComment(comment);
        order.setProject(project);
        order.setAcceptance(step(plotter, null));
        // The order is saved before its task so the task points to a stored order.
        store.save(order);
        ReviewCyclePlottTask task = new ReviewCyclePlottTask();
        task.setName("Plotauftrag " + order.getJobNumber() + " annehmen");
        task.setOrder(order);
        task.setOrderStep(order.getAcceptance());
        task.setProjectParticipationId(plotter.getId());
        store.save(task);
        return order;
    }

    /** An item of the order for the version, with the properties of the template item and the plan's area. */
    PlottOrderItem newItem(PlottOrder order, DocumentVersion version, PlottProperties template, OrderAddress address) {
        // Copies the template's properties rather than sharing them, so later template edits leave
        // placed items unchanged. The plot area comes from the version.
        PlottProperties properties = new PlottProperties();
        properties.setCount(template.getCount());
        properties.setColor(template.getColor());
        properties.setPaperQuality(template.getPaperQuality());
        properties.setMargin(template.getMargin());
        properties.setScale(template.getScale());
        properties.setMirroring(template.isMirroring());
        properties.setLlx(version.getLlx());
        properties.setLly(version.getLly());
        properties.setUrx(version.getUrx());
        properties.setUry(version.getUry());
        PlottOrderItem item = new PlottOrderItem();
        item.setOrderContract(order);
        item.setDocumentVersion(version);
        item.setPlottProperties(properties);
        item.setDeliveryAddress(address);
        // The item is saved before it is put in the map, because its stored id is the key.
        order.getOrderItems().put(store.save(item).getId(), item);
        return item;
    }

    /** The receipt of the item is confirmed by the participation. */
    void receive(PlottOrder order, PlottOrderItem item, ProjectParticipation participation) {
        // Without a participation the item gets no receipt step.
        if (participation != null) {
            order.getReceived().put(item.getId(), step(participation, item.getId()));
        }
    }

    /** The delivery address of an organisation (and a person of it). */
    private OrderAddress address(Organisation organisation, Person person, Project project) {
        OrderAddress address = new OrderAddress();
        // Each call saves a new address of type 2. A missing organisation or person leaves its
        // fields as empty strings.
        address.setNetwork(project.getNetwork());
        address.setType(2);
        address.setOrganisationName(organisation == null ? "" : organisation.getName());
        address.setGivenName(person == null ? "" : person.getGivenName());
        address.setSurName(person == null ? "" : person.getSurName());
        address.setPostalAddress(organisation == null ? "" : organisation.getStreet());
        address.setPostalCode(organisation == null ? "" : organisation.getPostalCode());
        address.setLocalityName(organisation == null ? "" : organisation.getLocalityName());
        return store.save(address);
    }

    /** The organisation person's first valid participation in the project. */
    static ProjectParticipation participationOf(OrganisationPerson person, Project project) {
        // First follows the iteration order of the project's participations. The person is
        // compared by reference, and only active participants in valid participations count.
        for (ProjectParticipation participation : project.getProjectParticipations().values()) {
            for (ProjectParticipant participant : participation.getProjectParticipants().values()) {
                if (!participation.isInvalidated() && !participant.isInactive() && participant.getOrganisationPerson() == person) {
                    return participation;
                }
            }
        }
        return null;
    }

    private OriginalDocumentOrder newOriginalOrder(DocumentVersion version, OrganisationPerson person, String comment) {
        OriginalDocumentOrder order = new OriginalDocumentOrder();
        // The owner who must accept is the planner of the document's object planner.
        order.setDocumentOwner(version.getDocument().getObjectPlanner().getPlanner());
        OrganisationPersonOrderStep request = new OrganisationPersonOrderStep();
        request.setOrganisationPerson(person);
        request.setComment(comment);
        // The request step is finished at once with mode 1. The acceptance step stays open for the
        // owner. The order itself is not saved here; callers save it after adding items.
        request.setFinished(new Date());
        request.setAcceptedMode(1);
        order.setRequest(store.save(request));
        order.setAcceptance(step(order.getDocumentOwner(), null));
        return order;
    }

    /** The document owner's task to accept the order. */
    private void originalTask(OriginalDocumentOrder order, DocumentVersion version) {
        OriginalDocumentTask task = new OriginalDocumentTask();
        task.setName("Original angefordert: " + name(version));
        task.setDocumentVersion(version);
        task.setOrder(order);
        task.setOrderStep(order.getAcceptance());
        // The task goes to the document owner's participation and points to the open acceptance
        // step.
        task.setProjectParticipationId(order.getDocumentOwner().getId());
        store.save(task);
    }

    private static String name(DocumentVersion version) {
        // Example: document "Grundriss" with version "B" gives "Grundriss (B)".
        return version.getDocument().getName() + " (" + version.getName() + ")";
    }

    private static boolean isEmpty(String s) {
        // Null, empty and whitespace-only strings all count as empty.
        return s == null || s.trim().length() == 0;
    }
}
