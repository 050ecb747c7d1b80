package at.cdes.bo.data.project;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import at.cdes.bo.data.document.DocumentListImpl;
import at.cdes.bo.data.document.ReleasedDocumentList;
import at.cdes.bo.data.object.ObjectList;
import at.cdes.bo.data.object.ReleasedObjectList;

/**
 * A sub-project ("Projektstatus") of a project, with its object list and plan deliver catalogue: the
 * version being edited and the released versions.
 */
public class SubProject implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private Project project;
    private SubProjectType subProjectType;
    private String codeWithoutNumber;
    private Integer number;
    private String name;
    private boolean invalidated;
    private boolean readOnly;
    private String comment;
    private boolean withAdditionalRoleTypes;
    private SubProject asBuiltReference;
    private ObjectList editObjectList;
    private ReleasedObjectList activeObjectList;
    private List<ReleasedObjectList> releasedObjectLists = new ArrayList<ReleasedObjectList>();
    private DocumentListImpl editDocumentList;
    private ReleasedDocumentList activeDocumentList;
    private List<ReleasedDocumentList> releasedDocumentLists = new ArrayList<ReleasedDocumentList>();

    public SubProject() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
    }

    public SubProjectType getSubProjectType() {
        return subProjectType;
    }

    public void setSubProjectType(SubProjectType subProjectType) {
        this.subProjectType = subProjectType;
    }

    /**
     * The code of the sub-project type the sub-project was made of.
     */
    public String getCodeWithoutNumber() {
        return codeWithoutNumber;
    }

    public void setCodeWithoutNumber(String codeWithoutNumber) {
        this.codeWithoutNumber = codeWithoutNumber;
    }

    /**
     * 1 to 99, or null; tells apart sub-projects of the same type.
     */
    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    /**
     * The code without number followed by the number as two digits, e.g. "AF01"; just the code without
     * number if there is no number.
     */
    public String getCode() {
        String code = codeWithoutNumber != null ? codeWithoutNumber : "";
        return number != null ? code + String.format("%02d", number) : code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isInvalidated() {
        return invalidated;
    }

    public void setInvalidated(boolean invalidated) {
        this.invalidated = invalidated;
    }

    /**
     * True if the sub-project is write-protected ("Schreibschutz" of SubProjectAdministration).
     */
    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /**
     * The comment given when the sub-project was made as a copy of another (CopySubProject).
     */
    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public boolean isWithAdditionalRoleTypes() {
        return withAdditionalRoleTypes;
    }

    public void setWithAdditionalRoleTypes(boolean withAdditionalRoleTypes) {
        this.withAdditionalRoleTypes = withAdditionalRoleTypes;
    }

    /**
     * True if the sub-project documents the as-built state, i.e. its type is an as-built type.
     */
    public boolean isAsBuiltStatus() {
        return subProjectType != null && subProjectType.isAsBuilt();
    }

    /**
     * For an as-built sub-project, the sub-project whose objects it takes over; otherwise null.
     */
    public SubProject getAsBuiltReference() {
        return asBuiltReference;
    }

    public void setAsBuiltReference(SubProject asBuiltReference) {
        this.asBuiltReference = asBuiltReference;
    }

    /**
     * The object list version being edited.
     */
    public ObjectList getEditObjectList() {
        return editObjectList;
    }

    public void setEditObjectList(ObjectList editObjectList) {
        this.editObjectList = editObjectList;
    }

    /**
     * The released object list version in force. It is kept by the release, not derived from
     * {@link #getReleasedObjectLists()}: when a release is invalidated, the previous version becomes
     * active again.
     */
    public ReleasedObjectList getActiveObjectList() {
        return activeObjectList;
    }

    public void setActiveObjectList(ReleasedObjectList activeObjectList) {
        this.activeObjectList = activeObjectList;
    }

    public List<ReleasedObjectList> getReleasedObjectLists() {
        return releasedObjectLists;
    }

    public void setReleasedObjectLists(List<ReleasedObjectList> releasedObjectLists) {
        this.releasedObjectLists = releasedObjectLists;
    }

    /**
     * The plan deliver catalogue version being edited.
     */
    public DocumentListImpl getEditDocumentList() {
        return editDocumentList;
    }

    public void setEditDocumentList(DocumentListImpl editDocumentList) {
        this.editDocumentList = editDocumentList;
    }

    /**
     * The released plan deliver catalogue version in force (kept by the release, like
     * {@link #getActiveObjectList()}).
     */
    public ReleasedDocumentList getActiveDocumentList() {
        return activeDocumentList;
    }

    public void setActiveDocumentList(ReleasedDocumentList activeDocumentList) {
        this.activeDocumentList = activeDocumentList;
    }

    public List<ReleasedDocumentList> getReleasedDocumentLists() {
        return releasedDocumentLists;
    }

    public void setReleasedDocumentLists(List<ReleasedDocumentList> releasedDocumentLists) {
        this.releasedDocumentLists = releasedDocumentLists;
    }
}
