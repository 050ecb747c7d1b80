package at.cdes.tapestry.components.selections;

import java.util.List;
import org.apache.tapestry.form.IPropertySelectionModel;

public class DocumentTypeSelectionModel extends AbstractSelectionModel implements IPropertySelectionModel {

    private boolean useId;

    public DocumentTypeSelectionModel(List list, String s) {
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
