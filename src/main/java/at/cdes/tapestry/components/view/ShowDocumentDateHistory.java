/*
 * Before the template renders, fills the history list property with the bound document's date
 * history, as getDateHistorySortedByDate returns it for the argument false.
 */
package at.cdes.tapestry.components.view;

import at.cdes.bo.data.document.DocumentImpl;

import java.util.List;

import org.apache.tapestry.BaseComponent;
import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;

public abstract class ShowDocumentDateHistory extends BaseComponent {
	
	@Override
	@SuppressWarnings("deprecation")
	protected void renderComponent(IMarkupWriter writer, IRequestCycle cycle) {
		
		setHistoryList(getDocument().getDateHistorySortedByDate(false));

		super.renderComponent(writer, cycle);
	}

	public abstract DocumentImpl getDocument();
	
	public abstract void setHistoryList(List historyList);
	
}
