package at.cdes.bo.data.message;

import java.io.Serializable;
import at.cdes.bo.data.person.OrganisationPerson;

public class FeedbackMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private OrganisationPerson organisationPerson;

    public FeedbackMessage() {
    }

    public void setOrganisationPerson(OrganisationPerson organisationPerson) {
        this.organisationPerson = organisationPerson;
    }
}
