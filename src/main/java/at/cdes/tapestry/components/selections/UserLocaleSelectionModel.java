package at.cdes.tapestry.components.selections;

import org.xnap.commons.i18n.I18n;

public class UserLocaleSelectionModel {

    public UserLocaleSelectionModel(boolean flag, I18n i18n, Object o) {
    }

    public UserLocaleSelectionModel() {
    }
}
