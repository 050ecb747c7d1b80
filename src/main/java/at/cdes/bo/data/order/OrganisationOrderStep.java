package at.cdes.bo.data.order;

import at.cdes.bo.data.organisation.Organisation;
import at.cdes.bo.data.person.OrganisationPerson;

public class OrganisationOrderStep extends OrderStep {

    private Organisation organisation;
    private OrganisationPerson organisationPerson;

    public Organisation getOrganisation() {
        return organisation;
    }

    public OrganisationPerson getOrganisationPerson() {
        return organisationPerson;
    }
}
