package at.cdes.tapestry.components.selections;

import org.xnap.commons.i18n.I18n;

public class DocumentNumberPartTypeSelectionModel {

    public DocumentNumberPartTypeSelectionModel(I18n i18n) {
    }
}
