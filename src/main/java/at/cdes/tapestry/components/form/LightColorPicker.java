/*
 * Renders a clickable color swatch with a label, runs a script on the page body with the swatch
 * id, the current color, the servlet name and translated strings, and stores the color in a hidden
 * form field. On rewind it reads that field back and writes it to the color binding, keeping it
 * only if it has the form of '#' plus six characters. Each picker in a request cycle gets a
 * sequential id kept as a cycle attribute, so several pickers on one page do not share element
 * ids.
 */
package at.cdes.tapestry.components.form;

import at.cdes.tapestry.Global;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.I18n4jsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.tapestry.ApplicationRuntimeException;
import org.apache.tapestry.IBinding;
import org.apache.tapestry.IEngine;
import org.apache.tapestry.IForm;
import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.IResourceLocation;
import org.apache.tapestry.IScript;
import org.apache.tapestry.Tapestry;
import org.apache.tapestry.engine.IScriptSource;
import org.apache.tapestry.form.AbstractFormComponent;
import org.apache.tapestry.html.Body;

public abstract class LightColorPicker extends AbstractFormComponent
{
    /**
     * A binding for the color to show on the component, normally a
     * string that is the hex number of the color, like '#ff00aa';
     * but then it is possible to use 'x' to show nothing.
     * 
     */

    public abstract IBinding getColorBinding();

    /**
     * Loaded once in finishLoad from LightColorPicker.script next to the component specification,
     * and run on each enabled render.
     */
    private IScript _script;

    /**
     * Key of the request-cycle attribute holding the last id handed out.
     */
    public static final String LINK_ID_PROP = "at.cdes.tapestry.components.form.LightColorPicker::lastId";

    protected void finishLoad()
    {
        IEngine engine = getPage().getEngine();
        IScriptSource ss = engine.getScriptSource();
        IResourceLocation l = getSpecification().getSpecificationLocation().getRelativeLocation("LightColorPicker.script");
        _script = ss.getScript(l);
    }

	/**
	 * The counter starts at 1 for the first picker in a cycle and goes up by one on each call, so
	 * the third picker gets 3; the new value is stored back for the next caller.
	 */
	private Integer fetchMyId(IRequestCycle cycle) {
		Integer id;
		Object obj = cycle
				.getAttribute(LINK_ID_PROP);
		if (obj != null) {
			id = (Integer)obj;
			id++;
		} else
			id = new Integer(1);
		cycle
				.setAttribute(LINK_ID_PROP, id);
		return id;
	}

    protected void renderComponent(IMarkupWriter writer, IRequestCycle cycle)
    {
        IForm form = getForm(cycle);
        String name = form.getElementId(this);
        boolean disabled = isDisabled();
        boolean rewinding = form.isRewinding();
        // While the cycle rewinds a different form, this component does nothing.
        if (!rewinding && cycle.isRewinding())
            return;

        if (rewinding)
        {
            if (disabled)
                return;

            // This should give us our own value, normally a color string #aabbcc.
            
            String value = cycle.getRequestContext().getParameter(name);

            // Only seven-character strings starting with '#' survive; for example "#ff00aa" is
            // kept, while "x" becomes null.
            if (value.length()!=7 || value.charAt(0)!='#') value = null;
            
            // Update the colorBinding.

            getColorBinding().setString(value);
            return;
        }
        
        Global global = ((Global) cycle.getEngine().getGlobal());
        String servletName = global.getTapestryStringConfigValue("realServletName");        
        // Produces ids such as "lcp1" and "lcp2", which are used in both the script symbols and
        // the element ids.
        String id = "lcp" + fetchMyId(cycle);
        String col = (String)getColorBinding().getObject("color", String.class);
        // A null color becomes 'x', which the binding treats as showing no color.
        if (col==null) col = "x";

        if (!disabled)
        {
            // The script contributes to the page body, so the picker must be rendered inside a
            // Body component.
            Body body = Body.get(cycle);
            if (body==null)
            {
                throw new ApplicationRuntimeException(Tapestry.format(
                        "must-be-contained-by-body", "LightColorPicker"), this,
                        null, null);
            }
                   
	        Map symbols = new HashMap();
	        symbols.put("id", id);
	        symbols.put("col", col);
	        symbols.put("servletName", servletName);
	        symbols.put("i18nResources", getI18nResources());
	        // The script runs before the swatch markup that relies on chooseColor and the
	        // colTarget_ element id.
	        _script.execute(cycle, body, symbols);
	        
	        writer.begin("table");
	        writer.attribute("cellspacing", "2");
	        writer.attribute("cellpadding", "2");
	        writer.begin("tr");
	        writer.begin("td");
	        writer.begin("div");
	        writer.attribute("id", "colTarget_"+id);
	        writer.attribute("onClick", "chooseColor('"+id+"')");
	        writer.attribute("class", "colortarget");
	        writer.end();
	        writer.end();
	        writer.begin("td");
	        writer.print(getLabel());
	        writer.end();
	        writer.end();
	        writer.end();
        }
	        
        // Store the color as a hidden value of the form.
        
        form.addHiddenValue(name, id, col);
    }

    /**
     * Builds the translated strings for the dialog from these keys using the page's I18n; the page
     * must be a CDESBasePage for the cast to succeed.
     */
    private String getI18nResources() {
		List<String> keys = new ArrayList<String>();
		keys.add("Farbauswahl");
		keys.add("Schlie\u00dfen");
		keys.add("Keine Farbe");
		keys.add("Farbe der Redliningkommentare definieren");
		
		return I18n4jsHelper.getI18n4jsResources(keys,
				((CDESBasePage) getPage()).getI18n(), "i18nResources");
	}

	public abstract String getLabel();
	
    public abstract boolean isDisabled();

}
