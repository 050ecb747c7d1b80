/*
 * Delivers the popup data of one SVG container from the svgContainerCache as a small
 * <popup><content> document. The container is looked up by the cycle id and index from the service
 * parameters plus the current tab session id. When its data is not yet ready the client is
 * redirected to retry, and a missing container or any other status yields a translated error text.
 */
package at.cdes.tapestry.services;

import at.cdes.tapestry.CDESEngine;
import at.cdes.tapestry.CDESRequestCycle;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.components.svg.SvgContainer;
import at.cdes.tapestry.components.svg.SvgContainerCache;
import at.cdes.tapestry.util.TapestryContextHelper;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.tapestry.IComponent;
import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.engine.AbstractService;
import org.apache.tapestry.engine.IEngineServiceView;
import org.apache.tapestry.engine.ILink;
import org.apache.tapestry.html.HTMLWriter;
import org.apache.tapestry.request.ResponseOutputStream;

/**
 * Reads Information from svgDataCache and writes it to response
 * 
 */
public class SvgPopupService extends TabSessionAwareService {

	private static Logger log = Logger.getLogger(SvgPopupService.class);

	public SvgPopupService() {
	}

	public ILink getLink(IRequestCycle cycle, IComponent component,
			Object[] parameters) {
		return constructLink(cycle, getName(), null, parameters, true);
	}

	public void service(IEngineServiceView view, IRequestCycle cycle,
			ResponseOutputStream rost) throws ServletException, IOException {

		// Both parameters are expected to be Longs: index 0 holds the cycle id and index 1 the
		// container index.
		Object[] parameters = getParameters(cycle);
		Long cycleId = (Long) parameters[0];
		Long index = (Long)parameters[1];
		HttpServletResponse response = cycle.getRequestContext().getResponse();
		CDESEngine cdesEngine = (CDESEngine) cycle.getEngine();
		Global global = (Global) cdesEngine.getGlobal();
		SvgContainerCache svgCache = (SvgContainerCache) global.getBean("svgContainerCache");
		String tabSessionId = TapestryContextHelper.getTabSessionId();

		if (log.isDebugEnabled()) {
			log.debug("Delivering svg popup [cycleId=" + cycleId + ",index=" + index + "].");
		}

		// Caching and content-type headers are set before the output stream is obtained, so they
		// apply to both the popup and the error document.
		response.setDateHeader("Last-Modified", System.currentTimeMillis());
		response.setHeader("Cache-Control", "private");
		response.setContentType("text/xml");
		SvgContainer svgContainer = svgCache.getContainer(cycleId, tabSessionId, index);
		// status 1: popup data ready, 0: not yet ready (retry), otherwise error
		int status;
		if(svgContainer != null) {
			// Passes 30000L to waitForStatus; the returned status picks the branch below.
			status = svgContainer.waitForStatus(30000L);
		}
		else {
			// A missing container is given status 2, which falls into the error branch.
			status = 2;
		}

		OutputStream ros = response.getOutputStream();

		if(svgContainer != null && status == 1) {
			
			String data = svgContainer.getPopupData();
			IMarkupWriter writer = new HTMLWriter(ros, "UTF-8");
			writer.begin("popup");
			writer.begin("content");
			writer.print(data);
			writer.end();
			writer.end();
			writer.close();
		}else if(status == 0) {
			// Redirects to the same URL with the retry counter raised by one; e.g. a query ending
			// in "&retry=2" is resent ending in "&retry=3", and one with no retry parameter gains
			// "&retry=1".
			ServiceHelper.sendRetry(cycle, response);
		}else {
			IMarkupWriter writer = new HTMLWriter(ros, "UTF-8");
			writer.begin("popup");
			writer.begin("content");
			writer.print(((CDESRequestCycle)cycle).getI18n()
					.tr("Fehler beim Erzeugen der Zusatzinformationen."));
			writer.end();
			writer.end();
			writer.close();
		}

	}

	public String getName() {
		return "SvgPopupService";
	}

}
