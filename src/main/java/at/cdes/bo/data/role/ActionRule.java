package at.cdes.bo.data.role;

import java.io.Serializable;
import at.cdes.bo.data.network.Network;

public class ActionRule implements Serializable {

    private static final long serialVersionUID = 1L;

    private CDESAction action;
    private Integer id;
    private Network network;
    private boolean selected;

    public ActionRule() {
    }

    public CDESAction getAction() {
        return action;
    }

    public Integer getId() {
        return id;
    }

    public boolean hasRole(Role role) {
        throw new UnsupportedOperationException("TODO hasRole");
    }

    public void setAction(CDESAction cDESAction) {
        this.action = cDESAction;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setNetwork(Network network) {
        this.network = network;
    }

    public void setSelected(boolean flag) {
        this.selected = flag;
    }
}
