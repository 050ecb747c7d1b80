package at.cdes.service;

import java.util.List;
import at.cdes.bo.data.role.Role;
import at.cdes.bo.data.role.RoleDefault;
import at.cdes.bo.data.role.RoleType;

public interface RoleOperations {

    boolean checkRoleDefaultDeletable(Integer id);

    void deleteRole(Role role);

    void deleteRoleDefault(RoleDefault roleDefault);

    Role get(Integer id);

    List<Role> getAll(Integer id);

    Object getContexts();

    List getDefaultRoles(Integer id);

    Object getReviewRoleTypes();

    RoleDefault getRoleDefault(Integer id);

    RoleType getRoleType(Integer id);

    List<RoleType> getRoleTypes();

    Role insertRole(Role role);

    RoleDefault insertRoleDefault(RoleDefault roleDefault);

    Role updateRole(Role role);

    Role updateRoleActionRules(Integer id, List list);

    RoleDefault updateRoleDefault(RoleDefault roleDefault);

    void updateRoleDefaultActionRules(Integer id, List list);
}
