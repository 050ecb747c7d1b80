/*
 * Lists organisation persons keyed by id and labelled by the person's name followed by the
 * organisation in parentheses; the constructor also switches on the inherited useId flag.
 */
package at.cdes.tapestry.components.selections;

import java.util.Collection;

import org.xnap.commons.i18n.I18n;

import at.cdes.bo.data.person.OrganisationPerson;

/**
 * Organisation persons shown as "surname givenname (organisation)"; the options are their ids.
 */
public class OrganisationPersonIdSelectionModel extends BusinessObjectSelectionModel<OrganisationPerson>
{
	static final long serialVersionUID = 1L;

	public OrganisationPersonIdSelectionModel(Collection<OrganisationPerson> organisationPersons, boolean showEmpty,
			I18n i18n)
	{
		super(organisationPersons, showEmpty ? i18n.tr("--Auswählen--") : null);
		this.useId = true;
	}

	protected Object getKey(OrganisationPerson organisationPerson)
	{
		return organisationPerson.getId();
	}

	protected String getItemLabel(OrganisationPerson organisationPerson)
	{
		// Reads both the person and the organisation of the membership, e.g. name N at
		// organisation O gives "N (O)".
		return organisationPerson.getPerson().getInverseCommonName() + " ("
				+ organisationPerson.getOrganisation().getName() + ")";
	}
}
