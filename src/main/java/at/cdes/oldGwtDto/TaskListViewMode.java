package at.cdes.oldGwtDto;

/**
 * The views of the task list of the GWT front end; TasksOverview receives their names as view and proxy mode.
 */
public enum TaskListViewMode {
    myTasks, signatureFolder, doneTasks, surveillanceTasks, proxyTasks, responsibleTasks
}
