package at.cdes.tapestry.components.view;

import org.apache.tapestry.AbstractComponent;
import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;

/**
 * 
 * Simple Component that allows to show content in display and replace newline
 * with BR Tag
 **/
public abstract class MultipleLineInsert extends AbstractComponent {
	@SuppressWarnings("deprecation")
	protected void renderComponent(IMarkupWriter writer, IRequestCycle cycle) {
		// A null value renders nothing.
		String value = getValue();

		if (value == null) {
			return;
		}

		// Every line, including the last, is followed by <br>. "a\nb" renders a<br>b<br>. Trailing
		// newlines produce no extra lines because split drops trailing empty strings.
		String[] parts = value.split("\n");

		for (int i = 0; i < parts.length; i++) {
			// print escapes each line, so markup in the value is shown as text.
			writer.print(parts[i]);
			writer.beginEmpty("br");
		}
	}

	public abstract String getValue();
}
