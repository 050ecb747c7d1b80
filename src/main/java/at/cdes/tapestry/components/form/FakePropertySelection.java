/*
 * Renders a form selection as a hidden list box inside an absolutely positioned div, plus a
 * visible box that shows the chosen label next to a drop image; clicking the box calls client
 * scripts to show the list. On rewind it reads the request parameter named by the form element id
 * and turns it into the value through the model. The list, the label box and every JavaScript call
 * share one numeric id suffix, which is how the markup pieces are tied together. The option count
 * decides the layout: with one option the list is hidden and a read-only text field shows its
 * label, and with none a blank read-only field stands in.
 */
package at.cdes.tapestry.components.form;

import org.apache.tapestry.IForm;
import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.Tapestry;
import org.apache.tapestry.form.AbstractFormComponent;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.form.IPropertySelectionRenderer;

public abstract class FakePropertySelection extends AbstractFormComponent {

	public abstract IPropertySelectionModel getModel();

	public abstract IPropertySelectionRenderer getRenderer();

	public abstract boolean getSubmitOnChange();

	public abstract Object getValue();

	public abstract void setValue(Object value);

	public abstract boolean isDisabled();

	public abstract Integer getEntryId();

	public abstract Integer getTextFieldWidth();

	public abstract Integer getNumberOfSelectsToShow();

	public abstract Integer getOptionlistWidth();

	public abstract Integer getOptionlistXOffset();

	public abstract Integer getOptionlistYOffset();

