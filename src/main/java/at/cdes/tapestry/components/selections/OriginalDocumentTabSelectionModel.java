package at.cdes.tapestry.components.selections;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xnap.commons.i18n.I18n;

/**
 * The tabs of the original document orders (OriginalDocumentOverview): "0" for the own orders, "1" for
 * the incoming ones, each with its number of orders; a tab without orders is left out.
 */
public class OriginalDocumentTabSelectionModel extends TabSelectionModel implements Serializable
{
	static final long serialVersionUID = 1L;

	public static final String TAB_OWN = "0";
	public static final String TAB_INCOMING = "1";

	private final List<String> labels = new ArrayList<String>();

	public OriginalDocumentTabSelectionModel(int ownOrders, int incomingOrders, I18n i18n, Locale locale)
	{
		this.itemList = new ArrayList<Object>();
		if (ownOrders > 0)
		{
			itemList.add(TAB_OWN);
			labels.add(String.format(locale, i18n.tr("eigene Anfragen (%s)"), ownOrders));
		}
		if (incomingOrders > 0)
		{
			itemList.add(TAB_INCOMING);
			labels.add(String.format(locale, i18n.tr("eingegangene Anfragen (%s)"), incomingOrders));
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
