/*
 * Declares the role service: reads of single roles, role defaults and role types by integer id,
 * list reads by id and of all contexts and role types, insert, update and delete of roles and role
 * defaults, and replacement of their action rule lists.
 */
package at.cdes.service;

import java.util.List;
import at.cdes.bo.data.role.ActionRule;
import at.cdes.bo.data.role.ActionRuleDefault;
import at.cdes.bo.data.role.Context;
import at.cdes.bo.data.role.Role;
import at.cdes.bo.data.role.RoleDefault;
import at.cdes.bo.data.role.RoleType;

public interface RoleOperations {

    boolean checkRoleDefaultDeletable(Integer id);

    void deleteRole(Role role);

    void deleteRoleDefault(RoleDefault roleDefault);

    Role get(Integer id);

    List<Role> getAll(Integer id);

    List<Context> getContexts();

    List<RoleDefault> getDefaultRoles(Integer id);

    List<RoleType> getReviewRoleTypes();

    RoleDefault getRoleDefault(Integer id);

    RoleType getRoleType(Integer id);

    List<RoleType> getRoleTypes();

    Role insertRole(Role role);

    RoleDefault insertRoleDefault(RoleDefault roleDefault);

    Role updateRole(Role role);

    Role updateRoleActionRules(Integer id, List<ActionRule> actionRules);

    RoleDefault updateRoleDefault(RoleDefault roleDefault);

    /**
     * Unlike updateRoleActionRules, which returns a Role, this one returns nothing.
     */
    void updateRoleDefaultActionRules(Integer id, List<ActionRuleDefault> actionRuleDefaults);
}
