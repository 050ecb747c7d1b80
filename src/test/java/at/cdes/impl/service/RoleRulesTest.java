/*
 * Drives ActionOperationsImpl and RoleOperationsImpl over one store through the life of a single
 * action. The action is inserted with a network rule, a global rule and a default, offered to a
 * new network role, and taken back when the role is deleted. It is dropped from the network when
 * its rule is deselected. Both services share the store, so a change made through one is checked
 * through the other.
 */
package at.cdes.impl.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.role.ActionRule;
import at.cdes.bo.data.role.ActionRuleDefault;
import at.cdes.bo.data.role.CDESAction;
import at.cdes.bo.data.role.Role;
import at.cdes.impl.store.DataStore;

/**
 * The rules between roles and actions: a role's actions go into the rule of its network, new actions get
 * their rules, deleted roles leave their rules.
 */
public class RoleRulesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void roleGetsAndLosesActionsThroughTheRuleOfItsNetwork() throws Exception {
        DataStore store = new DataStore(new File(folder.getRoot(), "data"));
        ActionOperationsImpl actions = new ActionOperationsImpl(store);
        RoleOperationsImpl roles = new RoleOperationsImpl(store);
        Network network = store.save(new Network());
        // This role has no network and is saved before the action exists; the selected rule
        // without a network is expected to hand it the action at insertion.
        Role global = store.save(new Role());
        CDESAction action = new CDESAction();
        action.setName("editRole");
        ActionRule networkRule = new ActionRule();
        networkRule.setId(0); // the pages number the rules not stored yet 0, -1, ...
        networkRule.setNetwork(network);
        networkRule.setSelected(true);
        ActionRule globalRule = new ActionRule();
        globalRule.setSelected(true);
        ActionRuleDefault ruleDefault = new ActionRuleDefault();
        ruleDefault.setSelected(true);
        actions.insertAction(action, new ArrayList<ActionRule>(Arrays.asList(networkRule, globalRule)), ruleDefault);
        assertNotNull(actions.getActionRule(action.getId(), network.getId()));
        assertTrue(globalRule.hasRole(global) && global.hasAction("editRole"));
        assertEquals(ruleDefault, actions.getActionRuleDefaultByAction(action.getId()));

        Role role = new Role();
        role.setName("Planer");
        role.setNetwork(network);
        roles.insertRole(role);
        // Only one action exists, so the first rule offered for the network is the one for
        // editRole, and selecting it grants that action to the role.
        List<ActionRule> offered = actions.getActionRules(network.getId(), null);
        offered.get(0).setSelected(true);
        roles.updateRoleActionRules(role.getId(), offered);
        assertTrue(role.hasAction("editRole") && actions.getActionRule(action.getId(), network.getId()).hasRole(role));
        roles.deleteRole(role);
        assertFalse(actions.getActionRule(action.getId(), network.getId()).hasRole(role));

        // The same rule object, now deselected, is sent back with null for the remaining
        // arguments, and the network's rule for the action is expected to disappear.
        networkRule.setSelected(false);
        actions.updateAction(action, Arrays.asList(networkRule), null, null);
        assertNull(actions.getActionRule(action.getId(), network.getId()));
    }
}
