package at.cdes.tapestry.components.selections;

import org.apache.tapestry.form.IPropertySelectionModel;

/**
 * Values are array indexes rather than the option strings, and translateValue maps an index back.
 * The array is shared with the caller, so replacing its elements changes what a submitted index
 * resolves to.
 */
public class ReviewCycleActionListenerSelectionModel implements IPropertySelectionModel
{
	private String options[];

	/**
	 * Erzeugt ein Selektionsmodell-Objekt für eine Drop-Down-Liste mit den übergebenen Optionen.
	 * 
	 * @param selectionOptions
	 *            String-Array mit den Optionen, die in der Drop-Down-Liste aufgelistet werden
	 * @see #ReviewCycleActionListenerSelectionModel()
	 */
	public ReviewCycleActionListenerSelectionModel(String selectionOptions[])
	{
		options = selectionOptions;
	}

	/**
	 * Erzeugt ein Selektionsmodell-Objekt für eine Drop-Down-Liste mit den
	 * Listener-Typen für ActionHandler - "PlottOrderListener",
	 * "NotificationListener"
	 * @see #ReviewCycleActionListenerSelectionModel(String[] selectionOptions)
	 */
	public ReviewCycleActionListenerSelectionModel()
	{
		options = (new String[] {"PlottOrderListener", "NotificationListener"});
	}

	public int getOptionCount()
	{
		return options.length;
	}

	public Object getOption(int index)
	{
		return options[index];
	}

	public String getLabel(int index)
	{
		return options[index];
	}

	public String getValue(int index)
	{
		// Example: with the default options, index 1 gives value "1", which translates back to
		// "NotificationListener".
		return Integer.toString(index);
	}

	public Object translateValue(String value)
	{
		// Non-numeric input throws NumberFormatException, and an index outside the array throws
		// ArrayIndexOutOfBoundsException.
		int index = Integer.parseInt(value);
		return options[index];
	}
}
