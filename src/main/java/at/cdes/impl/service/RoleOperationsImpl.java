/*
 * Manages roles and default roles over the data store. Reads are direct store lookups or findAll
 * lists filtered in memory, and every insert or update passes checkName first, so a blank name
 * never reaches the store. Roles and their action rules point at each other through maps keyed by
 * id, so unlinking and relinking edit both sides. updateRoleActionRules uses findRule to reuse a
 * stored rule instead of saving a second one for the same action and network.
 */
package at.cdes.impl.service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.network.NetworkPerson;
import at.cdes.bo.data.person.Person;
import at.cdes.bo.data.project.ProjectParticipation;

import at.cdes.bo.data.role.ActionRule;
import at.cdes.bo.data.role.ActionRuleDefault;
import at.cdes.bo.data.role.CDESAction;
import at.cdes.bo.data.role.Context;
import at.cdes.bo.data.role.Role;
import at.cdes.bo.data.role.RoleDefault;
import at.cdes.bo.data.role.RoleNameComparator;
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

    /**
     * True exactly when a default role with this id exists in the store; an unknown id gives
     * false.
     */
    public boolean checkRoleDefaultDeletable(Integer id) {
        return store.get(RoleDefault.class, id) != null;
    }

    /**
     * Refuses to delete a role that any person, network person or project participation still
     * holds, compared by object identity, and throws IllegalStateException before anything
     * changes. Only then is the role taken out of each of its action rules' role maps, keyed by
     * the role's id, so no rule keeps pointing at the deleted role.
     */
    public void deleteRole(Role role) {
        boolean used = false;
        for (Person person : store.findAll(Person.class)) {
            used |= person.getRole() == role;
        }
        for (NetworkPerson networkPerson : store.findAll(NetworkPerson.class)) {
            used |= networkPerson.getRole() == role;
        }
        for (ProjectParticipation participation : store.findAll(ProjectParticipation.class)) {
            used |= participation.getRole() == role;
        }
        if (used) {
            throw new IllegalStateException("Role " + role.getId() + " is still held");
        }
        for (ActionRule rule : role.getActionRules().values()) {
            rule.getRoles().remove(role.getId());
        }
        store.delete(role);
    }

    /**
     * Each default action rule drops its entry for this default role before the default role
     * itself is deleted.
     */
    public void deleteRoleDefault(RoleDefault roleDefault) {
        for (ActionRuleDefault rule : roleDefault.getActionRuleDefaults().values()) {
            rule.getRoleDefaults().remove(roleDefault.getId());
        }
        store.delete(roleDefault);
    }

    public Role get(Integer id) {
        return store.get(Role.class, id);
    }

    public List<Role> getAll(Integer id) {
        List<Role> roles = new ArrayList<Role>();
        for (Role role : store.findAll(Role.class)) {
            // A null id selects the global roles, those without a network; otherwise only roles
            // whose network has that id match, so a global role never matches a non-null id.
            if (role.getNetwork() == null ? id == null : role.getNetwork().getId().equals(id)) {
                roles.add(role);
            }
        }
        Collections.sort(roles, new RoleNameComparator());
        return roles;
    }

    public List<Context> getContexts() {
        return store.findAll(Context.class);
    }

    public List<RoleDefault> getDefaultRoles(Integer id) {
        List<RoleDefault> roles = new ArrayList<RoleDefault>();
        for (RoleDefault role : store.findAll(RoleDefault.class)) {
            // Default roles without a network type are skipped, and a null id matches none of
            // them.
            if (role.getNetworkType() != null && role.getNetworkType().getId().equals(id)) {
                roles.add(role);
            }
        }
        return roles;
    }

    public List<RoleType> getReviewRoleTypes() {
        return store.findAll(RoleType.class);
    }

    public RoleDefault getRoleDefault(Integer id) {
        return store.get(RoleDefault.class, id);
    }

    public RoleType getRoleType(Integer id) {
        return store.get(RoleType.class, id);
    }

    public List<RoleType> getRoleTypes() {
        return store.findAll(RoleType.class);
    }

    public Role insertRole(Role role) {
        checkName(role.getName());
        return store.save(role);
    }

    public RoleDefault insertRoleDefault(RoleDefault roleDefault) {
        checkName(roleDefault.getName());
        // The argument itself is returned, whereas insertRole returns what save gives back.
        store.save(roleDefault);
        return roleDefault;
    }

    public Role updateRole(Role role) {
        checkName(role.getName());
        return store.save(role);
    }

    /**
     * Links or unlinks the role with each submitted rule, in both maps keyed by id, and returns
     * the role without saving it. A selected rule whose id is null, zero or negative counts as
     * new: a stored rule for the same action and the role's network is reused, else the rule is
     * saved with its id cleared, so one rule per action and network is kept. An unselected rule
     * with a positive id is unlinked; an unselected new rule is ignored.
     */
    public Role updateRoleActionRules(Integer id, List<ActionRule> actionRules) {
        Role role = get(id);
        for (ActionRule rule : actionRules) {
            if (rule.isSelected()) {
                if (rule.getId() == null || rule.getId() <= 0) {
                    ActionRule existing = findRule(rule.getAction(), role.getNetwork());
                    if (existing == null) {
                        rule.setId(null);
                        existing = store.save(rule);
                    }
                    rule = existing;
                }
                rule.getRoles().put(role.getId(), role);
                role.getActionRules().put(rule.getId(), rule);
            } else if (rule.getId() != null && rule.getId() > 0) {
                rule.getRoles().remove(role.getId());
                role.getActionRules().remove(rule.getId());
            }
        }
        return role;
    }

    public RoleDefault updateRoleDefault(RoleDefault roleDefault) {
        checkName(roleDefault.getName());
        store.save(roleDefault);
        return roleDefault;
    }

    /**
     * The same pairing as updateRoleActionRules, but every default rule is taken as already
     * stored: selected ones are linked both ways by id, all others unlinked.
     */
    public void updateRoleDefaultActionRules(Integer id, List<ActionRuleDefault> actionRuleDefaults) {
        RoleDefault roleDefault = getRoleDefault(id);
        for (ActionRuleDefault rule : actionRuleDefaults) {
            if (rule.isSelected()) {
                rule.getRoleDefaults().put(roleDefault.getId(), roleDefault);
                roleDefault.getActionRuleDefaults().put(rule.getId(), rule);
            } else {
                rule.getRoleDefaults().remove(roleDefault.getId());
                roleDefault.getActionRuleDefaults().remove(rule.getId());
            }
        }
    }

    /** The rule of the action for the network (null: the global rule), or null. */
    private ActionRule findRule(CDESAction action, Network network) {
        for (ActionRule rule : store.findAll(ActionRule.class)) {
            // Action and network are compared by identity, so a null network finds only global
            // rules, and the first match in store order wins.
            if (rule.getAction() == action && rule.getNetwork() == network) {
                return rule;
            }
        }
        return null;
    }

    /**
     * Null, empty and whitespace-only names all fail with IllegalArgumentException, before the
     * store is touched.
     */
    private static void checkName(String name) {
        if (name == null || name.trim().length() == 0) {
            throw new IllegalArgumentException("A role needs a name");
        }
    }

}
