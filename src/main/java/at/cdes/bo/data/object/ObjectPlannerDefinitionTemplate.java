package at.cdes.bo.data.object;

import java.io.Serializable;
import java.util.Map;

public class ObjectPlannerDefinitionTemplate implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private Map networks;
    private Map positions;

    public ObjectPlannerDefinitionTemplate() {
    }

    public Integer getId() {
        return id;
    }

    public Map getNetworks() {
        return networks;
    }

    public Map getPositions() {
        return positions;
    }
}
