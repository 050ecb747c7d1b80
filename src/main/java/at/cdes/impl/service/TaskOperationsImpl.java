/*
 * Serves the task list and task deadlines over the data store. Most lookups load every stored
 * object of a type with findAll and filter it in memory, and the list and detail calls turn tasks
 * into TaskTO objects through transfer. Deadlines are counted in working days by the project's
 * HolidayCalculator, from when a version reached its node or was uploaded. duration, arrival and
 * overallEnd are shared by preGenerateTaskDeadlines and updateRecalculatedTaskDeadlines, and day
 * gives comparable whole-day numbers. Status mails go out only when a MailOperations was passed
 * in.
 */
package at.cdes.impl.service;

import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import at.cdes.bo.data.cycle.ReviewCycleInstance;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstance;
import at.cdes.bo.data.document.Document;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.object.ObjectPlanner;
import at.cdes.bo.data.order.OrganisationPersonOrderStep;
import at.cdes.bo.data.order.orig.OriginalDocumentOrder;
import at.cdes.bo.data.order.orig.OriginalDocumentOrderItem;
import at.cdes.bo.data.order.ProjectParticipationStep;
import at.cdes.bo.data.order.plott.PlottOrder;
import at.cdes.bo.data.project.SubProject;
import at.cdes.bo.data.task.DocumentVersionTask;
import at.cdes.bo.data.task.OriginalDocumentTask;
import at.cdes.bo.data.task.PlotOrderAcceptanceTask;
import at.cdes.bo.data.task.ReviewCyclePlottTask;
import at.cdes.bo.data.task.SelectCellConnectionTask;
import at.cdes.bo.data.task.Task;
import at.cdes.bo.data.task.TaskTO;
import at.cdes.bo.data.task.TaskTOContainer;
import at.cdes.bo.date.HolidayCalculator;
import at.cdes.bo.date.HolidayCalculatorFactory;
import at.cdes.impl.store.DataStore;
import at.cdes.service.MailOperations;
import at.cdes.service.TaskOperations;
import org.clazzes.util.lang.Pair;
import org.slf4j.LoggerFactory;

/**
 * The TaskOperations of the business layer, over the data store.
 */
public class TaskOperationsImpl implements TaskOperations {

    private final DataStore store;
    /**
     * May be null, as the one-argument constructor passes; status mails are then skipped.
     */
    private final MailOperations mailOperations;

    public TaskOperationsImpl(DataStore store) {
        this(store, null);
    }

    /** With the mail operations that tell requesters the status of their orders. */
    public TaskOperationsImpl(DataStore store, MailOperations mailOperations) {
        this.store = store;
        this.mailOperations = mailOperations;
    }

    /**
     * Makes the open receipt tasks of plot orders with a finished acceptance match the
     * participations that still have to confirm an item. Duplicate tasks and tasks of
     * participations no longer open are counted as deleted, missing ones as generated, and with
     * checkOnly only the counts are returned. A given order whose acceptance is not finished gives
     * (-1, 0) at once; with no order given, all orders are checked and such orders are skipped.
     */
    public Pair<Integer,Integer> checkAndRepairPlotOrderAcceptanceTasks(PlottOrder plottOrder, boolean checkOnly) {
        int generated = 0;
        int deleted = 0;
        List<PlottOrder> orders = plottOrder != null ? Collections.singletonList(plottOrder) : store.findAll(PlottOrder.class);
        for (PlottOrder order : orders) {
            if (order.getAcceptance() == null || order.getAcceptance().getFinished() == null) {
                if (plottOrder != null) {
                    return new Pair<Integer, Integer>(-1, 0);
                }
                continue;
            }
            // the participations that still have to confirm the receipt of an item
            Set<Integer> open = new HashSet<Integer>();
            for (Object step : order.getReceived().values()) {
                if (step instanceof ProjectParticipationStep && ((ProjectParticipationStep) step).getFinished() == null) {
                    open.add(((ProjectParticipationStep) step).getProjectParticipation().getId());
                }
            }
            Set<Integer> tasked = new HashSet<Integer>();
            for (PlotOrderAcceptanceTask task : store.findAll(PlotOrderAcceptanceTask.class)) {
                if (task.getOrder() != order || task.getDoneDate() != null) {
                    continue;
                }
                // Set.add is false for a participation already seen, so the first open task per
                // open participation is kept, and any further one falls through to deletion
                // together with tasks of participations that have no open step.
                if (open.contains(task.getProjectParticipationId()) && tasked.add(task.getProjectParticipationId())) {
                    continue;
                }
                deleted++;
                if (!checkOnly) {
                    store.delete(task);
                }
            }
            // Example: open {4, 7} with a kept task for 4 generates one task for 7 and raises the
            // generated count by 1.
            for (Integer ppId : open) {
                if (tasked.contains(ppId)) {
                    continue;
                }
                generated++;
                if (!checkOnly) {
                    PlotOrderAcceptanceTask task = new PlotOrderAcceptanceTask();
                    task.setName("Plotauftrag " + order.getJobNumber() + " empfangen");
                    task.setOrder(order);
                    task.setProjectParticipationId(ppId);
                    store.save(task);
                }
            }
        }
        return new Pair<Integer, Integer>(generated, deleted);
    }

