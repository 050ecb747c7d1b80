/*
 * Displays the action rules of a role, marking each rule selected when it holds that role, and
 * lets the user switch to another role of the context network. pageBeginRender and
 * changeRoleListener build the same list. It holds the rules of the role's network first; for a
 * role that has a network, the rules requested with a null network id are appended. The role
 * selection model is rebuilt on each render.
 */
package at.cdes.tapestry.pages.role;

import at.cdes.bo.data.role.ActionRule;
import at.cdes.bo.data.role.Role;
import at.cdes.service.ActionOperations;
import at.cdes.service.RoleOperations;
import at.cdes.tapestry.components.selections.RoleSelectionModel;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Page object for ShowRoleAction
 * @see at.cdes.tapestry.pages.role
 *
 */
public abstract class ShowRoleAction extends CDESBasePage
    {
    
    private static final Logger log = LoggerFactory.getLogger(ShowRoleAction.class);
    
    public abstract void setRoleSelectionModel(RoleSelectionModel roleSelectionModel);
    public abstract RoleSelectionModel getRoleSelectionModel();
    public abstract void setSaveMode(String m);
    public abstract String getSaveMode();
    public abstract Integer getRoleId();
    public abstract void setRoleId(Integer Id);
    public abstract Role getRole();    
    public abstract void setRole(Role role);
    public abstract List getActionRules();
    public abstract void setActionRules(List rule);
    public abstract ActionRule getActionRule();    
    public abstract void setActionRule(ActionRule actionRule);    
    

	public void pageBeginRender(PageEvent pageEvent_p)
    {
        log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]." + getActiveContextString());

		super.pageBeginRender(pageEvent_p);              
        setTabSessionId(TapestryContextHelper.getTabSessionId());
        validatePageAction(null);
        RoleOperations oo = super.getRoleOperations();       
        ActionOperations no = super.getActionOperations();

                
        // roleId has priority and reloads the role. Otherwise a held role stays, and an empty page
        // gets a blank Role whose network is then null.
        if (getRoleId()!=null){
            setRole(oo.get(getRoleId()));
        }else if (getRole()==null){           
                 setRole(new Role());
        }
                
        // A role without a network asks for rules with a null network id. The second block below,
        // which also uses null, is then skipped, so those rules are listed once.
        List rules = no.getActionRules(getRole().getNetwork()!=null?getRole().getNetwork().getId():null,getLocale());
        List<ActionRule> actionRules = new ArrayList<ActionRule>();
                
        for ( int i = 0; i < rules.size(); i++ ) {
            ActionRule rule = (ActionRule) rules.get(i);
            rule.setSelected(rule.hasRole(getRole()));
            actionRules.add(rule);
        }

        // For example, a role in network 7 gets the rules returned for 7 followed by those
        // returned for null. The selected flags of both parts come from rule.hasRole.
        if (getRole().getNetwork()!=null){
            rules = no.getActionRules(null,getLocale());

            for ( int i = 0; i < rules.size(); i++ ) {
                ActionRule rule = (ActionRule) rules.get(i);
                rule.setSelected(rule.hasRole(getRole()));
                actionRules.add(rule);
            }
        }

        setActionRules(actionRules);
        // The roles offered come from the context network, not from the displayed role's network.
        setRoleSelectionModel(new RoleSelectionModel(oo.getAll(ImplContextHelper.getContextNetworkId()),true,getI18n()));
    }

    public void cancelListener(IRequestCycle cycle){
        goBack(cycle);
    }

    public void changeRoleListener(IRequestCycle cycle){

        RoleOperations oo = super.getRoleOperations();
        ActionOperations no = super.getActionOperations();
                
        // The role the page holds is reloaded by its id, and that id is stored in roleId so the
        // next pageBeginRender loads the same role.
        setRole(oo.get(getRole().getId()));
        setRoleId(getRole().getId());
        log.info(String.valueOf(getRole().getId()));
        
        List rules = no.getActionRules(getRole().getNetwork()!=null?getRole().getNetwork().getId():null,getLocale());
        List<ActionRule> actionRules = new ArrayList<ActionRule>();
                
        for ( int i = 0; i < rules.size(); i++ ) {

            ActionRule rule = (ActionRule) rules.get(i);
            rule.setSelected(rule.hasRole(getRole()));
            actionRules.add(rule);
        }

        if (getRole().getNetwork()!=null){
            rules = no.getActionRules(null,getLocale());

            for ( int i = 0; i < rules.size(); i++ ) {
                ActionRule rule = (ActionRule) rules.get(i);
                rule.setSelected(rule.hasRole(getRole()));
                actionRules.add(rule);
            }
        }
        setActionRules(actionRules);
      
    }


}
