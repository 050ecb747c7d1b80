package at.cdes.tapestry.components.selections;

import java.io.Serializable;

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
		for (char letter = 'a'; letter <= 'z'; letter++)
		{
			itemList.add(String.valueOf(letter));
		}
		itemList.add(TAB_ALL);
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
