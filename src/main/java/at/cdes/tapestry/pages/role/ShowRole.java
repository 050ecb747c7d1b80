/*
 * Shows a single role and lets the user delete it or return to the RoleAdministration page. The
 * role is looked up by roleId on every render, and both listeners end by activating that
 * administration page.
 */
package at.cdes.tapestry.pages.role;

import at.cdes.bo.data.role.Role;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.pages.administration.RoleAdministration;
import at.cdes.tapestry.util.TapestryContextHelper;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Page object for ShowRole
 * @see at.cdes.tapestry.pages.role
 *
 */
public abstract class ShowRole extends CDESBasePage implements PageRenderListener
{

    private static final Logger log = LoggerFactory.getLogger(ShowRole.class);

    public abstract void setRoleId(Integer Id);

    public abstract Integer getRoleId();

    public abstract void setRole(Role role);

    public abstract Role getRole();

    
    public void pageBeginRender(PageEvent pageEvent_p)
    {
        log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" +  getUserLogin() +"]." + getActiveContextString());

        super.pageBeginRender(pageEvent_p);              
        setTabSessionId(TapestryContextHelper.getTabSessionId());
        validatePageAction(null);


        // roleId must be set before render, and the fetched role replaces whatever role the page
        // held.
        setRole(getRoleOperations().get(getRoleId()));

    }
    
    
    public void deleteRoleListener(IRequestCycle rcycle) {
        // The role is fetched again by id instead of using the rendered property, so the delete
        // acts on the stored record.
        getRoleOperations().deleteRole(getRoleOperations().get(getRoleId()));

        RoleAdministration nextPage = (RoleAdministration) rcycle.getPage("RoleAdministration");

        rcycle.activate(nextPage);
    }

    public void cancelListener(IRequestCycle rcycle) {

        RoleAdministration nextPage = (RoleAdministration) rcycle.getPage("RoleAdministration");

        rcycle.activate(nextPage);
    }


}
