package at.cdes.tapestry.components.selections;

import java.util.List;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.xnap.commons.i18n.I18n;

public class ReviewCyclePositionTypeModel extends AbstractSelectionModel implements IPropertySelectionModel {

    public ReviewCyclePositionTypeModel(I18n i18n, List list, boolean flag) {
    }

    public Object getOption(int index) {
        throw new UnsupportedOperationException("TODO getOption");
    }

    public String getLabel(int index) {
        throw new UnsupportedOperationException("TODO getLabel");
    }
}
