/*
 * Manages actions, their action rules (one per network, or none for the global rule) and their
 * rule defaults over the data store. Rules and roles point to each other through two maps,
 * rule.getRoles() keyed by role id and role.getActionRules() keyed by rule id, so each deletion
 * first removes the rule from every role's map. Every lookup scans all stored objects of a type.
 * Rules that are not stored yet travel to the caller with a negative id, and updateAction treats
 * only positive ids as stored.
 */
package at.cdes.impl.service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.role.ActionRule;
import at.cdes.bo.data.role.ActionRuleDefault;
import at.cdes.bo.data.role.CDESAction;
import at.cdes.bo.data.role.Role;
import at.cdes.bo.data.role.RoleDefault;
import at.cdes.impl.store.DataStore;
import at.cdes.service.ActionOperations;
import at.cdes.service.exception.DefaultException;

/**
 * The ActionOperations of the business layer, over the data store.
 */
public class ActionOperationsImpl implements ActionOperations {

    private final DataStore store;

    public ActionOperationsImpl(DataStore store) {
        this.store = store;
    }

    /**
     * Removes the action's rules and its rule default, each unlinked from its roles or role
     * defaults, before the action itself, so nothing stored still refers to the deleted action.
     */
    public void deleteAction(Integer id) {
        CDESAction action = getAction(id);
        for (ActionRule rule : store.findAll(ActionRule.class)) {
            if (rule.getAction() == action) {
                deleteRule(rule);
            }
        }
        ActionRuleDefault ruleDefault = getActionRuleDefaultByAction(id);
        if (ruleDefault != null) {
            deleteRuleDefault(ruleDefault);
        }
        store.delete(action);
    }

    public CDESAction getAction(Integer id) {
        return store.get(CDESAction.class, id);
    }

    public ActionRule getActionRule(Integer actionId, Integer networkId) {
        for (ActionRule rule : store.findAll(ActionRule.class)) {
            // A rule with no network matches only a null network id, and a rule with a network
            // matches only that network's id.
            if (rule.getAction() != null && rule.getAction().getId().equals(actionId)
                    && (rule.getNetwork() == null ? networkId == null : rule.getNetwork().getId().equals(networkId))) {
                return rule;
            }
        }
        return null;
    }

    public ActionRuleDefault getActionRuleDefaultByAction(Integer id) {
        for (ActionRuleDefault ruleDefault : store.findAll(ActionRuleDefault.class)) {
            if (ruleDefault.getAction() != null && ruleDefault.getAction().getId().equals(id)) {
                return ruleDefault;
            }
        }
        return null;
    }

    /**
     * Gives one rule per action, in the name order of getAllActions, whether stored or not.
     */
    public List<ActionRule> getActionRules(Integer networkId, Locale locale) {
        List<ActionRule> rules = new ArrayList<ActionRule>();
        for (CDESAction action : getAllActions()) {
            ActionRule rule = getActionRule(action.getId(), networkId);
            if (rule == null) {
                // not stored yet: updateRoleActionRules stores it when a role gets the action
                rule = new ActionRule();
                // The negative id marks a placeholder: an action with id 7 and no stored rule
                // gives rule id -7, which updateAction counts as unstored.
                rule.setId(-action.getId());
                rule.setAction(action);
                rule.setNetwork(store.get(Network.class, networkId));
            }
            rules.add(rule);
        }
        return rules;
    }

    public List<ActionRuleDefault> getAllActionRuleDefaults(Locale locale) {
        List<ActionRuleDefault> ruleDefaults = new ArrayList<ActionRuleDefault>();
        for (CDESAction action : getAllActions()) {
            ActionRuleDefault ruleDefault = getActionRuleDefaultByAction(action.getId());
            if (ruleDefault != null) {
                ruleDefaults.add(ruleDefault);
            }
        }
        return ruleDefaults;
    }

    public List<CDESAction> getAllActions() {
        List<CDESAction> actions = store.findAll(CDESAction.class);
        Collections.sort(actions, new Comparator<CDESAction>() {
            public int compare(CDESAction a1, CDESAction a2) {
                // Names are compared ignoring case; String.valueOf turns a null name into the text
                // "null" rather than failing.
                return String.valueOf(a1.getName()).compareToIgnoreCase(String.valueOf(a2.getName()));
            }
        });
        return actions;
    }

    public CDESAction insertAction(CDESAction action, List actionRules, ActionRuleDefault actionRuleDefault) {
        // An insert takes the read-only flag from the action itself.
        return updateAction(action, actionRules, actionRuleDefault, action.getReadOnly());
    }

    public CDESAction updateAction(CDESAction action, List actionRules, ActionRuleDefault actionRuleDefault, Integer readOnly) {
        // A blank name is rejected before anything is saved.
        if (action.getName() == null || action.getName().trim().length() == 0) {
            throw new DefaultException("Bitte geben Sie einen Namen ein.");
        }
        action.setReadOnly(readOnly);
        store.save(action);
        for (Object object : actionRules) {
            ActionRule rule = (ActionRule) object;
            // Only a selected unstored rule is saved and only an unselected stored one is deleted;
            // every other rule is left as it is.
            boolean stored = rule.getId() != null && rule.getId() > 0;
            if (rule.isSelected() && !stored) {
                // The placeholder's negative id is cleared before the save, and the id read after
                // the save keys the role maps below.
                rule.setId(null);
                rule.setAction(action);
                store.save(rule);
                if (rule.getNetwork() == null) {
                    // the global rule: granted to the global roles
                    for (Role role : store.findAll(Role.class)) {
                        // Only roles without a network get the new global rule.
                        if (role.getNetwork() == null) {
                            rule.getRoles().put(role.getId(), role);
                            role.getActionRules().put(rule.getId(), rule);
                        }
                    }
                }
            } else if (!rule.isSelected() && stored) {
                deleteRule(rule);
            }
        }
        if (actionRuleDefault != null) {
            boolean stored = actionRuleDefault.getId() != null && actionRuleDefault.getId() > 0;
            if (actionRuleDefault.isSelected() && !stored) {
                actionRuleDefault.setAction(action);
                store.save(actionRuleDefault);
            } else if (!actionRuleDefault.isSelected() && stored) {
                deleteRuleDefault(actionRuleDefault);
            }
        }
        return action;
    }

    private void deleteRule(ActionRule rule) {
        // The rule leaves each role's map before it is deleted, so no role keeps the deleted rule.
        for (Role role : rule.getRoles().values()) {
            role.getActionRules().remove(rule.getId());
        }
        store.delete(rule);
    }

    private void deleteRuleDefault(ActionRuleDefault ruleDefault) {
        // Role defaults are unlinked the same way before the rule default is deleted.
        for (RoleDefault roleDefault : ruleDefault.getRoleDefaults().values()) {
            roleDefault.getActionRuleDefaults().remove(ruleDefault.getId());
        }
        store.delete(ruleDefault);
    }
}
