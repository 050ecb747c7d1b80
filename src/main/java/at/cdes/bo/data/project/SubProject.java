package at.cdes.bo.data.project;

import java.io.Serializable;
import java.util.Collection;
import at.cdes.bo.data.document.DocumentListImpl;
import at.cdes.bo.data.document.ReleasedDocumentList;
import at.cdes.bo.data.object.ObjectList;
import at.cdes.bo.data.object.ReleasedObjectList;

public class SubProject implements Serializable {

    private static final long serialVersionUID = 1L;

    private ReleasedDocumentList activeDocumentList;
    private ReleasedObjectList activeObjectList;
    private SubProject asBuiltReference;
    private String code;
    private String codeWithoutNumber;
    private DocumentListImpl editDocumentList;
    private ObjectList editObjectList;
    private Integer id;
    private String name;
    private Integer number;
    private Project project;
    private Collection releasedDocumentLists;
    private Collection<ReleasedObjectList> releasedObjectLists;
    private SubProjectType subProjectType;
    private boolean asBuiltStatus;
    private boolean invalidated;
    private boolean withAdditionalRoleTypes;

    public SubProject() {
    }

    public ReleasedDocumentList getActiveDocumentList() {
        return activeDocumentList;
    }

    public ReleasedObjectList getActiveObjectList() {
        return activeObjectList;
    }

    public SubProject getAsBuiltReference() {
        return asBuiltReference;
    }

    public String getCode() {
        return code;
    }

    public String getCodeWithoutNumber() {
        return codeWithoutNumber;
    }

    public DocumentListImpl getEditDocumentList() {
        return editDocumentList;
    }

    public ObjectList getEditObjectList() {
        return editObjectList;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getNumber() {
        return number;
    }

    public Project getProject() {
        return project;
    }

    public Collection getReleasedDocumentLists() {
        return releasedDocumentLists;
    }

    public Collection<ReleasedObjectList> getReleasedObjectLists() {
        return releasedObjectLists;
    }

    public SubProjectType getSubProjectType() {
        return subProjectType;
    }

    public boolean isAsBuiltStatus() {
        return asBuiltStatus;
    }

    public boolean isInvalidated() {
        return invalidated;
    }

    public boolean isWithAdditionalRoleTypes() {
        return withAdditionalRoleTypes;
    }

    public void setCodeWithoutNumber(String s) {
        this.codeWithoutNumber = s;
    }

    public void setName(String s) {
        this.name = s;
    }

    public void setNumber(Integer id) {
        this.number = id;
    }

    public void setProject(Project project) {
        this.project = project;
    }
}
