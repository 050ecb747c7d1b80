package at.cdes.tapestry.components.selections;

import java.util.List;

import org.xnap.commons.i18n.I18n;

import at.cdes.bo.data.search.Search;

/**
 * The searches a user can choose (a new one and the saved personal ones), shown by name.
 */
public class SearchSelectionModel extends BusinessObjectSelectionModel<Search>
{
	static final long serialVersionUID = 1L;

	public SearchSelectionModel(List<Search> searches, boolean showEmpty, I18n i18n)
	{
		super(searches, showEmpty ? i18n.tr("--Auswählen--") : null);
	}

	protected Object getKey(Search search)
	{
		return search.getId();
	}

	protected String getItemLabel(Search search)
	{
		return search.getName();
	}
}
