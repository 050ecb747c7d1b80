/*
 * Renders a small review summary for a document through the SVG service and writes the returned
 * SVG markup straight to the writer. Inside an SvgComponent body, it picks up OOO mode from the
 * request cycle, and its popup data goes to the popup-capable writer that renders that body.
 */
package at.cdes.tapestry.components.svg;

import at.cdes.bo.data.svg.SvgDataContainer;
import at.cdes.service.SvgOperations;
import at.cdes.tapestry.CDESRequestCycle;
import at.cdes.tapestry.util.PopupEnabledWriter;
import at.cdes.util.ImplContextHelper;

import org.apache.tapestry.AbstractComponent;
import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;

public abstract class SmallReviewSummary extends AbstractComponent {

	public abstract Integer getHeight();

	public abstract Integer getWidth();
	
	public abstract Integer getDocumentId();
	
	public abstract boolean getOnlyCurrentNode();
	public abstract boolean getWithCycleDelayLabel();
	public abstract boolean getWithNodeDurationLabel();
	
	
	public abstract Integer getTaskId();
	
	public abstract boolean getWithNodeDelayLabelExtended();
	
	protected void renderComponent(IMarkupWriter writer, IRequestCycle cycle)   {
		CDESRequestCycle cc = (CDESRequestCycle) cycle;
		SvgOperations svgSvc = (SvgOperations) cc.getOperations("svgOperationsProxy");
		cc.getOperations("holidayCalculatorFactory");
		
		// The OOO flag is true whenever the mode attribute is present, whatever its value. The
		// logged-in person's id is passed to the service along with the display switches.
		SvgDataContainer srs = svgSvc.renderSmallReviewSummary(getHeight(), getWidth(), 
				getDocumentId(), getWithNodeDurationLabel(), getWithNodeDelayLabelExtended(), 
				getWithCycleDelayLabel(), getOnlyCurrentNode(),
				getTaskId(), ((Boolean) cycle.getAttribute(SvgComponent.SVG_OOO_MODE_ATTRIBUTE) != null),
				ImplContextHelper.getLoginPersonId());
		
		// Popup data is appended to the writer's popup buffer and also set as its popup text,
		// which SvgComponent copies into a hidden div.
		if( writer instanceof PopupEnabledWriter ) {
			PopupEnabledWriter pw = (PopupEnabledWriter)writer;
			pw.getPopupBuffer().append(srs.getPopupData());
			pw.setPopupText(srs.getPopupData());
		}
		
		
		writer.printRaw(srs.getSvgData());
	} 
	
	
}
