package at.cdes.tapestry.components.selections;

import java.util.Collection;
import at.cdes.bo.data.person.OrganisationPerson;
import org.xnap.commons.i18n.I18n;

public class OrganisationPersonIdSelectionModel {

    public OrganisationPersonIdSelectionModel(Collection<OrganisationPerson> collection, boolean flag, I18n i18n) {
    }
}
