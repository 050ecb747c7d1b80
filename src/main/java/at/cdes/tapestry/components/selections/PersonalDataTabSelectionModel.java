package at.cdes.tapestry.components.selections;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.xnap.commons.i18n.I18n;

import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.person.Person;

/**
 * The tabs of a person: "person" for the personal data, then one tab per organisation membership, whose
 * option is the id of the OrganisationPerson and whose label the organisation's name (ordered by id).
 * The user's own data (no network given) also have the tab "access" for login data and password; with a
 * network only the memberships in organisations of that network are shown.
 */
public class PersonalDataTabSelectionModel extends TabSelectionModel implements Serializable
{
	static final long serialVersionUID = 1L;

	public static final String TAB_PERSON = "person";
	public static final String TAB_ACCESS = "access";

	public PersonalDataTabSelectionModel(I18n i18n, Person person)
	{
		addTab(TAB_PERSON, i18n.tr("Person"));
		addTab(TAB_ACCESS, i18n.tr("Zugangsdaten"));
		addOrganisationTabs(person, null);
	}

	public PersonalDataTabSelectionModel(I18n i18n, Person person, Network network)
	{
		addTab(TAB_PERSON, i18n.tr("Person"));
		addOrganisationTabs(person, network);
	}

	private void addOrganisationTabs(Person person, Network network)
	{
		if (person == null || person.getOrganisationPersons() == null)
		{
			return;
		}
		List<OrganisationPerson> memberships = new ArrayList<OrganisationPerson>(person.getOrganisationPersons().values());
		Collections.sort(memberships, new Comparator<OrganisationPerson>()
		{
			public int compare(OrganisationPerson left, OrganisationPerson right)
			{
				return left.getId().compareTo(right.getId());
			}
		});
		for (OrganisationPerson membership : memberships)
		{
			if (network == null || (network.getOrganisations() != null
					&& network.getOrganisations().containsKey(membership.getOrganisation().getId())))
			{
				addTab(membership.getId(), membership.getOrganisation().getName());
			}
		}
	}
}
