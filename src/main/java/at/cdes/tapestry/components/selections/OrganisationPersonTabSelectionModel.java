package at.cdes.tapestry.components.selections;

import org.xnap.commons.i18n.I18n;

public class OrganisationPersonTabSelectionModel extends TabSelectionModel {

    public OrganisationPersonTabSelectionModel(I18n i18n, boolean flag) {
    }

    public Object getOption(int index) {
        throw new UnsupportedOperationException("TODO getOption");
    }

    public String getLabel(int index) {
        throw new UnsupportedOperationException("TODO getLabel");
    }
}
