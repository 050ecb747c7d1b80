package at.cdes.tapestry.components.selections;

import org.apache.tapestry.form.IPropertySelectionModel;
import org.xnap.commons.i18n.I18n;

public class TabViewModeSelectionModel extends AbstractSelectionModel implements IPropertySelectionModel {

    public TabViewModeSelectionModel(I18n i18n) {
    }

    public Object getOption(int index) {
        throw new UnsupportedOperationException("TODO getOption");
    }

    public String getLabel(int index) {
        throw new UnsupportedOperationException("TODO getLabel");
    }
}
