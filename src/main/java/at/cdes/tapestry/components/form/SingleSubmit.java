/*
 * Renders a plain button, not a submit input, whose onClick hands the form to the SSB script,
 * optionally behind a confirm dialog and with a waiting overlay. The script file is looked up once
 * in finishLoad and executed on every render with one localized message. On rewind nothing is
 * read, but the element id is taken from the form before the rewind check, so both passes allocate
 * it.
 */
package at.cdes.tapestry.components.form;

import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.I18n4jsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.tapestry.IActionListener;
import org.apache.tapestry.IBinding;
import org.apache.tapestry.IEngine;
import org.apache.tapestry.IForm;
import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.IResourceLocation;
import org.apache.tapestry.IScript;
import org.apache.tapestry.engine.IScriptSource;
import org.apache.tapestry.form.AbstractFormComponent;
import org.apache.tapestry.html.Body;

/**
 * A button that submits its form through the SSB script.
 * 
 */

public abstract class SingleSubmit extends AbstractFormComponent {

	private IScript _script;

	/**
	 * The textual label for the submit button.
	 */

	public abstract String getLabel();

	public abstract IBinding getSelectedBinding();

	/**
	 * If true, the submit button is disabled.
	 */

	public abstract boolean isDisabled();

	public abstract IActionListener getListener();

	/**
	 * An object to indicate which submit button was activated.
	 */

	public abstract Object getTag();
	
	/**
	 * If true a div will be shown that signals to the user that the server is working
	 */
	public abstract boolean isWithOverlayDiv();
	/**
	 * The onClick functions to be executed 
	 */
	public abstract String getOnClickFunctions();
	
	/**
	 * Asks for confirmation before doing request if not empty.
	 */
	public abstract String getConfirmString();

	protected void finishLoad() {
		IEngine engine = getPage().getEngine();
		IScriptSource source = engine.getScriptSource();

		IResourceLocation location = getSpecification()
				.getSpecificationLocation().getRelativeLocation(
						"SingleSubmit.script");
		_script = (IScript) source.getScript(location);
	}

	protected void renderComponent(IMarkupWriter writer, IRequestCycle cycle) {
		IForm form = getForm(cycle);

		boolean rewinding = form.isRewinding();

		String name = form.getElementId(this);
		// A String tag is used as is, other objects through toString, and null becomes empty; tag
		// "save" gives the id "saveButton", while "sign" is used unchanged as the id.
		String tag = null;
		if (getTag() != null && getTag() instanceof String)
			tag = (String) getTag();
		else if (getTag() != null)
			tag = getTag().toString();

		if (tag == null)
			tag = "";
		

		if (rewinding) {
			return;
		}

		writer.beginEmpty("input");
		if(tag.equals("sign")) {
			writer.attribute("id", tag);
		}else{
			writer.attribute("id", tag + "Button");
		}
		writer.attribute("type", "button");

		writer.attribute("name", name);

		// With onClickFunctions "a();", confirm text "Sure?" and no overlay, this yields
		// a();if(confirm('Sure?')){SSB.singleSubmit(this,'save')}; where the closing brace appears
		// only when the confirm prefix was added.
		String onClickAttr = 
			(getOnClickFunctions() != null ? getOnClickFunctions() : "" ) + 
			(getConfirmString() != null && getConfirmString().length() > 0 ? ("if(confirm('"+getConfirmString() + "')){") : "") + 
			(isWithOverlayDiv() ? 
					("SSB.singleSubmitWithOverlayDiv(this,'" + tag + "')")
				:
					("SSB.singleSubmit(this,'" + tag + "')")
			) + (getConfirmString() != null && getConfirmString().length() > 0 ? "};" : ";");
		writer.attribute("onClick", onClickAttr);
		if (isDisabled())
			writer.attribute("disabled", "disabled");

		String label = getLabel();

		if (label != null)
			writer.attribute("value", label);

		renderInformalParameters(writer, cycle);
		
		writer.closeTag();

		// The script runs after the button is written and receives only the i18nResources symbol.
		Body body = Body.get(cycle);

		Map symbols = new HashMap();
		symbols.put("i18nResources", getI18nResources());

		
		
		_script.execute(cycle, body, symbols);
	}

	

	private String getI18nResources() {
		List<String> resources = new ArrayList<String>();
		// The German message is translated through the page's I18n and handed to the script under
		// the variable name i18nResources.
		resources.add("Freigabe - Bitte Warten!");
		return I18n4jsHelper.getI18n4jsResources(resources, ((CDESBasePage) getPage()).getI18n(), "i18nResources");		
}
	
}
