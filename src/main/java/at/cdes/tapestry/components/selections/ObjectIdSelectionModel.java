package at.cdes.tapestry.components.selections;

import java.util.Collection;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.xnap.commons.i18n.I18n;

public class ObjectIdSelectionModel extends AbstractSelectionModel implements IPropertySelectionModel {

    private boolean useId;

    public ObjectIdSelectionModel(Collection collection, boolean flag, I18n i18n) {
    }

    public void setUseId(boolean flag) {
        this.useId = flag;
    }

    public Object getOption(int index) {
        throw new UnsupportedOperationException("TODO getOption");
    }

    public String getLabel(int index) {
        throw new UnsupportedOperationException("TODO getLabel");
    }
}