    public TaskTOContainer evalGetAllTaskTOs(Integer organisationPersonId, String selectedTab, String proxyMode, Locale locale, boolean oooRendering, boolean withProxySignatureFolderTasks, boolean gwtRendering, boolean timeFiltered, Date startDate, Date endDate) {
        // the tasks of the organisation person's participations, counted per tab, and the late tasks it surveils (tab 6);
        // the entries of the chosen tab
        TaskTOContainer container = new TaskTOContainer();
        List<TaskTO> entries = new java.util.ArrayList<TaskTO>();
        Calendar today = Calendar.getInstance();
        for (Task task : store.findAll(Task.class)) {
            at.cdes.bo.data.project.ProjectParticipation participation = store.get(at.cdes.bo.data.project.ProjectParticipation.class, task.getProjectParticipationId());
            boolean mine = false;
            for (at.cdes.bo.data.project.ProjectParticipant participant : participation == null
                    ? java.util.Collections.<at.cdes.bo.data.project.ProjectParticipant>emptyList() : participation.getProjectParticipants().values()) {
                mine |= !participant.isInactive() && participant.getOrganisationPerson().getId().equals(organisationPersonId);
            }
            // A task due earlier today is before the current time yet on the same day, so the
            // sameDay check keeps it out of the late tasks; it lands in tab 1 instead.
            boolean late = task.getDoneDate() == null && task.getEndDate() != null && task.getEndDate().before(today) && !sameDay(task.getEndDate(), today);
            // Counted for every stored task, not only the person's own, so tab 6 can list late
            // tasks of other participants.
            if (late && participation != null && surveils(participation.getProject(), organisationPersonId)) { // tab 6: the late tasks of the projects it surveils
                container.setOverrideTasks(container.getOverrideTasks() + 1);
                if ("6".equals(selectedTab)) {
                    entries.add(transfer(task));
                }
            }
            if (!mine) {
                continue;
            }
            // The tab is a string of tab digits: 8, 3, 1, 0 or 2 by date, then 5 when the person
            // is the main participant of an open task and 7 when review results are saved. An open
            // task due today of which the person is main participant becomes 15, and 157 with a
            // saved result, so a selected tab of 5 or 7 matches through contains.
            String tab;
            if (task.getDoneDate() != null) {
                tab = "8";
                container.setDoneTasks(container.getDoneTasks() + 1);
            } else if (task.getEndDate() == null) {
                tab = "3";
                container.setDatelessTasks(container.getDatelessTasks() + 1);
            } else if (sameDay(task.getEndDate(), today)) {
                tab = "1";
                container.setTodaysTasks(container.getTodaysTasks() + 1);
            } else if (task.getEndDate().before(today)) {
                tab = "0";
                container.setDelayedTasks(container.getDelayedTasks() + 1);
            } else {
                tab = "2";
                container.setDistantTasks(container.getDistantTasks() + 1);
            }
            if (!"8".equals(tab)) {
                container.setAllTasks(container.getAllTasks() + 1);
                // participation cannot be null here, as mine stays false without it.
                if (participation.getMainParticipant() != null && participation.getMainParticipant().getOrganisationPerson().getId().equals(organisationPersonId)) {
                    container.setMainParticipantTasks(container.getMainParticipantTasks() + 1);
                    tab += "5";
                }
            }
            if (task instanceof at.cdes.bo.data.task.ReviewableTask
                    && !ReviewResults.savedResults(store, (at.cdes.bo.data.task.ReviewableTask) task).isEmpty()) {
                container.setSignatureFolderTasks(container.getSignatureFolderTasks() + 1);
                tab += "7"; // saved to sign later: in the signature folder
            }
            // No selected tab lists all the person's tasks, done ones included; "all" lists only
            // those not done.
            if (selectedTab == null || ("all".equals(selectedTab) && !"8".equals(tab)) || tab.contains(selectedTab)) {
                entries.add(transfer(task));
            }
        }
        container.setTaskEntries(entries);
        return container;
    }

