package at.cdes.bo.data.task;

import java.io.Serializable;
import java.util.Collection;

public class TaskTOContainer implements Serializable {

    private static final long serialVersionUID = 1L;

    private Object allTasks;
    private int datelessTasks;
    private int delayedTasks;
    private int distantTasks;
    private int doneTasks;
    private int mainParticipantTasks;
    private int overrideTasks;
    private int proxyTasks;
    private int signatureFolderTasks;
    private Collection<TaskTO> taskEntries;
    private int todaysTasks;
    private boolean containingProxySignatureFolderTasks;
    private boolean containingSampleControlReviews;

    public Object getAllTasks() {
        return allTasks;
    }

    public int getDatelessTasks() {
        return datelessTasks;
    }

    public int getDelayedTasks() {
        return delayedTasks;
    }

    public int getDistantTasks() {
        return distantTasks;
    }

    public int getDoneTasks() {
        return doneTasks;
    }

    public int getMainParticipantTasks() {
        return mainParticipantTasks;
    }

    public int getOverrideTasks() {
        return overrideTasks;
    }

    public int getProxyTasks() {
        return proxyTasks;
    }

    public int getSignatureFolderTasks() {
        return signatureFolderTasks;
    }

    public Collection<TaskTO> getTaskEntries() {
        return taskEntries;
    }

    public int getTodaysTasks() {
        return todaysTasks;
    }

    public boolean isContainingProxySignatureFolderTasks() {
        return containingProxySignatureFolderTasks;
    }

    public boolean isContainingSampleControlReviews() {
        return containingSampleControlReviews;
    }
}
