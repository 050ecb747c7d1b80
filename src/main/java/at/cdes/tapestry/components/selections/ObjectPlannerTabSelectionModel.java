package at.cdes.tapestry.components.selections;

import at.cdes.bo.data.object.CDESObject;

public class ObjectPlannerTabSelectionModel extends TabSelectionModel {

    public ObjectPlannerTabSelectionModel(CDESObject cDESObject) {
    }

    public Object getOption(int index) {
        throw new UnsupportedOperationException("TODO getOption");
    }

    public String getLabel(int index) {
        throw new UnsupportedOperationException("TODO getLabel");
    }
}
