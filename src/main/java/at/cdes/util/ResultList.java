package at.cdes.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.clazzes.util.comparators.InvalidExpressionSyntaxException;
import org.clazzes.util.comparators.POJOComparatorFactory;

/**
 * The complete result of a search, sorted and cut into pages by the table that shows it
 * (RemoteSortingBasicTableModel).
 */
public class ResultList<T> {

    /** Sort expression of the review status list that orders by StatusComparator. */
    static final String COMPACT_STATUS_COMPARATOR = "@at.cdes.util.CompactStatusComparator";

    /** Sort expression of the review status list that orders by DocumentStatusComparator. */
    static final String COMPACT_DOCUMENT_STATUS_COMPARATOR = "@at.cdes.util.CompactDocumentStatusComparator";

    private final Class<T> itemClass;
    private final List<T> items;

    /**
     * @param itemClass the class of the items, whose properties the sort expressions name
     * @param items the items in their initial order
     */
    public ResultList(Class<T> itemClass, List<T> items) {
        this.itemClass = itemClass;
        this.items = new ArrayList<T>(items);
    }

    public int size() {
        return items.size();
    }

    /**
     * The items of one page.
     *
     * @param first the index of the first item, from 0
     * @param pageSize the number of items of a page
     * @return the items from {@code first} up to the end of the page or of the list; empty when
     *         {@code first} lies behind the last item
     */
    public List<T> getSubList(int first, int pageSize) {
        int from = Math.min(Math.max(first, 0), items.size());
        int to = Math.min(from + Math.max(pageSize, 0), items.size());
        return new ArrayList<T>(items.subList(from, to));
    }

    /**
     * Sorts the items by a property path (e.g. "document.name"), strings by the collator of the locale. The
     * two "@at.cdes.util.Compact..." expressions of the review status list sort by StatusComparator and
     * DocumentStatusComparator. A null expression keeps the order.
     */
    @SuppressWarnings("unchecked")
    public void sort(Locale locale, String expression, boolean ascending) throws InvalidExpressionSyntaxException {
        if (expression == null) {
            return;
        }
        Comparator<? super T> comparator;
        if (COMPACT_STATUS_COMPARATOR.equals(expression)) {
            comparator = (Comparator<? super T>) (Comparator<?>) new StatusComparator();
        } else if (COMPACT_DOCUMENT_STATUS_COMPARATOR.equals(expression)) {
            comparator = (Comparator<? super T>) (Comparator<?>) new DocumentStatusComparator();
        } else {
            POJOComparatorFactory factory = new POJOComparatorFactory(locale != null ? locale : Locale.getDefault());
            comparator = factory.getComparator(itemClass, expression, true);
        }
        Collections.sort(items, ascending ? comparator : Collections.reverseOrder(comparator));
    }
}
