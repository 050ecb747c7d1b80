package at.cdes.tapestry.components.selections;

import org.apache.tapestry.form.IPropertySelectionModel;

public class RotationAngelModel extends AbstractSelectionModel implements IPropertySelectionModel {

    public RotationAngelModel() {
    }

    public Object getOption(int index) {
        throw new UnsupportedOperationException("TODO getOption");
    }

    public String getLabel(int index) {
        throw new UnsupportedOperationException("TODO getLabel");
    }
}
