package at.cdes.bo.data.planningNotification;

import at.cdes.bo.data.network.Network;

/**
 * A kind of statutory duty of the planning notification, defined for a network.
 */
public class StatutoryDutyType extends MasterData {

    private static final long serialVersionUID = 1L;

    private Network network;

    public StatutoryDutyType() {
    }

    public Network getNetwork() {
        return network;
    }

    public void setNetwork(Network network) {
        this.network = network;
    }
}
