package at.cdes.bo.data.network;

import java.io.Serializable;

public class NetworkPersonSelectWrapper implements Serializable {

    private static final long serialVersionUID = 1L;

    private NetworkPerson networkPerson;
    private boolean selected;

    public NetworkPersonSelectWrapper(NetworkPerson networkPerson) {
    }

    public NetworkPerson getNetworkPerson() {
        return networkPerson;
    }

    public boolean isEqual(NetworkPersonSelectWrapper networkPersonSelectWrapper) {
        throw new UnsupportedOperationException("TODO isEqual");
    }

    public boolean isSelected() {
        return selected;
    }
}