	@Override
	protected void renderComponent(IMarkupWriter writer, IRequestCycle cycle) {
		IForm form = getForm(cycle);

		boolean rewinding = form.isRewinding();

		// The name attribute of the form element is the element id of the
		// component

		String name = form.getElementId(this);

		// During rewind the component only reads submitted data and writes no markup; a disabled
		// one keeps its value, since browsers do not submit disabled controls.
		if (rewinding) {
			if (isDisabled())
				return;

			// Extract the selected value. The name attribute of the form element
			// is the element id of the component.

			String value = cycle.getRequestContext().getParameter(name);

			// A missing parameter sets the value to null instead of being translated.
			Object objValue = (value == null) ? null : getModel()
					.translateValue(value);

			setValue(objValue);

			return;
		}

		IPropertySelectionModel model = getModel();

		Integer id = getEntryId();

		// When no entryId is bound, a random id is drawn, so the element ids change on each
		// render.
		if (id == null) {
			// Math.random() * 100000 lies in 0 to just under 100000, and intValue truncates it;
			// for example 0.123456 gives 12345.
			id = new Double(Math.random() * 100000).intValue();
		}

		// The list container starts hidden and carries "div" plus the id, matching the other
		// elements that share the same suffix.
		writer.begin("div");
		writer.attribute("style", "position:absolute;display:none;z-index:300;");
		writer.attribute("id", "div" + id.toString());

		// Index of the option whose label the visible box shows; it stays 0 when no option matches
		// the value.
		int selectToLabelOnlyIndex = 0;
		
		if (model.getOptionCount() >= 1) {

			// With exactly one option, the select is wrapped in a hidden div, and a read-only text
			// field below shows that option's label instead.
			if (model.getOptionCount() == 1) {
				writer.begin("div");
				writer.attribute("style", "display:none;");
			}

			writer.begin("select");

			if (getSubmitOnChange())
				writer.attribute("onchange", "javascript:this.form.submit();");

			writer.attribute("style", "width:" + calculateDivWidth()
					+ "px;");

			writer.attribute("name", name);

			writer.attribute("id", "select" + id.toString());

			// The size attribute makes the select render as a list box with the number of rows
			// from calculateNumberOfSelectsToShow.
			writer.attribute("size", "" + calculateNumberOfSelectsToShow(model));

			// Clicking an option calls changeFakeSelectTextArea and then hideFakeSelect with the
			// shared id.
			writer.attribute("onclick", "changeFakeSelectTextArea('"
					+ id.toString() + "');hideFakeSelect('" + id.toString()
					+ "')");

			writer.attribute("onblur", "hideFakeSelect(" + id.toString() + ")");

			if (isDisabled())
				writer.attribute("disabled", "disabled");

			if (getSubmitOnChange())
				writer.attribute("onchange", "javascript:this.form.submit();");

			renderInformalParameters(writer, cycle);

			writer.println();

			if (model == null)
				throw Tapestry.createRequiredParameterException(this, "model");

			int optionCount = model.getOptionCount();

			boolean foundMatch = false;
			boolean selected = false;
			Object value = getValue();

			for (int i = 0; i < optionCount; i++) {
				Object option = model.getOption(i);

				// Only the first option equal to the value is marked; after that, foundMatch stops
				// any further comparisons.
				if (!foundMatch) {
					selected = isEqual(option, value);

					// A single option counts as matched even when it differs from the value, so
					// its label is always shown.
					if (selected || optionCount == 1) {
						foundMatch = true;
						selectToLabelOnlyIndex = i;
					}
				}

				writer.begin("option");

				writer.attribute("value", model.getValue(i));

				if (selected)
					writer.attribute("selected", "selected");

				// Without a value, the first option is selected.

				if (!foundMatch && (value == null) && (i == 0))
					writer.attribute("selected", "selected");

				writer.print(model.getLabel(i));

				writer.end();

				writer.println();

				// Reset so that only the one matching option gets the selected attribute.
				selected = false;
			}

			writer.end(); // </select>

			// Closes the hidden wrapper around the select, then builds the read-only label field
			// that takes its place.
			if (model.getOptionCount() == 1) {
				
				writer.end(); // </div>
				writer.begin("table");
				writer
						.attribute(
								"style",
								"background-color:white;table-layout:fixed;border:1px solid #7c9ebc;");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");
				writer.attribute("onclick", "hideFakeSelect('" + id.toString()
						+ "');");

				writer.begin("colgroup");
				writer.begin("col");
				writer
						.attribute("style", "width:"
								+ calculateDivWidth() + "px;");
				writer.end(); // </col>
				writer.end(); // </colgroup>

				writer.begin("tr");
				writer.attribute("style",
						"background-color:white;padding:0;");

				writer.begin("td");

				writer
						.attribute(
								"style",
								"background-color:white;padding:0;");	
				writer.begin("div");
				
				writer
						.attribute(
								"style",
								"background-color:white;overflow:hidden;word-wrap: break-word;width:"
										+ calculateDivWidth()
										+ ";white-space:nowrap;border-style:none;border-width:0;");
				writer.begin("input");
				writer.attribute("type", "text");
				writer.attribute("id", "onlySelectLabelDiv"
						+ id.toString());
				writer.attribute("onblur", "hideFakeSelect(" + 
						id.toString() + ")");
				// In this branch the count is exactly one, and the loop set selectToLabelOnlyIndex
				// to 0, so this is the single option's label.
				if (model.getOptionCount() != 0){
					writer.attribute("value",""+model.getLabel(selectToLabelOnlyIndex));
				}else{
					writer.attribute("value"," ");
				}
				writer.attribute("readonly", "1");
				writer.end(); // </input>
				writer.end(); // </div>
				writer.end(); // </td>
				
				writer.end(); // </tr>
				
				writer.end(); // </table>
				
			}
			
		} else {
			// With no options, a blank read-only text field takes the place of the list and reuses
			// the "select" plus id element id.
			writer.begin("table");
			writer
					.attribute(
							"style",
							"background-color:white;table-layout:fixed;border:1px solid #7c9ebc;");
			writer.attribute("cellspacing", "0");
			writer.attribute("cellpadding", "0");
			writer.attribute("onclick", "hideFakeSelect('" + id.toString()
					+ "');");

			writer.begin("colgroup");
			writer.begin("col");
			writer.attribute("style", "width:"
					+ calculateDivWidth() + "px;");
			writer.end(); // </col>
			writer.end(); // </colgroup>

			writer.begin("tr");
			writer.attribute("style", "background-color:white;padding:0;");

			writer.begin("td");

			writer.attribute("style",
					"background-color:white;padding:0;");	
			writer.begin("div");
			
			writer
					.attribute(
							"style",
							"background-color:white;overflow:hidden;word-wrap: break-word;width:"
									+ calculateDivWidth()
									+ ";white-space:nowrap;border-style:none;border-width:0;");
			writer.begin("input");
			writer.attribute("type", "text");
			writer.attribute("id", "select"
					+ id.toString());
			writer.attribute("onblur", "hideFakeSelect(" + 
					id.toString() + ")");
			writer.attribute("value"," ");
			writer.attribute("readonly", "1");
			writer.end(); // </input>
			writer.end(); // </div>
			writer.end(); // </td>
			
			writer.end(); // </tr>
			
			writer.end(); // </table>
		}

		writer.end(); // </div>

		// The visible box is textFieldWidth plus 17 px wide, leaving room for the 17 px drop image
		// column; for example 150 gives 167px.
		writer.begin("div");

		writer.attribute("id", "fakeSelectText" + id.toString());
		writer.attribute("name", "fakeSelectTextarea");

		writer.attribute("style",
				"background-color:white; " 
					+ "border:1px solid #7c9ebc;"
					+ "width:"
					+ (getTextFieldWidth().intValue()+17)
					+ "px;" 
					+ "height:19px;"
					+ "overflow:hidden;"
		);
		// Clicking the box opens the list at the offsets from calculateXOffset and
		// calculateYOffset, both 0 when unbound, and calls lockFakeSelect.
		writer.attribute("onclick", "showFakeSelect('" + id.toString()
				+ "','" + calculateXOffset() + "','"
				+ calculateYOffset() + "');lockFakeSelect();");

		writer.begin("table");

		writer.attribute("cellspacing", "0");
		writer.attribute("cellpadding", "0");
		writer.attribute("style",
				"background-color:white;table-layout:fixed;padding:0;");
		writer.attribute("id", "fakeSelectTable" + id.toString());
		
		writer.begin("colgroup");
		writer.begin("col");
		writer.attribute("style", "width:" + getTextFieldWidth() + "px;");
		writer.end();//</col>

		writer.begin("col");
		writer.attribute("style", "width:17px;");
		writer.end();//</col>
		writer.end();//</colgroup>
		
		writer.begin("tr");
		writer.attribute("style",
				"background-color:white;padding:0;height:19px;");
		writer.attribute("id", "fakeSelectTR" + id.toString());

		writer.begin("td");
		writer.attribute("colspan", "1");

		writer
				.attribute("style",
						"background-color:white;padding:0;vertical-align:middle;border-style:none;border-width:0;font-weight:normal;text-align:left;");

		writer.begin("div");
		writer.attribute("style",
				"background-color:white;overflow:hidden;word-wrap: break-word;width:"
						+ getTextFieldWidth() + ";white-space:nowrap;font-weight:normal;text-align:left;");
		writer.attribute("id", "fakeSelectCell" + id.toString());
		
		// Shows the matched option's label, or option 0's when nothing matched, and stays empty
		// when there are no options.
		if (model.getOptionCount() != 0)
			writer.print(""+model.getLabel(selectToLabelOnlyIndex));
		
		writer.end(); // </div>
		
		writer.end(); // </td>

		writer.begin("td");
		writer.attribute("colspan", "1");
		writer.attribute("style", "background-color:white;padding:0;vertical-align:middle;border-style:none;border-width:0;");
		
		writer.begin("img");
		writer.attribute("style", "height:20px;width:18px;");
		writer.attribute("id", "dropimg"+id.toString());
		writer.attribute("border-left","0");
		writer.attribute("margin-left","0");
		writer.attribute("src", "images/dropdown.gif");
		writer.end();//</img>
		
		writer.end();//</td>
		writer.end();//</tr>

		writer.end();//</table>
		writer.end();//</div>
	}
	
