package at.cdes.bo.data.planningNotification;

import at.cdes.bo.data.network.NetworkType;

/**
 * The default of a {@link SubjectAreaType} for the networks of a network type.
 */
public class SubjectAreaTypeDefault extends MasterData {

    private static final long serialVersionUID = 1L;

    private NetworkType networkType;

    public SubjectAreaTypeDefault() {
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }
}
