package at.cdes.tapestry.components.selections;

import java.util.Collection;
import java.util.Locale;
import at.cdes.bo.data.object.ReleasedObjectList;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.xnap.commons.i18n.I18n;

public class ObjectListSelectionModel extends AbstractSelectionModel implements IPropertySelectionModel {

    public ObjectListSelectionModel(Collection<ReleasedObjectList> collection, I18n i18n, Locale locale) {
    }

    public Object getOption(int index) {
        throw new UnsupportedOperationException("TODO getOption");
    }

    public String getLabel(int index) {
        throw new UnsupportedOperationException("TODO getLabel");
    }
}
