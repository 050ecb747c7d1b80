package at.cdes.bo.data.order;

import at.cdes.bo.data.person.OrganisationPerson;

public class OrganisationPersonOrderStep extends OrderStep {

    private OrganisationPerson organisationPerson;

    public OrganisationPerson getOrganisationPerson() {
        return organisationPerson;
    }
}
