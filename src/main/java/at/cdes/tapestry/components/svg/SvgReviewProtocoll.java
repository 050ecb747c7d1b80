/*
 * Renders the review protocol of a document version as SVG through the service. It publishes the
 * graphic's bounding box to the request cycle, so an enclosing SvgComponent sizes its container to
 * it, then writes the SVG markup raw.
 */
package at.cdes.tapestry.components.svg;

import at.cdes.bo.data.svg.SvgDataContainer;
import at.cdes.bo.plot.SimpleBoundingBox;
import at.cdes.service.SvgOperations;
import at.cdes.tapestry.CDESRequestCycle;

import org.apache.tapestry.AbstractComponent;
import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;

public abstract class SvgReviewProtocoll extends AbstractComponent {

	public abstract Integer getWidth();

	public abstract Integer getHeight();

	public abstract Integer getDocumentVersionId();

	protected void renderComponent(IMarkupWriter writer, IRequestCycle cycle)   {
		CDESRequestCycle cc = (CDESRequestCycle) cycle;
		SvgOperations svgSvc = (SvgOperations) cc.getOperations("svgOperationsProxy");
		cc.getOperations("holidayCalculatorFactory");
		SvgDataContainer svgData = svgSvc.renderReviewProtocoll(getHeight(), getWidth(), getDocumentVersionId());
		// The cast goes through Object, so a box that is not a SimpleBoundingBox fails only at run
		// time.
		SvgKit.setBoundingBoxToCycle(cycle, (SimpleBoundingBox) (Object) svgData.getBox());
		writer.printRaw(svgData.getSvgData());
	}

	
}
