package at.cdes.tapestry.components.selections;

import at.cdes.bo.data.task.TaskTO;

import java.util.Collection;

/**
 * Tasks of the task list shown by name, selecting their ids (for choosing tasks with check boxes).
 */
public class TaskSelectionModel extends BusinessObjectSelectionModel<TaskTO> {

    static final long serialVersionUID = 1L;

    public TaskSelectionModel(Collection<TaskTO> tasks) {
        super(tasks, null);
        useId = true;
    }

    protected Object getKey(TaskTO task) {
        return task.getId();
    }

    protected String getItemLabel(TaskTO task) {
        return task.getName();
    }
}
