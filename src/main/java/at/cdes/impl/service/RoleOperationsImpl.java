package at.cdes.impl.service;

import java.util.ArrayList;
import java.util.List;

import at.cdes.bo.data.role.ActionRule;
import at.cdes.bo.data.role.ActionRuleDefault;
import at.cdes.bo.data.role.Context;
import at.cdes.bo.data.role.Role;
import at.cdes.bo.data.role.RoleDefault;
import at.cdes.bo.data.role.RoleType;
import at.cdes.impl.store.DataStore;
import at.cdes.service.RoleOperations;

/**
 * The RoleOperations of the business layer, over the data store.
 */
public class RoleOperationsImpl implements RoleOperations {

    private final DataStore store;

    public RoleOperationsImpl(DataStore store) {
        this.store = store;
    }

    public boolean checkRoleDefaultDeletable(Integer id) {
        return store.get(RoleDefault.class, id) != null;
    }

    public void deleteRole(Role role) {
        throw new UnsupportedOperationException("deleteRole");
    }

    public void deleteRoleDefault(RoleDefault roleDefault) {
        for (ActionRuleDefault rule : roleDefault.getActionRuleDefaults().values()) {
            rule.getRoleDefaults().remove(roleDefault.getId());
        }
        store.delete(roleDefault);
    }

    public Role get(Integer id) {
        throw new UnsupportedOperationException("get");
    }

    public List<Role> getAll(Integer id) {
        throw new UnsupportedOperationException("getAll");
    }

    public List<Context> getContexts() {
        throw new UnsupportedOperationException("getContexts");
    }

    public List<RoleDefault> getDefaultRoles(Integer id) {
        List<RoleDefault> roles = new ArrayList<RoleDefault>();
        for (RoleDefault role : store.findAll(RoleDefault.class)) {
            if (role.getNetworkType() != null && role.getNetworkType().getId().equals(id)) {
                roles.add(role);
            }
        }
        return roles;
    }

    public List<RoleType> getReviewRoleTypes() {
        throw new UnsupportedOperationException("getReviewRoleTypes");
    }

    public RoleDefault getRoleDefault(Integer id) {
        return store.get(RoleDefault.class, id);
    }

    public RoleType getRoleType(Integer id) {
        throw new UnsupportedOperationException("getRoleType");
    }

    public List<RoleType> getRoleTypes() {
        throw new UnsupportedOperationException("getRoleTypes");
    }

    public Role insertRole(Role role) {
        throw new UnsupportedOperationException("insertRole");
    }

    public RoleDefault insertRoleDefault(RoleDefault roleDefault) {
        throw new UnsupportedOperationException("insertRoleDefault");
    }

    public Role updateRole(Role role) {
        throw new UnsupportedOperationException("updateRole");
    }

    public Role updateRoleActionRules(Integer id, List<ActionRule> list) {
        throw new UnsupportedOperationException("updateRoleActionRules");
    }

    public RoleDefault updateRoleDefault(RoleDefault roleDefault) {
        throw new UnsupportedOperationException("updateRoleDefault");
    }

    public void updateRoleDefaultActionRules(Integer id, List<ActionRuleDefault> list) {
        throw new UnsupportedOperationException("updateRoleDefaultActionRules");
    }
}
