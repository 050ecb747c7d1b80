package at.cdes.tapestry.components.selections;

import org.xnap.commons.i18n.I18n;

public class SearchDateTypeSelectionModel {

    public SearchDateTypeSelectionModel(I18n i18n) {
    }
}
