/*
 * Text field with live lookup inside a form. On a normal render it runs a companion script that
 * gets a link to the "live" engine service carrying the model's class name. It then writes a
 * hidden extra-info input and a results div, followed by the text input. On form rewind it renders
 * nothing and copies the submitted text and extra info into the bound properties. The symbols map
 * is shared between the script run and the markup written right after it, which takes element
 * names from it.
 */
package at.cdes.tapestry.components;

import java.util.HashMap;
import java.util.Map;

import org.apache.tapestry.IForm;
import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.IResourceLocation;
import org.apache.tapestry.IScript;
import org.apache.tapestry.engine.IScriptSource;
import org.apache.tapestry.form.AbstractFormComponent;
import org.apache.tapestry.html.Body;
import org.apache.tapestry.request.RequestContext;

public abstract class LiveTextField extends AbstractFormComponent {

    /**
     * Initial capacity of the symbols map.
     */
    private static final int MAP_SIZE = 5;

    /**
     * Rebuilt on each enabled render; the two entries read after execute are not put by this
     * class, so they come from the script run.
     */
    private Map symbols;

    /**
     * Renders a hidden extra-info input, the results div and an
     * &lt;input type=text&gt; element.
     *
     */
    @SuppressWarnings("unchecked")
    protected void renderComponent(IMarkupWriter writer, IRequestCycle cycle) {
        IForm form = getForm(cycle);

        String name = form.getElementId(this);

        boolean disabled = isDisabled();

        IScript script = null;
        
        // During this form's rewind, an enabled field takes its values from the request and a
        // disabled one keeps its current values; no markup is written in either case.
        if (form.isRewinding()) {
            if (false == disabled)
                updateLiveTextFieldFromRequest(name, form, cycle);

            return;
        }

        // A rewind of some other form renders nothing here.
        if (cycle.isRewinding())
            return;

        // A disabled field gets only the plain text input, with no script, hidden input or results
        // div.
        if (!disabled) {
            IScriptSource source = cycle.getEngine().getScriptSource();
            IResourceLocation specLocation = getSpecification()
                    .getLocation()
                    .getResourceLocation();
            IResourceLocation scriptLocation = specLocation
                    .getRelativeLocation("LiveTextField.script");
            
            script = source.getScript(scriptLocation);
            symbols = new HashMap(MAP_SIZE);
            Body body = Body.get(cycle);
            symbols.put("liveTextField", this);
            // The live service link carries one parameter, the model's fully qualified class name.
            symbols.put("url", cycle.getEngine().getService("live")
                    .getLink(cycle, this, new String[]{getModel()
                            .getClass()
                            .getName()}).getURL());
            script.execute(cycle, body, symbols);
        
            writer.beginEmpty("input");
            writer.attribute("type", "hidden");
            writer.attribute("name", (String)symbols.get("liveTextField_extraInfo"));

            writer.begin("div");
            writer.attribute("id", (String)symbols.get("liveTextField_results"));
            // Without a divClass parameter the default CSS class is liveTextFieldResults;
            // inputClass below falls back to liveTextField in the same way.
            if (null == getDivClass())
                writer.attribute("class", "liveTextFieldResults");
            else
                writer.attribute("class", getDivClass());
            writer.end("div");
        }

        writer.beginEmpty("input");
        writer.attribute("type", "text");

        writer.attribute("name", name);
        if (null == getInputClass())
            writer.attribute("class", "liveTextField");
        else
            writer.attribute("class", getInputClass());
        // Turning autocomplete off keeps the browser's own suggestions from overlapping the
        // results div.
        writer.attribute("autocomplete", "off");
    }

    /**
     * The extra info is read from a parameter named after the field plus "$extraInfo", the same
     * name pattern the hidden input is expected to carry.
     */
    private void updateLiveTextFieldFromRequest(String name, IForm form, IRequestCycle cycle) {
        RequestContext context = cycle.getRequestContext();
        String text = context.getParameter(name);
        String extraInfo = context.getParameter(name + "$extraInfo");
        setText(text);
        setExtraInfo(extraInfo);
    }

    public abstract void setText(String value);
    public abstract String getText();
    public abstract void setExtraInfo(String value);
    public abstract String getExtraInfo();
    public abstract void setModel(LiveTextFieldModel value);
    public abstract LiveTextFieldModel getModel();
    public abstract void setInputClass(String value);
    public abstract String getInputClass();
    public abstract void setDivClass(String value);
    public abstract String getDivClass();
    /**
     * When true, the field is neither updated on rewind nor given the live lookup.
     */
    public abstract boolean isDisabled();
    
}
