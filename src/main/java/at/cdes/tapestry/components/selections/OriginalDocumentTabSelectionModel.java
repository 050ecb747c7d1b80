package at.cdes.tapestry.components.selections;

import java.util.Locale;
import org.xnap.commons.i18n.I18n;

public class OriginalDocumentTabSelectionModel {

    public OriginalDocumentTabSelectionModel(int i0, int i1, I18n i18n, Locale locale) {
    }
}
