package at.cdes.tapestry.components.selections;

import org.xnap.commons.i18n.I18n;

/**
 * The kinds of a connection between review cycle cells (ReviewCycleCellConnection.type).
 */
public class ReviewCycleCellConnectionTypeModel extends LabeledSelectionModel
{
	static final long serialVersionUID = 1L;

	public ReviewCycleCellConnectionTypeModel(I18n i18n)
	{
		addOption(0, i18n.tr("Verbindung"));
		addOption(1, i18n.tr("Revision hochladen"));
		addOption(2, i18n.tr("Ungültig erklären und hochladen"));
	}
}