	  /**
	   * Null-safe equality: two nulls are equal, a single null never is, and otherwise equals
	   * decides.
	   */
	  private boolean isEqual(Object firstOption, Object secondOption)
	    {
	        if (firstOption == secondOption)
	            return true;

	        // A null is only equal to another null, handled by previous test.

	        if (firstOption == null || secondOption == null)
	            return false;

	        return firstOption.equals(secondOption);
	    }
	  
	  /**
	   * The row count is the option count capped at numberOfSelectsToShow, or at 10 when that is
	   * unbound; for example 25 options with nothing bound give 10, and 4 options with a bound 6
	   * give 4.
	   */
	  public Integer calculateNumberOfSelectsToShow(IPropertySelectionModel model){
		  if(getNumberOfSelectsToShow()==null){
			  if(model.getOptionCount()<10){
				  return model.getOptionCount();				  
			  }else{
				  return 10;
			  }
		  }else{
			  Integer numberOfSelects = getNumberOfSelectsToShow();
			  if(model.getOptionCount()<numberOfSelects){
				  return model.getOptionCount();
			  }else{
				  return numberOfSelects;
			  }			  
		  }			  
	  }
	  
	  /**
	   * Defaults to 300 px; the same width is used for the select, the hidden list's column and
	   * its inner div.
	   */
	  public Integer calculateDivWidth(){
		  if(getOptionlistWidth()==null)
			  return 300;
		  else
			  return getOptionlistWidth();
	  }
	  
	  /**
	   * The horizontal offset passed to showFakeSelect; it is 0 when unbound.
	   */
	  public Integer calculateXOffset(){
		  if(getOptionlistXOffset()==null)
			  return new Integer(0);
		  else
			  return getOptionlistXOffset();
	  }
	  
	  /**
	   * The vertical offset passed to showFakeSelect; it is 0 when unbound.
	   */
	  public Integer calculateYOffset(){
		  if(getOptionlistYOffset()==null)
			  return new Integer(0);
		  else
			  return getOptionlistYOffset();
	  }
}
