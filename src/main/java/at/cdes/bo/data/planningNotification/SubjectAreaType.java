package at.cdes.bo.data.planningNotification;

import at.cdes.bo.data.network.Network;

/**
 * A subject area of the planning notification, defined for a network.
 */
public class SubjectAreaType extends MasterData {

    private static final long serialVersionUID = 1L;

    private Network network;

    public SubjectAreaType() {
    }

    public Network getNetwork() {
        return network;
    }

    public void setNetwork(Network network) {
        this.network = network;
    }
}
