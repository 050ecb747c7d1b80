/*
 * Declares the task service: lookups of tasks and their typed variants by integer id, building
 * task transfer objects for an organisation person and locale, singly, for a collection of ids or
 * as a container, deadline pre-generation and recalculation for a task, a document version or a
 * project, status updates, deletion, and checks on plot order acceptance tasks. It also hands out
 * a HolidayCalculatorFactory.
 */
package at.cdes.service;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import at.cdes.bo.data.order.orig.OriginalDocumentOrderItem;
import at.cdes.bo.data.order.plott.PlottOrder;
import at.cdes.bo.data.task.DocumentVersionTask;
import at.cdes.bo.data.task.OriginalDocumentTask;
import at.cdes.bo.data.task.ReviewCyclePlottTask;
import at.cdes.bo.data.task.SelectCellConnectionTask;
import at.cdes.bo.data.task.Task;
import at.cdes.bo.data.task.TaskTO;
import at.cdes.bo.data.task.TaskTOContainer;
import at.cdes.bo.date.HolidayCalculatorFactory;
import org.clazzes.util.lang.Pair;

public interface TaskOperations {

    /**
     * Returns a pair of integers; the checkOnly flag separates a check-only run from one that may
     * also repair.
     */
    Pair<Integer,Integer> checkAndRepairPlotOrderAcceptanceTasks(PlottOrder plottOrder, boolean checkOnly);

    /**
     * Besides the person and locale, takes the selected tab and proxy mode as strings, several
     * rendering flags, and a start and an end date.
     */
    TaskTOContainer evalGetAllTaskTOs(Integer organisationPersonId, String selectedTab, String proxyMode, Locale locale, boolean oooRendering, boolean withProxySignatureFolderTasks, boolean gwtRendering, boolean timeFiltered, Date startDate, Date endDate);

    TaskTO evalGetTaskTO(Integer taskId, Integer organisationPersonId, boolean overrideTasks, Locale locale, boolean oooRendering);

    void generateStatusEMailSnippetForOriginalDocumentOrderItem(OriginalDocumentOrderItem originalDocumentOrderItem, int itemStatus);

    HolidayCalculatorFactory getHolidayCalculatorFactory();

    OriginalDocumentTask getOriginalDocumentTask(Integer id);

    Task getReviewCycleEntryTask(Integer id);

    ReviewCyclePlottTask getReviewCyclePlottTask(Integer id);

    List<SelectCellConnectionTask> getSelectCellConnectionTasksForDocument(Integer id);

    Task getTask(Integer id);

    List<TaskTO> getTaskTOs(Collection<Integer> taskIds, Integer organisationPersonId, Locale locale);

    List<DocumentVersionTask> getTasksOfDocumentVersion(Integer id);

    boolean hasPlotTaskReferences(Integer id);

    boolean isAttachedReviewPositionResult(Integer id);

    DocumentVersionTask preGenerateTaskDeadlines(Integer documentVersionId, Integer objectListId);

    void updateRecalculateProjectTaskDeadlines(Integer id);

    void updateRecalculatedTaskDeadlines(Integer taskId, boolean reportOnly);

    /**
     * The status is passed as a plain int code.
     */
    void updateTaskStatus(Integer id, int status);

    /**
     * Deletes the task with the given id.
     */
    void deleteTask(Integer id);
}
