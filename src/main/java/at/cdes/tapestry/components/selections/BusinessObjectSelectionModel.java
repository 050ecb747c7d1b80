package at.cdes.tapestry.components.selections;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * A selection model over business objects. The value of an option is the key of its object (its id),
 * so that a submitted value finds its object again in the list read for the next request. An optional
 * first entry offers the empty choice: its option is null and its value "0". With useId the options are
 * the keys instead of the objects.
 */
public abstract class BusinessObjectSelectionModel<T> extends AbstractSelectionModel implements Serializable
{
	static final long serialVersionUID = 1L;

	private final boolean showEmpty;

	protected boolean useId;

	/**
	 * @param items the business objects, in the order to show; null for none
	 * @param emptyLabel the text of the empty first entry, null for no empty entry
	 */
	protected BusinessObjectSelectionModel(Collection<? extends T> items, String emptyLabel)
	{
		this.itemList = new ArrayList<Object>();
		this.showEmpty = (emptyLabel != null);
		if (this.showEmpty)
		{
			this.itemList.add(emptyLabel);
		}
		if (items != null)
		{
			this.itemList.addAll(items);
		}
	}

	/**
	 * @return what identifies the item across requests, normally its id
	 */
	protected abstract Object getKey(T item);

	protected abstract String getItemLabel(T item);

	public Object getOption(int index)
	{
		if (isEmptyEntry(index))
		{
			return null;
		}
		T item = getItem(index);
		return useId ? getKey(item) : item;
	}

	public String getLabel(int index)
	{
		if (isEmptyEntry(index))
		{
			return (String) itemList.get(index);
		}
		return getItemLabel(getItem(index));
	}

	public String getValue(int index)
	{
		if (isEmptyEntry(index))
		{
			return "0";
		}
		return String.valueOf(getKey(getItem(index)));
	}

	public Object translateValue(String value)
	{
		if (value == null)
		{
			return null;
		}
		for (int i = showEmpty ? 1 : 0; i < itemList.size(); i++)
		{
			if (value.equals(String.valueOf(getKey(getItem(i)))))
			{
				return getOption(i);
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	protected T getItem(int index)
	{
		return (T) itemList.get(index);
	}

	protected boolean isEmptyEntry(int index)
	{
		return showEmpty && index == 0;
	}
}
