package at.cdes.tapestry.components.selections;

import java.util.List;
import at.cdes.bo.data.network.Network;

public class NetworkIdSelectionModel {

    public NetworkIdSelectionModel(List<Network> list, Object o) {
    }
}
