/*
 * Checks that RoleMap.getAllProjectRoles returns just the entries that carry a project id. A map
 * whose entries were never set gives an empty list rather than null or an error.
 */
package at.cdes.bo.role;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class RoleMapTest {

    @Test
    public void projectRolesAreTheEntriesWithProject() {
        // A null project id marks an entry that is not a project role and must be left out.
        RoleMapEntry networkRole = entry(1, null);
        RoleMapEntry projectRole = entry(2, 100);
        RoleMap map = new RoleMap();
        map.setEntries(Arrays.asList(networkRole, projectRole));

        assertEquals(Arrays.asList(projectRole), map.getAllProjectRoles());
        assertTrue(new RoleMap().getAllProjectRoles().isEmpty());
    }

    /**
     * The role id is stored as the entry's own id.
     */
    private static RoleMapEntry entry(Integer roleId, Integer projectId) {
        RoleMapEntry entry = new RoleMapEntry();
        entry.setId(roleId);
        entry.setProjectId(projectId);
        return entry;
    }
}
