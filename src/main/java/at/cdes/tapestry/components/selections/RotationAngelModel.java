package at.cdes.tapestry.components.selections;

/**
 * The rotation of a preview or label in quarter turns: the option n stands for n * 90 degrees.
 */
public class RotationAngelModel extends LabeledSelectionModel
{
	static final long serialVersionUID = 1L;

	public RotationAngelModel()
	{
		for (int quarterTurns = 0; quarterTurns < 4; quarterTurns++)
		{
			addOption(quarterTurns, (quarterTurns * 90) + "°");
		}
	}
}
