package at.cdes.tapestry.components.selections;

import java.util.List;
import at.cdes.bo.data.localisation.Country;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.xnap.commons.i18n.I18n;

public class CountrySelectionModel extends AbstractSelectionModel implements IPropertySelectionModel {

    public CountrySelectionModel(List<Country> list, boolean flag, I18n i18n) {
    }

    public Object getOption(int index) {
        throw new UnsupportedOperationException("TODO getOption");
    }

    public String getLabel(int index) {
        throw new UnsupportedOperationException("TODO getLabel");
    }
}
