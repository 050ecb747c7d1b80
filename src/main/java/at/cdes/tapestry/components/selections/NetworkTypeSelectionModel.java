package at.cdes.tapestry.components.selections;

import java.util.List;

public class NetworkTypeSelectionModel {

    public NetworkTypeSelectionModel(List list) {
    }
}
