/*
 * Confirmation page for deleting one task. On render it requires a task id, loads the task,
 * validates the action on it and exposes it for display. A missing id gives code 2 and a missing
 * task gives code 6. deleteTask logs the critical action, deletes the task by id and returns.
 * cancel returns without changes.
 */
package at.cdes.tapestry.pages.review;

import at.cdes.bo.data.task.Task;
import at.cdes.service.exception.ReviewException;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Asks for confirmation before a task chosen in the task list is deleted.
 */
public abstract class DeleteTask extends CDESBasePage {

    private static final Logger log = LoggerFactory.getLogger(DeleteTask.class);

    @Override
    public void pageBeginRender(PageEvent event) {
        log.info("Page [" + getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]."
                + getActiveContextString());

        super.pageBeginRender(event);

        setTabSessionId(TapestryContextHelper.getTabSessionId());

        if (getTaskId() == null) {
            throw new ReviewException(2);
        }

        Task task = getTaskOperations().getTask(getTaskId());
        if (task == null) {
            throw new ReviewException(6);
        }

        // The task is validated before it is shown, so the confirmation only appears for tasks
        // this action is allowed on.
        validatePageAction(task);

        setTask(task);

        registerPage();
    }

    /**
     * Deletes the task and returns to the task list.
     */
    public void deleteTask(IRequestCycle cycle) {
        logCriticalAction(getClass().getSimpleName(), "delete task", "taskId=" + getTaskId());

        getTaskOperations().deleteTask(getTaskId());

        // Clearing the id makes a later render of this page fail with code 2 instead of loading
        // the deleted task.
        setTaskId(null);
        goBack(cycle);
    }

    public void cancel(IRequestCycle cycle) {
        goBack(cycle);
    }

    public abstract Integer getTaskId();

    public abstract void setTaskId(Integer id);

    public abstract Task getTask();

    public abstract void setTask(Task task);
}
