package at.cdes.bo.data.person;

import java.io.Serializable;

public class PersonVariables implements Serializable {

    private static final long serialVersionUID = 1L;

    private int displayedDaysOfDoneTasks;
    private int displayedDaysUntilDue;
    private Integer preselectedTab;
    private int screenSize;
    private Integer tabViewMode;
    private String userLocale;
    private Integer activeProjectId;
    private Integer activeSubProjectId;

    public int getDisplayedDaysOfDoneTasks() {
        return displayedDaysOfDoneTasks;
    }

    public int getDisplayedDaysUntilDue() {
        return displayedDaysUntilDue;
    }

    public Integer getPreselectedTab() {
        return preselectedTab;
    }

    public int getScreenSize() {
        return screenSize;
    }

    public Integer getTabViewMode() {
        return tabViewMode;
    }

    public String getUserLocale() {
        return userLocale;
    }

    public void setActiveProjectId(Integer id) {
        this.activeProjectId = id;
    }

    public void setActiveSubProjectId(Integer id) {
        this.activeSubProjectId = id;
    }

    public void setDisplayedDaysOfDoneTasks(int i) {
        this.displayedDaysOfDoneTasks = i;
    }

    public void setDisplayedDaysUntilDue(int i) {
        this.displayedDaysUntilDue = i;
    }

    public void setPreselectedTab(Integer id) {
        this.preselectedTab = id;
    }

    public void setScreenSize(int i) {
        this.screenSize = i;
    }

    public void setTabViewMode(Integer id) {
        this.tabViewMode = id;
    }

    public void setUserLocale(String s) {
        this.userLocale = s;
    }
}
