package at.cdes.bo.data.search;

import java.io.Serializable;

/**
 * A named filter a person saved for a page; a search not saved yet has the id 0.
 */
public class Search implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;
    private String pageName;
    private Integer personId;
    private Integer projectId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public Integer getPersonId() {
        return personId;
    }

    public void setPersonId(Integer personId) {
        this.personId = personId;
    }

    /**
     * The project the search is restricted to, or null for a search over all projects.
     */
    public Integer getProjectId() {
        return projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }
}
