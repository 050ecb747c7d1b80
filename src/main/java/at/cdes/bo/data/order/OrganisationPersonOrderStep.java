/*
 * Adds only the acting organisation person to an order step and routes accept to
 * visit(OrganisationPersonOrderStep) on the visitor.
 */
package at.cdes.bo.data.order;

import at.cdes.bo.data.person.OrganisationPerson;

/**
 * An order step of a single organisation person.
 */
public class OrganisationPersonOrderStep extends OrderStepImpl {

    private static final long serialVersionUID = 1L;

    private OrganisationPerson organisationPerson;

    @Override
    public Object accept(OrderStepVisitor orderStepVisitor) {
        // Passes the visitor's result back unchanged, so callers cast it to what their visitor
        // produces.
        return orderStepVisitor.visit(this);
    }

    public OrganisationPerson getOrganisationPerson() {
        return organisationPerson;
    }

    public void setOrganisationPerson(OrganisationPerson organisationPerson) {
        this.organisationPerson = organisationPerson;
    }
}
