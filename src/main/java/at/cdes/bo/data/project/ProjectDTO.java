/*
 * Carries a project's id, name and sub-project list for the selection lists, as a serializable
 * holder with no logic.
 */
package at.cdes.bo.data.project;

import java.io.Serializable;
import java.util.List;

/**
 * A project with its sub-projects, as the project and sub-project selection lists them.
 */
public class ProjectDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;
    /**
     * Null until it is set, because unlike Project no empty default is created here. The list is
     * stored as handed in.
     */
    private List<SubProjectDTO> subProjects;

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

    public List<SubProjectDTO> getSubProjects() {
        return subProjects;
    }

    public void setSubProjects(List<SubProjectDTO> subProjects) {
        this.subProjects = subProjects;
    }
}
