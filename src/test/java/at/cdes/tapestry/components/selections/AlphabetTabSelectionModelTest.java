/*
 * Checks that the alphabet tab model has 27 options: the lowercase letters a to z at indexes 0 to
 * 25 with uppercase labels, then "all" labelled Alle at index 26.
 */
package at.cdes.tapestry.components.selections;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AlphabetTabSelectionModelTest
{
	@Test
	public void oneTabPerLetterThenAll()
	{
		AlphabetTabSelectionModel tabs = new AlphabetTabSelectionModel();
		assertEquals(27, tabs.getOptionCount());
		assertEquals("a", tabs.getOption(0));
		assertEquals("A", tabs.getLabel(0));
		assertEquals("z", tabs.getOption(25));
		assertEquals("Z", tabs.getLabel(25));
		assertEquals("all", tabs.getOption(26));
		assertEquals("Alle", tabs.getLabel(26));
	}
}
