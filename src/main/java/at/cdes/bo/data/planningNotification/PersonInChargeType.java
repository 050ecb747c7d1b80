package at.cdes.bo.data.planningNotification;

import at.cdes.bo.data.network.Network;

/**
 * A kind of person in charge of the planning notification, defined for a network.
 */
public class PersonInChargeType extends MasterData {

    private static final long serialVersionUID = 1L;

    private Network network;

    public PersonInChargeType() {
    }

    public Network getNetwork() {
        return network;
    }

    public void setNetwork(Network network) {
        this.network = network;
    }
}
