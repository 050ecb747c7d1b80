package at.cdes.tapestry.components.selections;

import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.person.Person;
import org.xnap.commons.i18n.I18n;

public class PersonalDataTabSelectionModel extends TabSelectionModel {

    public PersonalDataTabSelectionModel(I18n i18n, Person person) {
    }

    public PersonalDataTabSelectionModel(I18n i18n, Person person, Network network) {
    }

    public Object getOption(int index) {
        throw new UnsupportedOperationException("TODO getOption");
    }

    public String getLabel(int index) {
        throw new UnsupportedOperationException("TODO getLabel");
    }
}
