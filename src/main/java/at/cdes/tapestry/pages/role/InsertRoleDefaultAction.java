/*
 * Lets a user choose which default action rules belong to a default role, and stores that choice.
 * pageBeginRender loads or creates the RoleDefault. Only when no ListEditMap exists yet, it builds
 * one that holds every ActionRuleDefault for the locale and marks a rule selected when the role
 * already has it. During form rewind, synchronizeActionRule pulls each row from that map.
 * saveActionRules then uses the save mode to decide whether to reload the rule list for another
 * role or write the selected rules back.
 */
package at.cdes.tapestry.pages.role;

import at.cdes.bo.data.role.ActionRuleDefault;
import at.cdes.bo.data.role.RoleDefault;
import at.cdes.service.ActionOperations;
import at.cdes.service.RoleOperations;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;

import java.util.List;
import java.util.Map;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.ListEditMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Page object for InsertRoleDefaultAction
 * @see at.cdes.tapestry.pages.role
 *
 */
public abstract class InsertRoleDefaultAction extends CDESBasePage
    {
    
    private static final Logger log = LoggerFactory.getLogger(InsertRoleDefaultAction.class);
    
    /**
     * Save mode set by the submit: null means the role changed, any value containing "save" stores
     * the rules, and "cancel" or "saveEnd" also leave the page.
     */
    public abstract void setSaveMode(String m);
    public abstract String getSaveMode();
    public abstract Integer getRoleDefaultId();
    public abstract void setRoleDefaultId(Integer m);
    public abstract RoleDefault getRoleDefault();    
    public abstract void setRoleDefault(RoleDefault roleDefault);
    public abstract ListEditMap getActionRuleDefaults();
    public abstract void setActionRuleDefaults(ListEditMap rule);
    public abstract ActionRuleDefault getActionRuleDefault();
    
    public abstract void setActionRuleDefault(ActionRuleDefault actionRule);    
    

	public void pageBeginRender(PageEvent pageEvent_p)
        {
        log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]." + getActiveContextString());

		super.pageBeginRender(pageEvent_p);              
        setTabSessionId(TapestryContextHelper.getTabSessionId());
        RoleOperations ro = super.getRoleOperations();
        ActionOperations ao = super.getActionOperations();
        
        // An explicit id wins and reloads the role from the service on every render. Without one,
        // a role the page already holds is kept, and only an empty page gets a new unsaved
        // RoleDefault.
        if (getRoleDefaultId()!=null){
            setRoleDefault(ro.getRoleDefault(getRoleDefaultId()));
        }else if (getRoleDefault()==null){           
                 setRoleDefault(new RoleDefault());
        }
                
                // The map is built only when none exists, so the checkbox states a submit wrote
                // into the existing map are not reset on the next render.
                if (getActionRuleDefaults()==null){        
               
                       
        List rules = ao.getAllActionRuleDefaults(getLocale());
        
        
        Map roleActionRules = getRoleDefault().getActionRuleDefaults();
        ListEditMap actionRules = new ListEditMap();
                
        for ( int i = 0; i < rules.size(); i++ ) {
            ActionRuleDefault rule = (ActionRuleDefault) rules.get(i);
            // A rule counts as selected when its id is a key of the role's own rule map.
            rule.setSelected(roleActionRules.containsKey(rule.getId()));
            actionRules.add(rule.getId(),rule);
        }
                                
        
        setActionRuleDefaults(actionRules);
        }
        
    }
    
    public void clean(){
        setActionRuleDefault(null);
        setActionRuleDefaults(null);
        setRoleDefault(null);
        setRoleDefaultId(null);
        
    }
    
    public void synchronizeActionRule(IRequestCycle cycle){
        ListEditMap map = getActionRuleDefaults();
        // getValue returns the row for the key the ListEditMap is currently on. A null row means
        // the submitted key has no entry, so the request is abandoned and this page is shown
        // again.
        ActionRuleDefault object = ((ActionRuleDefault)map.getValue());
        
        if(object==null){
            throw new PageRedirectException(this);
        }
        
        setActionRuleDefault(object);

    }
    
    public void saveActionRules(IRequestCycle cycle){

         if(getSaveMode()==null){
            changeRole(cycle);              
            return;
         }
    
        if(getSaveMode().contains("save")){
        
        RoleOperations ao = super.getRoleOperations();                      
        // The role is reloaded by its id before the update, so the id sent to the service and the
        // id kept in roleDefaultId both come from the stored role.
        setRoleDefault(ao.getRoleDefault(getRoleDefault().getId()));  
                                        
        setRoleDefaultId(getRoleDefault().getId());  
                
        ao.updateRoleDefaultActionRules(getRoleDefault().getId(), getActionRuleDefaults().getValues());
        
        }
        
        // A plain "save" keeps the user on the page. "saveEnd" saves and then, like "cancel",
        // clears all page state before going back. "cancel" never reaches the update because it
        // does not contain "save".
        if (getSaveMode().equals("cancel")||getSaveMode().equals("saveEnd")){
        clean();            
        
        goBack(cycle);
        }
    } 
    
    
    public void changeRole(IRequestCycle cycle){

        RoleOperations oo = super.getRoleOperations();
        ActionOperations no = super.getActionOperations();
                
        // The role the page currently holds is reloaded by its id. Unlike pageBeginRender,
        // selection here comes from rule.hasDefaultRole, and the map is always replaced.
        setRoleDefault(oo.getRoleDefault(getRoleDefault().getId()));
        setRoleDefaultId(getRoleDefault().getId());
        log.info(String.valueOf(getRoleDefault().getId()));
        
        List rules = no.getAllActionRuleDefaults(getLocale());
        ListEditMap actionRules = new ListEditMap();
                
        for ( int i = 0; i < rules.size(); i++ ) {

            ActionRuleDefault rule = (ActionRuleDefault) rules.get(i);
            rule.setSelected(rule.hasDefaultRole(getRoleDefault()));
            actionRules.add(rule.getId(),rule);
        }      
        
        setActionRuleDefaults(actionRules);
        

      
    }
      
}
