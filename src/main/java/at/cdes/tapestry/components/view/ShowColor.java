/*
 * Renders a one-row table whose first cell holds a box filled with the bound color and whose
 * second cell holds the label.
 */
package at.cdes.tapestry.components.view;

import org.apache.tapestry.AbstractComponent;
import org.apache.tapestry.IBinding;
import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;

public abstract class ShowColor extends AbstractComponent {

	@SuppressWarnings("deprecation")
	protected void renderComponent(IMarkupWriter writer, IRequestCycle cycle) {

		String col = (String) getColorBinding().getObject("color",
				String.class);

		writer.begin("table");
		writer.attribute("cellspacing", "2");
		writer.attribute("cellpadding", "2");
		writer.begin("tr");
		writer.begin("td");
		writer.begin("div");
		writer.attribute("class", "colortarget");

		// With no color, the box is black and gets an empty inner div of class nocolortarget.
		if (col == null) {
			writer.attribute("style", "background-color:#000000");
			writer.begin("div");
			writer.attribute("class", "nocolortarget");
			writer.end();
		} else {
			writer.attribute("style", "background-color:" + col);
		}

		// Closes the outer div and the first cell before the label cell opens.
		writer.end();
		writer.end();
		writer.begin("td");
		writer.print(getLabel());
		writer.end();
		writer.end();
		writer.end();

	}

	public abstract IBinding getColorBinding();

	public abstract String getLabel();
}
