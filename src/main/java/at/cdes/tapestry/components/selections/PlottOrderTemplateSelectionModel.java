package at.cdes.tapestry.components.selections;

import java.util.Collection;
import at.cdes.bo.data.order.plott.PlottOrderTemplate;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.xnap.commons.i18n.I18n;

public class PlottOrderTemplateSelectionModel extends AbstractSelectionModel implements IPropertySelectionModel {

    public PlottOrderTemplateSelectionModel(Collection<PlottOrderTemplate> collection, boolean flag, I18n i18n) {
    }

    public Object getOption(int index) {
        throw new UnsupportedOperationException("TODO getOption");
    }

    public String getLabel(int index) {
        throw new UnsupportedOperationException("TODO getLabel");
    }
}
