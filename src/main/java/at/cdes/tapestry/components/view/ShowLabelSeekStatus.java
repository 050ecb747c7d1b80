/*
 * Draws a four-cell status bar for a label search as a table, then executes a Tapestry script with
 * the bar id, cell count, status and localized status text. The script is loaded once in
 * `finishLoad`, relative to the component specification, and rendering uses that cached `IScript`.
 */
package at.cdes.tapestry.components.view;

import at.cdes.tapestry.CDESRequestCycle;
import at.cdes.tapestry.i18n.TapestryDocumentTranslator;

import java.util.HashMap;
import java.util.Map;

import org.apache.tapestry.AbstractComponent;
import org.apache.tapestry.IEngine;
import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.IResourceLocation;
import org.apache.tapestry.IScript;
import org.apache.tapestry.engine.IScriptSource;
import org.apache.tapestry.html.Body;

public abstract class ShowLabelSeekStatus extends AbstractComponent
{
	private IScript _script;
	
	protected void renderComponent(IMarkupWriter writer,IRequestCycle cycle)
	{
       // Nothing is written or scripted during a rewind, only on a real render.
       if( cycle.isRewinding() )
            return;
        int count = 4;
        
        Body body = Body.get(cycle);
		String id = "ss1";
		
        writer.begin("div");
        writer.attribute("id",id);
        writer.begin("table");
        writer.begin("tr");
        
        // Cells at index `invStatus` or higher are red and the rest green; e.g. status 1 gives
        // `invStatus` 3, so only the last cell is red.
        int invStatus = count-getStatus();
        for (int i=0; i < count; i++)
        {        	
 	        writer.begin("td");
 	        // Status -1 or -3 draws every cell white instead.
 	        if ( getStatus() != -1 && getStatus() != -3)
 	        {
 	 	        if (i >= invStatus) 
 	 	        	writer.attribute("style","background-color:red");
 	 	        else 
 	 	        	writer.attribute("style","background-color:green");
 	        } else 
 	        	writer.attribute("style","background-color:#FFFFFF");
 
 	        writer.printRaw("&nbsp");
 	        writer.end();
        }        
        // Trailing blank cell after the bar; the three `end()` calls that follow close the row,
        // table and div in reverse order.
        writer.begin("td");
 	        writer.printRaw("&nbsp");
 	        writer.end();
 
 	        writer.end();
        writer.end();
        writer.end();
        
        Map symbols = new HashMap();
		symbols.put("id", id);
		symbols.put("count", count);
		symbols.put("status", getStatus());
		// The status text is localized through the request cycle's i18n, so the cycle must be a
		// `CDESRequestCycle`.
		symbols.put("status_text", TapestryDocumentTranslator.getLabelStatusText(((CDESRequestCycle)cycle).getI18n(), getStatus()));
		_script.execute(cycle, body, symbols);

	}
	
	/**
	 * Resolves `ShowLabelSeekStatus.script` next to the component specification and caches it for
	 * all renders.
	 */
	protected void finishLoad()
	{
		IEngine engine = getPage().getEngine();
		
		IScriptSource source = engine.getScriptSource();
		
		IResourceLocation location =
			getSpecification().getSpecificationLocation().getRelativeLocation("ShowLabelSeekStatus.script");
		_script = source.getScript(location);
	}
	
	public abstract int getStatus();
		
}
