package at.cdes.bo.data.role;

import java.io.Serializable;
import at.cdes.bo.data.network.Network;

public class Role implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;
    private Network network;
    private int projectFlag;
    private RoleType type;
    private boolean contextDefaultRole;

    public Role() {
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Network getNetwork() {
        return network;
    }

    public int getProjectFlag() {
        return projectFlag;
    }

    public RoleType getType() {
        return type;
    }

    public boolean hasAction(String s) {
        throw new UnsupportedOperationException("TODO hasAction");
    }

    public boolean isContextDefaultRole() {
        return contextDefaultRole;
    }

    public void setNetwork(Network network) {
        this.network = network;
    }

    public void setProjectFlag(int i) {
        this.projectFlag = i;
    }
}
