/*
 * Holds the editing state of one review cycle node instance for a form: the node instance itself
 * and its reviewers in one of two shapes, either a matrix edit map or a single realm with its
 * selectable participations and the chosen one. Every field starts null and is set only through
 * plain setters. The class keeps no link between the two shapes, so the caller has to know which
 * one it filled.
 */
package at.cdes.bo.data;

import java.io.Serializable;
import java.util.List;

import at.cdes.bo.data.cycle.Realm;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstance;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.role.RoleType;

/**
 * One node instance of a review cycle cell instance being edited: its reviewers, either as a review matrix
 * or, for single reviewer nodes, as one selected project participation of the selectable ones in a single realm.
 */
public class NodeInstanceLine implements Serializable {

    private static final long serialVersionUID = 1L;

    private ReviewCycleNodeInstance reviewCycleNodeInstance;
    /**
     * Used in the matrix shape, with realms as columns and participations as rows; null until it
     * is set.
     */
    private MatrixEditMap matrixEditMap;
    /**
     * Used in the single reviewer shape: singleSelected is meant to be one of
     * selectableParticipations, but the setters do not check that.
     */
    private List<ProjectParticipation> selectableParticipations;
    private Realm singleRealm;
    private ProjectParticipation singleSelected;
    /**
     * Only stored here; the class does not apply it to either shape.
     */
    private RoleType defaultRoleType;

    public NodeInstanceLine() {
    }

    public ReviewCycleNodeInstance getReviewCycleNodeInstance() {
        return reviewCycleNodeInstance;
    }

    public void setReviewCycleNodeInstance(ReviewCycleNodeInstance reviewCycleNodeInstance) {
        this.reviewCycleNodeInstance = reviewCycleNodeInstance;
    }

    public MatrixEditMap getMatrixEditMap() {
        return matrixEditMap;
    }

    public void setMatrixEditMap(MatrixEditMap matrixEditMap) {
        this.matrixEditMap = matrixEditMap;
    }

    public List<ProjectParticipation> getSelectableParticipations() {
        return selectableParticipations;
    }

    public void setSelectableParticipations(List<ProjectParticipation> selectableParticipations) {
        this.selectableParticipations = selectableParticipations;
    }

    public Realm getSingleRealm() {
        return singleRealm;
    }

    public void setSingleRealm(Realm singleRealm) {
        this.singleRealm = singleRealm;
    }

    public ProjectParticipation getSingleSelected() {
        return singleSelected;
    }

    public void setSingleSelected(ProjectParticipation singleSelected) {
        this.singleSelected = singleSelected;
    }

    public RoleType getDefaultRoleType() {
        return defaultRoleType;
    }

    public void setDefaultRoleType(RoleType defaultRoleType) {
        this.defaultRoleType = defaultRoleType;
    }
}
