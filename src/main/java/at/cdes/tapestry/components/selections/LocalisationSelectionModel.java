package at.cdes.tapestry.components.selections;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import org.xnap.commons.i18n.I18n;

import at.cdes.bo.data.localisation.Localisation;

/**
 * The localisations a project can use, shown by their language code. A Localisation has no id, so the
 * value of an option is its index in the list.
 */
public class LocalisationSelectionModel extends AbstractSelectionModel implements Serializable
{
	static final long serialVersionUID = 1L;

	private final boolean showEmpty;

	/**
	 * @param localisations the Collection of Localisation (typed Object because
	 *            CommonOperations.getLocalisations() is)
	 */
	@SuppressWarnings("unchecked")
	public LocalisationSelectionModel(Object localisations, boolean showEmpty, I18n i18n)
	{
		this.showEmpty = showEmpty;
		this.itemList = new ArrayList<Object>();
		if (showEmpty)
		{
			this.itemList.add(i18n.tr("--Auswählen--"));
		}
		if (localisations != null)
		{
			this.itemList.addAll((Collection<Object>) localisations);
		}
	}

	public Object getOption(int index)
	{
		if (index == 0 && showEmpty)
		{
			return null;
		}
		return itemList.get(index);
	}

	public String getLabel(int index)
	{
		if (index == 0 && showEmpty)
		{
			return (String) itemList.get(index);
		}
		return String.valueOf(((Localisation) itemList.get(index)).getLanguageCode());
	}
}
