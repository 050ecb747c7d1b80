package at.cdes.tapestry.components.selections;

import org.xnap.commons.i18n.I18n;

/**
 * The date a document version search filters by: the upload date or the release date.
 */
public class SearchDateTypeSelectionModel extends LabeledSelectionModel
{
	static final long serialVersionUID = 1L;

	public static final int DATE_TYPE_UPLOAD = 0;
	public static final int DATE_TYPE_RELEASE = 1;

	public SearchDateTypeSelectionModel(I18n i18n)
	{
		addOption(DATE_TYPE_UPLOAD, i18n.tr("upload"));
		addOption(DATE_TYPE_RELEASE, i18n.tr("Freigabe"));
	}
}
