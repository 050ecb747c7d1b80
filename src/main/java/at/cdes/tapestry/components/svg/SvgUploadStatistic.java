/*
 * Renders a project's upload statistic as SVG through the service, for the logged-in person and
 * with the show-all switch, and writes the markup raw to the writer.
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

public abstract class SvgUploadStatistic extends AbstractComponent {

	public abstract Integer getProjectId();

	public abstract boolean isShowAll();

	public abstract Integer getWidth();

	public abstract Integer getHeight();

	protected void renderComponent(IMarkupWriter writer, IRequestCycle cycle)   {
		CDESRequestCycle cc = (CDESRequestCycle) cycle;
		SvgOperations svgSvc = (SvgOperations) cc.getOperations("svgOperationsProxy");
		cc.getOperations("holidayCalculatorFactory");

		SvgDataContainer srs = svgSvc.renderUploadStatistic(getHeight(), getWidth(), getProjectId(), ImplContextHelper.getLoginPersonId(), isShowAll());

		// Unlike SmallReviewSummary, this only appends popup data to the buffer and leaves the
		// writer's popup text unchanged.
		if( writer instanceof PopupEnabledWriter ) {
			PopupEnabledWriter pw = (PopupEnabledWriter)writer;
			pw.getPopupBuffer().append(srs.getPopupData());
		}


		writer.printRaw(srs.getSvgData());
	}


}
