package at.cdes.tapestry.components.table;

import at.cdes.util.ResultList;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

import org.apache.log4j.Logger;
import org.apache.tapestry.contrib.table.model.IBasicTableModel;
import org.apache.tapestry.contrib.table.model.ITableColumn;
import org.clazzes.util.comparators.InvalidExpressionSyntaxException;

/**
 * Table model that pages through a ResultList sorted by a stored column expression and direction.
 */
public class RemoteSortingBasicTableModel implements IBasicTableModel {

	protected static final Logger logger = Logger.getLogger(RemoteSortingBasicTableModel.class);

	private ResultList resultList;

	private boolean ascending;
	private Locale locale;

	private String sortingColumnExpr;



	public String getSortingColumnExpr() {
		return sortingColumnExpr;
	}

	public void setSortingColumnExpr(String sortingColumnExpr) {
		this.sortingColumnExpr = sortingColumnExpr;
	}

	public boolean isAscending() {
		return ascending;
	}

	public void setAscending(boolean ascending) {
		this.ascending = ascending;
	}

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public ResultList getResultList() {
		return resultList;
	}

	public void setResultList(ResultList resultList) {
		this.resultList = resultList;
	}

	/**
	 * Return the rows for the range specified. The sort parameters should be
	 * ignored if the column specified is 'not sortable'.
	 * 
	 * @param first
	 *            the first number in the range of rows to return (starts from
	 *            zero)
	 * @param pageSize
	 *            the number of rows to include in the page
	 * @param objSortColumn
	 *            the column to sort on
	 * @param sortOrder
	 *            true=ascending, false=descending
	 * @return an iterator to the correct rows
	 */
	public Iterator getCurrentPageRows(int first, int pageSize, ITableColumn objSortColumn, boolean sortOrder) {

		// The list is sorted again on every page request, using the stored locale, expression and
		// ascending flag.
		try {
			resultList.sort(locale, getSortingColumnExpr(), ascending);
		} catch (InvalidExpressionSyntaxException e) {
			// A bad expression is only logged. Paging then goes on over the list in its current
			// order.
			logger.warn("Caught Exception", e);
			e.printStackTrace();
		}

		// first is zero-based. The returned page holds at most pageSize rows starting there.
		Collection items = resultList.getSubList(first, pageSize);

		return items.iterator();
	}

	/**
	 * Return the total number of rows in this table model.
	 * 
	 * @return the row count, or -1 if no result list is set
	 */
	public int getRowCount() {
		// -1 means no result list has been set yet.
		if (resultList == null) {
			return -1;
		}
		return resultList.size();
	}

}
