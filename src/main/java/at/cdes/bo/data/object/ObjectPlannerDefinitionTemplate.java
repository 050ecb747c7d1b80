/*
 * Holds an object planner definition template as a serializable bean: an id, a name, the networks
 * it is assigned to and its position templates. Both maps are keyed by id and created empty.
 */
package at.cdes.bo.data.object;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import at.cdes.bo.data.network.Network;

/**
 * A template for object planner definitions, offered to the projects of the networks it is assigned to.
 * Networks and positions are keyed by their id.
 */
public class ObjectPlannerDefinitionTemplate implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;
    /**
     * getNetworks returns this map itself, so adding or removing a network on the returned map
     * changes which networks the template is assigned to.
     */
    private Map<Integer, Network> networks = new HashMap<Integer, Network>();
    /**
     * Like networks, the getter exposes the map itself and setPositions keeps a reference to the
     * caller's map without copying it.
     */
    private Map<Integer, ObjectPlannerPositionDefinitionTemplate> positions =
            new HashMap<Integer, ObjectPlannerPositionDefinitionTemplate>();

    public ObjectPlannerDefinitionTemplate() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Map<Integer, Network> getNetworks() {
        return networks;
    }

    public void setNetworks(Map<Integer, Network> networks) {
        this.networks = networks;
    }

    public Map<Integer, ObjectPlannerPositionDefinitionTemplate> getPositions() {
        return positions;
    }

    public void setPositions(Map<Integer, ObjectPlannerPositionDefinitionTemplate> positions) {
        this.positions = positions;
    }
}
