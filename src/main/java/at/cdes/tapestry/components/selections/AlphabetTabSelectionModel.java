package at.cdes.tapestry.components.selections;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The tabs of the alphabetical lists (persons, organisations, consortia): one tab per letter "a" to "z",
 * whose option is the lower-case letter the list is filtered by, and a last tab "all" for no filter.
 */
public class AlphabetTabSelectionModel extends TabSelectionModel implements Serializable
{
	static final long serialVersionUID = 1L;

	public static final String TAB_ALL = "all";

	public AlphabetTabSelectionModel()
	{
		this.itemList = new ArrayList<Object>();
		for (char letter = 'a'; letter <= 'z'; letter++)
		{
			this.itemList.add(String.valueOf(letter));
		}
		this.itemList.add(TAB_ALL);
	}

	public Object getOption(int index)
	{
		return itemList.get(index);
	}

	public String getLabel(int index)
	{
		String tab = (String) itemList.get(index);
		if (TAB_ALL.equals(tab))
		{
			return "Alle";
		}
		return tab.toUpperCase();
	}
}
