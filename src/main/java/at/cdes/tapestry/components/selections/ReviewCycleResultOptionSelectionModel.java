package at.cdes.tapestry.components.selections;

import java.util.List;
import at.cdes.bo.data.cycle.ReviewCycleResultOption;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.xnap.commons.i18n.I18n;

public class ReviewCycleResultOptionSelectionModel extends AbstractSelectionModel implements IPropertySelectionModel {

    public ReviewCycleResultOptionSelectionModel(I18n i18n, List<ReviewCycleResultOption> list, boolean flag) {
    }

    public Object getOption(int index) {
        throw new UnsupportedOperationException("TODO getOption");
    }

    public String getLabel(int index) {
        throw new UnsupportedOperationException("TODO getLabel");
    }
}
