package at.cdes.tapestry.components.selections;

public class SubProjectNumberSelectionModel {

    public SubProjectNumberSelectionModel() {
    }
}
