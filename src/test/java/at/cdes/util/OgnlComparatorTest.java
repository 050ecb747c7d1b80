/*
 * Checks that OgnlComparator orders beans by the value of a property expression. sorted wraps each
 * name in a Country, sorts the Countries by descDe under the German locale and reads the names
 * back, so each test compares plain string lists.
 */
package at.cdes.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

public class OgnlComparatorTest {

    public static class Country {
        private final String descDe;

        public Country(String descDe) {
            this.descDe = descDe;
        }

        public String getDescDe() {
            return descDe;
        }
    }

    /**
     * Countries keep the order of the names, so the result shows what sorting moved. A null name
     * gives a Country whose descDe is null.
     */
    private static List<String> sorted(boolean ascending, String... names) {
        List<Country> countries = new ArrayList<Country>();
        for (String name : names) {
            countries.add(new Country(name));
        }
        Collections.sort(countries, new OgnlComparator("descDe", ascending, Locale.GERMAN));
        List<String> result = new ArrayList<String>();
        for (Country country : countries) {
            result.add(country.getDescDe());
        }
        return result;
    }

    @Test
    public void comparesTheExpressionValueWithTheCollator() {
        // The German collator sorts Ö with O, so Österreich comes before Schweiz. Plain String
        // order would put it after Ungarn, since Ö has a higher code point than U.
        assertEquals(Arrays.asList("Österreich", "Schweiz", "Ungarn"), sorted(true, "Ungarn", "Schweiz", "Österreich"));
        assertEquals(Arrays.asList("Ungarn", "Schweiz", "Österreich"), sorted(false, "Schweiz", "Österreich", "Ungarn"));
    }

    @Test
    public void nullValuesComeFirstWhenAscending() {
        // Descending reverses the whole order, so the null moves to the end.
        assertEquals(Arrays.asList(null, "Italien"), sorted(true, "Italien", null));
        assertEquals(Arrays.asList("Italien", null), sorted(false, null, "Italien"));
    }
}
