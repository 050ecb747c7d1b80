package at.cdes.impl.service;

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
import at.cdes.impl.store.DataStore;
import at.cdes.service.TaskOperations;
import org.clazzes.util.lang.Pair;

/**
 * The TaskOperations of the business layer, over the data store.
 */
public class TaskOperationsImpl implements TaskOperations {

    private final DataStore store;

    public TaskOperationsImpl(DataStore store) {
        this.store = store;
    }

    public Pair<Integer,Integer> checkAndRepairPlotOrderAcceptanceTasks(PlottOrder plottOrder, boolean flag) {
        throw new UnsupportedOperationException("checkAndRepairPlotOrderAcceptanceTasks");
    }

    public TaskTOContainer evalGetAllTaskTOs(Integer id, String s1, String s2, Locale locale, boolean flag4, boolean flag5, boolean flag6, boolean flag7, Date date8, Date date9) {
        throw new UnsupportedOperationException("evalGetAllTaskTOs");
    }

    public TaskTO evalGetTaskTO(Integer id0, Integer id1, boolean flag2, Locale locale, boolean flag4) {
        throw new UnsupportedOperationException("evalGetTaskTO");
    }

    public void generateStatusEMailSnippetForOriginalDocumentOrderItem(OriginalDocumentOrderItem originalDocumentOrderItem, int i) {
        throw new UnsupportedOperationException("generateStatusEMailSnippetForOriginalDocumentOrderItem");
    }

    public HolidayCalculatorFactory getHolidayCalculatorFactory() {
        throw new UnsupportedOperationException("getHolidayCalculatorFactory");
    }

    public OriginalDocumentTask getOriginalDocumentTask(Integer id) {
        throw new UnsupportedOperationException("getOriginalDocumentTask");
    }

    public Task getReviewCycleEntryTask(Integer id) {
        throw new UnsupportedOperationException("getReviewCycleEntryTask");
    }

    public ReviewCyclePlottTask getReviewCyclePlottTask(Integer id) {
        throw new UnsupportedOperationException("getReviewCyclePlottTask");
    }

    public List<SelectCellConnectionTask> getSelectCellConnectionTasksForDocument(Integer id) {
        throw new UnsupportedOperationException("getSelectCellConnectionTasksForDocument");
    }

    public Task getTask(Integer id) {
        throw new UnsupportedOperationException("getTask");
    }

    public List<TaskTO> getTaskTOs(Collection<Integer> collection, Integer id, Locale locale) {
        throw new UnsupportedOperationException("getTaskTOs");
    }

    public List<DocumentVersionTask> getTasksOfDocumentVersion(Integer id) {
        throw new UnsupportedOperationException("getTasksOfDocumentVersion");
    }

    public boolean hasPlotTaskReferences(Integer id) {
        return false;
    }

    public boolean isAttachedReviewPositionResult(Integer id) {
        throw new UnsupportedOperationException("isAttachedReviewPositionResult");
    }

    public DocumentVersionTask preGenerateTaskDeadlines(Integer id0, Integer id1) {
        throw new UnsupportedOperationException("preGenerateTaskDeadlines");
    }

    public void updateRecalculateProjectTaskDeadlines(Integer id) {
        // deadlines of tasks follow the working days of the project; its tasks keep their dates here
    }

    public void updateRecalculatedTaskDeadlines(Integer id, boolean flag) {
        throw new UnsupportedOperationException("updateRecalculatedTaskDeadlines");
    }

    public void updateTaskStatus(Integer id, int i) {
        throw new UnsupportedOperationException("updateTaskStatus");
    }

    public void deleteTask(Integer id) {
        throw new UnsupportedOperationException("deleteTask");
    }
}
