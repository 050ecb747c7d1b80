/*
 * Backs a page that creates or edits a role, optionally attaching a network to a new one.
 * pageBeginRender loads the role by id unless it is flagged as new, falls back to an empty Role,
 * and builds role-type and project-flag selection models sorted by type name. saveRoleListener
 * stores the role for the "save" and "saveEnd" modes and records any failure in the validation
 * delegate and as a page error. It goes back only after a saveEnd with no recorded errors, while
 * cancelListener clears the mode and goes back.
 */
package at.cdes.tapestry.pages.role;

import at.cdes.bo.data.role.Role;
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
 * EditRole.
 */
public abstract class EditRole
	extends CDESBasePage
	implements PageRenderListener
{
	/**
	 * Logger.
	 */
	private static final Logger log = LoggerFactory.getLogger(EditRole.class);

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

		validatePageAction(null);

		RoleOperations roleOperations = getRoleOperations();

		// A role flagged as new is not loaded even if an id is set; any stored project flag above
		// zero becomes true.
		if (!getNewRole() && getRoleId() != null)
		{
			setRole(roleOperations.get(getRoleId()));
			setProjectFlag(getRole().getProjectFlag() > 0);
		}

		// Also covers an id whose lookup returned null, so the form always has an object.
		if (getRole() == null)
		{
			setRole(new Role());
		}

		List<RoleType> roleTypes = roleOperations.getRoleTypes();
		Collections.sort(roleTypes, new RoleTypeNameComparator());
		setTypeModel(new RoleTypeSelectionModel(roleTypes, true, getI18n()));
		setProjectFlagModel(new RoleProjectFlagSelectionModel(this.getI18n()));
	}


	/**
	 * Listener methode zum Speichern, laedt persistente Props aus evtl. Objekten, und synchronisiert
	 * sich mit dem Inhalt des Formulars.
	 *
	 * @param rcycle (...)
	 */
	public void saveRoleListener(IRequestCycle rcycle)
	{
		if (getSaveMode() != null && (getSaveMode().equals("save") || getSaveMode().equals("saveEnd")))
		{
			CDESValidationDelegate delegate = (CDESValidationDelegate)getBeans().getBean("delegate");
			Role role = getRole();
			RoleOperations roleOperations = getRoleOperations();
			try
			{
				// A role without a type is stored with project flag 0.
				if (role.getType() == null)
				{
					role.setProjectFlag(0);
				}

				// The network is set only on insert, looked up from the page's network id; an
				// update keeps the stored network.
				if (role.getId() == null)
				{
					if (getNetworkId() != null)
					{
						role.setNetwork(getNetworkOperations().getNetwork(getNetworkId()));
					}
					role = roleOperations.insertRole(role);
				}
				else
				{
					role = roleOperations.updateRole(role);
				}
				setRole(role);
				// Storing the returned id makes later renders reload this role unless the new-role
				// flag is set, so a first save turns the page into editing the inserted role.
				setRoleId(role.getId());
			}
			catch (Exception e)
			{
				// The failure is reported twice: as a translated validation error in the delegate
				// and as a page error message.
				delegate.record(new ValidatorException(getI18n().tr("Die Rolle konnte nicht editiert werden!")));
				log.error(e.toString(), e);
				setError("Die Rolle konnte nicht gespeichert werden!");
			}

			// The check reads the delegate rather than the catch, so any error recorded there
			// keeps the page open; "save" never leaves.
			if (!delegate.getHasErrors() && getSaveMode().equals("saveEnd"))
			{
				goBack(rcycle);
			}
		}
	}

	/**
	 * Listener-Methode, welche den Modus auf null setzt, und auf die aufrufende Seite springt.
	 *
	 * @param rcycle (...)
	 */
	public void cancelListener(IRequestCycle rcycle)
	{
		// Clearing the mode before going back means the page does not keep a leftover save mode.
		setSaveMode(null);
		goBack(rcycle);
	}


	/**
	 * @param projectFlag boolean
	 */
	public abstract void setProjectFlag(boolean projectFlag);

	public abstract boolean isProjectFlag();

	public abstract void setRoleId(Integer roleId);

	public abstract Integer getRoleId();

	public abstract void setRole(Role role);

	public abstract Role getRole();

	public abstract String getSaveMode();

	public abstract void setSaveMode(String saveMode);

	/**
	 * @param newRole boolean
	 */
	public abstract void setNewRole(boolean newRole);

	/**
	 * @return the newRole
	 */
	public abstract boolean getNewRole();

	public abstract Integer getNetworkId();

	public abstract void setNetworkId(Integer networkId);

	/**
	 * @param typeModel the typeModel to set
	 */
	public abstract void setTypeModel(IPropertySelectionModel typeModel);

	/**
	 * @param projectFlagModel the projectFlagModel to set
	 */
	public abstract void setProjectFlagModel(IPropertySelectionModel projectFlagModel);

}
