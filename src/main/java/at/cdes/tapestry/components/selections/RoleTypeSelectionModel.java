/*
 * Lists role types keyed by id and labelled by name, optionally preceded by a translated
 * placeholder passed to the base model.
 */
package at.cdes.tapestry.components.selections;

import java.util.Collection;

import org.xnap.commons.i18n.I18n;

import at.cdes.bo.data.role.RoleType;

/**
 * Role types shown by name.
 */
public class RoleTypeSelectionModel extends BusinessObjectSelectionModel<RoleType>
{
	static final long serialVersionUID = 1L;

	public RoleTypeSelectionModel(Collection<RoleType> roleTypes, boolean showEmpty, I18n i18n)
	{
		super(roleTypes, showEmpty ? i18n.tr("--Auswählen--") : null);
	}

	protected Object getKey(RoleType roleType)
	{
		// Each option is keyed by the role type's id.
		return roleType.getId();
	}

	protected String getItemLabel(RoleType roleType)
	{
		return roleType.getName();
	}
}
