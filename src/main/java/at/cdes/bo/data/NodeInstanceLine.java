package at.cdes.bo.data;

import java.io.Serializable;
import java.util.Collection;
import at.cdes.bo.data.cycle.Realm;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstance;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.role.RoleType;

public class NodeInstanceLine implements Serializable {

    private static final long serialVersionUID = 1L;

    private MatrixEditMap matrixEditMap;
    private ReviewCycleNodeInstance reviewCycleNodeInstance;
    private Collection selectableParticipations;
    private Realm singleRealm;
    private ProjectParticipation singleSelected;
    private RoleType defaultRoleType;

    public NodeInstanceLine() {
    }

    public MatrixEditMap getMatrixEditMap() {
        return matrixEditMap;
    }

    public ReviewCycleNodeInstance getReviewCycleNodeInstance() {
        return reviewCycleNodeInstance;
    }

    public Collection getSelectableParticipations() {
        return selectableParticipations;
    }

    public Realm getSingleRealm() {
        return singleRealm;
    }

    public ProjectParticipation getSingleSelected() {
        return singleSelected;
    }

    public void setDefaultRoleType(RoleType roleType) {
        this.defaultRoleType = roleType;
    }

    public void setMatrixEditMap(MatrixEditMap matrixEditMap) {
        this.matrixEditMap = matrixEditMap;
    }

    public void setReviewCycleNodeInstance(ReviewCycleNodeInstance reviewCycleNodeInstance) {
        this.reviewCycleNodeInstance = reviewCycleNodeInstance;
    }

    public void setSelectableParticipations(Collection collection) {
        this.selectableParticipations = collection;
    }

    public void setSingleRealm(Realm realm) {
        this.singleRealm = realm;
    }

    public void setSingleSelected(ProjectParticipation projectParticipation) {
        this.singleSelected = projectParticipation;
    }
}
