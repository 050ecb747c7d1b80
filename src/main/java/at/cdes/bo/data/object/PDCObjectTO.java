package at.cdes.bo.data.object;

import java.io.Serializable;
import java.util.List;

public class PDCObjectTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<PDCObjectPlannerTO> objectPlanners;

    public List<PDCObjectPlannerTO> getObjectPlanners() {
        return objectPlanners;
    }
}
