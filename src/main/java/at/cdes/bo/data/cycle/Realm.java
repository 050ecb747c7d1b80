package at.cdes.bo.data.cycle;

import java.io.Serializable;

import at.cdes.bo.data.project.Project;

/**
 * A realm (Prüfbereich / Fachbereich) in which a review position is reviewed. Realm templates of a position type
 * have no project; the project realms are copies of them that belong to a project.
 */
public class Realm implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String code;
    private String name;
    private String description;
    private Project project;
    private boolean signatureOnLabel;
    private boolean invalidated;
    private ReviewCyclePositionType positionType;

    public Realm() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
    }

    public boolean isSignatureOnLabel() {
        return signatureOnLabel;
    }

    public void setSignatureOnLabel(boolean signatureOnLabel) {
        this.signatureOnLabel = signatureOnLabel;
    }

    /** True for a project realm that is no longer offered for new review positions. */
    public boolean isInvalidated() {
        return invalidated;
    }

    public void setInvalidated(boolean invalidated) {
        this.invalidated = invalidated;
    }

    /** The position type whose realm this is (template or project realm). */
    public ReviewCyclePositionType getPositionType() {
        return positionType;
    }

    public void setPositionType(ReviewCyclePositionType positionType) {
        this.positionType = positionType;
    }
}
