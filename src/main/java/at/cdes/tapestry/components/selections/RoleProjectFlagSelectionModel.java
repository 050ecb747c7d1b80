/*
 * Offers the three fixed project flag values of a role, each with a translated label, in the order
 * none, participation, management.
 */
package at.cdes.tapestry.components.selections;

import org.xnap.commons.i18n.I18n;

/**
 * The project relation of a role (Role.projectFlag).
 */
public class RoleProjectFlagSelectionModel extends LabeledSelectionModel
{
	static final long serialVersionUID = 1L;

	public static final int PROJECT_FLAG_NONE = 0;
	public static final int PROJECT_FLAG_PARTICIPATION = 1;
	public static final int PROJECT_FLAG_MANAGEMENT = 2;

	public RoleProjectFlagSelectionModel(I18n i18n)
	{
		// Option 0, the entry for no project relation, comes first and has a placeholder-style
		// label.
		addOption(PROJECT_FLAG_NONE, i18n.tr("--Kein Projektbezug--"));
		addOption(PROJECT_FLAG_PARTICIPATION, i18n.tr("Projektteilnahme"));
		addOption(PROJECT_FLAG_MANAGEMENT, i18n.tr("Projektleitung"));
	}
}
