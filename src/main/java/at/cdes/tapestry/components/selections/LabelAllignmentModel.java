/*
 * Offers the left, center and right alignments of a label text field, each option being its int
 * constant.
 */
package at.cdes.tapestry.components.selections;

import org.xnap.commons.i18n.I18n;

/**
 * The horizontal alignments of a label text field.
 */
public class LabelAllignmentModel extends LabeledSelectionModel
{
	static final long serialVersionUID = 1L;

	public static final int ALLIGNMENT_LEFT = 0;
	public static final int ALLIGNMENT_CENTER = 1;
	public static final int ALLIGNMENT_RIGHT = 2;

	public LabelAllignmentModel(I18n i18n)
	{
		// Constants 0 to 2 are added in order, so each one equals its position in the list.
		addOption(ALLIGNMENT_LEFT, i18n.tr("Links"));
		addOption(ALLIGNMENT_CENTER, i18n.tr("Mitte"));
		addOption(ALLIGNMENT_RIGHT, i18n.tr("Rechts"));
	}
}
