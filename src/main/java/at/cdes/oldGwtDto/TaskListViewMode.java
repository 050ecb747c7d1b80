package at.cdes.oldGwtDto;

public enum TaskListViewMode {
    doneTasks, myTasks, proxyTasks, responsibleTasks, signatureFolder, surveillanceTasks
}
