/*
 * Declares the operations on actions (CDESAction), their rules per network and their default
 * rules. Reads go by id, by action and network id, or by network id with a locale; insert and
 * update take the action together with its rules and its default rule, so the three are saved in
 * one call.
 */
package at.cdes.service;

import java.util.List;
import java.util.Locale;
import at.cdes.bo.data.role.ActionRule;
import at.cdes.bo.data.role.ActionRuleDefault;
import at.cdes.bo.data.role.CDESAction;

public interface ActionOperations {

    void deleteAction(Integer id);

    CDESAction getAction(Integer id);

    ActionRule getActionRule(Integer actionId, Integer networkId);

    ActionRuleDefault getActionRuleDefaultByAction(Integer id);

    List<ActionRule> getActionRules(Integer networkId, Locale locale);

    List<ActionRuleDefault> getAllActionRuleDefaults(Locale locale);

    List<CDESAction> getAllActions();

    CDESAction insertAction(CDESAction action, List actionRules, ActionRuleDefault actionRuleDefault);

    CDESAction updateAction(CDESAction action, List actionRules, ActionRuleDefault actionRuleDefault, Integer readOnly);
}
