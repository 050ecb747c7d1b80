package at.cdes.bo.data.role;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import at.cdes.bo.data.network.Network;

/**
 * Which roles of a network may perform an action; a rule without network holds the global (super user)
 * roles.
 */
public class ActionRule implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private CDESAction action;
    private Network network;
    private Map<Integer, Role> roles = new HashMap<Integer, Role>();
    private boolean selected;

    public ActionRule() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public CDESAction getAction() {
        return action;
    }

    public void setAction(CDESAction action) {
        this.action = action;
    }

    public Network getNetwork() {
        return network;
    }

    public void setNetwork(Network network) {
        this.network = network;
    }

    /**
     * The roles that may perform the action, keyed by role id.
     */
    public Map<Integer, Role> getRoles() {
        return roles;
    }

    public void setRoles(Map<Integer, Role> roles) {
        this.roles = roles;
    }

    public boolean hasRole(Role role) {
        return roles != null && role != null && role.getId() != null && roles.containsKey(role.getId());
    }

    /**
     * Marks the rule in a selection form (not stored).
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
