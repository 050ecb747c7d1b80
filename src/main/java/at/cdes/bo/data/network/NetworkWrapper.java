/*
 * Pairs a network with a selection flag for choice lists. The network is fixed at construction,
 * and the flag is set then and can be changed later.
 */
package at.cdes.bo.data.network;

import java.io.Serializable;

/**
 * A network offered for selection.
 */
public class NetworkWrapper implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Network network;
    private boolean selected;

    public NetworkWrapper(Network network, boolean selected) {
        this.network = network;
        this.selected = selected;
    }

    public Network getNetwork() {
        return network;
    }

    /**
     * The id of the wrapped network.
     */
    public Integer getId() {
        // Reads through to the wrapped network, so the wrapper must hold a non-null network when
        // this is called.
        return network.getId();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
