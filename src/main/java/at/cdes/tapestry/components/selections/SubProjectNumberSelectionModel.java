package at.cdes.tapestry.components.selections;

/**
 * The numbers of a sub-project (Kürzel) from 1 to 99; the first option 0 means "no number".
 */
public class SubProjectNumberSelectionModel extends LabeledSelectionModel
{
	static final long serialVersionUID = 1L;

	public static final int NO_NUMBER = 0;
	public static final int MAX_NUMBER = 99;

	public SubProjectNumberSelectionModel()
	{
		addOption(NO_NUMBER, "-");
		for (int number = 1; number <= MAX_NUMBER; number++)
		{
			addOption(number, String.valueOf(number));
		}
	}
}
