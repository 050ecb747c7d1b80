package at.cdes.tapestry.components.selections;

import java.util.List;
import at.cdes.bo.data.label.Label;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.xnap.commons.i18n.I18n;

public class LabelSelectionModel extends AbstractSelectionModel implements IPropertySelectionModel {

    public LabelSelectionModel(List<Label> list, I18n i18n) {
    }

    public Object getOption(int index) {
        throw new UnsupportedOperationException("TODO getOption");
    }

    public String getLabel(int index) {
        throw new UnsupportedOperationException("TODO getLabel");
    }
}
