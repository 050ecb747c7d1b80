package at.cdes.bo.data.search;

import java.io.Serializable;

public class Search implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;
    private Integer projectId;
    private String pageName;
    private Integer personId;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getProjectId() {
        return projectId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPageName(String s) {
        this.pageName = s;
    }

    public void setPersonId(Integer id) {
        this.personId = id;
    }

    public void setProjectId(Integer id) {
        this.projectId = id;
    }
}
