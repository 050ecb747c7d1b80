package at.cdes.impl.service;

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
        throw new UnsupportedOperationException("checkRoleDefaultDeletable");
    }

    public void deleteRole(Role role) {
        throw new UnsupportedOperationException("deleteRole");
    }

    public void deleteRoleDefault(RoleDefault roleDefault) {
        throw new UnsupportedOperationException("deleteRoleDefault");
    }

    public Role get(Integer id) {
        throw new UnsupportedOperationException("get");
    }

    public List<Role> getAll(Integer id) {
        throw new UnsupportedOperationException("getAll");
    }

    public List<Context> getContexts() {
        return store.findAll(Context.class);
    }

    public List<RoleDefault> getDefaultRoles(Integer id) {
        throw new UnsupportedOperationException("getDefaultRoles");
    }

    public List<RoleType> getReviewRoleTypes() {
        throw new UnsupportedOperationException("getReviewRoleTypes");
    }

    public RoleDefault getRoleDefault(Integer id) {
        throw new UnsupportedOperationException("getRoleDefault");
    }

    public RoleType getRoleType(Integer id) {
        throw new UnsupportedOperationException("getRoleType");
    }

    public List<RoleType> getRoleTypes() {
        return store.findAll(RoleType.class);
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
