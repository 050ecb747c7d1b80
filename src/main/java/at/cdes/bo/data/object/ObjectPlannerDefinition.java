package at.cdes.bo.data.object;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ObjectPlannerDefinition implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private List name;
    private Map<Integer, ObjectPlannerPositionDefinition> positions;

    public ObjectPlannerDefinition() {
    }

    public Integer getId() {
        return id;
    }

    public List getName() {
        return name;
    }

    public Map<Integer, ObjectPlannerPositionDefinition> getPositions() {
        return positions;
    }
}
