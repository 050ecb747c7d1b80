package at.cdes.tapestry.components.selections;

import java.io.Serializable;

import org.xnap.commons.i18n.I18n;

/**
 * The tabs of an organisation (ShowOrganisation, EditOrganisation): "organisation" for its data and
 * "persons" for its employees.
 */
public class OrganisationPersonTabSelectionModel extends TabSelectionModel implements Serializable
{
	static final long serialVersionUID = 1L;

	public static final String TAB_ORGANISATION = "organisation";
	public static final String TAB_PERSONS = "persons";

	/**
	 * @param withPersons whether the employees tab is shown
	 */
	public OrganisationPersonTabSelectionModel(I18n i18n, boolean withPersons)
	{
		addTab(TAB_ORGANISATION, i18n.tr("Organisation"));
		if (withPersons)
		{
			addTab(TAB_PERSONS, i18n.tr("Mitarbeiter"));
		}
	}
}
