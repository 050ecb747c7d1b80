package at.cdes.bo.data.project;

import java.io.Serializable;

public class ProjectConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    private String contentLocales;

    public ProjectConfig() {
    }

    public String getContentLocales() {
        return contentLocales;
    }
}
