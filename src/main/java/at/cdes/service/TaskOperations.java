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

    Pair<Integer,Integer> checkAndRepairPlotOrderAcceptanceTasks(PlottOrder plottOrder, boolean flag);

    TaskTOContainer evalGetAllTaskTOs(Integer id, String s1, String s2, Locale locale, boolean flag4, boolean flag5, boolean flag6, boolean flag7, Date date8, Date date9);

    TaskTO evalGetTaskTO(Integer id0, Integer id1, boolean flag2, Locale locale, boolean flag4);

    void generateStatusEMailSnippetForOriginalDocumentOrderItem(OriginalDocumentOrderItem originalDocumentOrderItem, int i);

    HolidayCalculatorFactory getHolidayCalculatorFactory();

    OriginalDocumentTask getOriginalDocumentTask(Integer id);

    Task getReviewCycleEntryTask(Integer id);

    ReviewCyclePlottTask getReviewCyclePlottTask(Integer id);

    List<SelectCellConnectionTask> getSelectCellConnectionTasksForDocument(Integer id);

    Task getTask(Integer id);

    List<TaskTO> getTaskTOs(Collection<Integer> collection, Integer id, Locale locale);

    List<DocumentVersionTask> getTasksOfDocumentVersion(Integer id);

    boolean hasPlotTaskReferences(Integer id);

    boolean isAttachedReviewPositionResult(Integer id);

    DocumentVersionTask preGenerateTaskDeadlines(Integer id0, Integer id1);

    void updateRecalculateProjectTaskDeadlines(Integer id);

    void updateRecalculatedTaskDeadlines(Integer id, boolean flag);

    void updateTaskStatus(Integer id, int i);

    /**
     * Deletes the task with the given id.
     */
    void deleteTask(Integer id);
}
