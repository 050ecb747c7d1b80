/*
 * Checks permission lookups between roles and action rules. A role has an action when one of its
 * rules names it, and a rule or default rule has a role when that role's id is among its keys. It
 * also checks the name comparators for roles and role types.
 */
package at.cdes.bo.data.role;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class RoleTest {

    @Test
    public void roleHasTheActionsOfItsRules() {
        Role role = role(1, "Planer");
        Map<Integer, ActionRule> rules = new HashMap<Integer, ActionRule>();
        rules.put(10, rule(10, "editProject"));
        role.setActionRules(rules);

        assertTrue(role.hasAction("editProject"));
        assertFalse(role.hasAction("deleteProject"));
        // A role without any rules reports no action.
        assertFalse(new Role().hasAction("editProject"));
    }

    @Test
    public void ruleKnowsItsRolesById() {
        ActionRule rule = rule(10, "editProject");
        Map<Integer, Role> roles = new HashMap<Integer, Role>();
        roles.put(1, role(1, "Planer"));
        rule.setRoles(roles);

        // A different Role object with id 1 and another name matches, so the lookup goes by id,
        // not identity or name. A role without an id never matches.
        assertTrue(rule.hasRole(role(1, "copy")));
        assertFalse(rule.hasRole(role(2, "Prüfer")));
        assertFalse(rule.hasRole(new Role()));
    }

    @Test
    public void defaultRuleKnowsItsDefaultRolesById() {
        ActionRuleDefault rule = new ActionRuleDefault();
        RoleDefault planner = new RoleDefault();
        planner.setId(3);
        Map<Integer, RoleDefault> defaults = new HashMap<Integer, RoleDefault>();
        defaults.put(3, planner);
        rule.setRoleDefaults(defaults);

        assertTrue(rule.hasDefaultRole(planner));
        assertFalse(rule.hasDefaultRole(new RoleDefault()));
        // A role default without an id, or a rule without any role defaults, gives false.
        assertFalse(new ActionRuleDefault().hasDefaultRole(planner));
    }

    @Test
    public void comparatorsOrderByName() {
        Role b = role(1, "Bauherr");
        Role a = role(2, "Architekt");
        List<Role> roles = new ArrayList<Role>(Arrays.asList(b, a));
        // Both comparators order by name alone: Architekt before Bauherr, and Planer before
        // Prüfer.
        Collections.sort(roles, new RoleNameComparator());
        assertEquals(Arrays.asList(a, b), roles);

        RoleType reviewer = new RoleType();
        reviewer.setName("Prüfer");
        RoleType planner = new RoleType();
        planner.setName("Planer");
        List<RoleType> types = new ArrayList<RoleType>(Arrays.asList(reviewer, planner));
        Collections.sort(types, new RoleTypeNameComparator());
        assertEquals(Arrays.asList(planner, reviewer), types);
    }

    private static Role role(int id, String name) {
        Role role = new Role();
        role.setId(id);
        role.setName(name);
        return role;
    }

    /**
     * Builds a rule whose action carries the given name, which hasAction matches against.
     */
    private static ActionRule rule(int id, String actionName) {
        CDESAction action = new CDESAction();
        action.setName(actionName);
        ActionRule rule = new ActionRule();
        rule.setId(id);
        rule.setAction(action);
        return rule;
    }
}
