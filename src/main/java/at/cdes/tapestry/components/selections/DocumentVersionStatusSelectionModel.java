package at.cdes.tapestry.components.selections;

import java.util.Locale;

import org.xnap.commons.i18n.I18n;

import at.cdes.tapestry.i18n.I18nFactory;
import at.cdes.tapestry.i18n.TapestryDocumentTranslator;

/**
 * The statuses of a document version; the options are the status numbers (Integer) labelled as
 * TapestryDocumentTranslator names them.
 */
public class DocumentVersionStatusSelectionModel extends LabeledSelectionModel
{
	static final long serialVersionUID = 1L;

	/** The statuses an uploaded document version can have. */
	private static final int[] VERSION_STATUSES = {1, 2, 3, 6, 4, 5, 7, 8, 10, 12};

	/** The statuses a review cycle can give a document version. */
	private static final int[] REVIEW_STATUSES = {1, 2, 3, 6, 4, 5};

	/**
	 * @param withAll true for a first entry "Alle Stati" (option null)
	 * @param reviewStatusesOnly true to offer only the statuses a review cycle can give a version
	 */
	public DocumentVersionStatusSelectionModel(boolean withAll, boolean reviewStatusesOnly, Locale locale)
	{
		I18n i18n = I18nFactory.getI18n(locale);
		if (withAll)
		{
			addOption(null, i18n.tr("Alle Stati"));
		}
		for (int status : reviewStatusesOnly ? REVIEW_STATUSES : VERSION_STATUSES)
		{
			addOption(Integer.valueOf(status), TapestryDocumentTranslator.getStatusName(i18n, status));
		}
	}
}
