/*
 * Tests ResultList, which holds a list together with its element class. The tests cover paging
 * with getSubList, sorting by a property under a locale's collator, and keeping the order when no
 * expression is given. They also cover rejecting a malformed expression and sorting review entries
 * by named comparator classes. The helpers items and names wrap and unwrap plain strings, so
 * results compare as string lists.
 */
package at.cdes.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.clazzes.util.comparators.InvalidExpressionSyntaxException;
import org.junit.Test;

import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.review.ReviewCycleStatusListEntry;

public class ResultListTest {

    public static class Item {
        private final String name;

        public Item(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Items keep the order of the names, so each test can see what sorting or paging changed.
     */
    private static ResultList<Item> items(String... names) {
        List<Item> list = new ArrayList<Item>();
        for (String name : names) {
            list.add(new Item(name));
        }
        return new ResultList<Item>(Item.class, list);
    }

    private static List<String> names(List<Item> items) {
        List<String> names = new ArrayList<String>();
        for (Item item : items) {
            names.add(item.getName());
        }
        return names;
    }

    @Test
    public void pagesAreCutAtTheEndOfTheList() {
        ResultList<Item> list = items("a", "b", "c", "d", "e");

        assertEquals(5, list.size());
        assertEquals(Arrays.asList("a", "b"), names(list.getSubList(0, 2)));
        // The second argument is a count, not an end index. Start 4 with count 2 asks for e and
        // one element past the end, and only e comes back.
        assertEquals(Arrays.asList("e"), names(list.getSubList(4, 2)));
        // A start at or past the size, 5 or 9 here, gives an empty list rather than an exception.
        assertTrue(list.getSubList(5, 2).isEmpty());
        assertTrue(list.getSubList(9, 2).isEmpty());
        assertEquals(Arrays.asList("a", "b", "c", "d", "e"), names(list.getSubList(0, list.size())));
    }

    @Test
    public void sortsByPropertyWithTheCollatorOfTheLocale() throws InvalidExpressionSyntaxException {
        ResultList<Item> list = items("Zaun", "apfel", "Äpfel");

        list.sort(Locale.GERMAN, "name", true);
        // The German collator ranks case and umlauts below the base letters, so apfel and Äpfel
        // stay together ahead of Zaun, with the plain a first. Code-point order would give Zaun,
        // apfel, Äpfel instead.
        assertEquals(Arrays.asList("apfel", "Äpfel", "Zaun"), names(list.getSubList(0, 3)));

        list.sort(Locale.GERMAN, "name", false);
        // Descending gives the exact reverse, including the order between apfel and Äpfel.
        assertEquals(Arrays.asList("Zaun", "Äpfel", "apfel"), names(list.getSubList(0, 3)));
    }

    @Test
    public void withoutExpressionTheOrderIsKept() throws InvalidExpressionSyntaxException {
        ResultList<Item> list = items("b", "a");
        // A null expression leaves b before a, so no reordering happens at all.
        list.sort(Locale.GERMAN, null, true);
        assertEquals(Arrays.asList("b", "a"), names(list.getSubList(0, 2)));
    }

    @Test(expected = InvalidExpressionSyntaxException.class)
    public void invalidExpressionFails() throws InvalidExpressionSyntaxException {
        // The empty segment between the two dots makes the path malformed, and sort reports it as
        // the checked exception.
        items("a").sort(Locale.GERMAN, "name..", true);
    }

    /**
     * A null status leaves the document version unset. Otherwise an anonymous DocumentVersion
     * returns the status, which is unboxed only in that branch, where it is never null.
     */
    private static ReviewCycleStatusListEntry entry(Integer id, final Integer status) {
        ReviewCycleStatusListEntry entry = new ReviewCycleStatusListEntry();
        entry.setId(id);
        if (status != null) {
            entry.setDocumentVersion(new DocumentVersion() {
                private static final long serialVersionUID = 1L;

                @Override
                public int getStatus() {
                    return status;
                }
            });
        }
        return entry;
    }

    @Test
    public void compactStatusExpressionSortsByVersionStatus() throws InvalidExpressionSyntaxException {
        ResultList<ReviewCycleStatusListEntry> list = new ResultList<ReviewCycleStatusListEntry>(
                ReviewCycleStatusListEntry.class, Arrays.asList(entry(1, 9), entry(2, null), entry(3, 2)));

        // The expression here is a comparator class name after @ rather than a property path.
        // Statuses 9, none and 2 for ids 1, 2 and 3 come out as 3, 1, 2: the lower status comes
        // first and the entry without a document version comes last.
        list.sort(Locale.GERMAN, "@at.cdes.util.CompactStatusComparator", true);
        List<ReviewCycleStatusListEntry> sorted = list.getSubList(0, 3);
        assertEquals(Integer.valueOf(3), sorted.get(0).getId());
        assertEquals(Integer.valueOf(1), sorted.get(1).getId());
        assertEquals(Integer.valueOf(2), sorted.get(2).getId());

        // Descending with the second comparator puts the entry without a document version, id 2,
        // first.
        list.sort(Locale.GERMAN, "@at.cdes.util.CompactDocumentStatusComparator", false);
        assertEquals(Integer.valueOf(2), list.getSubList(0, 1).get(0).getId());
    }
}
