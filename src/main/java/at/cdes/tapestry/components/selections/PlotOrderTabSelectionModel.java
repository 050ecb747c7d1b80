package at.cdes.tapestry.components.selections;

import java.io.Serializable;
import java.util.Locale;

import org.xnap.commons.i18n.I18n;

/**
 * The tabs of the plot orders (ProjectPlotOrderOverview): "0" for the open orders, "1" for the done ones,
 * each with its number of orders; a tab without orders is left out.
 */
public class PlotOrderTabSelectionModel extends TabSelectionModel implements Serializable
{
	static final long serialVersionUID = 1L;

	public static final String TAB_OPEN = "0";
	public static final String TAB_DONE = "1";

	public PlotOrderTabSelectionModel(int openOrders, int doneOrders, I18n i18n, Locale locale)
	{
		if (openOrders > 0)
		{
			addTab(TAB_OPEN, String.format(locale, i18n.tr("Offen (%s)"), openOrders));
		}
		if (doneOrders > 0)
		{
			addTab(TAB_DONE, String.format(locale, i18n.tr("Erledigt (%s)"), doneOrders));
		}
	}
}
