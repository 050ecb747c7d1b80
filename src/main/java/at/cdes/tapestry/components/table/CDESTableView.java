/*
 * Sorts the table's plain columns by cell value, with a collator for the current locale for
 * strings. pageBeginRender stores the request cycle's locale in a field. getTableColumnModel later
 * uses it to swap each column's default comparator for a ColumnValueComparator. Until a
 * non-rewinding render has run with a CDESRequestCycle, the locale stays null and columns keep
 * their default sorting.
 */
package at.cdes.tapestry.components.table;

import at.cdes.tapestry.CDESRequestCycle;

import java.text.Collator;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Locale;

import org.apache.tapestry.contrib.table.components.TableView;
import org.apache.tapestry.contrib.table.model.ITableColumnModel;
import org.apache.tapestry.contrib.table.model.simple.SimpleTableColumn;
import org.apache.tapestry.event.PageEvent;

public abstract class CDESTableView extends TableView {

	/**
	 * Orders rows by their column values. Nulls sort first, two strings go through the collator,
	 * an empty string sorts before any non-string, and a value that is not Comparable sorts before
	 * one that is. For example, comparing null with "a" gives -1.
	 */
	private static class ColumnValueComparator implements Comparator {

		private Comparator comp;
		private SimpleTableColumn col;

		ColumnValueComparator(SimpleTableColumn col, Comparator comp) {
			this.comp = comp;
			this.col = col;
		}

		// (non-Javadoc)
		// @see java.util.Comparator#compare(java.lang.Object,
		// java.lang.Object)
		public int compare(Object o1, Object o2) {

			Object v1 = col.getColumnValue(o1);
			Object v2 = col.getColumnValue(o2);

			if (v1 == v2) {
				return 0;
			}
			if (v1 == null) {
				return -1;
			}
			if (v2 == null) {
				return 1;
			}

			if (v1 instanceof String && v2 instanceof String) {
				return comp.compare(v1, v2);
			}

			if (v1 instanceof String && ((String) v1).length() == 0) {
				return -1;
			}

			if (v2 instanceof String && ((String) v2).length() == 0) {
				return 1;
			}

			boolean bComparable1 = (v1 instanceof Comparable);
			boolean bComparable2 = (v2 instanceof Comparable);

			if (!bComparable1 && !bComparable2) {
				return 0;
			}

			if (!bComparable1) {
				return -1;
			}

			if (!bComparable2) {
				return 1;
			}

			return ((Comparable) v1).compareTo(v2);
		}
	}

	private Locale locale = null;

	private void setLocaleOnColumns(ITableColumnModel model) {

		Collator coll = Collator.getInstance(locale);
		
		// Only SimpleTableColumns that still hold the default comparator are changed, so a column
		// that already has a ColumnValueComparator keeps the collator of the first locale it saw.
		for (Iterator it = model.getColumns(); it.hasNext();) {
			Object o = it.next();
			if (o instanceof SimpleTableColumn) {

				SimpleTableColumn column = (SimpleTableColumn) o;
				
				if (column.getComparator() instanceof SimpleTableColumn.DefaultTableComparator) {

					column.setComparator(new ColumnValueComparator(column, coll));
				}
			}
		}
	}

	protected ITableColumnModel getTableColumnModel() {
		ITableColumnModel model = super.getTableColumnModel();
		
		if (locale != null) {
			setLocaleOnColumns(model);
		}

		return model;
	}

	public void pageBeginRender(PageEvent event) {

		super.pageBeginRender(event);

		// The locale is only read on a render pass, never while a form is rewound.
		if (event.getRequestCycle().isRewinding()) {
			return;
		}

		if (!(event.getRequestCycle() instanceof CDESRequestCycle)) {
			return;
		}

		CDESRequestCycle cr = (CDESRequestCycle) event.getRequestCycle();
		locale = cr.getLocale();
	}
}
