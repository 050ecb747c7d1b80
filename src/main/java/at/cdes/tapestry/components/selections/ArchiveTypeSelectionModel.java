package at.cdes.tapestry.components.selections;

import org.xnap.commons.i18n.I18n;

import at.cdes.tapestry.pages.review.ArchiveHelper;

/**
 * The file formats of an archive download: the options are the ArchiveHelper.ARCHIVE_TYPE_ constants.
 */
public class ArchiveTypeSelectionModel extends LabeledSelectionModel
{
	static final long serialVersionUID = 1L;

	public ArchiveTypeSelectionModel(I18n i18n)
	{
		addOption(ArchiveHelper.ARCHIVE_TYPE_PDF, i18n.tr("pdf"));
		addOption(ArchiveHelper.ARCHIVE_TYPE_ORIGINAL, i18n.tr("original"));
		addOption(ArchiveHelper.ARCHIVE_TYPE_BOTH, i18n.tr("beide"));
	}
}
