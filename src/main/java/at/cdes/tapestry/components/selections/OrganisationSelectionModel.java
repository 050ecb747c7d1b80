package at.cdes.tapestry.components.selections;

import java.util.Collection;

import org.xnap.commons.i18n.I18n;

import at.cdes.bo.data.organisation.Organisation;

/**
 * Organisations shown by name. The empty first entry is only added when there is more than one
 * organisation to choose from, so that a single organisation is selected directly (EditProjectParticipation
 * takes the only option as the organisation).
 */
public class OrganisationSelectionModel extends BusinessObjectSelectionModel<Organisation>
{
	static final long serialVersionUID = 1L;

	public OrganisationSelectionModel(Collection<Organisation> organisations, boolean showEmpty, I18n i18n)
	{
		super(organisations,
				showEmpty && organisations != null && organisations.size() > 1 ? i18n.tr("--Auswählen--") : null);
	}

	protected Object getKey(Organisation organisation)
	{
		return organisation.getId();
	}

	protected String getItemLabel(Organisation organisation)
	{
		return organisation.getName();
	}
}
