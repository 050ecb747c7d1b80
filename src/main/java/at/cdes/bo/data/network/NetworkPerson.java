package at.cdes.bo.data.network;

import java.io.Serializable;
import at.cdes.bo.data.person.OrganisationPerson;

public class NetworkPerson implements Serializable {

    private static final long serialVersionUID = 1L;

    private OrganisationPerson organisationPerson;

    public OrganisationPerson getOrganisationPerson() {
        return organisationPerson;
    }
}
