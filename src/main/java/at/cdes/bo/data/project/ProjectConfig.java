package at.cdes.bo.data.project;

import java.io.Serializable;

/**
 * Settings of a project.
 */
public class ProjectConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String contentLocales;

    public ProjectConfig() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * The locale the project's content (document names, comments) is written in.
     */
    public String getContentLocales() {
        return contentLocales;
    }

    public void setContentLocales(String contentLocales) {
        this.contentLocales = contentLocales;
    }
}
