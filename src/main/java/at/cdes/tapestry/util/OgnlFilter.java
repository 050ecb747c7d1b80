package at.cdes.tapestry.util;

import at.cdes.tapestry.components.filter.TextFilterExpressionResolver;
import at.cdes.tapestry.components.filter.TextFilterOgnlExpressionResolver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * a dynamic filter for the RowsHolder, implemented like it was done in the
 * FilteredRowsComponent in JTable functionality, which allows us to drop the
 * uglyness of tapestry's FilteredRows handling. As parameters it takes a list,
 * a group of ognl expressions (has to be resolved on the rows elements) and a
 * filter string, which searches for comparisons of the entered filter string
 * with the values returned by the parsed ognl expressions.
 * 
 * 
 * @param <T>
 *            , our inner row type
 */
public class OgnlFilter<T> {

	public OgnlFilter() {
	}

	/**
	 * Keeps rows whose resolved values, joined together, contain every filter word, ignoring case.
	 * Null values are skipped, and the input order is kept.
	 */
	public List<T> getValue( Collection<T> inRows, String[] expressions, String filter ) {

		Collection<TextFilterExpressionResolver> resolvers = new ArrayList<TextFilterExpressionResolver>();
		for ( String exp : expressions ) {
			resolvers.add( new TextFilterOgnlExpressionResolver( exp ) );
		}
		String[] filters = splitFilter( filter );
		List<T> returnedRows = new ArrayList<T>();
		for ( T row : inRows ) {

			String value = "";
			boolean found = true;

			for ( TextFilterExpressionResolver resolver : resolvers ) {
				Object res = resolver.getValue( row );
				if ( res != null ) {
					// The trailing space keeps a filter word from matching across two adjacent
					// values. For example, "ab" and "cd" do not match "bc".
					value += res.toString() + " ";
				}
			}

			// every filter word has to occur in the joined values
			for ( String fil : filters ) {
				if ( !value.toLowerCase().contains( fil.toLowerCase() ) ) {
					found = false;
					break;
				}
			}

			if ( found ) {
				returnedRows.add( row );
			}
		}

		return returnedRows;
	}

	public String[] splitFilter( String filter ) {
		// Splits on single spaces, and a null filter throws. An empty filter, or doubled spaces,
		// gives empty words, which match every row.
		return filter.split( " " );
	}
}
