package at.cdes.tapestry.components.selections;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A selection model over a fixed list of options (constants), each added with its label. The value of
 * an option is its index.
 */
public abstract class LabeledSelectionModel extends AbstractSelectionModel implements Serializable
{
	static final long serialVersionUID = 1L;

	private final List<String> labels = new ArrayList<String>();

	protected LabeledSelectionModel()
	{
		this.itemList = new ArrayList<Object>();
	}

	protected void addOption(Object option, String label)
	{
		itemList.add(option);
		labels.add(label);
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
