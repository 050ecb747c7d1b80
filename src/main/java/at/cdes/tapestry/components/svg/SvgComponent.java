/*
 * Wraps the SVG produced by its body in a cached SvgContainer and emits a reference to it rather
 * than the markup itself. The body renders into a separate popup-capable buffer. Nested components
 * can report an actual size or bounding box through request-cycle attributes written by SvgKit,
 * which this component reads afterwards. The container is stored in SvgContainerCache under a
 * cycle id shared by every SvgComponent of the same request, plus an index within that cycle. The
 * output is either an ODF draw:frame that points to an inline image file, or an embed or img tag
 * whose URLs carry the cycle id and index to the SVG services.
 */
package at.cdes.tapestry.components.svg;

import at.cdes.bo.plot.SimpleBoundingBox;
import at.cdes.tapestry.CDESEngine;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.PopupByteArrayHTMLWriter;
import at.cdes.tapestry.util.UserAgentHelper;
import at.cdes.util.ImplContextHelper;

import java.io.IOException;

import org.apache.log4j.Logger;
import org.apache.tapestry.AbstractComponent;
import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;

/**
 * Renders SVG data.
 */
public abstract class SvgComponent extends AbstractComponent {

	private static final Logger log = Logger.getLogger(SvgComponent.class);
	/**
	 * Holds the cache cycle id for the current request, so every SvgComponent rendered in one
	 * request stores its container in the same cache cycle.
	 */
	public static final String SVG_CYCLE_ID_ATTRIBUTE = "at.cdes.tapestry.components.svg::cycleId";
	/**
	 * Set to the popup bytes of an SVG rendered in OOO mode; a later OOO SVG in the same request
	 * overwrites it.
	 */
	public static final String SVG_OOO_POPUP_ATTRIBUTE = "at.cdes.tapestry.components.svg::oooPopup";
	/**
	 * Present on the cycle only while the body of an OOO-mode SvgComponent renders; nested
	 * components test it for presence.
	 */
	public static final String SVG_OOO_MODE_ATTRIBUTE = "at.cdes.tapestry.components.svg::oooMode";
	
	public abstract Integer getWidth();

	public abstract Integer getHeight();
	
	public abstract Double getTargetScale();
	
	/**
	 * if specified, overrides getTargetScale().
	 */
	public abstract Double getTargetWidth();
	
