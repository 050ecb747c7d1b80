package at.cdes.tapestry.components.selections;

import java.util.Collection;
import at.cdes.bo.data.cycle.ReviewCycle;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.xnap.commons.i18n.I18n;

public class ReviewCycleSelectionModel extends AbstractSelectionModel implements IPropertySelectionModel {

    public ReviewCycleSelectionModel(Collection<ReviewCycle> collection, I18n i18n, boolean flag) {
    }

    public Object getOption(int index) {
        throw new UnsupportedOperationException("TODO getOption");
    }

    public String getLabel(int index) {
        throw new UnsupportedOperationException("TODO getLabel");
    }
}