    public TaskTO evalGetTaskTO(Integer taskId, Integer organisationPersonId, boolean overrideTasks, Locale locale, boolean oooRendering) {
        Task task = getTask(taskId);
        return task == null ? null : transfer(task);
    }

    /**
     * Every order holding the item, found with containsValue, whose request step is an
     * organisation person's gets a mail; any status other than 10 is named by its number. A
     * failing mail is logged, and the loop goes on with the remaining orders.
     */
    public void generateStatusEMailSnippetForOriginalDocumentOrderItem(OriginalDocumentOrderItem originalDocumentOrderItem, int itemStatus) {
        // the requester of the item's order learns its status (10: rejected) by mail
        DocumentVersion version = originalDocumentOrderItem.getDocumentVersion();
        String name = version.getDocument().getName() + " (" + version.getName() + ")";
        String status = itemStatus == 10 ? "abgelehnt" : "bearbeitet (Status " + itemStatus + ")";
        for (OriginalDocumentOrder order : store.findAll(OriginalDocumentOrder.class)) {
            if (mailOperations != null && order.getOrderItems().containsValue(originalDocumentOrderItem)
                    && order.getRequest() instanceof OrganisationPersonOrderStep) {
                try {
                    mailOperations.createSimpleMailReply(((OrganisationPersonOrderStep) order.getRequest()).getOrganisationPerson(),
                            "Original " + status + ": " + name, "Ihre Anforderung des Originals von " + name + " wurde " + status + ".", null);
                } catch (RuntimeException e) {
                    LoggerFactory.getLogger(TaskOperationsImpl.class).error("Status mail of original document order " + order.getId() + " failed", e);
                }
            }
        }
    }

    public HolidayCalculatorFactory getHolidayCalculatorFactory() {
        // A new factory on each call; the deadline methods call it once for every task they
        // handle.
        return new HolidayCalculatorFactory();
    }

    /**
     * The id is that of the task's order step, not of the task; the first match in store order is
     * returned, and the id must not be null since equals is called on it.
     */
    public OriginalDocumentTask getOriginalDocumentTask(Integer id) {
        for (OriginalDocumentTask task : store.findAll(OriginalDocumentTask.class)) {
            if (task.getOrderStep() != null && id.equals(task.getOrderStep().getId())) {
                return task;
            }
        }
        return null;
    }

    /**
     * The id is a document id; only an entry task that is not done matches.
     */
    public Task getReviewCycleEntryTask(Integer id) {
        for (at.cdes.bo.data.task.ReviewCycleEntryTask task : store.findAll(at.cdes.bo.data.task.ReviewCycleEntryTask.class)) {
            if (task.getDocument() != null && task.getDocument().getId().equals(id) && task.getDoneDate() == null) {
                return task;
            }
        }
        return null;
    }

