package at.cdes.bo.data.role;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Which default roles of network types may perform an action.
 */
public class ActionRuleDefault implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private CDESAction action;
    private Map<Integer, RoleDefault> roleDefaults = new HashMap<Integer, RoleDefault>();
    private boolean selected;

    public ActionRuleDefault() {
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

    /**
     * The default roles that may perform the action, keyed by role default id.
     */
    public Map<Integer, RoleDefault> getRoleDefaults() {
        return roleDefaults;
    }

    public void setRoleDefaults(Map<Integer, RoleDefault> roleDefaults) {
        this.roleDefaults = roleDefaults;
    }

    public boolean hasDefaultRole(RoleDefault roleDefault) {
        return roleDefaults != null && roleDefault != null && roleDefault.getId() != null
                && roleDefaults.containsKey(roleDefault.getId());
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
