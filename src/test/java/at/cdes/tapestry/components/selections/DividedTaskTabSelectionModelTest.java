/*
 * Checks which task tabs the divided model offers and their German labels with counts. Tabs
 * without tasks are left out, except the selected one in the main row. The order follows the page,
 * not the tab number, and the top row shows the signature folder when its flag is set.
 */
package at.cdes.tapestry.components.selections;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.xnap.commons.i18n.I18n;

import at.cdes.tapestry.i18n.I18nFactory;

public class DividedTaskTabSelectionModelTest
{
	private final I18n i18n = I18nFactory.getI18n(Locale.GERMAN);

	@Test
	public void mainRowShowsAllAndTheTabsWithTasksInPageOrder()
	{
		// The options come out as all, 5, 0, 8. The 7 after the counts appears in the Alle label,
		// and 3 and 14 appear as the day spans of the labels.
		DividedTaskTabSelectionModel tabs = new DividedTaskTabSelectionModel(i18n, 2, 0, 0, 0, 1, 0, 0, 0, 4,
				7, 3, 14, "all", true, false);
		assertEquals(Arrays.asList("all", "5", "0", "8"), options(tabs));
		assertEquals("Alle (7)", tabs.getLabel(0));
		assertEquals("Verantwortlich (1)", tabs.getLabel(1));
		assertEquals("Verspätet und fällig bis in 3 Tagen (2)", tabs.getLabel(2));
		assertEquals("Erledigte Aufgaben der letzten 14 Tage (4)", tabs.getLabel(3));
	}

	@Test
	public void selectedTabStaysInTheMainRowWithoutTasks()
	{
		// With no tasks at all, the selected tab 1 still stays in the main row beside all. With
		// the second-last flag false, only tab 2 is offered, without the selected one.
		DividedTaskTabSelectionModel main = new DividedTaskTabSelectionModel(i18n, 0, 0, 0, 0, 0, 0, 0, 0, 0,
				0, 3, 14, "1", true, false);
		assertEquals(Arrays.asList("all", "1"), options(main));
		assertEquals("Heute", main.getLabel(1));

		DividedTaskTabSelectionModel top = new DividedTaskTabSelectionModel(i18n, 0, 5, 2, 0, 0, 0, 0, 0, 0,
				0, 3, 14, "1", false, false);
		assertEquals(Arrays.asList("2"), options(top));
	}

	@Test
	public void signatureFolderIsShownWithProxyTasks()
	{
		DividedTaskTabSelectionModel top = new DividedTaskTabSelectionModel(i18n, 0, 0, 0, 0, 0, 0, 0, 0, 0,
				0, 3, 14, "all", false, true);
		assertEquals(Arrays.asList("7"), options(top));
		assertEquals("Signaturmappe", top.getLabel(0));
	}

	/**
	 * Collects the options in index order so they can be compared with a list.
	 */
	private static List<Object> options(DividedTaskTabSelectionModel tabs)
	{
		List<Object> options = new ArrayList<Object>();
		for (int i = 0; i < tabs.getOptionCount(); i++)
		{
			options.add(tabs.getOption(i));
		}
		return options;
	}
}
