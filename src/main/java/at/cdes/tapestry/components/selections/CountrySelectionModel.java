/*
 * Offers the countries of an address for selection, labelled by their German description, with an
 * optional "--Auswählen--" first entry.
 */
package at.cdes.tapestry.components.selections;

import java.util.List;

import org.xnap.commons.i18n.I18n;

import at.cdes.bo.data.localisation.Country;

/**
 * The countries of an address, shown by their German name.
 */
public class CountrySelectionModel extends BusinessObjectSelectionModel<Country>
{
	static final long serialVersionUID = 1L;

	public CountrySelectionModel(List<Country> countries, boolean showEmpty, I18n i18n)
	{
		// With showEmpty false no first-entry text is passed, so the list starts directly with the
		// first country.
		super(countries, showEmpty ? i18n.tr("--Auswählen--") : null);
	}

	protected Object getKey(Country country)
	{
		return country.getId();
	}

	protected String getItemLabel(Country country)
	{
		return country.getDescDe();
	}
}
