/*
 * Offers localisations as options labelled by name and keyed by id, optionally after a translated
 * empty first entry whose option is null and whose value is "0".
 */
package at.cdes.tapestry.components.selections;

import java.util.Collection;

import org.xnap.commons.i18n.I18n;

import at.cdes.bo.data.localisation.Localisation;

/**
 * The localisations a project can use, shown by name.
 */
public class LocalisationSelectionModel extends BusinessObjectSelectionModel<Localisation>
{
	static final long serialVersionUID = 1L;

	public LocalisationSelectionModel(Collection<Localisation> localisations, boolean showEmpty, I18n i18n)
	{
		super(localisations, showEmpty ? i18n.tr("--Auswählen--") : null);
	}

	protected Object getKey(Localisation localisation)
	{
		// The id becomes the submitted value, so translateValue finds the localisation again by
		// comparing the value with the id's string form.
		return localisation.getId();
	}

	protected String getItemLabel(Localisation localisation)
	{
		return localisation.getName();
	}
}
