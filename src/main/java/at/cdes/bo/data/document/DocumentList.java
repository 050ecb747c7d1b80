package at.cdes.bo.data.document;

import java.io.Serializable;
import at.cdes.bo.data.project.SubProject;

public class DocumentList implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private SubProject subProject;
    private int version;

    public Integer getId() {
        return id;
    }

    public SubProject getSubProject() {
        return subProject;
    }

    public int getVersion() {
        return version;
    }
}