    public ReviewCyclePlottTask getReviewCyclePlottTask(Integer id) {
        for (ReviewCyclePlottTask task : store.findAll(ReviewCyclePlottTask.class)) {
            if (task.getOrderStep() != null && id.equals(task.getOrderStep().getId())) {
                return task;
            }
        }
        return null;
    }

    public List<SelectCellConnectionTask> getSelectCellConnectionTasksForDocument(Integer id) {
        // the open tasks to choose the next cell for a version of the document
        List<SelectCellConnectionTask> tasks = new java.util.ArrayList<SelectCellConnectionTask>();
        for (SelectCellConnectionTask task : store.findAll(SelectCellConnectionTask.class)) {
            // Matches through the version's document, so open tasks of every version of that
            // document are returned.
            if (task.getDoneDate() == null && task.getDocumentVersion() != null && task.getDocumentVersion().getDocument().getId().equals(id)) {
                tasks.add(task);
            }
        }
        return tasks;
    }

    public Task getTask(Integer id) {
        return store.get(Task.class, id);
    }

    /**
     * Ids without a stored task are skipped. For reviewable tasks the saved results are joined as
     * realm: option pairs separated by commas, and the reviewed date ends up as that of the last
     * result in iteration order.
     */
    public List<TaskTO> getTaskTOs(Collection<Integer> taskIds, Integer organisationPersonId, Locale locale) {
        List<TaskTO> tasks = new java.util.ArrayList<TaskTO>();
        for (Integer taskId : taskIds) {
            Task task = getTask(taskId);
            if (task != null) {
                TaskTO to = transfer(task);
                if (task instanceof at.cdes.bo.data.task.ReviewableTask) {
                    StringBuilder results = new StringBuilder();
                    for (at.cdes.bo.data.cycle.ReviewCyclePositionResult result
                            : ReviewResults.savedResults(store, (at.cdes.bo.data.task.ReviewableTask) task)) {
                        results.append(results.length() == 0 ? "" : ", ").append(result.getRealm().getName()).append(": ")
                                .append(result.getReviewCycleResultOption().getName());
                        to.setReviewed(result.getResultDate());
                    }
                    to.setReviewResult(results.toString());
                }
                tasks.add(to);
            }
        }
        return tasks;
    }

    public List<DocumentVersionTask> getTasksOfDocumentVersion(Integer id) {
        // the open tasks of the version
        List<DocumentVersionTask> tasks = new java.util.ArrayList<DocumentVersionTask>();
        for (DocumentVersionTask task : store.findAll(DocumentVersionTask.class)) {
            if (task.getDoneDate() == null && task.getDocumentVersion() != null && task.getDocumentVersion().getId().equals(id)) {
                tasks.add(task);
            }
        }
        return tasks;
    }

    public boolean hasPlotTaskReferences(Integer id) {
        return false;
    }

