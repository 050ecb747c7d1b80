/*
 * Checks when two select wrappers of network persons count as equal. They must have the same
 * organisation person id and the same role id, and a missing role only matches another missing
 * role.
 */
package at.cdes.bo.data.network;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.role.Role;

public class NetworkPersonSelectWrapperTest {

    @Test
    public void equalMeansSameOrganisationPersonInSameRole() {
        NetworkPersonSelectWrapper admin1 = wrapper(1, 7);
        assertTrue(admin1.isEqual(wrapper(1, 7)));
        assertFalse(admin1.isEqual(wrapper(2, 7)));
        assertFalse(admin1.isEqual(wrapper(1, 8)));
        // A wrapper with role 7 and one without a role differ even for the same person.
        assertFalse(admin1.isEqual(wrapper(1, null)));
        // Two wrappers for the same person, both without a role, are equal.
        assertTrue(wrapper(1, null).isEqual(wrapper(1, null)));
        // Comparing with null yields false instead of throwing.
        assertFalse(admin1.isEqual(null));
    }

    private static NetworkPersonSelectWrapper wrapper(Integer opId, Integer roleId) {
        OrganisationPerson op = new OrganisationPerson();
        op.setId(opId);
        NetworkPerson np = new NetworkPerson();
        np.setOrganisationPerson(op);
        // A null role id leaves the network person without any role object at all.
        if (roleId != null) {
            Role role = new Role();
            role.setId(roleId);
            np.setRole(role);
        }
        return new NetworkPersonSelectWrapper(np);
    }
}
