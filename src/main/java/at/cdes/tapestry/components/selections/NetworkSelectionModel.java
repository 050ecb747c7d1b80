package at.cdes.tapestry.components.selections;

import java.util.List;

public class NetworkSelectionModel {

    public NetworkSelectionModel(List list) {
    }
}
