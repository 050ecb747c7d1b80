package at.cdes.bo.data.document;

import java.io.Serializable;

import at.cdes.bo.data.project.SubProject;

/**
 * The plan deliver catalogue (Planlieferkatalog) of a sub-project: the unreleased list being edited
 * (DocumentListImpl) or a released version (ReleasedDocumentList). Its entries refer to it through
 * Document.getDocumentList().
 */
public abstract class DocumentList implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private SubProject subProject;
    private int version;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public SubProject getSubProject() {
        return subProject;
    }

    public void setSubProject(SubProject subProject) {
        this.subProject = subProject;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
