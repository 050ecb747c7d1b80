/*
 * A plain serializable bean describing a template role for a network type: its name, role type,
 * project flag and its default action rules. The map starts empty and non-null, but its setter
 * accepts any map, null included. No method here looks up entries, so callers read the map
 * directly.
 */
package at.cdes.bo.data.role;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import at.cdes.bo.data.network.NetworkType;

/**
 * The default of a role for the networks of a network type.
 */
public class RoleDefault implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;
    private NetworkType networkType;
    private RoleType roleType;
    private int projectFlag;
    /**
     * The same instance is handed out by getActionRuleDefaults rather than a copy, so changes made
     * through the getter alter this default role.
     */
    private Map<Integer, ActionRuleDefault> actionRuleDefaults = new HashMap<Integer, ActionRuleDefault>();

    public RoleDefault() {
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

    public NetworkType getNetworkType() {
        return networkType;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    public RoleType getRoleType() {
        return roleType;
    }

    public void setRoleType(RoleType roleType) {
        this.roleType = roleType;
    }

    /**
     * As {@link Role#getProjectFlag()}.
     */
    public int getProjectFlag() {
        return projectFlag;
    }

    public void setProjectFlag(int projectFlag) {
        this.projectFlag = projectFlag;
    }

    /**
     * The default action rules granted to this default role, keyed by action rule default id.
     */
    public Map<Integer, ActionRuleDefault> getActionRuleDefaults() {
        return actionRuleDefaults;
    }

    public void setActionRuleDefaults(Map<Integer, ActionRuleDefault> actionRuleDefaults) {
        this.actionRuleDefaults = actionRuleDefaults;
    }
}
