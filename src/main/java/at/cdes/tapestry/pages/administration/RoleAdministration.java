/*
 * Shows the roles of the network currently in context and routes the user from that list to pages
 * for showing, editing, creating and managing the actions of a role. On each render,
 * pageBeginRender requires a network id in context, reloads that network, clears the project and
 * subproject context, and fills the roles property for that network and the request locale. Each
 * listener reads ids from the link's service parameters, hands them to the target page and
 * activates it. Deleting logs a critical action first, and any failure becomes a message in the
 * form's validation delegate instead of an exception.
 */
package at.cdes.tapestry.pages.administration;

import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.role.Role;
import at.cdes.service.CommonOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.pages.role.EditRole;
import at.cdes.tapestry.pages.role.EditRoleAction;
import at.cdes.tapestry.pages.role.InsertRoleAction;
import at.cdes.tapestry.pages.role.ShowRole;
import at.cdes.tapestry.pages.role.ShowRoleAction;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.apache.tapestry.valid.IValidationDelegate;
import org.apache.tapestry.valid.ValidatorException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class RoleAdministration extends CDESBasePage implements PageRenderListener
{
	
	/**
	 * Looks up the page bean named "delegate", so errors reported through setError appear with
	 * this page's form.
	 */
	@Override
	protected IValidationDelegate getValidationDelegate()
	{
		return (IValidationDelegate) getBeans().getBean("delegate");
	}

	@Override
	public void setError(String message)
	{
		// The message is wrapped in a ValidatorException and recorded, not thrown, so rendering
		// continues and the delegate shows it as a form error.
		IValidationDelegate delegate = getValidationDelegate();
		delegate.record(new ValidatorException(message));
	}

	private static final Logger log = LoggerFactory.getLogger(RoleAdministration.class);
	
	/**
	 * Tapestry generates the storage for these abstract properties, and pageBeginRender overwrites
	 * the role list on every render.
	 */
	public abstract void setRoles(List roles);
	
	public abstract List getRoles();
	
	public abstract Role getRole();
	
	public abstract void setRole(Role role);
	
	public abstract void setNetworkId(Integer networkId);
	public abstract Integer getNetworkId();
	
	/**
	 * Only the value "new" triggers navigation in formListener, and any other value leaves the
	 * user on this page.
	 */
	public abstract String getSaveMode();
	
	
	/**
	 * Lets the table keep only role ids between requests: getPrimaryKey casts the row to Role and
	 * returns its id, and getValue reloads the role by that id through the role operations
	 * service.
	 */
	public class PrimaryKeyConvertor implements IPrimaryKeyConvertor
	{
		public Object getPrimaryKey(Object objValue)
		{
			Role objLocale = (Role)objValue;
			return objLocale.getId();
		}
		
		public Object getValue(Object objPrimaryKey)
		{
			return getRoleOperations().get((Integer)objPrimaryKey);
		}
	}
	
	public IPrimaryKeyConvertor getIdConvertor()
	{
		return m_objLocaleConvertor;
	}
	
	/**
	 * It is created once per page instance, and as an inner class it can reach getRoleOperations
	 * of the enclosing page.
	 */
	private IPrimaryKeyConvertor m_objLocaleConvertor = new PrimaryKeyConvertor();
	
	
	public void pageBeginRender(PageEvent evt)
	{
		log.info("Page ["+getClass().getSimpleName()+"] loaded by User ["+getUserLogin()+"]."+getActiveContextString());
		
		super.pageBeginRender(evt);
		validatePageAction(null);
		
		super.pageBeginRender(evt);
		setTabSessionId(TapestryContextHelper.getTabSessionId());

		
		CommonOperations co = super.getCommonOperations();
		
		// A page without a network in context cannot list roles, so rendering stops with
		// NoIdException carrying 0.
		if(ImplContextHelper.getContextNetworkId() == null)
			throw new NoIdException(0);
		
		if(ImplContextHelper.getContextNetworkId() != null)
		{
			// The network is reloaded and its id written back before project and subproject are
			// cleared, so pages opened from here work at network level.
			Network net = getNetworkOperations().getNetwork(ImplContextHelper.getContextNetworkId());
			
			// switch to network level: project and sub project context are cleared
			ImplContextHelper.setContextNetworkId(net.getId());
			ImplContextHelper.setContextProjectId(null);
			ImplContextHelper.setContextSubProjectId(null);
		}

		registerBasePage();
		// Roles are fetched only after the context reset, using the network id and the locale of
		// the current request.
		setRoles(co.getRoles(ImplContextHelper.getContextNetworkId(), getCDESRequestCycle().getLocale()));
	}

	public void formListener(IRequestCycle cycle)
	{
		if ("new".equals(getSaveMode()))
		{
			EditRole nextPage = (EditRole)cycle.getPage("EditRole");
			nextPage.setRoleId(null);
			nextPage.setNetworkId(ImplContextHelper.getContextNetworkId());
			cycle.activate(nextPage);
		}
	}

	public void showRoleSelected(IRequestCycle rcycle)
	{
		// Index 0 of the service parameters is the role id; a link without parameters fails here
		// with an index error.
		Integer roleId = (Integer)rcycle.getServiceParameters()[0];
		ShowRole nextPage = (ShowRole) rcycle.getPage("ShowRole");
		nextPage.setRoleId(roleId); 
		rcycle.activate(nextPage);
	}
	
	public void editRoleSelected(IRequestCycle rcycle)
	{
		Integer roleID = (Integer)rcycle.getServiceParameters()[0];
		// The edit link must pass a second parameter, the network id, which the edit page gets
		// instead of the one in context.
		Integer netId = (Integer)rcycle.getServiceParameters()[1];
		
		EditRole nextPage = (EditRole)rcycle.getPage("EditRole");
		nextPage.setRoleId(roleID);
		nextPage.setNetworkId(netId);
		rcycle.activate(nextPage);
	}
	
	public void editRoleActionSelected(IRequestCycle rcycle)
	{
		EditRoleAction nextPage = (EditRoleAction)rcycle.getPage("EditRoleAction");
		rcycle.activate(nextPage);
	}
		
	
	public void addRoleActionSelected(IRequestCycle rcycle)
	{
		Integer roleID = (Integer)rcycle.getServiceParameters()[0];
		
		InsertRoleAction nextPage = (InsertRoleAction)rcycle.getPage("InsertRoleAction");
		nextPage.setRoleId(roleID);
		rcycle.activate(nextPage);
	}
	
	public void showRoleActionSelected(IRequestCycle rcycle)
	{
		Integer roleID = (Integer)rcycle.getServiceParameters()[0];
		
		ShowRoleAction nextPage = (ShowRoleAction)rcycle.getPage("ShowRoleAction");
		nextPage.setRoleId(roleID);
		rcycle.activate(nextPage);
	}
	
	/**
	 * Unlike formListener, this also calls setNewRole(true), and the role id stays null because no
	 * role exists yet.
	 */
	public void newRoleSelected(IRequestCycle rcycle)
	{
		EditRole nextPage = (EditRole)rcycle.getPage("EditRole");
		nextPage.setNewRole(true);
		nextPage.setRoleId(null);
		nextPage.setNetworkId(ImplContextHelper.getContextNetworkId());
		rcycle.activate(nextPage);
	}
	
	public void deleteRoleSelected(IRequestCycle rcycle)
	{
		Integer roleId = (Integer)rcycle.getServiceParameters()[0];
		
		try
		{
			logCriticalAction(this.getClass().getSimpleName(), "delete role", "roleId="+roleId);
			
			// The role is loaded by id and then deleted as an object, so a failure in either step
			// lands in the catch block.
			getRoleOperations().deleteRole(getRoleOperations().get(roleId));
			
		}
		catch (Exception e)
		{
			log.error("Caught Exception, cannot delete role", e);
			// The user sees a message that the role is still referenced, whatever the actual
			// exception was.
			setError("Die Rolle konnte nicht gelöscht werden, da Referenzen auf diese bestehen.");
		}
	}
}
