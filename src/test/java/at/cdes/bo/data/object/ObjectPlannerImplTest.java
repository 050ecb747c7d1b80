/*
 * Checks that a planner lists its positions ordered by the name of their definition, with a
 * position whose definition has no name placed last. It also checks that the id passed to the
 * constructor is kept.
 */
package at.cdes.bo.data.object;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class ObjectPlannerImplTest {

    /**
     * Builds a position whose definition carries only the given name, which may be null. The
     * position's id is the key it gets in the planner's position map.
     */
    private static ObjectPlannerPositionImpl position(int id, String definitionName) {
        ObjectPlannerPositionDefinition definition = new ObjectPlannerPositionDefinition();
        definition.setName(definitionName);
        ObjectPlannerPositionImpl position = new ObjectPlannerPositionImpl();
        position.setId(id);
        position.setObjectPlannerPositionDefinition(definition);
        return position;
    }

    @Test
    public void positionsSortedByDefinitionNameWithoutNameLast() {
        ObjectPlannerImpl planner = new ObjectPlannerImpl(-1);
        ObjectPlannerPositionImpl statik = position(1, "Statik");
        ObjectPlannerPositionImpl noName = position(2, null);
        ObjectPlannerPositionImpl architektur = position(3, "Architektur");
        ObjectPlannerPositionImpl oebb = position(4, "Öffentliche Beleuchtung");
        for (ObjectPlannerPositionImpl position : Arrays.asList(statik, noName, architektur, oebb)) {
            planner.getPositions().put(position.getId(), position);
        }
        // This order holds only if the umlaut in Öffentliche Beleuchtung is ordered near O rather
        // than by character code, which would put it after Statik; the null-named position ends
        // the list.
        assertEquals(Arrays.asList(architektur, oebb, statik, noName), planner.getPositionsSortedByName());
        assertEquals(Integer.valueOf(-1), planner.getId());
    }
}
