package at.cdes.tapestry.components.selections;

public class AlphabetTabSelectionModel extends TabSelectionModel {

    public AlphabetTabSelectionModel() {
    }

    public Object getOption(int index) {
        throw new UnsupportedOperationException("TODO getOption");
    }

    public String getLabel(int index) {
        throw new UnsupportedOperationException("TODO getLabel");
    }
}
