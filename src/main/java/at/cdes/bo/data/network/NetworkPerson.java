/*
 * Serializable link record that ties one organisation person to one network in one role, under its
 * own Integer id. It only stores the three references. NetworkPersonSelectWrapper compares two
 * such records by person id and role id, never by this record's id or its network.
 */
package at.cdes.bo.data.network;

import java.io.Serializable;

import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.role.Role;

/**
 * An organisation person with a role in a network (e.g. a network administrator).
 */
public class NetworkPerson implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private Network network;
    private OrganisationPerson organisationPerson;
    private Role role;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Network getNetwork() {
        return network;
    }

    public void setNetwork(Network network) {
        this.network = network;
    }

    public OrganisationPerson getOrganisationPerson() {
        return organisationPerson;
    }

    public void setOrganisationPerson(OrganisationPerson organisationPerson) {
        this.organisationPerson = organisationPerson;
    }

    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
    }
}