	public abstract boolean isOooMode();
	
	
	protected void renderComponent(IMarkupWriter wr, IRequestCycle cycle)   {
		// During a rewind nothing is rendered, and no cycle or container is created.
		if( cycle.isRewinding() ) {
			return;
		}
		
		try {
			CDESEngine cdesEngine = (CDESEngine)cycle.getEngine();
			Global global = (Global) cdesEngine.getGlobal();
			SvgContainerCache svgCache = (SvgContainerCache) global.getBean("svgContainerCache");
			
			SvgContainer svgData = new SvgContainer();
			
			// The attribute is set before the body renders so nested components see OOO mode, and
			// it is removed once the body is done.
			if( isOooMode() ) {
				cycle.setAttribute(SVG_OOO_MODE_ATTRIBUTE, true);
			}
			
			// The body writes into this buffer instead of the page, so its bytes and popup text
			// can be captured for the container.
			PopupByteArrayHTMLWriter writer = new PopupByteArrayHTMLWriter();
			
			renderBody(writer, cycle);
			
			writer.close();
			
			if( isOooMode() ) {
				cycle.removeAttribute(SvgComponent.SVG_OOO_MODE_ATTRIBUTE);
			}
			
			Integer actualWidth = (Integer) cycle.getAttribute(SvgKit.ACTUAL_WIDTH_ATTR);
			// A reported width replaces the declared one only when it is positive and smaller. For
			// example, declared 600 and reported 450 gives 450, while reported 800 keeps 600. The
			// attribute is removed only when it is used.
			if( actualWidth != null && actualWidth.intValue() > 0 && actualWidth.intValue() < getWidth().intValue() ) {
				svgData.setWidth(actualWidth.intValue());
				cycle.removeAttribute(SvgKit.ACTUAL_WIDTH_ATTR);
			}
			else {
				svgData.setWidth(getWidth().intValue());
			}
			
			Integer actualHeight = (Integer) cycle.getAttribute(SvgKit.ACTUAL_HEIGHT_ATTR);
			// Same rule for the height as for the width above.
			if( actualHeight != null && actualHeight.intValue() > 0 && actualHeight.intValue() < getHeight().intValue() ) {
				svgData.setHeight(actualHeight.intValue());
				cycle.removeAttribute(SvgKit.ACTUAL_HEIGHT_ATTR);
			}
			else {
				svgData.setHeight(getHeight().intValue());
			}
			
			SimpleBoundingBox box = (SimpleBoundingBox)cycle.getAttribute(SvgKit.ACTUAL_BOUNDING_BOX);
			// A bounding box overrides both sizes: the origin becomes its lower-left corner and
			// the size its extent. For example, llx 10 and urx 310 give width 300.
			if( box != null ) {
				svgData.setLlx(box.getLlx());
				svgData.setLly(box.getLly());
				svgData.setWidth(box.getUrx()-box.getLlx());
				svgData.setHeight(box.getUry()-box.getLly());
				cycle.removeAttribute(SvgKit.ACTUAL_BOUNDING_BOX);
			}
			
			// This sets the container's status to OK and notifies any waiting thread, so the final
			// sizes are set before this call.
			svgData.setSvgData(writer.getBytes(), writer.getPopupBytes());

			/*
			 * if target width is set, the target scale will be computed
			 * at this point.
			 */
			{
				Double targetScale;
				Double targetWidth = getTargetWidth();
				// A target width takes priority. With target width 300 and a final width of 600,
				// the scale is 0.5. Without either value, the container keeps its default scale of
				// 1.0.
				if( targetWidth != null )
					targetScale = targetWidth / svgData.getWidth();
				else
					targetScale = getTargetScale();
				if( targetScale != null )
					svgData.setTargetScale(targetScale);
			}
			
			Long cycleId = (Long)cycle.getAttribute(SVG_CYCLE_ID_ATTRIBUTE);
			
			String tabSessionId = ImplContextHelper.getTabSession().getTabSessionId();
			
			// The first SvgComponent in a request opens a new cache cycle and stores its id on the
			// request; later ones reuse that id.
			if( cycleId == null ) {
				/*
				 * create new cycle
				 */
				
				cycleId = svgCache.getNextCycleId(tabSessionId);
				cycle.setAttribute(SVG_CYCLE_ID_ATTRIBUTE, cycleId);
			}
			
			Long index = svgCache.putContainer(cycleId, tabSessionId, svgData);
			// A null index means the cycle was not found for this tab session, for example because
			// it expired and was collected; the exception ends in the catch below.
			if( index == null ) {
				throw new IOException("SVG cache time out before end of page render.");
			}

			if( isOooMode() ) {
				/*
				 * write OOO content
				 */
				
				wr.begin("draw:frame");
				// Sizes are in points scaled by the target scale, so width 400 at scale 0.5 gives
				// 200.0pt.
				wr.attribute("svg:width", svgData.getWidth() * svgData.getTargetScale() + "pt");
				wr.attribute("svg:height", svgData.getHeight() * svgData.getTargetScale() + "pt");
				renderInformalParameters(wr, cycle);
				wr.closeTag();
				
				wr.beginEmpty("draw:image");
				wr.attribute("xmlns:xlink", "http://www.w3.org/1999/xlink");
				// The image refers to the container through the inline file name that SvgContainer
				// builds from the cache index.
				wr.attribute("xlink:href", SvgContainer.makeInlineFileName(index));
				wr.attribute("xlink:type", "simple");
				wr.attribute("xlink:show", "embed");
				wr.attribute("xlink:actuate", "onLoad");
				wr.end();
				
				/*
				 * provide pop up data for OOO content
				 */
				cycle.setAttribute(SVG_OOO_POPUP_ATTRIBUTE, writer.getPopupBytes());
				
			}
			else {
				/*
				 * write HTML/Browser content
				 */
				
				Object[] args = 
					new Object[] { cycleId, index };
				
				// Both service links carry the cycle id and the index, which together identify the
				// cached container.
				String svcUrl = cycle.getEngine().getService("SvgService").getLink(cycle, this, args).getURL();
				String psvcUrl = cycle.getEngine().getService("SvgPopupService").getLink(cycle, this, args).getURL();
				
				// A random number from 0 to 99999, used as the suffix of the hidden popup div's
				// id.
				int randId = Integer.valueOf(Double.valueOf( Math.random()*100000.0 ).intValue());
				
				// Agents judged SVG-capable by their User-Agent header get an embed of the SVG
				// service URL; all others get an img tag with the same URL.
				if( UserAgentHelper.isSvgCapable(
						cycle.getRequestContext().getRequest().getHeader("User-Agent")) ) {
					wr.beginEmpty("embed");
					wr.attribute("src", svcUrl);
					wr.attribute("type", "image/svg+xml");
					wr.attribute("width", (int)svgData.getWidth());
					wr.attribute("height", (int)svgData.getHeight());
					
					
					// popup shit
					
					wr.beginEmpty("input");
					// A hidden field carries the popup service URL, and a hidden div holds the
					// popup text captured from the body.
					wr.attribute("type", "hidden");
					wr.attribute("name", "svgPopupUrl");
					wr.attribute("value", psvcUrl);
					
					wr.begin("div");
					wr.attribute("style", "display:none;");
					wr.attribute("name", "svgPopupDiv");
					wr.attribute("id", "svgPopup" + randId);
					wr.printRaw(writer.getPopupText());
					wr.end();
					
					// end popup shit
				}
				else {
					
					wr.beginEmpty("img");
					wr.attribute("src", svcUrl);
					wr.attribute("width", (int)svgData.getWidth());
					wr.attribute("height", (int)svgData.getHeight());
					wr.attribute("border", 0);
					wr.attribute("alt", "PNG Grafik");
					
					// popup shit
					
					wr.beginEmpty("input");
					wr.attribute("type", "hidden");
					wr.attribute("name", "svgPopupUrl");
					wr.attribute("value", psvcUrl);
					
					wr.begin("div");
					wr.attribute("style", "display:none;");
					wr.attribute("name", "svgPopupDiv");
					wr.attribute("id", "svgPopup" + randId);
					wr.printRaw(writer.getPopupText());
					wr.end();
					
					// end popup shit
				}
			}
			
		}
		catch (Throwable e) {
			// Any throwable, including an expired cache cycle, is logged and replaced in the page
			// by a localized error message.
			log.error("Exception caught while rendeing svg content", e);
			wr.print(((CDESBasePage)cycle.getPage()).getI18n().tr("Fehler: Grafik konnte nicht generiert werden!"));
		}
	}
}
