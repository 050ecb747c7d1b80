package at.cdes.tapestry.components.selections;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xnap.commons.i18n.I18n;

import at.cdes.bo.data.cycle.ReviewCycleInstance;

/**
 * Review cycle instances (Prüfblätter) shown by name. The value of an option is its index, as
 * EditObject.getReviewCycleSelectionIndex() expects; the option of the empty first entry is its text
 * (which EditObject tests for), but it translates to null.
 */
public class ReviewCycleInstanceSelectionModel extends AbstractSelectionModel implements Serializable
{
	static final long serialVersionUID = 1L;

	private final boolean showEmpty;

	public ReviewCycleInstanceSelectionModel(List<ReviewCycleInstance> instances)
	{
		this.showEmpty = false;
		this.itemList = new ArrayList<Object>(instances);
	}

	public ReviewCycleInstanceSelectionModel(List<ReviewCycleInstance> instances, boolean showEmpty, I18n i18n)
	{
		this.showEmpty = showEmpty;
		this.itemList = new ArrayList<Object>();
		if (showEmpty)
		{
			this.itemList.add(i18n.tr("--Auswählen--"));
		}
		this.itemList.addAll(instances);
	}

	public Object getOption(int index)
	{
		return itemList.get(index);
	}

	public String getLabel(int index)
	{
		if (index == 0 && showEmpty)
		{
			return (String) itemList.get(index);
		}
		return ((ReviewCycleInstance) itemList.get(index)).getName();
	}

	public Object translateValue(String value)
	{
		if ("0".equals(value) && showEmpty)
		{
			return null;
		}
		return super.translateValue(value);
	}
}
