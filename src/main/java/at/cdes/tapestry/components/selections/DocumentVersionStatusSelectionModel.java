package at.cdes.tapestry.components.selections;

import java.util.Locale;
import org.apache.tapestry.form.IPropertySelectionModel;

public class DocumentVersionStatusSelectionModel extends AbstractSelectionModel implements IPropertySelectionModel {

    public DocumentVersionStatusSelectionModel(boolean flag0, boolean flag1, Locale locale) {
    }

    public Object getOption(int index) {
        throw new UnsupportedOperationException("TODO getOption");
    }

    public String getLabel(int index) {
        throw new UnsupportedOperationException("TODO getLabel");
    }
}
