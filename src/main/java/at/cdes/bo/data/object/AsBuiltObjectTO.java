package at.cdes.bo.data.object;

import java.io.Serializable;
import java.util.List;

public class AsBuiltObjectTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private List objectPlanners;
    private boolean containingSelectedObjectPlanners;

    public List getObjectPlanners() {
        return objectPlanners;
    }

    public boolean isContainingSelectedObjectPlanners() {
        return containingSelectedObjectPlanners;
    }
}
