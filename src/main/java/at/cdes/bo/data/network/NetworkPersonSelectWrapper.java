/*
 * Wraps a fixed network person with a mutable selection flag for choice lists. Two wrappers are
 * compared by the content of what they wrap rather than by object identity.
 */
package at.cdes.bo.data.network;

import java.io.Serializable;

/**
 * A network person offered for selection.
 */
public class NetworkPersonSelectWrapper implements Serializable {

    private static final long serialVersionUID = 1L;

    private final NetworkPerson networkPerson;
    private boolean selected;

    public NetworkPersonSelectWrapper(NetworkPerson networkPerson) {
        this.networkPerson = networkPerson;
    }

    public NetworkPerson getNetworkPerson() {
        return networkPerson;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * True if both wrap the same organisation person in the same role.
     */
    public boolean isEqual(NetworkPersonSelectWrapper other) {
        if (other == null) {
            return false;
        }
        NetworkPerson np = other.getNetworkPerson();
        // If either wrapped person is null, the two match only when both are null.
        if (networkPerson == null || np == null) {
            return networkPerson == np;
        }
        // Compares the organisation person id and the role id, ignoring the record's own id and
        // its network. For example, two records for person 7 in role 3 match even if they belong
        // to different networks. A missing person or role counts as a null id, and two null ids
        // match.
        return sameId(organisationPersonId(networkPerson), organisationPersonId(np))
                && sameId(roleId(networkPerson), roleId(np));
    }

    private static Integer organisationPersonId(NetworkPerson np) {
        return np.getOrganisationPerson() != null ? np.getOrganisationPerson().getId() : null;
    }

    private static Integer roleId(NetworkPerson np) {
        return np.getRole() != null ? np.getRole().getId() : null;
    }

    /**
     * Null-aware equality on ids: null equals only null, otherwise Integer.equals decides.
     */
    private static boolean sameId(Integer id1, Integer id2) {
        return id1 == null ? id2 == null : id1.equals(id2);
    }
}
