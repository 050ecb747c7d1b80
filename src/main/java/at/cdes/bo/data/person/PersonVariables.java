/*
 * Holds one person's user interface preferences as a serializable bean. The field initialisers
 * give a new instance its defaults, so values not loaded from storage start as tab 0, view mode 0
 * and 7 days for both task lists. The project and sub-project ids stay null until they are set.
 */
package at.cdes.bo.data.person;

import java.io.Serializable;

/**
 * A person's user interface settings: screen size, the preselected task tab, the tab view mode, the user
 * locale, the day ranges of the task lists and the last active project and sub-project.
 */
public class PersonVariables implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    /**
     * This is a primitive, so a size that was never set is 0, which the getter reads as a large
     * screen.
     */
    private int screenSize;
    /**
     * Boxed with a default of 0, but setPreselectedTab accepts null. Callers that unbox the value
     * cannot rely on the default surviving.
     */
    private Integer preselectedTab = Integer.valueOf(0);
    private Integer tabViewMode = Integer.valueOf(0);
    private String userLocale;
    /**
     * Defaults to 7, as does displayedDaysOfDoneTasks. The setters check no range, so 0 or
     * negative values are kept as given.
     */
    private int displayedDaysUntilDue = 7;
    private int displayedDaysOfDoneTasks = 7;
    /**
     * Null when no project was active. The sub-project id is kept separately and is not checked
     * here to belong to this project.
     */
    private Integer activeProjectId;
    private Integer activeSubProjectId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * 0 for a large screen.
     */
    public int getScreenSize() {
        return screenSize;
    }

    public void setScreenSize(int screenSize) {
        this.screenSize = screenSize;
    }

    public Integer getPreselectedTab() {
        return preselectedTab;
    }

    public void setPreselectedTab(Integer preselectedTab) {
        this.preselectedTab = preselectedTab;
    }

    public Integer getTabViewMode() {
        return tabViewMode;
    }

    public void setTabViewMode(Integer tabViewMode) {
        this.tabViewMode = tabViewMode;
    }

    public String getUserLocale() {
        return userLocale;
    }

    public void setUserLocale(String userLocale) {
        this.userLocale = userLocale;
    }

    public int getDisplayedDaysUntilDue() {
        return displayedDaysUntilDue;
    }

    public void setDisplayedDaysUntilDue(int displayedDaysUntilDue) {
        this.displayedDaysUntilDue = displayedDaysUntilDue;
    }

    public int getDisplayedDaysOfDoneTasks() {
        return displayedDaysOfDoneTasks;
    }

    public void setDisplayedDaysOfDoneTasks(int displayedDaysOfDoneTasks) {
        this.displayedDaysOfDoneTasks = displayedDaysOfDoneTasks;
    }

    public Integer getActiveProjectId() {
        return activeProjectId;
    }

    public void setActiveProjectId(Integer activeProjectId) {
        this.activeProjectId = activeProjectId;
    }

    public Integer getActiveSubProjectId() {
        return activeSubProjectId;
    }

    public void setActiveSubProjectId(Integer activeSubProjectId) {
        this.activeSubProjectId = activeSubProjectId;
    }
}
