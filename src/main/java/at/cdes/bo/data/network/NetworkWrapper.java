package at.cdes.bo.data.network;

import java.io.Serializable;

public class NetworkWrapper implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private boolean selected;

    public NetworkWrapper(Network network, boolean flag) {
    }

    public Integer getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }
}
