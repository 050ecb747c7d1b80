package at.cdes.tapestry.components.selections;

import java.io.Serializable;

import org.xnap.commons.i18n.I18n;

/**
 * One row of the task list tabs. TasksOverview divides its tabs into a main row (the tabs that fit, plus
 * "all") and a top row (the others) and passes each row the counters of its own tabs, 0 for the tabs of
 * the other row.
 * <p>
 * A row shows a tab when it has tasks (the signature folder also when it holds proxy tasks). The
 * selected tab always stays in the main row, even without tasks, and is left out of the top row. The
 * options are the tab values TasksOverview stores: "all", "5" (responsible), "4" (proxy), "0" (late),
 * "1" (today), "2" (future), "3" (without date), "6" (surveillance), "7" (signature folder),
 * "8" (done). A label shows the number of tasks when there are any.
 */
public class DividedTaskTabSelectionModel extends TabSelectionModel implements Serializable
{
	static final long serialVersionUID = 1L;

	public static final String TAB_ALL = "all";
	public static final String TAB_LATE = "0";
	public static final String TAB_TODAY = "1";
	public static final String TAB_FUTURE = "2";
	public static final String TAB_WITHOUT_DATE = "3";
	public static final String TAB_PROXY = "4";
	public static final String TAB_RESPONSIBLE = "5";
	public static final String TAB_SURVEILLANCE = "6";
	public static final String TAB_SIGNATURE_FOLDER = "7";
	public static final String TAB_DONE = "8";

	private final String selectedTab;

	private final boolean mainRow;

	/**
	 * @param selectedTab the page's current tab
	 * @param mainRow true for the main row, which also holds "all" and the selected tab
	 * @param withProxySignatureFolderTasks whether the signature folder holds proxy tasks
	 */
	public DividedTaskTabSelectionModel(I18n i18n, int delayedTasks, int todaysTasks, int distantTasks,
			int datelessTasks, int mainParticipantTasks, int proxyTasks, int overrideTasks,
			int signatureFolderTasks, int doneTasks, int allTasks, int daysUntilDue, int daysOfDoneTasks,
			String selectedTab, boolean mainRow, boolean withProxySignatureFolderTasks)
	{
		this.selectedTab = selectedTab;
		this.mainRow = mainRow;

		if (mainRow)
		{
			addTab(TAB_ALL, i18n.tr("Alle"), allTasks, true);
		}
		addTab(TAB_RESPONSIBLE, i18n.tr("Verantwortlich"), mainParticipantTasks, false);
		addTab(TAB_PROXY, i18n.tr("Stellvertretend"), proxyTasks, false);
		addTab(TAB_LATE, String.format(i18n.tr("Verspätet und fällig bis in %s Tagen"), daysUntilDue),
				delayedTasks, false);
		addTab(TAB_TODAY, i18n.tr("Heute"), todaysTasks, false);
		addTab(TAB_FUTURE, i18n.tr("Zukünftig"), distantTasks, false);
		addTab(TAB_WITHOUT_DATE, i18n.tr("Ohne Termin"), datelessTasks, false);
		addTab(TAB_SURVEILLANCE, i18n.tr("Überwachung säumiger Aufgaben"), overrideTasks, false);
		addTab(TAB_SIGNATURE_FOLDER, i18n.tr("Signaturmappe"), signatureFolderTasks,
				withProxySignatureFolderTasks);
		addTab(TAB_DONE, String.format(i18n.tr("Erledigte Aufgaben der letzten %s Tage"), daysOfDoneTasks),
				doneTasks, false);
	}

	private void addTab(String tab, String text, int count, boolean alwaysShown)
	{
		boolean selected = tab.equals(selectedTab);
		boolean shown;
		if (mainRow)
		{
			shown = alwaysShown || count > 0 || selected;
		}
		else
		{
			shown = (alwaysShown || count > 0) && !selected;
		}
		if (shown)
		{
			addTab(tab, count > 0 ? text + " (" + count + ")" : text);
		}
	}
}
