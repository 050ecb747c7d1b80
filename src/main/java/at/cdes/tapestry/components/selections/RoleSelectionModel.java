/*
 * Lists roles keyed by id and labelled by name, optionally preceded by a translated placeholder
 * passed to the base model.
 */
package at.cdes.tapestry.components.selections;

import java.util.Collection;

import org.xnap.commons.i18n.I18n;

import at.cdes.bo.data.role.Role;

/**
 * Roles shown by name.
 */
public class RoleSelectionModel extends BusinessObjectSelectionModel<Role>
{
	static final long serialVersionUID = 1L;

	public RoleSelectionModel(Collection<Role> roles, boolean showEmpty, I18n i18n)
	{
		super(roles, showEmpty ? i18n.tr("--Auswählen--") : null);
	}

	protected Object getKey(Role role)
	{
		// The role id is the key for each option.
		return role.getId();
	}

	protected String getItemLabel(Role role)
	{
		return role.getName();
	}
}
