package at.cdes.impl.service;

import java.util.List;
import java.util.Locale;

import at.cdes.bo.data.role.ActionRule;
import at.cdes.bo.data.role.ActionRuleDefault;
import at.cdes.bo.data.role.CDESAction;
import at.cdes.impl.store.DataStore;
import at.cdes.service.ActionOperations;

/**
 * The ActionOperations of the business layer, over the data store.
 */
public class ActionOperationsImpl implements ActionOperations {

    private final DataStore store;

    public ActionOperationsImpl(DataStore store) {
        this.store = store;
    }

    public void deleteAction(Integer id) {
        throw new UnsupportedOperationException("deleteAction");
    }

    public CDESAction getAction(Integer id) {
        throw new UnsupportedOperationException("getAction");
    }

    public ActionRule getActionRule(Integer id0, Integer id1) {
        throw new UnsupportedOperationException("getActionRule");
    }

    public ActionRuleDefault getActionRuleDefaultByAction(Integer id) {
        throw new UnsupportedOperationException("getActionRuleDefaultByAction");
    }

    public List<ActionRule> getActionRules(Integer id, Locale locale) {
        throw new UnsupportedOperationException("getActionRules");
    }

    public List<ActionRuleDefault> getAllActionRuleDefaults(Locale locale) {
        throw new UnsupportedOperationException("getAllActionRuleDefaults");
    }

    public List<CDESAction> getAllActions() {
        throw new UnsupportedOperationException("getAllActions");
    }

    public CDESAction insertAction(CDESAction cDESAction, List list, ActionRuleDefault actionRuleDefault) {
        throw new UnsupportedOperationException("insertAction");
    }

    public CDESAction updateAction(CDESAction cDESAction, List list, ActionRuleDefault actionRuleDefault, Integer id) {
        throw new UnsupportedOperationException("updateAction");
    }
}
