/*
 * Holds the rows of one task overview tab together with a count for every tab and two display
 * flags, as a serializable bean without logic. The counts are set apart from taskEntries, so they
 * can describe all tabs while the collection holds only the shown one. Nothing keeps them in step,
 * so the code that fills the container must set each one.
 */
package at.cdes.bo.data.task;

import java.io.Serializable;
import java.util.Collection;

/**
 * The task list of one tab of the task overview, with the number of tasks in each tab
 * (all, delayed, due today, due later, without date, as main participant, as proxy, surveillance,
 * signature folder, done).
 */
public class TaskTOContainer implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until set. It is a Collection, so callers cannot rely on an order or on index access.
     */
    private Collection<TaskTO> taskEntries;
    /**
     * Plain ints default to 0, so a tab whose count was never set shows as empty rather than
     * unknown.
     */
    private int allTasks;
    private int delayedTasks;
    /**
     * The counts of the deadline tabs, in field order: due today, due later and without date.
     */
    private int todaysTasks;
    private int distantTasks;
    private int datelessTasks;
    private int mainParticipantTasks;
    private int proxyTasks;
    /**
     * Going by the order of the tab list above, this is the count for the surveillance tab.
     */
    private int overrideTasks;
    private int signatureFolderTasks;
    private int doneTasks;
    /**
     * These are flags, not counts: they say whether the list contains such tasks, not how many.
     */
    private boolean containingProxySignatureFolderTasks;
    private boolean containingSampleControlReviews;

    /**
     * Returns the stored collection itself, not a copy.
     */
    public Collection<TaskTO> getTaskEntries() {
        return taskEntries;
    }

    public void setTaskEntries(Collection<TaskTO> taskEntries) {
        this.taskEntries = taskEntries;
    }

    public int getAllTasks() {
        return allTasks;
    }

    public void setAllTasks(int allTasks) {
        this.allTasks = allTasks;
    }

    public int getDelayedTasks() {
        return delayedTasks;
    }

    public void setDelayedTasks(int delayedTasks) {
        this.delayedTasks = delayedTasks;
    }

    public int getTodaysTasks() {
        return todaysTasks;
    }

    public void setTodaysTasks(int todaysTasks) {
        this.todaysTasks = todaysTasks;
    }

    public int getDistantTasks() {
        return distantTasks;
    }

    public void setDistantTasks(int distantTasks) {
        this.distantTasks = distantTasks;
    }

    public int getDatelessTasks() {
        return datelessTasks;
    }

    public void setDatelessTasks(int datelessTasks) {
        this.datelessTasks = datelessTasks;
    }

    public int getMainParticipantTasks() {
        return mainParticipantTasks;
    }

    public void setMainParticipantTasks(int mainParticipantTasks) {
        this.mainParticipantTasks = mainParticipantTasks;
    }

    public int getProxyTasks() {
        return proxyTasks;
    }

    public void setProxyTasks(int proxyTasks) {
        this.proxyTasks = proxyTasks;
    }

    public int getOverrideTasks() {
        return overrideTasks;
    }

    public void setOverrideTasks(int overrideTasks) {
        this.overrideTasks = overrideTasks;
    }

    public int getSignatureFolderTasks() {
        return signatureFolderTasks;
    }

    public void setSignatureFolderTasks(int signatureFolderTasks) {
        this.signatureFolderTasks = signatureFolderTasks;
    }

    public int getDoneTasks() {
        return doneTasks;
    }

    public void setDoneTasks(int doneTasks) {
        this.doneTasks = doneTasks;
    }

    public boolean isContainingProxySignatureFolderTasks() {
        return containingProxySignatureFolderTasks;
    }

    public void setContainingProxySignatureFolderTasks(boolean containingProxySignatureFolderTasks) {
        this.containingProxySignatureFolderTasks = containingProxySignatureFolderTasks;
    }

    public boolean isContainingSampleControlReviews() {
        return containingSampleControlReviews;
    }

    public void setContainingSampleControlReviews(boolean containingSampleControlReviews) {
        this.containingSampleControlReviews = containingSampleControlReviews;
    }
}
