/*
 * Backs a page that creates or edits a default role, which can be tied to a network type and
 * marked as that network type's administrator role. pageBeginRender loads the role unless it is
 * flagged as new, derives the project and network-admin flags, and builds sorted role-type and
 * project-flag selection models. saveRoleListener stores the role and points the network type at
 * it when the admin flag is set. It records failures in the validation delegate, evicts the role
 * by id from the session optimizer, and navigates back on cancel or a successful saveEnd.
 */
package at.cdes.tapestry.pages.role;

import at.cdes.bo.data.network.NetworkType;
import at.cdes.bo.data.role.RoleDefault;
import at.cdes.bo.data.role.RoleType;
import at.cdes.bo.data.role.RoleTypeNameComparator;
import at.cdes.service.RoleOperations;
import at.cdes.tapestry.components.selections.RoleProjectFlagSelectionModel;
import at.cdes.tapestry.components.selections.RoleTypeSelectionModel;
import at.cdes.tapestry.delegates.CDESValidationDelegate;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;

import java.util.Collections;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.valid.ValidatorException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Bearbeitet Default Rollendaten.
 */
public abstract class EditDefaultRole
	extends CDESBasePage
	implements PageRenderListener
{
	/**
	 * Logger.
	 */
	private static final Logger log = LoggerFactory.getLogger(EditDefaultRole.class);

	/**
	 * Initialisiert die Komponente.
	 *
	 * @param event PageEvent.
	 */
	@Override
	public void pageBeginRender(PageEvent event)
	{
		log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin()
				+ "]." + getActiveContextString());

		super.pageBeginRender(event);

		setTabSessionId(TapestryContextHelper.getTabSessionId());

		RoleOperations roleOperations = getRoleOperations();

		// Reset on every render, so the flag is true only when the loaded role is the current
		// admin role of the network type.
		setNetworkAdmin(false);

		NetworkType nt = null;
		if (getNetworkTypeId() != null)
		{
			nt = getNetworkOperations().getNetworkType(getNetworkTypeId());
		}

		// A role flagged as new is never loaded even when an id is set. The project flag is true
		// for any stored value above zero, e.g. 1 gives true and 0 gives false.
		if (!getNewRole() && getRoleId() != null)
		{
			setRole(roleOperations.getRoleDefault(getRoleId()));
			setProjectFlag(getRole().getProjectFlag() > 0);
			// Ids are compared with equals because both are Integer objects.
			if (nt != null && nt.getNetworkAdministratorRole() != null
					&& nt.getNetworkAdministratorRole().getId().equals(getRoleId()))
			{
				setNetworkAdmin(true);
			}
		}
		// Falls back to an empty RoleDefault when nothing was loaded, so the form always has an
		// object.
		if (getRole() == null)
		{
			setRole(new RoleDefault());
		}

		List<RoleType> roleTypes = roleOperations.getRoleTypes();
		// Sorts the fetched list in place by name before it becomes the type selection model.
		Collections.sort(roleTypes, new RoleTypeNameComparator());
		setTypeModel(new RoleTypeSelectionModel(roleTypes, true, getI18n()));
		setProjectFlagModel(new RoleProjectFlagSelectionModel(this.getI18n()));

		registerPage();
	}

	/**
	 * Listener zum Speichern der Änderungen, lädt dabei automatisch den Inhalt im Objekt Role(),
	 * und synchronisiert sich somit mit den Eingaben im Formular.
	 *
	 * @param rcycle (...)
	 */
	public void saveRoleListener(IRequestCycle rcycle)
	{
		RoleOperations roleOperations = getRoleOperations();
		RoleDefault roleDefault = getRole();
		boolean saveFailed = false;

		// Only "save" and "saveEnd" store. A null mode or "cancel" skips straight to eviction and
		// navigation.
		if (getSaveMode() != null && (getSaveMode().equals("save") || getSaveMode().equals("saveEnd")))
		{
			CDESValidationDelegate delegate = (CDESValidationDelegate)getBeans().getBean("delegate");
			try
			{
				// A role with no type is stored with project flag 0, whatever the form set.
				if (roleDefault.getRoleType() == null)
				{
					roleDefault.setProjectFlag(0);
				}

				// The network type is attached only on insert, so editing an existing role leaves
				// its network type as stored.
				if (roleDefault.getId() == null)
				{
					if (getNetworkTypeId() != null)
					{
						roleDefault.setNetworkType(getNetworkOperations().getNetworkType(
								getNetworkTypeId()));
					}
					roleDefault = roleOperations.insertRoleDefault(roleDefault);
				}
				else
				{
					roleDefault = roleOperations.updateRoleDefault(roleDefault);
				}
				setRole(roleDefault);

				// Network Admin muss gesetzt werden!
				NetworkType nt = getNetworkOperations().getNetworkType(getNetworkTypeId());
				// The admin flag, set on render or by the form, makes the network type point at
				// the saved role and stores that change.
				if (isNetworkAdmin())
				{
					nt.setNetworkAdministratorRole(roleDefault);
					getNetworkOperations().updateNetworkType(nt);
				}
			}
			catch (Exception e)
			{
				// Any failure, including one from the network type update, marks the save as
				// failed and puts a message into the validation delegate, which keeps the page
				// open.
				log.error("Caught Exception: ", e);
				saveFailed = true;
				delegate.record(new ValidatorException("Die Rolle konnte nicht editiert werden!"));
			}
		}

		if (roleDefault.getId() != null)
		{
			// Runs for every mode once the role has an id, dropping it from the session optimizer
			// by class and id.
			getSessionOptimizer().evictId(RoleDefault.class, roleDefault.getId());
		}

		// "cancel" leaves without storing, "saveEnd" leaves only if storing succeeded, and "save"
		// stays on the page.
		if (!saveFailed && getSaveMode() != null && (getSaveMode().equals("cancel") || getSaveMode().equals("saveEnd")))
		{
			goBack(rcycle);
		}
	}


	public abstract void setProjectFlag(boolean projectFlag);

	public abstract boolean isProjectFlag();

	public abstract void setRoleId(Integer roleId);

	public abstract Integer getRoleId();

	public abstract void setRole(RoleDefault role);

	public abstract RoleDefault getRole();

	public abstract String getSaveMode();

	public abstract void setSaveMode(String saveMode);

	public abstract void setNewRole(boolean newRole);

	public abstract boolean getNewRole();

	public abstract Integer getNetworkTypeId();

	public abstract void setNetworkTypeId(Integer networkId);

	public abstract void setTypeModel(IPropertySelectionModel typeModel);

	public abstract void setProjectFlagModel(IPropertySelectionModel projectFlagModel);

	/**
	 * Boolean-Constante fuer "Yes"-Option.
	 */
	public final static Boolean YES = new Boolean(true);

	public abstract boolean isNetworkAdmin();

	public abstract void setNetworkAdmin(boolean networkAdmin);
}
