/*
 * Offers three fixed task list grouping modes as int options with translated labels: by dates, by
 * responsible or deputy, and all tabs.
 */
package at.cdes.tapestry.components.selections;

import org.xnap.commons.i18n.I18n;

/**
 * How the task list groups its tabs (PersonVariables.tabViewMode, TasksOverview's viewMode).
 */
public class TabViewModeSelectionModel extends LabeledSelectionModel
{
	static final long serialVersionUID = 1L;

	/**
	 * The options are added in the order of these values, 0 to 2.
	 */
	public static final int VIEW_MODE_DATES = 0;
	public static final int VIEW_MODE_RESPONSIBILITY = 1;
	public static final int VIEW_MODE_ALL = 2;

	public TabViewModeSelectionModel(I18n i18n)
	{
		addOption(VIEW_MODE_DATES, i18n.tr("Gruppierung terminorientiert"));
		addOption(VIEW_MODE_RESPONSIBILITY, i18n.tr("Gruppierung Verantwortlich/Stellvertretend"));
		addOption(VIEW_MODE_ALL, i18n.tr("Alle Register"));
	}
}
