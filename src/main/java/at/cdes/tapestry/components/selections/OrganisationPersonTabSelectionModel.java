package at.cdes.tapestry.components.selections;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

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

	private final List<String> labels = new ArrayList<String>();

	/**
	 * @param withPersons whether the employees tab is shown
	 */
	public OrganisationPersonTabSelectionModel(I18n i18n, boolean withPersons)
	{
		this.itemList = new ArrayList<Object>();
		itemList.add(TAB_ORGANISATION);
		labels.add(i18n.tr("Organisation"));
		if (withPersons)
		{
			itemList.add(TAB_PERSONS);
			labels.add(i18n.tr("Mitarbeiter"));
		}
	}

	public Object getOption(int index)
	{
		return itemList.get(index);
	}

	public String getLabel(int index)
	{
		return labels.get(index);
	}
}
