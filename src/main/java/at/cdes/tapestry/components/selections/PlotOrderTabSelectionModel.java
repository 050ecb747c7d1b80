package at.cdes.tapestry.components.selections;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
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

	private final List<String> labels = new ArrayList<String>();

	public PlotOrderTabSelectionModel(int openOrders, int doneOrders, I18n i18n, Locale locale)
	{
		this.itemList = new ArrayList<Object>();
		if (openOrders > 0)
		{
			itemList.add(TAB_OPEN);
			labels.add(String.format(locale, i18n.tr("Offen (%s)"), openOrders));
		}
		if (doneOrders > 0)
		{
			itemList.add(TAB_DONE);
			labels.add(String.format(locale, i18n.tr("Erledigt (%s)"), doneOrders));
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
