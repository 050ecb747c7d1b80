package at.cdes.tapestry.pages.role;

import at.cdes.bo.data.role.ActionRule;
import at.cdes.bo.data.role.Role;
import at.cdes.bo.data.role.RoleNameComparator;
import at.cdes.service.ActionOperations;
import at.cdes.service.RoleOperations;
import at.cdes.tapestry.components.selections.RoleSelectionModel;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;

import java.util.Collections;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.ListEditMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Modul zur Verwaltung, und hinzufuegen von Aktionen an Rollen.
 */
public abstract class InsertRoleAction
	extends CDESBasePage
{
	/**
	 * Logger.
	 */
	private static final Logger log = LoggerFactory.getLogger(InsertRoleAction.class);


	/**
	 * Main Method;
	 */
	@Override
	public void pageBeginRender(PageEvent event)
	{
		log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin()
				+ "]." + getActiveContextString());

		super.pageBeginRender(event);
		setTabSessionId(TapestryContextHelper.getTabSessionId());

		validatePageAction(null);

		RoleOperations roleOperations = super.getRoleOperations();
		ActionOperations actionOperations = super.getActionOperations();

		if (getRoleId() != null)
		{
			setRole(roleOperations.get(getRoleId()));
		}
		else if (getRole() == null)
		{
			setRole(new Role());
		}

		List rules = actionOperations.getActionRules(getRole().getNetwork() != null ? getRole()
				.getNetwork().getId() : null, getLocale());
		ListEditMap actionRules = new ListEditMap();
		for (int i = 0; i < rules.size(); i++)
		{
			ActionRule rule = (ActionRule)rules.get(i);
			rule.setSelected(getRole().hasAction(rule.getAction().getName()));
			actionRules.add(rule.getId(), rule);
		}
		setActionRules(actionRules);

		List<Role> roles = roleOperations.getAll(getRole().getNetwork() == null ? null : getRole()
				.getNetwork().getId());

		Collections.sort(roles, new RoleNameComparator());

		setRoleSelectionModel(new RoleSelectionModel(roles, false, getI18n()));
	}

	/**
	 * Listener Methode; Bereinigt Gui.
	 */
	public void clean()
	{
		setActionRule(null);
		setActionRules(null);
		setRole(null);
		setRoleId(null);
	}

	/**
	 * Methode zum synchronisieren der Tabelle Listner.
	 *
	 * @param cycle RequestCycle
	 */
	public void synchronizeActionRule(IRequestCycle cycle)
	{
		ListEditMap map = getActionRules();
		ActionRule object = (ActionRule)map.getValue();
		if (object == null)
		{
			throw new PageRedirectException(this);
		}
		setActionRule(object);
	}

	/**
	 * SaveRoute; speichert Rolle in der DB!.
	 *
	 * @param cycle
	 */
	public void saveActionRules(IRequestCycle cycle)
	{
		if (getSaveMode() == null)
		{
			// Reset nach dem Fehlerfall
			if (getRole() != null)
			{
				setRoleId(getRole().getId());
			}
			return;
		}

		if (getSaveMode().contains("save"))
		{
			RoleOperations roleOperations = super.getRoleOperations();
			Integer roleId = getRole().getId();

			setRole(roleOperations.updateRoleActionRules(roleId, getActionRules().getValues()));
		}

		if (!getSaveMode().equals("save"))
		{
			clean();
			goBack(cycle);
		}
	}

	/**
	 * Gibt wahr zurueck wenn der eingeloggte Benutzer Systemadmin ist ODER eine nicht celsius Action
	 * (wie zB superAdminRight bearbeitet.
	 *
	 * @return liefert wahr falls der eingeloggte Benutzer Systemadmin ist ODER eine nicht celsius
	 *         Action (wie zB superAdminRight bearbeitet, ansonsten falsch.
	 */
	public boolean isSystemAdminAndActionNameSuperAdminRight()
	{
		CDESBasePage page = (CDESBasePage)getPage();

		boolean isActionNameSuperAdminRight = getActionRule().getAction().getName()
				.equals("superAdminRight");

		if (!isActionNameSuperAdminRight)
		{
			return true;
		}
		else
		{
			boolean isSuperadmin = page.getActionValidator().checkAction("superAdminRight", null);
			return isSuperadmin;
		}
	}

	public abstract void setRoleSelectionModel(RoleSelectionModel roleSelectionModel);

	public abstract RoleSelectionModel getRoleSelectionModel();

	public abstract String getSaveMode();

	public abstract void setSaveMode(String saveMode);

	public abstract Integer getRoleId();

	public abstract void setRoleId(Integer id);

	/**
	 * @return Role
	 */
	public abstract Role getRole();

	/**
	 * @param role Role
	 */
	public abstract void setRole(Role role);

	/**
	 * @return ListEditMap
	 */
	public abstract ListEditMap getActionRules();

	/**
	 * @param actionRules ListEditMap
	 */
	public abstract void setActionRules(ListEditMap actionRules);

	/**
	 * @return ActionRule
	 */
	public abstract ActionRule getActionRule();

	/**
	 * @param actionRule ActionRule
	 */
	public abstract void setActionRule(ActionRule actionRule);

}
