/*
 * Adds the addressed organisation and the acting organisation person to an order step. accept
 * sends the step to the OrderStepVisitor overload for OrganisationOrderStep, so visitors can
 * handle this kind without instanceof checks.
 */
package at.cdes.bo.data.order;

import at.cdes.bo.data.organisation.Organisation;
import at.cdes.bo.data.person.OrganisationPerson;

/**
 * An order step addressed to an organisation; the organisation person is the one who did it.
 */
public class OrganisationOrderStep extends OrderStepImpl {

    private static final long serialVersionUID = 1L;

    private Organisation organisation;
    private OrganisationPerson organisationPerson;

    @Override
    public Object accept(OrderStepVisitor orderStepVisitor) {
        // The overload is chosen at compile time from the static type of this, which is why each
        // concrete step repeats this one-line method.
        return orderStepVisitor.visit(this);
    }

    public Organisation getOrganisation() {
        return organisation;
    }

    public void setOrganisation(Organisation organisation) {
        this.organisation = organisation;
    }

    public OrganisationPerson getOrganisationPerson() {
        return organisationPerson;
    }

    public void setOrganisationPerson(OrganisationPerson organisationPerson) {
        this.organisationPerson = organisationPerson;
    }
}
