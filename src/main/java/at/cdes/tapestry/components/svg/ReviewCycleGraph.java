/*
 * Renders a review cycle's SVG graph: it fetches the SVG operations from the request cycle, stores
 * the drawing's bounding box on the cycle, passes popup data to a popup-capable writer and writes
 * the SVG markup unescaped.
 */
package at.cdes.tapestry.components.svg;

import at.cdes.bo.data.svg.SvgDataContainer;
import at.cdes.service.SvgOperations;
import at.cdes.tapestry.CDESRequestCycle;
import at.cdes.tapestry.util.PopupEnabledWriter;

import org.apache.tapestry.AbstractComponent;
import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;

/**
 * The cycle graph of a review cycle (SvgOperations.renderReviewCycle), inside an SvgComponent.
 */
public abstract class ReviewCycleGraph extends AbstractComponent {

	public abstract Integer getWidth();

	public abstract Integer getHeight();

	public abstract Integer getReviewCycleId();

	protected void renderComponent(IMarkupWriter writer, IRequestCycle cycle) {
		SvgOperations svgSvc = (SvgOperations) ((CDESRequestCycle) cycle).getOperations("svgOperationsProxy");
		SvgDataContainer svgData = svgSvc.renderReviewCycle(getHeight(), getWidth(), getReviewCycleId());
		SvgKit.setBoundingBoxToCycle(cycle, svgData.getBox());
		// Popup data is appended to the writer's buffer and also set as its popup text; any other
		// writer gets only the SVG.
		if (writer instanceof PopupEnabledWriter) {
			((PopupEnabledWriter) writer).getPopupBuffer().append(svgData.getPopupData());
			((PopupEnabledWriter) writer).setPopupText(svgData.getPopupData());
		}
		writer.printRaw(svgData.getSvgData());
	}
}
