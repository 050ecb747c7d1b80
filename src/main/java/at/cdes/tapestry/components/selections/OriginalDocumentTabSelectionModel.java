package at.cdes.tapestry.components.selections;

import java.io.Serializable;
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

	public OriginalDocumentTabSelectionModel(int ownOrders, int incomingOrders, I18n i18n, Locale locale)
	{
		if (ownOrders > 0)
		{
			addTab(TAB_OWN, String.format(locale, i18n.tr("eigene Anfragen (%s)"), ownOrders));
		}
		if (incomingOrders > 0)
		{
			addTab(TAB_INCOMING, String.format(locale, i18n.tr("eingegangene Anfragen (%s)"), incomingOrders));
		}
	}
}