    public boolean isAttachedReviewPositionResult(Integer id) {
        // the result was given on a position attached for a single version
        at.cdes.bo.data.cycle.ReviewCyclePositionResult result = store.get(at.cdes.bo.data.cycle.ReviewCyclePositionResult.class, id);
        // A null result, or one without a participant, never matches; otherwise realm,
        // participation and review cycle node are all compared by identity.
        for (at.cdes.bo.data.cycle.AttachedReviewCyclePositionImpl position : store.findAll(at.cdes.bo.data.cycle.AttachedReviewCyclePositionImpl.class)) {
            if (result != null && result.getProjectParticipant() != null && position.getRealm() == result.getRealm()
                    && position.getProjectParticipation() == result.getProjectParticipant().getParticipation()
                    && position.getReviewCycleNodeInstance().getReviewCycleNode() == result.getReviewCycleNode()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example: if the nodes ahead need 5 working days (minimum 2) and the run ends on working day
     * E, latest is E-5 and latestMin is E-2. A deadline between today and E-5 gives urgency 0;
     * otherwise today no later than E-5 gives 1, no later than E-2 gives 2, and anything later
     * gives 3.
     */
    public DocumentVersionTask preGenerateTaskDeadlines(Integer documentVersionId, Integer objectListId) {
        // the deadlines the version can still keep at its node, as a task not stored: the node has to end early enough
        // for the nodes ahead with reviewers to get their durations (urgency 1; 0 if the node's deadline does) or at least
        // their minimum durations (2) before the end of the review run (of the catalogue, else of the Prüfblatt); else 3
        DocumentVersion version = store.get(DocumentVersion.class, documentVersionId);
        ReviewCycleNodeInstance node = version.getActualReviewCycleNodeInstance();
        ReviewCycleInstance sheet = node.getReviewCycleCellInstance().getReviewCycleInstance();
        ObjectPlanner planner = objectListId == null ? null
                : new ObjectOperationsImpl(store).getReleasedObjectPlannerFromList(version.getDocument().getObjectPlanner().getId(), objectListId);
        // A released object planner from the object list that has its own review cycle instance
        // takes the place of the node's Prüfblatt for durations and holidays.
        sheet = planner != null && planner.getReviewCycleInstance() != null ? planner.getReviewCycleInstance() : sheet;
        HolidayCalculator calculator = getHolidayCalculatorFactory().getInstance(sheet.getSubProject().getProject());
        List<DocumentVersionTask> open = getTasksOfDocumentVersion(documentVersionId);
        DocumentVersionTask task = new DocumentVersionTask();
        task.setName(version.getDocument().getName() + " (" + version.getName() + ")");
        task.setDocumentVersion(version);
        task.setObjectPlanner(version.getDocument().getObjectPlanner());
        task.setBeginDate(Calendar.getInstance());
        // The contractual deadline of the first open task is reused, so repeated calls keep it;
        // otherwise the node's duration is added to the arrival in working days.
        Calendar deadline = !open.isEmpty() && open.get(0).getContractualDeadline() != null ? open.get(0).getContractualDeadline()
                : calculator.addWorkingDays(arrival(version), duration(node, sheet));
        SubProject subProject = version.getDocument().getDocumentList().getSubProject();
        Document released = subProject.getActiveDocumentList() == null ? null : new PlanDeliverCatalogueOperationsImpl(store)
                .getReleasedDocumentFromList(version.getDocument().getId(), subProject.getActiveDocumentList().getId());
        Calendar end = Calendar.getInstance();
        // The end of the review run comes from the released document of the active catalogue when
        // that has an end date, else from the first open task, else from the upload plus the
        // Prüfblatt's duration.
        if (released != null && released.getEndDate() != null) {
            end.setTime(released.getEndDate());
        } else {
            end = !open.isEmpty() && open.get(0).getOverallEndDate() != null ? open.get(0).getOverallEndDate() : overallEnd(calculator, version, sheet);
        }
        int rest = 0;
        int restMin = 0;
        boolean passed = false;
        for (ReviewCycleNodeInstance next : node.getReviewCycleCellInstance().getReviewCycleNodeInstancesSortedByPosition()) {
            if (passed && !next.getReviewCycleNode().isFree() && !next.getReviewCyclePositions().isEmpty()) {
                rest += duration(next, sheet);
                restMin += next.getDurationMin();
            }
            // passed is set after the check, so the current node itself is not counted, only the
            // nodes after it in position order; free nodes and nodes without positions add
            // nothing.
            passed |= next.getId().equals(node.getId());
        }
        Calendar latest = calculator.addWorkingDays(end, -rest);
        Calendar latestMin = calculator.addWorkingDays(end, -restMin);
        // Comparing day numbers keeps the time of day from tipping the urgency.
        int today = day(task.getBeginDate());
        int urgency = today <= day(deadline) && day(deadline) <= day(latest) ? 0 : today <= day(latest) ? 1 : today <= day(latestMin) ? 2 : 3;
        task.setUrgency(urgency);
        task.setEndDate(deadline);
        task.setContractualDeadline(deadline);
        // The optimal deadline is the latest date that keeps the urgency reached, and the
        // contractual deadline itself for urgency 0 or 3.
        task.setOptimalDeadline(urgency == 1 ? latest : urgency == 2 ? latestMin : deadline);
        task.setOverallEndDate(end);
        return task;
    }

    /**
     * The id is a project's; every DocumentVersionTask whose version's current node belongs to a
     * Prüfblatt of that project is recalculated and saved if it changed.
     */
    public void updateRecalculateProjectTaskDeadlines(Integer id) {
        // the project's holidays changed: the deadlines of its open tasks again
        for (DocumentVersionTask task : store.findAll(DocumentVersionTask.class)) {
            ReviewCycleNodeInstance node = task.getDocumentVersion() == null ? null : task.getDocumentVersion().getActualReviewCycleNodeInstance();
            if (node != null && id.equals(node.getReviewCycleCellInstance().getReviewCycleInstance().getSubProject().getProject().getId())) {
                updateRecalculatedTaskDeadlines(task.getId(), false);
            }
        }
    }

    public void updateRecalculatedTaskDeadlines(Integer taskId, boolean reportOnly) {
        // the open task's deadlines again from its begin: the duration of the version's node in working days of the project
        // (with its holidays as they are now), the end of the review run the Prüfblatt's duration after the upload;
        // no taskId: every open task; reportOnly: only report
        List<Task> tasks = new java.util.ArrayList<Task>();
        // A null taskId takes every DocumentVersionTask; an unknown id leaves the list empty.
        if (taskId == null) {
            tasks.addAll(store.findAll(DocumentVersionTask.class));
        } else if (getTask(taskId) != null) {
            tasks.add(getTask(taskId));
        }
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd");
        for (Task each : tasks) {
            DocumentVersion version = each instanceof DocumentVersionTask ? ((DocumentVersionTask) each).getDocumentVersion() : null;
            // Other task types, done tasks and versions not at a node are skipped.
            if (version == null || each.getDoneDate() != null || version.getActualReviewCycleNodeInstance() == null) {
                continue;
            }
            DocumentVersionTask task = (DocumentVersionTask) each;
            ReviewCycleNodeInstance node = version.getActualReviewCycleNodeInstance();
            ReviewCycleInstance sheet = node.getReviewCycleCellInstance().getReviewCycleInstance();
            HolidayCalculator calculator = getHolidayCalculatorFactory().getInstance(sheet.getSubProject().getProject());
            Calendar end = calculator.addWorkingDays(task.getBeginDate() != null ? task.getBeginDate() : arrival(version), duration(node, sheet));
            Calendar overall = overallEnd(calculator, version, sheet);
            // Changes are judged by whole days, so a differing time of day alone does not rewrite
            // the task.
            boolean changed = task.getEndDate() == null || day(task.getEndDate()) != day(end) || task.getContractualDeadline() == null
                    || day(task.getContractualDeadline()) != day(end) || task.getOverallEndDate() == null || day(task.getOverallEndDate()) != day(overall);
            org.slf4j.LoggerFactory.getLogger(TaskOperationsImpl.class).info("Task " + task.getId() + ": deadline "
                    + (task.getEndDate() == null ? null : format.format(task.getEndDate().getTime())) + " -> " + format.format(end.getTime())
                    + ", end of the review run " + format.format(overall.getTime()) + (!changed ? ", unchanged" : reportOnly ? "" : ", updated"));
            // On update all three deadlines become the recalculated end, and urgency is reset to
            // 0.
            if (changed && !reportOnly) {
                task.setEndDate(end);
                task.setContractualDeadline(end);
                task.setOptimalDeadline(end);
                task.setOverallEndDate(overall);
                task.setUrgency(0);
                store.save(task);
            }
        }
    }

    /** The days of the node: its duration, else the Prüfblatt's (as the review run gives them). */
    private static int duration(ReviewCycleNodeInstance node, ReviewCycleInstance sheet) {
        // A node duration of zero or less falls back to the Prüfblatt's: a node duration of 0 with
        // a Prüfblatt duration of 10 gives 10.
        return node.getDuration() > 0 ? node.getDuration() : sheet.getDuration();
    }

    /** When the version arrived at its node (its node result), else its upload. */
    private Calendar arrival(DocumentVersion version) {
        at.cdes.bo.data.cycle.node.ReviewCycleNodeResult result = ReviewResults.findNodeResult(store, version.getActualReviewCycleNode(), version);
        Calendar arrival = Calendar.getInstance();
        // Without an arrival date on the node result or an upload date, the current time is used.
        arrival.setTime(result != null && result.getDocumentArrivalDate() != null ? result.getDocumentArrivalDate()
                : version.getUploaded() != null ? version.getUploaded() : arrival.getTime());
        return arrival;
    }

    /** The end of the review run: the Prüfblatt's duration in working days after the upload. */
    private static Calendar overallEnd(HolidayCalculator calculator, DocumentVersion version, ReviewCycleInstance sheet) {
        Calendar uploaded = Calendar.getInstance();
        // Without an upload date the run is counted from now.
        uploaded.setTime(version.getUploaded() != null ? version.getUploaded() : uploaded.getTime());
        return calculator.addWorkingDays(uploaded, sheet.getDuration());
    }

    private static int day(Calendar calendar) {
        // Months count from 0, so the last day of a year gives year*10000+1131 and the next day
        // (year+1)*10000+1, which is larger; the numbers keep the order of days and ignore the
        // time.
        return calendar.get(Calendar.YEAR) * 10000 + calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
    }

    public void updateTaskStatus(Integer id, int status) {
        // status 1: the review is saved to be signed later; the task stays open (the task has no status field)
        at.cdes.bo.data.task.Task task = store.get(at.cdes.bo.data.task.Task.class, id);
        if (task != null) {
            store.save(task);
        }
    }

    public void deleteTask(Integer id) {
        Task task = getTask(id);
        if (task != null) {
            store.delete(task);
        }
    }

    /** The organisation person takes part in the project in a role whose type is of the project surveillance category (2). */
    private static boolean surveils(at.cdes.bo.data.project.Project project, Integer id) {
        for (at.cdes.bo.data.project.ProjectParticipation participation : project.getProjectParticipations().values()) {
            for (at.cdes.bo.data.project.ProjectParticipant participant : participation.getProjectParticipants().values()) {
                if (!participation.isInvalidated() && !participant.isInactive() && participant.getOrganisationPerson().getId().equals(id)
                        && participation.getRole() != null && participation.getRole().getType() != null && participation.getRole().getType().getType() == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        // Compares year and day of year only, so the time of day is ignored.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** The task as the task list shows it; the type tells review (0), entry (1) and cell-connection (2) tasks apart. */
    private static TaskTO transfer(Task task) {
        TaskTO to = new TaskTO();
        to.setId(task.getId());
        // A display name takes precedence over the name.
        to.setName(task.getDisplayName() != null ? task.getDisplayName() : task.getName());
        to.setProjectParticipationId(task.getProjectParticipationId());
        to.setDoneDate(task.getDoneDate() == null ? null : task.getDoneDate().getTime());
        // SelectCellConnectionTask is tested first, and a task of none of the three classes gets
        // type 3.
        to.setType(task instanceof at.cdes.bo.data.task.SelectCellConnectionTask ? 2 : task instanceof at.cdes.bo.data.task.ReviewCycleEntryTask ? 1
                : task instanceof at.cdes.bo.data.task.ReviewTask ? 0 : 3);
        at.cdes.bo.data.document.DocumentVersion version = ReviewResults.version(task);
        if (version != null) {
            to.setDocumentVersionId(version.getId());
            to.setUploaded(version.getUploaded());
        }
        return to;
    }
}
