package at.cdes.bo.data.role;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import at.cdes.bo.data.network.Network;

/**
 * A role of a network (or, without network, a global role) and the action rules that grant it actions.
 */
public class Role implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;
    private Network network;
    private RoleType type;
    private int projectFlag;
    private boolean contextDefaultRole;
    private Map<Integer, ActionRule> actionRules = new HashMap<Integer, ActionRule>();

    public Role() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Network getNetwork() {
        return network;
    }

    public void setNetwork(Network network) {
        this.network = network;
    }

    public RoleType getType() {
        return type;
    }

    public void setType(RoleType type) {
        this.type = type;
    }

    /**
     * 0 for a role that is no project role; 2 project manager, 3 project administrator, 8 administrator of
     * a planning notification project.
     */
    public int getProjectFlag() {
        return projectFlag;
    }

    public void setProjectFlag(int projectFlag) {
        this.projectFlag = projectFlag;
    }

    /**
     * True for the role new persons of the context get by default.
     */
    public boolean isContextDefaultRole() {
        return contextDefaultRole;
    }

    public void setContextDefaultRole(boolean contextDefaultRole) {
        this.contextDefaultRole = contextDefaultRole;
    }

    /**
     * The action rules granted to this role, keyed by action rule id.
     */
    public Map<Integer, ActionRule> getActionRules() {
        return actionRules;
    }

    public void setActionRules(Map<Integer, ActionRule> actionRules) {
        this.actionRules = actionRules;
    }

    /**
     * True if one of the role's action rules is for the action of the given name.
     */
    public boolean hasAction(String actionName) {
        if (actionRules == null || actionName == null) {
            return false;
        }
        for (ActionRule rule : actionRules.values()) {
            if (rule.getAction() != null && actionName.equals(rule.getAction().getName())) {
                return true;
            }
        }
        return false;
    }
}
